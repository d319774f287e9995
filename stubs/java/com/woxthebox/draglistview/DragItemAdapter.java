// Stand-in for com.woxthebox.draglistview.DragItemAdapter (DragListView is not served here): a
// RecyclerView adapter over an item list with stable ids from getUniqueItemId; its ViewHolder
// passes taps and long presses of the row to onItemClicked / onItemLongClicked. No dragging.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mItemList;

    /** A stable id for the item at this position. */
    public abstract long getUniqueItemId(int position);

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.mItemId = getItemId(position);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public View mGrabView;
        public long mItemId;

        /**
         * In this stub, dragOnLongPress is ignored and mGrabView gets no listener, so nothing ever
         * drags. In DragListView, the grab handle starts a drag on touch, or on long press when
         * this flag is set.
         */
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            mGrabView = itemView.findViewById(handleResId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onItemLongClicked(view);
                }
            });
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
