/*
 * Loads all provinces once when the screen starts, then lets the user pick a province with a city,
 * then a county under that city, and type a detail line. The picked objects, not the shown text,
 * are kept in three fields that save reads for their ids and names. Picking a city again resets
 * the county, so the three picks always come from one branch of the data.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.entitys.GeneralEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.AddressCityParsing;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.PickerUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's address: province and city, then county, from the city data, and a detail line,
 * saved with useraddressmodify. Returns 4001 with value_1 the text and value_2 the address id.
 */
public class CompanyAddressActivity extends BaseHeaderActivity {

    private TextView tvCity;
    private TextView tvCounty;
    private EditText etDetail;
    private List<CityDataEntity> provinces;
    private CityDataEntity province;
    private CityDataEntity.ChildsBeanX city;
    /**
     * Null until a county is picked, and reset by every city pick; save uses it as the sign that
     * all three levels are set.
     */
    private CityDataEntity.ChildsBeanX.ChildsBean county;

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_address;
    }

    @Override
    protected String getTitleText() {
        TextView right = findViewById(R.id.pre_right_text);
        right.setVisibility(TextView.VISIBLE);
        right.setText("保存");
        right.setOnClickListener(v -> save());
        return "公司地址";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvCity = findViewById(R.id.tv_city);
        tvCounty = findViewById(R.id.tv_county);
        etDetail = findViewById(R.id.et_detail);
        provinces = AddressCityParsing.getInstance().getCitylist(this);
        findViewById(R.id.rl_city).setOnClickListener(v -> pickCity());
        findViewById(R.id.rl_county).setOnClickListener(v -> pickCounty());
    }

    private void pickCity() {
        List<Object> provinceNames = new ArrayList<>();
        // Row i here holds the city names of provinces.get(i), so the picker's second column
        // follows its first.
        List<List<Object>> cityNames = new ArrayList<>();
        for (CityDataEntity p : provinces) {
            provinceNames.add(p.getName());
            List<Object> names = new ArrayList<>();
            for (CityDataEntity.ChildsBeanX c : p.getChilds()) {
                names.add(c.getName());
            }
            cityNames.add(names);
        }
        PickerUtil.show(this, provinceNames, cityNames, (o1, o2, o3, v) -> {
            // o1 and o2 index the same lists the names were built from. Picking the fourth
            // province and its second city gives o1 3 and o2 1.
            province = provinces.get(o1);
            city = province.getChilds().get(o2);
            // The old county may not belong to the new city, so it is dropped and its text
            // cleared.
            county = null;
            tvCity.setText(province.getName() + "-" + city.getName());
            tvCounty.setText("");
        });
    }

    private void pickCounty() {
        // County names come from the picked city, so none can be offered before a city is chosen.
        if (city == null) {
            showToast("请先选择城市");
            return;
        }
        List<Object> names = new ArrayList<>();
        for (CityDataEntity.ChildsBeanX.ChildsBean c : city.getChilds()) {
            names.add(c.getName());
        }
        PickerUtil.show(this, names, null, (o1, o2, o3, v) -> {
            county = city.getChilds().get(o1);
            tvCounty.setText(county.getName());
        });
    }

    private void save() {
        if (beFastClick()) {
            return;
        }
        // A set county means province and city are set too, so the ids read below are never null.
        if (county == null) {
            showToast("请选择所在地区");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etDetail)) {
            showToast("请输入详细地址");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // The first argument is sent empty; the three ids come from the picked objects.
        NetService.getInstance().useraddressmodify("", province.getObject_id(), city.getObject_id(), county.getObject_id(),
                CommonUtil.getEditText(etDetail))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<GeneralEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GeneralEntity address) {
                        hideProgress();
                        Intent intent = new Intent();
                        // The shown text is built as province-city-county with hyphens, while
                        // value_2 carries the id the server gave the saved address.
                        intent.putExtra("value_1", province.getName() + "-" + city.getName() + "-" + county.getName());
                        intent.putExtra("value_2", address.getObject_id());
                        setResult(4001, intent);
                        finish();
                    }
                });
    }
}
