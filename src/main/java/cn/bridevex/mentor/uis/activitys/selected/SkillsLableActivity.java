/*
 * Lets the user pick up to three skill tags for one position and return them. initViews keeps the
 * stored configuration's skills whose position id equals the value_1 extra, pre-selects those
 * named in the value_2 list, and shows them in a wrapping flexbox grid. Each tap toggles a tag
 * within the limit and updates the count text. The header's right text acts as the confirm button:
 * it builds comma-joined ids and slash-joined names and returns them with result code 4001.
 * Selection state lives only in the choose flag of each SkillsBean.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class SkillsLableActivity extends BaseHeaderActivity {
    LinearLayout rlAll;
    RecyclerView rvLable;
    TextView preRightText;
    TextView tvTips;

    /**
     * A null extra matches no skill, because equals(null) is false.
     */
    private String Jobid;
    private List<ConfigurationEntity.SkillsBean> positionSkills = new ArrayList<>();
    /**
     * These buffers are filled only when confirm is pressed.
     */
    private StringBuffer idsb = new StringBuffer();
    private StringBuffer namesb = new StringBuffer();
    private MultiItemTypeAdapter<ConfigurationEntity.SkillsBean> childadapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_skills_lable;
    }

    @Override
    protected String getTitleText() {
        // This touches preRightText, so the view must already be bound when the title is
        // requested.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Jobid = getIntent().getStringExtra("value_1");
        // This is an unchecked cast. A missing extra gives null, which the pre-selection check
        // allows for.
        List<String> lableNames = (List<String>) getIntent().getSerializableExtra("value_2");
        List<ConfigurationEntity.SkillsBean> skills = DataSharedPreferences.getConfiguBean().getSkills();

        for (ConfigurationEntity.SkillsBean skillsBean : skills) {
            // Comparison starts from the skill's position id, so a skill with a null position id
            // would throw NullPointerException.
            if (skillsBean.getPosition_id().equals(Jobid)) {
                positionSkills.add(skillsBean);
            }
        }

        // Pre-select the skills whose names were passed in
        if (positionSkills.size() != 0 && lableNames != null && lableNames.size() != 0) {
            // The break stops at the first matching name, so duplicate names in the extra change
            // nothing.
            for (ConfigurationEntity.SkillsBean positionSkill : positionSkills) {
                for (String name : lableNames) {
                    if (positionSkill.getName().equals(name)) {
                        positionSkill.setChoose(true);
                        break;
                    }
                }
            }
        }

        // Tags flow left to right, wrap to new rows, start at the leading edge and stretch to the
        // row height.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);

        rvLable.setLayoutManager(manager);
        childadapter = getadapter();
        rvLable.setAdapter(childadapter);
        rvLable.setNestedScrollingEnabled(false);

        childadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                ConfigurationEntity.SkillsBean itemBean = (ConfigurationEntity.SkillsBean) item;
                // Counts the chosen tags before the toggle. Example: with 3 chosen, tapping an
                // unchosen tag only shows the toast, while tapping a chosen one unselects it and
                // leaves 2.
                int size1 = 0;
                for (ConfigurationEntity.SkillsBean bean : positionSkills) {
                    if (bean.isChoose()) {
                        size1++;
                    }
                }
                if (size1 >= 3 && !itemBean.isChoose()) {
                    showToast("最多选择三个标签，请取消选择标签后重新选择");
                } else {
                    itemBean.setChoose(!itemBean.isChoose());
                    childadapter.notifyDataSetChanged();
                }

                // Recounts after the toggle, so the label shows the real total, for example "2/3",
                // even when the tap was refused.
                int size2 = 0;
                for (ConfigurationEntity.SkillsBean bean : positionSkills) {
                    if (bean.isChoose()) {
                        size2++;
                    }
                }
                tvTips.setText(size2 + "/3");
            }
        });
    }

    protected MultiItemTypeAdapter<ConfigurationEntity.SkillsBean> getadapter() {
        return new BaseAdapter<ConfigurationEntity.SkillsBean>(this, R.layout.tag_choose_item4, positionSkills) {
            @Override
            protected void convert(CommonHolder holder, ConfigurationEntity.SkillsBean itemData, int position) {
                // Highlight follows the choose flag, which is why every toggle calls
                // notifyDataSetChanged.
                holder.setSelected(R.id.tv_lable, itemData.isChoose());
                holder.setText(R.id.tv_lable, itemData.getName());
            }
        };
    }

    public void onViewClicked(View view) {
        // When beFastClick returns true, the click is dropped.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_right_text:
                for (ConfigurationEntity.SkillsBean skillsBean : positionSkills) {
                    if (skillsBean.isChoose()) {
                        // A separator is added before each item except the first. Two chosen tags
                        // give "id1,id2" and "name1/name2".
                        if (idsb.length() > 0) {
                            idsb.append(",");
                            namesb.append("/");
                        }
                        idsb.append(skillsBean.getObject_id());
                        namesb.append(skillsBean.getName());
                    }
                }

                // With nothing chosen, a toast is shown and the screen stays open.
                if (idsb.length() == 0) {
                    showToast("请选择技能标签");
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("value_1", namesb.toString());
                    intent.putExtra("value_2", idsb.toString());
                    // The caller reads result code 4001, with names in value_1 and ids in value_2.
                    setResult(4001, intent);
                    finish();
                }

                break;
        }
    }
}
