/*
 * Makes a square image view by measuring as usual and then replacing the measured height.
 */
package com.zenderel.esportlogo.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height always equals its width.
 */
public class CustomSquareImageView extends AppCompatImageView {

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The normal pass runs first, then height takes the measured width, so a view measured at
        // 240 × 100 px ends up 240 × 240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
