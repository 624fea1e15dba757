/*
 * Shows every configured skill as a tag, pre-chooses those named in the incoming value_1 list, and
 * on confirm returns the chosen names and ids with result code 4003. The choose flags live on the
 * configuration's skill objects, so initViews first clears each flag before it applies the
 * incoming list. getTitleText also turns the header's right text into the confirm button.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.utils.SkillTags;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.List;

/**
 * Picks my strengths among the configuration's skills; the current ones (value_1, a list of
 * PowerBean) start chosen. Returns 4003 with value_1 the names joined by "/" and value_2 the ids
 * joined by ",".
 */
public class PersonalAdvantageActivity extends BaseHeaderActivity {

    private List<ConfigurationEntity.SkillsBean> skills;

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_advantage;
    }

    @Override
    protected String getTitleText() {
        // The header's right text is set up here, so confirm is reachable whenever the title is
        // built.
        TextView right = findViewById(R.id.pre_right_text);
        right.setVisibility(TextView.VISIBLE);
        right.setText("确定");
        right.setOnClickListener(v -> confirm());
        return "我的特长";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(Bundle savedInstanceState) {
        skills = DataSharedPreferences.getConfiguBean().getSkills();
        // Matching is by name: a skill is chosen when any incoming PowerBean has the same name,
        // and a null list leaves every skill unchosen.
        List<MyUserInfoEntity.PowerBean> current = (List<MyUserInfoEntity.PowerBean>) getIntent().getSerializableExtra("value_1");
        for (ConfigurationEntity.SkillsBean skill : skills) {
            skill.setChoose(false);
            if (current != null) {
                for (MyUserInfoEntity.PowerBean power : current) {
                    if (skill.getName().equals(power.getName())) {
                        skill.setChoose(true);
                    }
                }
            }
        }
        SkillTags.show(this, findViewById(R.id.rv_lable), skills);
    }

    private void confirm() {
        // Builds both strings in configuration order: for chosen skills A (id 2) and B (id 5),
        // value_1 becomes "A/B" and value_2 becomes "2,5".
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (ConfigurationEntity.SkillsBean skill : skills) {
            if (skill.isChoose()) {
                names.append(names.length() > 0 ? "/" : "").append(skill.getName());
                ids.append(ids.length() > 0 ? "," : "").append(skill.getObject_id());
            }
        }
        // With nothing chosen, the screen stays open and shows a toast.
        if (ids.length() == 0) {
            showToast("请选择特长");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("value_1", names.toString());
        intent.putExtra("value_2", ids.toString());
        setResult(4003, intent);
        finish();
    }
}
