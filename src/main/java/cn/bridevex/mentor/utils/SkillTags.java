/*
 * Gives the RecyclerView a wrapping flexbox layout and fills it with the skills through a
 * BaseAdapter using tag_choose_item4. Each tap flips the tapped bean's choose flag in place and
 * redraws the rows, so the selection lives in the caller's own list, where it is read back
 * afterwards.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

/**
 * Skills shown as wrapping tags in a list; a tap chooses a tag or lets it go.
 */
public class SkillTags {

    public static void show(Context context, RecyclerView list, List<ConfigurationEntity.SkillsBean> skills) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // WRAP moves tags that do not fit onto the next line instead of squeezing them.
        manager.setFlexWrap(FlexWrap.WRAP);
        list.setLayoutManager(manager);
        MultiItemTypeAdapter<ConfigurationEntity.SkillsBean> adapter = new BaseAdapter<ConfigurationEntity.SkillsBean>(context, R.layout.tag_choose_item4, skills) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.SkillsBean item, int position) {
                // The selected state follows the bean's flag on every bind, so a reused row never
                // keeps another skill's state.
                holder.setSelected(R.id.tv_lable, item.isChoose());
                holder.setText(R.id.tv_lable, item.getName());
            }
        };
        adapter.setOnItemClickListener((view, holder, item, position) -> {
            ConfigurationEntity.SkillsBean skill = (ConfigurationEntity.SkillsBean) item;
            skill.setChoose(!skill.isChoose());
            // Redraws every row, so convert applies each flag again.
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
    }
}
