/*
 * Hosts two tab fragments in one container. Each fragment is added the first time its tab is
 * chosen, and after that the tabs switch by hiding and showing, so each fragment keeps its own
 * state. The first tab is opened from the permission callbacks in init, not straight away: one
 * callback opens it directly, and the other waits for a location fix, stores the city and then
 * opens it. onActivityResult sends results from screens launched by the fragments back to the
 * fragment that needs them, chosen by request and result code.
 */
package cn.bridevex.mentor.uis.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.uis.activitys.system.SystemSettingsActivity;
import cn.bridevex.mentor.uis.activitys.user.MyRecruitmentActivity;
import cn.bridevex.mentor.uis.fragments.RecruitmentFragment;
import cn.bridevex.mentor.uis.fragments.TutoringFragment;
import cn.bridevex.mentor.utils.AddressCityParsing;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.LocationUtil;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * The home screen: the recruitment and tutoring tabs, and the way to my postings and settings. The device's
 * city is looked up first, so the feed starts on it when no other city was chosen.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab labels. Their selected state marks the active tab and is set only in onTabClicked.
     */
    private TextView tvRecruitment;
    private TextView tvTutoring;
    /**
     * Both fragments stay null until their tab is first chosen; onTabClicked, show, isHasfragment
     * and onActivityResult all check for that.
     */
    private RecruitmentFragment recruitmentFragment;
    private TutoringFragment tutoringFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvRecruitment = findViewById(R.id.tv_tab_recruitment);
        tvTutoring = findViewById(R.id.tv_tab_tutoring);
        // Both tabs share one handler, which tells them apart by comparing the clicked view by
        // identity.
        tvRecruitment.setOnClickListener(this::onTabClicked);
        tvTutoring.setOnClickListener(this::onTabClicked);
        findViewById(R.id.tv_my_recruitment).setOnClickListener(v -> startActivity(MyRecruitmentActivity.class));
        findViewById(R.id.tv_settings).setOnClickListener(v -> startActivity(SystemSettingsActivity.class));
        // The container stays empty until one of these callbacks, or a tab tap, calls
        // onTabClicked.
        checkPermission(new CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                // Every location update stores the city and reselects recruitment. After the first
                // update the fragment already exists, so later updates only show it again.
                LocationUtil.getInstance(MainActivity.this).setOnChangLocationListener(location -> {
                    locatedCity(location.getCity());
                    onTabClicked(tvRecruitment);
                });
            }

            @Override
            public void passAllPermission() {
                onTabClicked(tvRecruitment);
            }
        }, "定位需要权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Keeps the device's city, when the city data has it, as the default city. */
    private void locatedCity(String city) {
        // A null or empty city leaves the stored default city and id as they were.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        // Scans the child cities of every province for an exact name match. The loops do not stop
        // at the first match, so if two children share a name, the last one's id is kept.
        for (CityDataEntity province : AddressCityParsing.getInstance().getCitylist(this)) {
            for (CityDataEntity.ChildsBeanX child : province.getChilds()) {
                if (city.equals(child.getName())) {
                    CommonUtil.setDefaultcity(city);
                    CommonUtil.setDefaultcityId(child.getObject_id());
                }
            }
        }
    }

    /**
     * The steps run in order: create the chosen fragment if needed, close the recruitment popups
     * when leaving that tab, then show one fragment and hide the other.
     */
    private void onTabClicked(View tab) {
        tvRecruitment.setSelected(tab == tvRecruitment);
        tvTutoring.setSelected(tab == tvTutoring);
        if (tab == tvRecruitment && recruitmentFragment == null) {
            recruitmentFragment = new RecruitmentFragment();
            // commitNow attaches the fragment at once, so the show call below can act on it in the
            // same pass.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, recruitmentFragment).commitNow();
        }
        if (tab == tvTutoring && tutoringFragment == null) {
            tutoringFragment = new TutoringFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tutoringFragment).commitNow();
        }
        // Closes the recruitment tab's popups so they are not left over the tutoring tab.
        if (recruitmentFragment != null && tab != tvRecruitment) {
            recruitmentFragment.poupwAlldismiss();
        }
        // A fragment that has not been created yet is skipped inside show, so selecting
        // recruitment before tutoring exists is fine.
        show(recruitmentFragment, tab == tvRecruitment);
        show(tutoringFragment, tab == tvTutoring);
    }

    /**
     * Each call commits its own transaction right away, so there is no pending show or hide
     * waiting to run.
     */
    private void show(Fragment fragment, boolean shown) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            (shown ? transaction.show(fragment) : transaction.hide(fragment)).commitNow();
        }
    }

    /** Whether the recruitment tab is the one shown, as its popups need. */
    public boolean isHasfragment() {
        return recruitmentFragment != null && recruitmentFragment.isVisible();
    }

    /**
     * The city the screening popup asked for (4001) and a position published from the feed
     * (4003) go to the recruitment tab; a courseware saved from the tutoring tab (4002) reloads
     * its list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes here are reversed from the city case (request 4002 with result 4002 is
        // ignored). This check runs before the null return below, so tutoring reloads even if the
        // recruitment tab was never created.
        if (requestCode == 4002 && resultCode == 4001 && tutoringFragment != null) {
            tutoringFragment.ontfresh();
        }
        if (recruitmentFragment == null) {
            return;
        }
        // For example, request 4001 with result 4002 stores the city name and id globally, then
        // reloads the feed with them. A missing value_2 gives id 0.
        if (requestCode == 4001 && resultCode == 4002 && data != null) {
            CommonUtil.setCity(data.getStringExtra("value_1"));
            CommonUtil.setCityId(data.getIntExtra("value_2", 0));
            recruitmentFragment.resetDate(data.getStringExtra("value_1"), data.getIntExtra("value_2", 0));
        } else if (requestCode == 4003 && resultCode == 4001) {
            // Reloads the feed and keeps the current city.
            recruitmentFragment.refreshlist();
        }
    }
}
