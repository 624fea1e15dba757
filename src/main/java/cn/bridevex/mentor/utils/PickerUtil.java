package cn.bridevex.mentor.utils;

import android.app.Activity;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's option picker (layout my_pickerview_options, confirmed with its button), for the
 * screens that pick from one list, or from a list and each row's own list.
 */
public class PickerUtil {

    public interface IndustryChosen {
        void chosen(ConfigurationEntity.IndustryBean industry);
    }

    /** One of the configuration's industries. */
    public static void pickIndustry(Activity activity, IndustryChosen chosen) {
        List<ConfigurationEntity.IndustryBean> industries = DataSharedPreferences.getConfiguBean().getIndustry();
        List<Object> names = new ArrayList<>();
        for (ConfigurationEntity.IndustryBean industry : industries) {
            names.add(industry.getName());
        }
        show(activity, names, null, (o1, o2, o3, v) -> chosen.chosen(industries.get(o1)));
    }

    public static void show(Activity activity, List<Object> options1, List<List<Object>> options2,
                            OnOptionsSelectListener listener) {
        if (options1.isEmpty()) {
            return;
        }
        OptionsPickerView<Object>[] picker = new OptionsPickerView[1];
        picker[0] = new OptionsPickerBuilder(activity, listener).setItemVisibleCount(3).setLineSpacingMultiplier(4.2F)
                .isAlphaGradient(true).setLayoutRes(R.layout.my_pickerview_options, v ->
                        v.findViewById(R.id.btn_mubmit).setOnClickListener(view -> {
                            picker[0].returnData();
                            picker[0].dismiss();
                        })).build();
        picker[0].setPicker(options1, options2);
        picker[0].show();
    }
}
