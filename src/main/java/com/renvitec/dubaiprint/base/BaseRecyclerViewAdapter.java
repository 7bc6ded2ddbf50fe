/*
 * Base adapter that stores a selected position and optional click and long-click listeners.
 * Subclasses call super.onBindViewHolder so that each row reports a tap with the row's current
 * adapter position.
 */
package com.renvitec.dubaiprint.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only stored and returned here; changing it does not refresh any row by itself.
     */
    protected int selectedItemPosition;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setSelectedPosition(int position) {
        selectedItemPosition = position;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Register the row's click listeners, when they are set
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A listener set after a row was bound reaches that row only when the row is bound again.
        if (onItemClickListener != null) {
            // getAdapterPosition is read at click time instead of capturing position, so a row
            // that moved since binding reports where it is now. During removal it can be
            // NO_POSITION.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, holder.getAdapterPosition()));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                onItemLongClickListener.onItemLongClick(view, holder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }
}
