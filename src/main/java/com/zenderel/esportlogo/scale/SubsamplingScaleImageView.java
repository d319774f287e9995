/*
 * Wraps ImageView with FIT_CENTER scaling and a setImage that decodes the source on the calling
 * thread and shows the result.
 */
package com.zenderel.esportlogo.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.poster.image.UriImageSource;

/**
 * Shows one still image fitted to the view. The image is decoded no larger than the screen.
 */
public class SubsamplingScaleImageView extends ImageView {

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(UriImageSource source) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The limit is the longer screen side, so a 1080 × 1920 px screen passes 1920 in either
        // orientation.
        setImageBitmap(source.decode(getContext(), Math.max(metrics.widthPixels, metrics.heightPixels)));
    }
}
