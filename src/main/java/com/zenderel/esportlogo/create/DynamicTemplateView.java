/*
 * An ImageView that renders a template into a bitmap off the main thread once attached to a
 * window. Until rendering finishes it shows an animated placeholder, padded by a quarter of the
 * width on each side. When the render completes it shows the bitmap, or a no-image drawable if
 * rendering failed. renderState stops a finished or running render from restarting on re-attach,
 * and detaching cancels the task. width, height, templateData and context are public and must be
 * set by the owner before attach; the constructor sets none of them.
 */
package com.zenderel.esportlogo.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenderel.esportlogomaker.R;

import app.esport.logo.render.RenderState;
import app.esport.logo.render.TemplateData;
import app.esport.logo.render.TemplateRenderer;

public class DynamicTemplateView extends AppCompatImageView {


    public AnimationDrawable animation;

    public int width;
    public int height;

    public TemplateData templateData;

    public RenderTask renderTask = new RenderTask();
    public RenderState renderState = RenderState.INITIALIZED;
    public Context context;
    public DynamicTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached earlier (CANCELLED or DETACHEDFROMWINDOW) starts a fresh task on
        // re-attach.
        if (renderState != RenderState.ISRUNNING && renderState != RenderState.COMPLETE ) {
            //init render task
            setImageResource(R.drawable.anim);
            animation = (AnimationDrawable) getDrawable();
            animation.start();

            renderTask = new RenderTask();
            renderTask.execute();
            // For example, width 200 gives padding 50 on every side, so the spinner fills the
            // middle half; success clears it.
            int pad=width/4;
            setPadding(pad,pad,pad,pad);

        }
    }


    public class RenderTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Set on the worker thread as soon as the task begins.
            renderState=RenderState.ISRUNNING;
            Bitmap  mBitmap = null;
            try {
                // Renders at twice the view size, passing the view size as well. For example,
                // 150×150 gives 300×300 and 150×150. Errors such as OutOfMemoryError are caught
                // too, so failure returns null.
                mBitmap = new TemplateRenderer(context,width*2,height*2,width,height,this,true,DisplayMetrics.DENSITY_DEFAULT)
                        .render(templateData.source);

            }catch (Exception ex){
                ex.printStackTrace();

            }catch (Error err){
                err.printStackTrace();
            }
            return mBitmap;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // Called both directly on detach and by AsyncTask after cancellation; either path
            // leaves a state that allows a restart.
            renderState=RenderState.DETACHEDFROMWINDOW;

        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // On null the placeholder padding is kept around the no_image drawable.
            if(result!=null) {
                setPadding(0,0,0,0);
                setImageBitmap(result);
            }else{
                setImageResource(R.drawable.no_image);
            }
            // COMPLETE blocks any new render on later attaches.
            renderState = RenderState.COMPLETE;
            animation.stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderTask != null) {
            renderTask.cancel(true);
            renderTask.onCancelled();

        }
        // Set after onCancelled, so CANCELLED overrides DETACHEDFROMWINDOW for this call.
        renderState = RenderState.CANCELLED;

    }

}
