/*
 * Turns single taps on a RecyclerView's children into onItemClick calls that carry the tapped view
 * and its adapter position. Touch events are fed to a GestureDetector, which reports true when a
 * single tap lifts. onInterceptTouchEvent always returns false, so the RecyclerView and its
 * children still receive every event.
 */
package app.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public GestureDetector gestureDetector;


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Because && stops at the first false test, the detector is fed only while a child lies
        // under the event and a listener is set.
        if ( childView!= null && this.listener != null && gestureDetector.onTouchEvent(event)) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child that is no
            // longer bound to an adapter position.
            this.listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    public RecyclerClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }
}
