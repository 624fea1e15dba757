/*
 * Offers two ways to pick a city: a wrapping grid of hot cities fetched from the server, and a
 * province list beside the chosen province's cities from AddressCityParsing. Tapping a province
 * swaps the contents of cities and redraws both lists. Tapping any city calls choose, which finds
 * that city's province by id and returns result code 4002. The province list and the city list
 * share chosenProvince and cities, which must stay in step.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.AddressCityParsing;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city: the hot cities from the server, or a province and then one of its cities from
 * the city data. Returns 4002 with value_1 city name, value_2 city id (int) and value_3 the
 * province's name.
 */
public class WorkRegionActivity extends BaseHeaderActivity {

    /**
     * Filled by the hotcity response; it stays empty until then, or if the request fails.
     */
    private final List<CityDataEntity.ChildsBeanX> hot = new ArrayList<>();
    /**
     * The one list instance behind the city adapter; it is refilled in place and never replaced.
     */
    private final List<CityDataEntity.ChildsBeanX> cities = new ArrayList<>();
    /**
     * Must hold at least one province, since initViews reads index 0.
     */
    private List<CityDataEntity> provinces;
    /**
     * Index of the highlighted province; 0 by default, which matches the first province's cities
     * loaded in initViews.
     */
    private int chosenProvince;

    @Override
    public int getContentViewId() {
        return R.layout.activity_work_region;
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        provinces = AddressCityParsing.getInstance().getCitylist(this);
        cities.addAll(provinces.get(0).getChilds());

        RecyclerView rvHot = findViewById(R.id.rv_hot);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        // FlexWrap.WRAP lets the hot-city tags flow onto new rows.
        manager.setFlexWrap(FlexWrap.WRAP);
        rvHot.setLayoutManager(manager);
        MultiItemTypeAdapter<CityDataEntity.ChildsBeanX> hotAdapter = cityAdapter(R.layout.tag_choose_item4, hot);
        hotAdapter.setOnItemClickListener((view, holder, item, position) -> choose((CityDataEntity.ChildsBeanX) item));
        rvHot.setAdapter(hotAdapter);

        RecyclerView rvProvince = findViewById(R.id.rv_province);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        MultiItemTypeAdapter<CityDataEntity> provinceAdapter = new BaseAdapter<CityDataEntity>(this, R.layout.position1_item, provinces) {
            @Override
            protected void convert(CommonHolder holder, CityDataEntity item, int position) {
                holder.setText(R.id.tv_lable, item.getName());
                // The highlight follows the row position, not the province id.
                holder.setSelected(R.id.tv_lable, position == chosenProvince);
            }
        };
        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        MultiItemTypeAdapter<CityDataEntity.ChildsBeanX> cityAdapter = cityAdapter(R.layout.position1_item, cities);
        cityAdapter.setOnItemClickListener((view, holder, item, position) -> choose((CityDataEntity.ChildsBeanX) item));
        rvCity.setAdapter(cityAdapter);
        // Set after the city adapter exists, because this handler refreshes it too.
        provinceAdapter.setOnItemClickListener((view, holder, item, position) -> {
            chosenProvince = position;
            cities.clear();
            // Replacing the contents rather than the list keeps the adapter's reference valid.
            cities.addAll(provinces.get(position).getChilds());
            // Both adapters are redrawn: the province list to move the highlight, and the city
            // list to show the new cities.
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        });
        rvProvince.setAdapter(provinceAdapter);

        NetService.getInstance().hotcity().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<CityDataEntity.ChildsBeanX>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<CityDataEntity.ChildsBeanX> list) {
                        hot.addAll(list);
                        hotAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shared by the hot grid and the city list; only the row layout differs.
     */
    private MultiItemTypeAdapter<CityDataEntity.ChildsBeanX> cityAdapter(int layout, List<CityDataEntity.ChildsBeanX> list) {
        return new BaseAdapter<CityDataEntity.ChildsBeanX>(this, layout, list) {
            @Override
            protected void convert(CommonHolder holder, CityDataEntity.ChildsBeanX item, int position) {
                holder.setText(R.id.tv_lable, item.getName());
            }
        };
    }

    private void choose(CityDataEntity.ChildsBeanX city) {
        // Stays empty when the city is in no province, for example a hot city whose id the local
        // city data lacks.
        String provinceName = "";
        for (CityDataEntity province : provinces) {
            for (CityDataEntity.ChildsBeanX child : province.getChilds()) {
                // Ids are ints compared with ==; if several provinces hold the id, the last one
                // found wins.
                if (child.getObject_id() == city.getObject_id()) {
                    provinceName = province.getName();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("value_1", city.getName());
        // value_2 is put as an int extra, so callers read it with getIntExtra.
        intent.putExtra("value_2", city.getObject_id());
        intent.putExtra("value_3", provinceName);
        setResult(4002, intent);
        finish();
    }
}
