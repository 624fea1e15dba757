package cn.bridevex.mentor.uis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with a footer after the items; taps on an item's views and on the footer go to
 * one listener with the position and the item (null for the footer).
 */
public abstract class BaseAdapterWithHF<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item, BaseAdapterWithHF<T> adapter);
    }

    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_FOOTER = 1;

    protected final List<T> datas = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract int getFooterCount();

    @Override
    public int getItemCount() {
        return datas.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < datas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    /** Makes a tap on the view report the holder's current position and item. */
    protected void clickable(View view, RecyclerView.ViewHolder holder) {
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position, position < datas.size() ? datas.get(position) : null, this);
            }
        });
    }
}
