/*
 * Full-screen eyedropper over the bitmap stored in ESportPosterEditorActivity.colorPickBitmap.
 * Touching or dragging reads the pixel under the finger into color and paints it on a swatch. Done
 * or cancel reports through the static ESportPosterEditorActivity.colorPickListener via
 * onColorPicked, with cancel sending colour 0. Both statics are read directly in onCreate, so they
 * must be set before this activity starts.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderel.esportlogomaker.R;

import app.poster.util.EditorMarkerInterface;

public class PickColorImageActivity extends Activity {

  /**
   * Starts at -1, but onCreate replaces it with the "color" extra, which defaults to 0.
   */
  public int color = -1;
  public int pickerSize;
  public int visiblePosition = 0;
  public EditorMarkerInterface callback;
  public float touchX;
  public float touchY;
  public String way;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.dialog_color);
    // The done and back handlers cast this to ESportPosterEditorActivity, so any other
    // implementation of the interface would throw ClassCastException there.
    this.callback = ESportPosterEditorActivity.colorPickListener;
    this.way = getIntent().getStringExtra("way");
    // way and the "visiPosition" extra are never used here; they are passed back unchanged to
    // onColorPicked.
    this.visiblePosition = getIntent().getIntExtra("visiPosition", 0);
    this.color = getIntent().getIntExtra("color", 0);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.pickerSize = 55;
    ImageView baseImage = (ImageView) findViewById(R.id.img_base);
    Typeface tf_regular = Typeface.createFromAsset(getAssets(), "SANSATION_REGULAR.TTF");
    ((TextView) findViewById(R.id.txt_head)).setTypeface(tf_regular);
    baseImage.setImageBitmap(ESportPosterEditorActivity.colorPickBitmap);
    ImageView btnDone = (ImageView) findViewById(R.id.img_done);
    ImageView btnCancel = (ImageView) findViewById(R.id.img_back);
    final ImageView colorSwatch = (ImageView) findViewById(R.id.img_putcolor);
    colorSwatch.setBackgroundColor(this.color);
    // Picks the pixel colour under the finger on touch down and move
    baseImage.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          // The view's touch x/y are used directly as
          // bitmap pixel indices, so they line up only when the image is drawn at 1:1 with no
          // offset.
          case MotionEvent.ACTION_DOWN:
            PickColorImageActivity.this.touchX = event.getX();
            PickColorImageActivity.this.touchY = event.getY();
            try {
              // getPixel throws IllegalArgumentException for a point outside the bitmap. For
              // example, x=600 on a 500-wide bitmap, or a negative x after dragging past the left
              // edge, both throw. The catch then sets color to 0 while the swatch keeps showing
              // the last valid colour.
              PickColorImageActivity.this.color = ESportPosterEditorActivity.colorPickBitmap.getPixel((int) PickColorImageActivity.this.touchX, (int) PickColorImageActivity.this.touchY);
              colorSwatch.setBackgroundColor(PickColorImageActivity.this.color);
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
              PickColorImageActivity.this.color = 0;
            }
            return true;
          case MotionEvent.ACTION_MOVE:
            PickColorImageActivity.this.touchX = event.getX();
            PickColorImageActivity.this.touchY = event.getY();
            try {
              PickColorImageActivity.this.color = ESportPosterEditorActivity.colorPickBitmap.getPixel((int) PickColorImageActivity.this.touchX, (int) PickColorImageActivity.this.touchY);
              colorSwatch.setBackgroundColor(PickColorImageActivity.this.color);
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
              PickColorImageActivity.this.color = 0;
            }
            return true;
          // Returning true for every action, above all ACTION_DOWN, keeps the rest of the gesture
          // routed to this listener.
          default:
            return true;
        }
      }
    });
    btnDone.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ((ESportPosterEditorActivity) PickColorImageActivity.this.callback).onColorPicked(PickColorImageActivity.this.color, PickColorImageActivity.this.way, PickColorImageActivity.this.visiblePosition);
        PickColorImageActivity.this.finish();
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        PickColorImageActivity.this.onBackPressed();
      }
    });
  }

  @Override 
  public void onBackPressed() {
    // The cancel button also routes here, so the editor gets a result on every exit. That result
    // carries colour 0 with the original way and position.
    super.onBackPressed();
    ((ESportPosterEditorActivity) this.callback).onColorPicked(0, this.way, this.visiblePosition);
    finish();
  }
}
