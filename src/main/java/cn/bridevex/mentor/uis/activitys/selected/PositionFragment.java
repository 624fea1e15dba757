/*
 * Shows a two-level picker: the first list holds Item2Bean categories and the second holds the
 * Item3Bean entries of the chosen category. setdata fills both lists and marks the first category
 * as chosen. Tapping another category moves the choose flag and refills the second list. Tapping
 * an entry returns its name, object id and pid to the current activity, cast to PositionActivity,
 * with result code 4002, and then closes it. data1 and data2 are shared with the adapters, so they
 * are changed in place and the adapters are notified. The two RecyclerView fields must be set, as
 * PositionFragment_ViewBinding does, before init runs.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.utils.LeakCanaryUtils;

import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends BaseFragment {
    RecyclerView rlRecyclerview1;
    RecyclerView rlRecyclerview2;

    /**
     * Index in data1 of the chosen category. It starts at 0 and setdata resets it to 0. The
     * category click handler treats -1 as meaning no current choice.
     */
    private int positions;
    /**
     * The adapters keep these same list objects, so the lists are cleared and refilled and never
     * reassigned.
     */
    private List<ConfigurationEntity.PositionBean.Item2Bean> data1 = new ArrayList<>();
    private List<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> data2 = new ArrayList<>();
    private MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean> adapter1;
    private MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> adapter2;

    public static PositionFragment newInstance() {
        return new PositionFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_position;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRecyclerview1.setLayoutManager(linearLayoutManager);
        // The adapters exist only after init, which is why setdata checks them for null.
        adapter1 = getAdapter1();
        rlRecyclerview1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                ConfigurationEntity.PositionBean.Item2Bean itemBean = (ConfigurationEntity.PositionBean.Item2Bean) item;

                // A tap on the category that is already chosen does nothing. Example: positions is
                // 0 and item 2 is tapped; data1[0] loses its flag, positions becomes 2, item 2
                // gets the flag, and data2 becomes item 2's Item3 list.
                if (positions != position) {
                    if (positions != -1) {
                        data1.get(positions).setChoose(false);
                    }
                    positions = position;
                    itemBean.setChoose(true);

                    // The second list is replaced, not merged, so it shows only the new category's
                    // entries.
                    data2.clear();
                    data2.addAll(itemBean.getItem3());

                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                }
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlRecyclerview2.setLayoutManager(linearLayoutManager2);
        adapter2 = getAdapter2();
        rlRecyclerview2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item3Bean = (ConfigurationEntity.PositionBean.Item2Bean.Item3Bean) item;

                // The cast throws ClassCastException if the current activity is not a
                // PositionActivity.
                PositionActivity activity = (PositionActivity) ActivityUtil.getCurrentActivity();
                Intent intent = new Intent();
                intent.putExtra("value_1", item3Bean.getName());
                intent.putExtra("value_2", item3Bean.getObject_id());
                intent.putExtra("value_3", item3Bean.getPid());
                // The caller reads result code 4002 and the extras value_1, value_2 and value_3.
                activity.setResult(4002, intent);
                activity.finish();
            }
        });
    }

    protected MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean> getAdapter1() {
        return new BaseAdapter<ConfigurationEntity.PositionBean.Item2Bean>(getContext(), R.layout.position1_item, data1) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.PositionBean.Item2Bean itemBean, int position) {
                holder.setText(R.id.tv_lable, itemBean.getName());
                // Selected state follows the bean's choose flag, so only the chosen category is
                // highlighted after a notify.
                holder.setSelected(R.id.tv_lable, itemBean.isChoose());
            }
        };
    }

    protected MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> getAdapter2() {
        return new BaseAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean>(getContext(), R.layout.position1_item, data2) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item3Bean, int position) {
                holder.setText(R.id.tv_lable, item3Bean.getName());
                // Only the first entry row is highlighted, whichever entry was tapped.
                if (position == 0) {
                    holder.setSelected(R.id.tv_lable, true);
                } else {
                    holder.setSelected(R.id.tv_lable, false);
                }
            }
        };
    }

    /**
     * The list must be non-empty: data1.get(0) and list.get(0) throw IndexOutOfBoundsException on
     * an empty list, and addAll throws NullPointerException if the first item's Item3 list is
     * null.
     */
    public void setdata(List<ConfigurationEntity.PositionBean.Item2Bean> list) {
        data1.clear();
        positions = 0;
        for (ConfigurationEntity.PositionBean.Item2Bean item2Bean : list) {
            // All flags are cleared first, so only the first category ends up chosen even if the
            // beans carry flags from earlier use.
            item2Bean.setChoose(false);
        }
        data1.addAll(list);
        data1.get(0).setChoose(true);
        // setdata may run before init has created the adapters. In that case the lists are still
        // filled and shown once the adapters are attached.
        if (adapter1 != null) adapter1.notifyDataSetChanged();

        data2.clear();
        data2.addAll(list.get(0).getItem3());
        if (adapter2 != null) adapter2.notifyDataSetChanged();
    }

    @Override
    protected void dealLeakCanary() {
        LeakCanaryUtils.watchLeakCanary(this);
    }
}
