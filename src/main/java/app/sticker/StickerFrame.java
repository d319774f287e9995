/*
 * A RelativeLayout that turns touches into moves, turns and resizes of itself. onTouchEvent
 * selects the sticker and drags it by raw screen deltas held in lastX and lastY. Each handle's
 * touch listener consumes its own gesture, so a turn or resize never also drags. Subclasses must
 * call addHandles after adding their content, and setBorderVisibility needs addHandles to have
 * run, since it touches all three handles.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.image.view.ImageStickerView;

/**
 * What image and text stickers share: child 0 is the border frame, the content the subclass adds
 * comes next, and addHandles puts the rotate, scale and delete handles last. The border and the
 * handles show only while the sticker is selected. Nothing moves, turns or resizes while locked.
 */
public class StickerFrame extends RelativeLayout {
    /**
     * Blocks move, turn and resize; delete and selection still work.
     */
    public boolean locked;
    /**
     * Pixel size of each handle, also used for the border inset and the minimum size.
     */
    public int handleSize;
    public View border;
    public ImageView rotateHandle, scaleHandle, deleteHandle;
    /**
     * May be null; every call through it is guarded.
     */
    public ImageStickerView.OnStickerTouchListener listener;
    // Raw coordinates of the last touch, and the start values of a turn or resize.
    public float lastX, lastY, startAngle, startRotation;
    /**
     * Size at the start of a resize; the deltas are added to these, not to the current size.
     */
    public int startWidth, startHeight;

    public StickerFrame(Context context) {
        super(context);
        // 24 dp in pixels; at density 2.0 this is 48.
        handleSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        // With a 48-pixel handle the stroke is 4 wide, with 12-pixel dashes and 8-pixel gaps; the
        // width never drops below 1.
        frame.setStroke(Math.max(1, handleSize / 12), Color.WHITE, handleSize / 4f, handleSize / 6f);
        border.setBackground(frame);
        // Added first so the border is child 0 and is drawn beneath the content and the handles.
        addView(border, contentParams());
    }

    /** Match-parent params inset by half a handle, so the handles sit on the content's corners. */
    public LayoutParams contentParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With 48-pixel handles the margins are 24. Handles aligned to the parent's corners span 0
        // to 48, so their centres land on the content's corners.
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        return params;
    }

    /** Called by the subclass once its content children are added. */
    public void addHandles() {
        // Added after the content, so the handles draw on top and get touches first.
        deleteHandle = addHandle(android.R.drawable.ic_menu_close_clear_cancel, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = addHandle(android.R.drawable.ic_menu_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = addHandle(android.R.drawable.ic_menu_crop, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker is removed before the listener hears of it, so the listener receives
                // an already detached view.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerFrame.this);
                }
                if (listener != null) {
                    listener.onStickerDeleted(StickerFrame.this);
                }
            }
        });
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The angle at the touch and the current rotation are recorded even when
                    // locked.
                    startAngle = angleTo(event);
                    startRotation = getRotation();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !locked) {
                    // Only the change in angle is added. Example: a touch down at 30 degrees with
                    // rotation 10, moved to 75 degrees, gives rotation 55.
                    setRotation(startRotation + angleTo(event) - startAngle);
                }
                // Consuming every event keeps the frame's onTouchEvent from treating the gesture
                // as a drag.
                return true;
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    startWidth = getWidth();
                    startHeight = getHeight();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !locked) {
                    // Never smaller than two handles, so the handles stay apart.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Grows from the top-left. Example: with handleSize 48 and startWidth 300, a
                    // drag of -400 gives max(96, -100) = 96.
                    params.width = Math.max(2 * handleSize, startWidth + (int) (event.getRawX() - lastX));
                    params.height = Math.max(2 * handleSize, startHeight + (int) (event.getRawY() - lastY));
                    // Only the layout size changes; the position set by setX and setY stays.
                    setLayoutParams(params);
                }
                return true;
            }
        });
        // Hidden until the first touch selects the sticker.
        setBorderVisibility(false);
    }

    public ImageView addHandle(int icon, int horizontal, int vertical) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(icon);
        // A semi-transparent black square behind each icon.
        handle.setBackgroundColor(0x88000000);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontal);
        params.addRule(vertical);
        addView(handle, params);
        return handle;
    }

    /** Degrees from the sticker's centre to the touch, both in screen coordinates. */
    public float angleTo(MotionEvent event) {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        // The parent's screen position plus getX and getY, which include translation, gives the
        // top-left on screen. Turning about the centre does not move the centre, so this holds for
        // a rotated sticker too.
        float centerX = location[0] + getX() + getWidth() / 2f;
        float centerY = location[1] + getY() + getHeight() / 2f;
        // atan2 gives -180 to 180 degrees; screen y grows downward, so angles grow clockwise.
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }

    /** A touch down reports the sticker and selects it; a drag moves it unless locked. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onStickerTouched(this);
            }
            // This method only ever shows the border; it never hides it again.
            setBorderVisibility(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !locked) {
            // Raw screen coordinates are used because the view moves under the finger, so
            // coordinates local to the view would shift with it.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Updated on every event, locked or not, so the first move measures from the touch down
        // and unlocking causes no jump.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    public boolean getBorderVisibility() {
        return border.getVisibility() == View.VISIBLE;
    }

    public void setBorderVisibility(boolean visible) {
        // GONE rather than INVISIBLE for the border and all three handles together.
        int visibility = visible ? View.VISIBLE : View.GONE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /** Sets the lock and returns the new state. */
    public boolean setLocked(boolean lock) {
        locked = lock;
        return locked;
    }

    public void setOnStickerTouchListener(ImageStickerView.OnStickerTouchListener l) {
        listener = l;
    }
}
