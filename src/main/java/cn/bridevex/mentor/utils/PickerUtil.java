/*
 * Wraps the pickerview options picker in the app's own layout, whose submit button reports the
 * current wheel positions and closes the dialog. pickIndustry puts the cached configuration's
 * industry names on one wheel and maps the chosen index back to its IndustryBean. pickMonth builds
 * linked year and month wheels and joins the chosen pair with a dash. Both go through show, which
 * does nothing when the first list is empty.
 */
package cn.bridevex.mentor.utils;

import android.app.Activity;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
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
        // Index o1 matches the bean because names were added in the same order as the industries.
        show(activity, names, null, (o1, o2, o3, v) -> chosen.chosen(industries.get(o1)));
    }

    public interface MonthChosen {
        void chosen(String yearMonth);
    }

    /** A year and month ("yyyy-MM"), from this year back to 1950. */
    public static void pickMonth(Activity activity, MonthChosen chosen) {
        List<Object> years = new ArrayList<>();
        List<List<Object>> months = new ArrayList<>();
        // Years run newest first, so index 0 is the current year; each year gets its own
        // twelve-month list, the second level the linked wheels need.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= 1950; year--) {
            years.add(String.valueOf(year));
            List<Object> yearMonths = new ArrayList<>();
            for (int month = 1; month <= 12; month++) {
                // Zero-padded, so month 3 becomes "03" and the result ends in "-03".
                yearMonths.add(String.format("%02d", month));
            }
            months.add(yearMonths);
        }
        show(activity, years, months, (o1, o2, o3, v) -> chosen.chosen(years.get(o1) + "-" + months.get(o1).get(o2)));
    }

    public static void show(Activity activity, List<Object> options1, List<List<Object>> options2,
                            OnOptionsSelectListener listener) {
        // An empty list shows no picker and never calls the listener.
        if (options1.isEmpty()) {
            return;
        }
        // A one-element array lets the button's click lambda, made during build, reach the picker
        // that build returns.
        OptionsPickerView<Object>[] picker = new OptionsPickerView[1];
        picker[0] = new OptionsPickerBuilder(activity, listener).setItemVisibleCount(3).setLineSpacingMultiplier(4.2F)
                .isAlphaGradient(true).setLayoutRes(R.layout.my_pickerview_options, v ->
                        v.findViewById(R.id.btn_mubmit).setOnClickListener(view -> {
                            // returnData hands the wheel positions to the listener given to the
                            // builder; dismiss follows so the dialog closes once the choice is
                            // made.
                            picker[0].returnData();
                            picker[0].dismiss();
                        })).build();
        // A null second list, as pickIndustry passes, gives a single wheel.
        picker[0].setPicker(options1, options2);
        picker[0].show();
    }
}
