/*
 * Shows drawable backgrounds in a RecyclerView, loading each one through Glide by its resource
 * name, and marks at most one row as selected. selectedPosition is shared with
 * BackgroundClickListener. On a tap that listener rewrites it and asks for the old and new rows to
 * be rebound, while setSelectedPosition rebinds every row. Each position is its own view type, so
 * a holder is only ever reused for the position it was created for.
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

public class BackgroundListAdapter extends RecyclerView.Adapter {
    public String[] backgroundNames;
    public Context context;
    /**
     * Starts at 500. A row shows its mark only while its index equals this value.
     */
    public int selectedPosition=500;

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView itemImage;
        public ImageView selectedMark;

        public BackgroundViewHolder(View view) {
            super(view);
            this.itemImage = view.findViewById(R.id.item_image);
            this.selectedMark = view.findViewById(R.id.view_image);
            this.container = view.findViewById(R.id.lay);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;

        String resourceName = backgroundNames[n];

        // getIdentifier searches the app's drawables for this name and returns 0 when there is
        // none. The error drawable set below is what a failed load shows.
        int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        DrawableTypeRequest<Integer> request = Glide
                .with(context)
                .load(resourceId);
        request.thumbnail(0.1f);

        request.dontAnimate().centerCrop().placeholder(R.drawable.loading2).error(R.drawable.error2)
                .into(holder.itemImage);

        // Visibility is set both ways because holders are rebound. INVISIBLE keeps the mark's
        // space in the layout, so rows keep the same size.
        holder.selectedMark.setVisibility(selectedPosition == n ? View.VISIBLE : View.INVISIBLE);
        // A new listener is made on every bind so that it carries this row's position.
        holder.container.setOnClickListener(new BackgroundClickListener(this, n));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_adapterbg, viewGroup, false);
        BackgroundViewHolder holder = new BackgroundViewHolder(view);
        // The row's id becomes i once the holder has found the row's views; the focus calls act
        // on the parent passed in.
        view.setId(i);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return holder;
    }

    /**
     * Any int is accepted. A value outside 0 to getItemCount()-1 leaves no row marked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public BackgroundListAdapter(Context context, String[] backgroundNames) {
        this.context = context;
        this.backgroundNames = backgroundNames;
    }

    @Override
    public int getItemCount() {
        return this.backgroundNames.length;
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    /**
     * Returning the position makes every row its own view type. onCreateViewHolder then receives
     * the position as i, and a recycled holder only comes back for that same position.
     */
    @Override
    public int getItemViewType(int n) {
        return n;
    }
}
