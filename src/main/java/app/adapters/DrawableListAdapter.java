/*
 * Lists drawables by resource name for picking, loads each one through Glide and marks at most one
 * as selected. selectedPosition starts at -1, so nothing is marked until it is set.
 * DrawableClickListener sets it on a tap and rebinds only the old and new rows, while selectByName
 * sets it from a name and rebinds every row. Every position is its own view type, so each holder
 * stays tied to one position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogomaker.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class DrawableListAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] drawableNames;
    public int selectedPosition;

    public static class DrawableViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView itemImage;
        public ImageView selectedMark;

        public DrawableViewHolder(View view) {
            super(view);
            this.itemImage = view.findViewById(R.id.item_image);
            this.selectedMark = view.findViewById(R.id.view_image);
            this.container = view.findViewById(R.id.lay);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        DrawableViewHolder holder = (DrawableViewHolder) viewHolder;

        String resourceName = drawableNames[n];

        // Returns 0 when no drawable has this name. The error drawable set below is what a failed
        // load shows.
        int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

        DrawableTypeRequest<Integer> request = Glide
                .with(context)
                .load(resourceId);
        request.thumbnail(0.1f);

        // There is no centerCrop here, so the ImageView's own scale type decides how the image
        // fits.
        request.dontAnimate().placeholder(R.drawable.loading2).error(R.drawable.error2).into(holder.itemImage);

        holder.selectedMark.setVisibility(selectedPosition == n ? View.VISIBLE : View.INVISIBLE);
        holder.container.setOnClickListener(new DrawableClickListener(this, n));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_adapter, viewGroup, false);
        DrawableViewHolder holder = new DrawableViewHolder(view);
        // The row's id becomes i once the holder has found the row's views; the focus calls act
        // on the parent passed in.
        view.setId(i);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return holder;
    }

    public DrawableListAdapter(Context context, String[] drawableNames) {
        this.selectedPosition = -1;
        this.context = context;
        this.drawableNames = drawableNames;
    }

    /**
     * Linear search for the first exact, case-sensitive match, so duplicates resolve to the lowest
     * index: names {"a","b","b"} with "b" give 1. With no match position stays -1, which clears
     * the mark, and -1 is returned.
     */
    public int selectByName(String drawableName) {
        int position = -1;
        for (int i = 0; i < drawableNames.length; i++) {
            if (drawableNames[i].equals(drawableName)) {
                position = i;
                break;
            }
        }
        this.selectedPosition = position;
        // Every row is rebound because the previously marked row is not tracked here.
        notifyDataSetChanged();
        return position;
    }

    @Override
    public int getItemCount() {
        return this.drawableNames.length;
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    /**
     * Using the position as the view type hands the position to onCreateViewHolder as i.
     */
    @Override
    public int getItemViewType(int n) {
        return n;
    }
}
