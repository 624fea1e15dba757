/*
 * Presents a two-column position picker as a dialog anchored to the bottom and three quarters of
 * the screen high. setdata fills the left column with second-level items and the right column with
 * the children of the first item, which it marks chosen. Tapping a different left item moves the
 * chosen flag to it and swaps the right column to that item's children. Tapping a right item
 * reports its object id and name through IdName and closes the dialog. positions holds the chosen
 * left index and is shared by setdata and the left click handler.
 */
package cn.bridevex.mentor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位筛选弹框
 *
 */

public class PositionDialog extends Dialog {

    RecyclerView rl2;
    RecyclerView rl1;

    private List<ConfigurationEntity.PositionBean.Item2Bean> data1 = new ArrayList<>();
    private List<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> data2 = new ArrayList<>();
    private Context mcontext;
    IdName idName;
    private MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean> adapter1;
    private MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> adapter2;
    /**
     * Index in data1 of the row flagged chosen; it is 0 by default before setdata, and the left
     * click handler treats -1 as meaning no earlier choice.
     */
    private int positions;

    public void setIdName(IdName idName) {
        this.idName = idName;
    }

    public PositionDialog(final Context mcontext) {
        super(mcontext, R.style.callkefuDialog);
        this.mcontext = mcontext;
        setContentView(R.layout.dialog_position);
        // Example: a screen height of 1920 gives a dialog 1440 tall through integer math.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(mcontext)*3/4);
        getWindow().setWindowAnimations(R.style.dialog_bottom_show);
        getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);

        rl1 = (RecyclerView) findViewById(R.id.rl_recyclerview1);
        rl2 = (RecyclerView) findViewById(R.id.rl_recyclerview2);
        //左侧recyclerview
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(mcontext);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl1.setLayoutManager(leftLayoutManager);
        adapter1 = getAdapter1();
        rl1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                ConfigurationEntity.PositionBean.Item2Bean bean = (ConfigurationEntity.PositionBean.Item2Bean) o;
                // Tapping the row that is already chosen does nothing, so the right list keeps its
                // contents.
                if (positions != position) {
                    if (positions != -1) {
                        // The old flag is cleared first, so only one left row is marked chosen.
                        data1.get(positions).setChoose(false);
                    }
                    positions = position;
                    bean.setChoose(true);
                    data2.clear();
                    // data2 is refilled with copies of the tapped item's item3 references, and
                    // adapter2 draws from data2.
                    data2.addAll(bean.getItem3());
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                }
            }
        });

        //右侧recyclerview
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(mcontext);
        rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl2.setLayoutManager(rightLayoutManager);
        adapter2 = getAdapter2();
        rl2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                ConfigurationEntity.PositionBean.Item2Bean.Item3Bean bean = (ConfigurationEntity.PositionBean.Item2Bean.Item3Bean) o;
                if (idName != null) {
                    // The callback is optional; the tap still closes the dialog.
                    idName.setidname(bean.getObject_id(), bean.getName());
                }
                dismiss();
            }
        });
    }

    protected MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean> getAdapter1() {
        return new BaseAdapter<ConfigurationEntity.PositionBean.Item2Bean>(mcontext, R.layout.position1_item, data1) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.PositionBean.Item2Bean bean, final int position) {
                holder.setText(R.id.tv_lable, bean.getName());
                // The selected state follows the isChoose flag, which the click handler and
                // setdata keep on one row.
                holder.setSelected(R.id.tv_lable, bean.isChoose());
            }
        };
    }

    protected MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> getAdapter2() {
        return new BaseAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean>(mcontext, R.layout.position1_item, data2) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.PositionBean.Item2Bean.Item3Bean bean, final int position) {
                holder.setText(R.id.tv_lable, bean.getName());
                //第一列默认选中
                if (position==0){
                    holder.setSelected(R.id.tv_lable, true);
                } else {
                    holder.setSelected(R.id.tv_lable, false);
                }
            }
        };
    }

    /**
     * pagelist must not be empty, since row 0 is read unconditionally; it becomes the chosen left
     * row (positions points at it again) and its children fill the right list.
     */
    public void setdata(List<ConfigurationEntity.PositionBean.Item2Bean> pagelist) {
        data1.clear();
        data1.addAll(pagelist);
        data1.get(0).setChoose(true);
        positions = 0;
        adapter1.notifyDataSetChanged();
        data2.clear();
        data2.addAll(pagelist.get(0).getItem3());
        adapter2.notifyDataSetChanged();
    }


    //回调
    public interface IdName {
        /**
         * Receives the object id first, then the name, which is the reverse of the order in
         * JobsPoupwDialog's callback.
         */
        void setidname(String id, String name);
    }
}
