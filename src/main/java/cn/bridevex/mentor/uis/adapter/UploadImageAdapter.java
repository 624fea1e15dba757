/*
 * Shows the chosen pictures and videos in datas, followed by one add cell while fewer than
 * maxCount are chosen. Each mutator changes datas and then calls notifyDataSetChanged. The base
 * adapter's single item listener receives taps on a picture, on its delete mark and on the add
 * cell, with a null item for the add cell. Callers tell these taps apart by the view passed in. An
 * item is a TCVideoFileInfo or a String path; any other type fails when its path is read.
 */
package cn.bridevex.mentor.uis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures (and videos) to upload, each with a delete mark, and an add cell after them
 * while fewer than the most allowed are chosen. An item is a TCVideoFileInfo or a local path.
 */
public class UploadImageAdapter extends BaseAdapterWithHF<Object> {

    private final Context context;
    /**
     * Starts at 0, so no add cell shows until a maximum is set.
     */
    private int maxCount;

    public UploadImageAdapter(Context context) {
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void addData(Object data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    public void addDatas(List<?> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item equal to data; Strings compare by content.
     */
    public void deleteItemData(Object data) {
        datas.remove(data);
        notifyDataSetChanged();
    }

    public int getItemRealCount() {
        return datas.size();
    }

    @Override
    public int getFooterCount() {
        // With a maximum of 9, three chosen give four cells, the last one the add cell; nine
        // chosen give nine cells and no add cell.
        return datas.size() < maxCount ? 1 : 0;
    }

    /** The items that are TCVideoFileInfo. */
    public List<TCVideoFileInfo> getspecifiedDatas() {
        List<TCVideoFileInfo> list = new ArrayList<>();
        for (Object data : datas) {
            if (data instanceof TCVideoFileInfo) {
                list.add((TCVideoFileInfo) data);
            }
        }
        return list;
    }

    /** Every item's path or address. */
    public List<String> getAllDatas() {
        List<String> paths = new ArrayList<>();
        for (Object data : datas) {
            paths.add(path(data));
        }
        return paths;
    }

    /**
     * Anything that is not a TCVideoFileInfo is cast to String, which throws ClassCastException
     * for other types.
     */
    private static String path(Object data) {
        return data instanceof TCVideoFileInfo ? ((TCVideoFileInfo) data).getFilePath() : (String) data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.item_upload_image : R.layout.item_upload_add;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The holder keeps no fields; views are looked up again in onBindViewHolder.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        if (viewType == TYPE_ITEM) {
            // Listeners are attached once per holder and read the adapter position at tap time, so
            // a recycled holder reports its current row.
            clickable(view.findViewById(R.id.img_src), holder);
            clickable(view.findViewById(R.id.img_delete), holder);
        } else {
            clickable(view, holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell's layout needs no data, so only item rows are bound.
        if (position < datas.size()) {
            Glide.with(context).load(path(datas.get(position))).into((ImageView) holder.itemView.findViewById(R.id.img_src));
        }
    }
}
