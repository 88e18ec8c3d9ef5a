// Stand-in for the PDF pager's adapter (not served here): the pages of the named file in the
// app's cache directory.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

import java.io.File;

public class PDFPagerAdapter extends BasePDFPagerAdapter {
    public PDFPagerAdapter(Context context, String fileName) {
        super(context, new File(context.getCacheDir(), fileName));
    }
}
