/*
 * Stand-in for com.leo.afbaselibrary (not served): RecyclerView adapter over a list of items,
 * with an item click listener; subclasses bind each row in convert.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position);
    }

    protected Context mContext;
    protected List<T> mItems;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context, int layoutId, List<T> items) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mItems = items;
    }

    protected abstract void convert(CommonHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setmItems(List<T> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new CommonHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = mItems.get(position);
        holder.getConvertView().setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, mItems.get(pos), pos);
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
