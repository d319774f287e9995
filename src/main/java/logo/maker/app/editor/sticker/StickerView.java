/*
 * Builds every sticker from four children: the main view a subclass inserts at index 0, a grey
 * border, and two round handles added after it. Because of that order, the handles draw on top and
 * receive touches first. The handles' listeners turn or resize the sticker about its on-screen
 * centre, and onTouchEvent on the body moves it. Each gesture keeps its starting values in the
 * public fields and measures every move from them, not from the previous event. Touching the body
 * also shows the border and handles again.
 */
package logo.maker.app.editor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker the user drags to move, turns with the rotate handle (top right) and resizes with
 * the scale handle (bottom right). Subclasses put their content in with setMainView; the base
 * class alone (as placed in a layout) is an empty sticker frame.
 */
public class StickerView extends FrameLayout {

    /** Handle size and the inset of the main view and border from the sticker's edges, in px. */
    public static final int HANDLE_SIZE = 40;
    public View borderView;
    public View rotateHandle;
    public View scaleHandle;
    /**
     * Mirrors the last setControlItemsHidden call; nothing else changes it.
     */
    public boolean controlItemsHidden = false;

    // touch state: raw start point, start position/rotation/size, start angle and distance
    public float downRawX, downRawY, startX, startY, startRotation, startAngle, startDistance;
    public int startWidth, startHeight;
    /**
     * True once the current body touch has passed the drag threshold; cleared on every down.
     */
    public boolean moved;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Insetting the border by half a handle puts each 40 px handle's centre on a border
        // corner. A handle in the top-right corner has its centre 20 px in from both edges,
        // exactly where the border's corner is.
        int inset = HANDLE_SIZE / 2;
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.GRAY);
        borderView = new View(context);
        borderView.setBackground(border);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);
        addView(borderView, borderParams);

        rotateHandle = newHandle(context, Color.BLUE, android.view.Gravity.TOP | android.view.Gravity.END);
        scaleHandle = newHandle(context, Color.RED, android.view.Gravity.BOTTOM | android.view.Gravity.END);
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On down, the current rotation and the touch's angle about the centre are stored.
                // Each move sets the rotation to the start plus how far that angle has turned. For
                // example, at 10° with the finger right of the centre (0°), moving it straight
                // below the centre (90°, as screen y grows downward) gives 100°. Where atan2 wraps
                // from 180 to −180, the value jumps by 360°, which is the same orientation.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRotation = getRotation();
                    startAngle = angleTo(event.getRawX(), event.getRawY());
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    setRotation(startRotation + angleTo(event.getRawX(), event.getRawY()) - startAngle);
                }
                // Returning true on down keeps the rest of the gesture on this handle, so the
                // body's drag never sees it.
                return true;
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The size scales by the finger's current distance from the centre over its
                // distance at the start. For example, 300 × 200 px with 100 px then 150 px gives
                // 450 × 300. Neither side goes below 80 px, twice a handle.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startWidth = getWidth();
                    startHeight = getHeight();
                    startDistance = distanceTo(event.getRawX(), event.getRawY());
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                    float scale = distanceTo(event.getRawX(), event.getRawY()) / startDistance;
                    // Changes the layout params and requests a new layout. The centre is read
                    // afresh on every move, so distances are taken from the sticker's current size
                    // and position.
                    getLayoutParams().width = Math.max(2 * HANDLE_SIZE, (int) (startWidth * scale));
                    getLayoutParams().height = Math.max(2 * HANDLE_SIZE, (int) (startHeight * scale));
                    requestLayout();
                }
                return true;
            }
        });
    }

    public View newHandle(Context context, int color, int gravity) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(2, Color.WHITE);
        View handle = new View(context);
        handle.setBackground(circle);
        // Added at the end of the child list, so the handle draws above the border and above any
        // main view.
        addView(handle, new LayoutParams(HANDLE_SIZE, HANDLE_SIZE, gravity));
        return handle;
    }

    /** Puts the view the sticker shows under the border and handles. */
    public void setMainView(View mainView) {
        int inset = HANDLE_SIZE / 2;
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(inset, inset, inset, inset);
        // Index 0 puts the main view before the border and handles, so it draws beneath them and
        // the handles get touches ahead of it.
        addView(mainView, 0, mainParams);
    }

    /** Hides (true) or shows the border and the handles. */
    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        // INVISIBLE rather than GONE keeps the handles and border laid out, so nothing shifts when
        // they are shown again.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        borderView.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /** Screen position of the sticker's centre, which a rotation about the centre keeps. */
    public float[] centerOnScreen() {
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        // getX includes the offset a drag sets, so the centre follows the sticker as it moves. The
        // sticker must be attached to a parent.
        return new float[]{parent[0] + getX() + getWidth() / 2f, parent[1] + getY() + getHeight() / 2f};
    }

    public float angleTo(float rawX, float rawY) {
        float[] c = centerOnScreen();
        // Degrees measured from the centre: 0 is to the right and 90 straight below.
        return (float) Math.toDegrees(Math.atan2(rawY - c[1], rawX - c[0]));
    }

    public float distanceTo(float rawX, float rawY) {
        float[] c = centerOnScreen();
        return (float) Math.hypot(rawX - c[0], rawY - c[1]);
    }

    /** A drag on the body moves the sticker; a touch without a move is a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                // A touch on the body always brings the controls back.
                setControlItemsHidden(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offsets use raw screen coordinates. Touch coordinates local to the view would
                // shift as setX and setY move it, which would feed each move back into the next
                // offset.
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                // Dragging starts once the summed offset passes 8 px: 5 right and 4 down (9)
                // starts it, while 4 and 4 (8) does not. From then on the sticker is placed from
                // its start position, so the first pixels of the drag are not lost.
                if (Math.abs(dx) + Math.abs(dy) > 8) {
                    moved = true;
                }
                if (moved) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Only a touch that never became a drag clicks, so a drag never fires the
                    // click listener.
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
