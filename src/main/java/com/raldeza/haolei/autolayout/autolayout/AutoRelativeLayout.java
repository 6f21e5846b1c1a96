package com.raldeza.haolei.autolayout.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout used as the root of dialog_cancel; it lays out its children like its parent class.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * XML inflation calls the two-argument constructor. The others are for creating the view in
     * code or from a styled subclass.
     */
    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
