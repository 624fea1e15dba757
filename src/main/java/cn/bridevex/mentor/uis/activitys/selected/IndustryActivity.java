/*
 * Lists the industries from the stored configuration and marks the one whose id came in as
 * value_1. A tap returns that industry's name and id with result code 4001 and closes the screen.
 * No network call is made; the rows are exactly the configuration's industry list.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

/**
 * Picks an industry from the configuration; the current one (value_1, its id) is marked.
 * Returns 4001 with value_1 name and value_2 id.
 */
public class IndustryActivity extends BaseHeaderActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_industry;
    }

    @Override
    protected String getTitleText() {
        return "选择行业";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // May be null when the caller passes no current id; equals then returns false for every
        // row and nothing is marked.
        String current = getIntent().getStringExtra("value_1");
        List<ConfigurationEntity.IndustryBean> industries = DataSharedPreferences.getConfiguBean().getIndustry();
        RecyclerView list = findViewById(R.id.rv_industry);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the position1_item layout, whose tv_lable shows the name and carries the
        // selected state.
        MultiItemTypeAdapter<ConfigurationEntity.IndustryBean> adapter = new BaseAdapter<ConfigurationEntity.IndustryBean>(this, R.layout.position1_item, industries) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.IndustryBean item, int position) {
                holder.setText(R.id.tv_lable, item.getName());
                holder.setSelected(R.id.tv_lable, item.getObject_id().equals(current));
            }
        };
        // A tap ends the screen at once; leaving with back returns no data.
        adapter.setOnItemClickListener((view, holder, item, position) -> {
            ConfigurationEntity.IndustryBean industry = (ConfigurationEntity.IndustryBean) item;
            Intent intent = new Intent();
            intent.putExtra("value_1", industry.getName());
            intent.putExtra("value_2", industry.getObject_id());
            setResult(4001, intent);
            finish();
        });
        list.setAdapter(adapter);
    }
}
