/*
 * Drives a draggable layer list built on DragItemAdapter. Each row shows a small preview of one
 * ImageStickerView or TextStickerView and an icon that locks or unlocks it. mItemList is the
 * caller's list itself, so changes the caller makes to it show up here. Both inherited
 * onBindViewHolder signatures cast the holder and delegate to the TemplateViewHolder overload,
 * which renders the preview, sets the lock icon and installs the lock handler. After a toggle the
 * handler refreshes layerPanel through a cast to ESportPosterEditorActivity, so the activity
 * passed in must be one.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

import app.sticker.image.view.ImageStickerView;
import app.sticker.text.TextStickerView;
import app.utils.BitmapUtils;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * Layer list. Each entry of mItemList pairs a Long id with a sticker view; the row previews that
 * view and toggles its lock.
 */
public class TemplateAdapter extends DragItemAdapter {
    /**
     * Passed to each TemplateViewHolder's DragItemAdapter.ViewHolder constructor.
     */
    public boolean locked;
    /**
     * The layout inflated for each row. It must contain the image1, auto_fit_edit_text and
     * img_lock views that the holder looks up.
     */
    public int layoutId;
    public int itemWidth;
    public Activity activity;


    public TemplateAdapter(final Activity activity, final ArrayList<Pair<Long, View>> list, final int layoutId, int itemWidth,boolean locked) {
        this.layoutId = layoutId;
        this.itemWidth = itemWidth;
        this.activity = activity;
        this.locked = locked;
        this.mItemList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        return new TemplateViewHolder(inflate);
    }

