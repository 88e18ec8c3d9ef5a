// Stand-in for the PDF pager view (not served here): a plain AdapterViewFlipper that shows one
// page of its adapter at a time; a swipe left shows the next page, right the previous.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

public class PDFViewPager extends AdapterViewFlipper {
    private float downX;

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() < downX) {
                showNext();
            } else if (event.getX() > downX) {
                showPrevious();
            }
        }
        return true;
    }
}
