// Stand-in for the page-flip view's renderer (not served here): a plain AdapterViewFlipper that
// shows one page of its adapter at a time; a swipe left shows the next page, right the previous.
package com.aphidmobile.flip;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

public class FlipViewController extends AdapterViewFlipper {
    private float downX;

    public FlipViewController(Context context) {
        super(context);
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

    public void onResume() {
    }

    public void onPause() {
    }
}
