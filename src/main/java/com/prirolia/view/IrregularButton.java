package com.prirolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 描述: 不规则形状按钮
 * <p>
 * A press counts only where the TouchChecker says the point is inside the shape; elsewhere the
 * touch passes through. With no checker the whole view is the button.
 */
public class IrregularButton extends ImageView {
    private TouchChecker touchChecker;

    public IrregularButton(Context context) {
        this(context, null);
    }

    public IrregularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && touchChecker != null
                && !touchChecker.isInTouchArea((int) event.getX(), (int) event.getY(), getWidth(), getHeight())) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public TouchChecker getTouchChecker() {
        return touchChecker;
    }

    public void setTouchChecker(TouchChecker touchChecker) {
        this.touchChecker = touchChecker;
    }

    public interface TouchChecker {
        /**
         * Whether (x, y), in the view's coordinates, is inside the button's shape for a view of
         * width x height.
         */
        boolean isInTouchArea(int x, int y, int width, int height);
    }
}
