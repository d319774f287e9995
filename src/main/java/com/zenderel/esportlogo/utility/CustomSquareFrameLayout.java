/*
 * Makes a square frame by measuring with the width spec for both dimensions.
 */
package com.zenderel.esportlogo.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height always equals its width.
 */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact 300 px width spec, the height spec is also exactly 300 px, so the frame
        // and its children are measured against a 300 × 300 box.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
