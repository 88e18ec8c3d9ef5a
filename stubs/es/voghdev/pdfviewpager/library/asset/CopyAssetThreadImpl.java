// Stand-in for the PDF pager's asset copier (not served here): copies an asset to a file path
// on a thread of its own, then tells the listener through the given UI handler.
package es.voghdev.pdfviewpager.library.asset;

import android.content.Context;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssetThreadImpl implements CopyAsset {
    private final Context context;
    private final Handler uiThread;
    private final Listener listener;

    public CopyAssetThreadImpl(Context context, Handler uiThread, Listener listener) {
        this.context = context;
        this.uiThread = uiThread;
        this.listener = listener;
    }

    @Override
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
                } catch (final IOException e) {
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.failure(e);
                        }
                    });
                    return;
                }
                uiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success(assetName, destinationPath);
                    }
                });
            }
        }).start();
    }
}
