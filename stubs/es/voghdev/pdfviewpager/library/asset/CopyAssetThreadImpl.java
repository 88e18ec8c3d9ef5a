// Stand-in for the PDF pager's asset copier (not served here): copies an asset to a file path
// on a thread of its own.
package es.voghdev.pdfviewpager.library.asset;

import android.content.Context;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssetThreadImpl {
    private final Context context;

    public CopyAssetThreadImpl(Context context, Handler handler) {
        this.context = context;
    }

    public void copy(final String assetName, final String destinationPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = context.getAssets().open(assetName);
                     OutputStream out = new FileOutputStream(destinationPath)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
