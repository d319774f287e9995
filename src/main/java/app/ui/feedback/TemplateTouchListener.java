/*
 * Turns touches on a RecyclerView of saved templates into actions: a single tap opens the template
 * in ESportPosterEditorActivity, and a long press shows a dialog to open, delete or cancel. Tap
 * detection comes from a GestureDetector that onInterceptTouchEvent feeds, and the same detector
 * fires the long-press callback. Both paths reach the owning SavedTemplatesFragment through the
 * listener.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TemplateListAdapter;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

public class TemplateTouchListener implements RecyclerView.OnItemTouchListener {

    public TemplateListener listener;
    public GestureDetector gestureDetector;

    public TemplateTouchListener(Context context, final RecyclerView recyclerView, final TemplateListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap, and that
                // report triggers the open path in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // The position comes from the adapter, so the option handlers can use it to
                    // index the fragment's templates list.
                    int position = recyclerView.getChildAdapterPosition(child);
                    // The listener is owned by the saved templates screen
                    SavedTemplatesFragment fragment = ((SavedTemplatesFragment.TemplateClickHandler) listener).fragment;
                    Dialog dialog = new Dialog(fragment.getActivity());
                    // Window features must be requested before setContentView, so this call has to
                    // stay above it.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.options_dialog);
                    TextView open = (TextView) dialog.findViewById(R.id.open);
                    open.setTypeface(fragment.typeface);
                    open.setOnClickListener(new OpenTemplateClickListener(fragment, position, dialog));
                    TextView delete = (TextView) dialog.findViewById(R.id.delete);
                    delete.setTypeface(fragment.typeface);
                    delete.setOnClickListener(new DeleteTemplateClickListener(fragment, position, dialog));
                    TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                    cancel.setTypeface(fragment.typeface);
                    cancel.setOnClickListener(new CancelDialogClickListener(fragment, dialog));
                    // The animation style is set on the window attributes before show so that it
                    // applies to this dialog.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                    dialog.show();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The detector sees an event only when a child lies under it and a listener is set,
        // because the && chain stops before reaching the detector otherwise.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // The listener is owned by the saved templates screen
            SavedTemplatesFragment fragment = ((SavedTemplatesFragment.TemplateClickHandler) listener).fragment;
            // The static flag is set before the editor starts; the result returns to the activity
            // with request code 1124.
            TemplateListAdapter.templateOpened = true;
            Intent intent = new Intent(fragment.getActivity(), ESportPosterEditorActivity.class);
            intent.putExtra("templateId", fragment.templates.get(position).templateId);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", fragment.templateType);
            fragment.getActivity().startActivityForResult(intent, 1124);
        }
        // Returning false leaves the events with the RecyclerView, so scrolling still works and
        // this class's onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    /**
     * Declares no methods; the listener passed in must be a
     * SavedTemplatesFragment.TemplateClickHandler, because both touch paths cast it to get the
     * fragment.
     */
    public interface TemplateListener {
    }
}
