/*
 * Lets the user pick a third-level position by browsing or by searching. initViews flattens the
 * configuration's position tree: the second-level groups go to PositionFragment for browsing, and
 * the third-level items go into all for search. Each text change runs search, which refills found
 * and shows the overlay list. Tapping a result returns result code 4002 with name, id and parent
 * id. Tapping the overlay backdrop clears the text, and the same text listener then hides the
 * overlay again.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a position: PositionFragment lists the configuration's second and third levels; typing in
 * the search box lists the third-level positions whose name holds the text. Either way the
 * choice returns 4002 with value_1 name, value_2 id and value_3 parent id.
 */
public class PositionActivity extends BaseHeaderActivity {

    /**
     * initViews and search dereference these views, so they have to point at the layout's views
     * before initViews runs.
     */
    LinearLayout rlAll;
    RecyclerView tvPositionName;
    EditText locationSearch;
    LinearLayout llEmpty;
    FrameLayout flAllf;

    /**
     * The third-level positions of all groups, in configuration order; this is the pool that
     * search scans.
     */
    private final List<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> all = new ArrayList<>();
    /**
     * The list behind searchAdapter; search refills this same instance so that the adapter sees
     * the change.
     */
    private final List<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> found = new ArrayList<>();
    private MultiItemTypeAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean> searchAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_position;
    }

    @Override
    protected String getTitleText() {
        return "选择职位";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<ConfigurationEntity.PositionBean.Item2Bean> groups = new ArrayList<>();
        for (ConfigurationEntity.PositionBean positionBean : DataSharedPreferences.getConfiguBean().getPosition()) {
            // Both loops read the same getItem2 list: once to collect the groups, once to collect
            // their third-level items.
            groups.addAll(positionBean.getItem2());
            for (ConfigurationEntity.PositionBean.Item2Bean item2Bean : positionBean.getItem2()) {
                all.addAll(item2Bean.getItem3());
            }
        }
        PositionFragment fragment = PositionFragment.newInstance();
        fragment.setdata(groups);
        // The fragment receives groups before the transaction attaches it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_position, fragment).commit();

        tvPositionName.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new BaseAdapter<ConfigurationEntity.PositionBean.Item2Bean.Item3Bean>(this, R.layout.position1_item, found) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item, int position) {
                holder.setText(R.id.tv_lable, item.getName());
            }
        };
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item3Bean = (ConfigurationEntity.PositionBean.Item2Bean.Item3Bean) item;
                Intent intent = new Intent();
                intent.putExtra("value_1", item3Bean.getName());
                intent.putExtra("value_2", item3Bean.getObject_id());
                intent.putExtra("value_3", item3Bean.getPid());
                setResult(4002, intent);
                finish();
            }
        });
        tvPositionName.setAdapter(searchAdapter);
        locationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a box holding only spaces counts as
                // empty.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        found.clear();
        // An empty key hides the overlay and leaves the browsing fragment in view.
        if (key.isEmpty()) {
            flAllf.setVisibility(View.GONE);
            return;
        }
        for (ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item3Bean : all) {
            // String.contains is a case-sensitive substring test: key "dev" matches "Web dev" but
            // not "Dev lead".
            if (item3Bean.getName().contains(key)) {
                found.add(item3Bean);
            }
        }
        searchAdapter.notifyDataSetChanged();
        flAllf.setVisibility(View.VISIBLE);
        // The empty view shows when no position matches, and the overlay still covers the
        // fragment.
        llEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap on the search overlay outside the results closes the search.
     */
    public void onViewClicked(View view) {
        // Setting empty text fires afterTextChanged, so search("") hides the overlay.
        if (view.getId() == R.id.fl_allf) {
            locationSearch.setText("");
        }
    }
}