    /**
     * Builds the preview from the sticker's current drawing, so the sticker must already be laid
     * out. A width or height of 0 makes Bitmap.createBitmap throw, and the catch below clears the
     * row's preview.
     */
    public void onBindViewHolder(final TemplateViewHolder itemViewHolder, final int n) {
        // A super call runs DragItemAdapter's implementation directly, not the onBindViewHolder
        // overloads in this class, so there is no loop.
        super.onBindViewHolder(itemViewHolder, n);
        // The raw Pair cast reads the view half. The id half is used only by getUniqueItemId.
        final View view = (View) ((Pair) this.mItemList.get(n)).second;
        try {
            if (view instanceof ImageStickerView) {

                // Child 1 of an ImageStickerView is treated as the ImageView holding the picture.
                // If it is not one, the cast a few lines down throws and the catch clears the row.
                View parent = ((ImageStickerView) view).getChildAt(1);
                Bitmap createBitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
                parent.draw(new Canvas(createBitmap));

                // Entries 0 and 4 of the 3x3 image matrix are the x and y scale factors, so width
                // and height below are the picture's displayed size. For example, a 200x100
                // drawable at scale 0.5 gives 100x50.
                float[] matrixValues = new float[9];
                ImageView img = (ImageView) parent;
                img.getImageMatrix().getValues(matrixValues);
                float scaleX = matrixValues[0];
                float scaleY = matrixValues[4];

                Drawable drawable = img.getDrawable();

                // A null drawable throws here. getIntrinsicWidth or getIntrinsicHeight can return
                // -1 for a drawable with no natural size, which makes a non-positive crop size.
                // Either case ends in the catch.
                int origW = drawable.getIntrinsicWidth();
                int origH = drawable.getIntrinsicHeight();

                final int width = Math.round(origW * scaleX);
                final int height = Math.round(origH * scaleY);

                // Crops that size from the centre. For example, a 300x300 view gives
                // x=(300-100)/2=100 and y=(300-50)/2=125. An image displayed larger than the view
                // gives a negative offset, and createBitmap throws; the catch clears the row.
                Bitmap mutableBitmap = Bitmap.createBitmap(createBitmap, (createBitmap.getWidth() - width) / 2, (createBitmap.getHeight() - height) / 2, width, height);

                itemViewHolder.previewImage.setImageBitmap(mutableBitmap);
                // Copies the picture's Y rotation, so a mirrored picture previews mirrored.
                itemViewHolder.previewImage.setRotationY(parent.getRotationY());
                // The tag keeps the row's (id, view) pair on the preview view.
                itemViewHolder.previewImage.setTag(this.mItemList.get(n));
                // Full alpha and an empty overlay undo anything a text layer's bind left on a
                // reused holder.
                itemViewHolder.previewImage.setAlpha(1f);
                itemViewHolder.overlayImage.setImageBitmap(null);
            }
            if (view instanceof TextStickerView) {
                // Three background cases, checked in order. A non-zero colour fills a 150x150
                // square. Otherwise a bgDrawable of "0" shows the trans drawable. Otherwise
                // bgDrawable is looked up as a drawable name and scaled to 150x150. Both coloured
                // cases use bgAlpha / 255 as the view alpha, so 255 is opaque and 128 gives about
                // 0.5.
                if (((TextStickerView) view).getTextInfo().bgColor != 0) {
                    Bitmap createBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    new Canvas(createBitmap).drawColor(((TextStickerView) view).getTextInfo().bgColor);
                    itemViewHolder.previewImage.setImageBitmap(createBitmap);
                    itemViewHolder.previewImage.setAlpha(((TextStickerView) view).getTextInfo().bgAlpha / 255.0f);
                }
                else if(((TextStickerView) view).getTextInfo().bgDrawable.equals("0")) {
                    itemViewHolder.previewImage.setAlpha(1f);
                    itemViewHolder.previewImage.setImageResource(R.drawable.trans);
                }
                else {
                    itemViewHolder.previewImage.setImageBitmap(BitmapUtils.getResizedBitmap(activity, activity.getResources().getIdentifier(((TextStickerView) view).getTextInfo().bgDrawable,
                            "drawable", activity.getPackageName()), 150, 150, false));
                    itemViewHolder.previewImage.setAlpha(((TextStickerView) view).getTextInfo().bgAlpha / 255.0f);
                }
                // Child 2 is rendered into the overlay image at its laid-out size. A zero width or
                // height makes createBitmap throw and falls to the catch.
                View childView = ((TextStickerView) view).getChildAt(2);
                Bitmap overlayBitmap = Bitmap.createBitmap(childView.getWidth(), childView.getHeight(), Bitmap.Config.ARGB_8888);
                childView.draw(new Canvas(overlayBitmap));
                itemViewHolder.overlayImage.setImageBitmap(overlayBitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A reused row would otherwise keep another layer's preview.
            itemViewHolder.previewImage.setImageBitmap(null);
            itemViewHolder.overlayImage.setImageBitmap(null);
        }
        // Lock & Unlock Logic
        if(view instanceof ImageStickerView) {
            // A locked image sticker shows ic_unlock and an unlocked one shows ic_lock. The text
            // branch and the click handler below keep the same mapping.
            if(((ImageStickerView) view).locked)
                itemViewHolder.lockImage.setImageResource(R.drawable.ic_unlock);
            else
                itemViewHolder.lockImage.setImageResource(R.drawable.ic_lock);
        }

        if(view instanceof TextStickerView) {
            if(((TextStickerView) view).locked) {
                itemViewHolder.lockImage.setImageResource(R.drawable.ic_unlock);
            }
            else
                itemViewHolder.lockImage.setImageResource(R.drawable.ic_lock);
        }

        // Each tap flips the sticker's lock through setLocked, stores setLocked's return value in
        // locked, sets the icon for the requested state and then refreshes the editor's layer
        // panel.
        itemViewHolder.lockImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(view instanceof ImageStickerView) {
                    if(((ImageStickerView) view).locked) {
                        ((ImageStickerView) view).locked = ((ImageStickerView) view).setLocked(false);
                        itemViewHolder.lockImage.setImageResource(R.drawable.ic_lock);
                    }
                    else {
                        ((ImageStickerView) view).locked = ((ImageStickerView) view).setLocked(true);
                        itemViewHolder.lockImage.setImageResource(R.drawable.ic_unlock);
                    }
                }

                if(view instanceof TextStickerView) {
                    if(((TextStickerView) view).locked) {
                        ((TextStickerView) view).locked = ((TextStickerView) view).setLocked(false);
                        itemViewHolder.lockImage.setImageResource(R.drawable.ic_lock);
                    }
                    else {
                        ((TextStickerView) view).locked = ((TextStickerView) view).setLocked(true);
                        itemViewHolder.lockImage.setImageResource(R.drawable.ic_unlock);
                    }
                }
                ((ESportPosterEditorActivity)activity).layerPanel.refresh(false);
            }
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // The cast is unconditional because onCreateViewHolder only creates TemplateViewHolder
        // instances.
        onBindViewHolder((TemplateViewHolder) viewHolder, n);
    }

    @Override
    public long getUniqueItemId(final int n) {
        // Unboxes the pair's Long id, so a null id throws NullPointerException.
        return (long) ((Pair) this.mItemList.get(n)).first;
    }

    @Override
    public void onBindViewHolder(final DragItemAdapter.ViewHolder holder, final int n) {
        onBindViewHolder((TemplateViewHolder) holder, n);
    }

    public class TemplateViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView previewImage;
        public ImageView overlayImage;
        public ImageView lockImage;
        
        public TemplateViewHolder(final View view) {
            // The outer adapter's itemWidth and locked are read when the holder is created, so
            // later changes to them reach only new holders.
            super(view, TemplateAdapter.this.itemWidth, locked);
            this.previewImage = view.findViewById(R.id.image1);
            this.overlayImage = view.findViewById(R.id.auto_fit_edit_text);
            this.lockImage = view.findViewById(R.id.img_lock);
        }

        @Override
        public boolean onItemLongClicked(final View view) {
            // Returning true reports the long click as handled.
            return true;
        }

        @Override
        public void onItemClicked(View findViewById) {
        }
    }
}
