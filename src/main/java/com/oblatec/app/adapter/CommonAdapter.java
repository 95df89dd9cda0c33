/*
 * A generic RecyclerView adapter: it inflates one layout per row and hands each row and its
 * element to ItemDataListener to fill. Taps and long presses go to OnItemClickListener. Both
 * listeners are optional and are read only when a row is bound or clicked, so setting them after
 * setAdapter still takes effect for later binds and clicks.
 */
package com.oblatec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One RecyclerView adapter for the app's lists: each row is the given layout, filled by the
 * ItemDataListener; a tap or a long press on a row goes to the OnItemClickListener with its
 * position.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    private final int layoutId;
    /**
     * Kept by reference: changes the caller makes to this list show up once the caller notifies
     * the adapter.
     */
    private final List<T> list;
    private ItemDataListener<T> itemDataListener;
    private OnItemClickListener onItemClickListener;

    public interface ItemDataListener<T> {
        void setItemData(CommonViewHolder holder, T data);
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);

        void setOnItemLongClickListener(View view, int position);
    }

    public CommonAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setItemDataListener(ItemDataListener<T> itemDataListener) {
        this.itemDataListener = itemDataListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, int position) {
        // Without a data listener, rows keep their inflated layout as it is.
        if (itemDataListener != null) {
            itemDataListener.setItemData(holder, list.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from onBindViewHolder, because
                // rows can move without being rebound. NO_POSITION means the row is being removed
                // or is not yet laid out, and the tap is dropped.
                int at = holder.getAdapterPosition();
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    onItemClickListener.setOnItemClickListener(v, at);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = holder.getAdapterPosition();
                if (onItemClickListener == null || at == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed, so the view's normal
                    // handling goes on.
                    return false;
                }
                onItemClickListener.setOnItemLongClickListener(v, at);
                return true;
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
