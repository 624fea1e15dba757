/*
 * Drives the recruitment tab of the main screen under Robolectric against the test server. Each
 * test logs in a fresh account at a fixed location, posts positions through the server API, opens
 * MainActivity, and then steps through the feed's two tabs, the position dropdown, and the city
 * and screening popups. feed() must run before anything else, because it waits for the fragment
 * and for both tab pages. names() and expect() then read what a tab's adapter holds by binding
 * each item into a new holder, so checks do not depend on which rows happen to be laid out.
 * expect() compares whole ordered lists, and with no names it waits for an empty tab.
 */
package cn.bridevex.mentor.uis.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.selected.WorkRegionActivity;
import cn.bridevex.mentor.uis.activitys.user.ReleasePositionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.bridevex.mentor.AppTestSupport.callAs;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.saveCompany;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentFeedTest {

    /**
     * Session token of the account setUp logged in; post() creates every position as that user.
     */
    private String token;

    @Before
    public void setUp() {
        // Set before any screen opens, so the feed starts in the city named by the first field;
        // the first test checks the city label against it.
        System.setProperty("mentor.location", "深圳市,22.54,114.06");
        // The nanoTime suffix makes a new account per test, so each test starts with no positions
        // of its own.
        logIn("lin" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Read after logIn, which is what leaves the token in the stored preferences.
        token = DataSharedPreferences.getToken();
    }

    /**
     * Creates one position as the logged-in user and returns the server's reply as a string. A
     * company is saved on every call and passed as the company field. The tests vary positionId to
     * change which candidates tab 0 recommends.
     */
    private String post(String title, String positionId) {
        String company = saveCompany(token, "星辰科技");
        return callAs(token, "recruit/create", "title", title, "position_id", positionId, "description", "d",
                "bright_spot", "b", "degree_id", "2", "fresh", "1", "salary_start", "3", "salary_end", "6",
                "department", "研发部", "company", company).getAsString();
    }

    /**
     * The last popup the app showed, which is how the dropdown and screening popups are reached
     * after a click.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecruitmentFragment feed(MainActivity main) {
        // First wait: some fragment has been placed in the content container; the cast below
        // assumes it is the recruitment feed.
        idleUntil("the feed", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        RecruitmentFragment feed = (RecruitmentFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Second wait: both tab pages exist, so names() can index them 0 and 1.
        idleUntil("the tabs", () -> feed.getChildFragmentManager().getFragments().size() == 2);
        return feed;
    }

    /** The names a tab (0 推荐, 1 最新) lists, once it has listed them. */
    private static List<String> names(RecruitmentFragment feed, int tab) {
        // Child fragment order is taken as tab order.
        Fragment page = feed.getChildFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.pre_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A new holder of view type 0 is made for each position, so every item is read through
            // the adapter's own binding, whether or not it is on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void expect(RecruitmentFragment feed, int tab, String... names) {
        // Polls until the tab lists exactly these names, in this order. Passing none waits for an
        // empty tab.
        idleUntil("tab " + tab + " listing " + Arrays.toString(names), () -> names(feed, tab).equals(Arrays.asList(names)));
    }

    @Test
    public void theFeedListsCandidatesForMyPositionInMyCityAndTheTabsSwitch() {
        post("Java实习生", "111");
        MainActivity main = open(MainActivity.class);
        RecruitmentFragment feed = feed(main);
        // The city label comes from the location property set in setUp.
        assertEquals("深圳市", ((TextView) feed.getView().findViewById(R.id.tv_city)).getText().toString());
        expect(feed, 0, "王芳");
        expect(feed, 1, "刘洋", "王芳");
        // The mark shows while there are candidates not yet seen. isHasfragment then reports the
        // recruitment tab as current and follows the bottom tab clicks.
        idleUntil("the new-candidate mark", () -> feed.getView().findViewById(R.id.v_prompt).getVisibility() == View.VISIBLE);
        assertTrue(main.isHasfragment());

        click(main.findViewById(R.id.tv_tab_tutoring));
        assertFalse(main.isHasfragment());
        click(main.findViewById(R.id.tv_tab_recruitment));
        assertTrue(main.isHasfragment());

        // a row opens the student's résumé; a pull reloads the tab
        Fragment latest = feed.getChildFragmentManager().getFragments().get(1);
        tapRow(latest.getView().findViewById(R.id.pre_recycler_view), 0);
        Intent resume = nextStarted();
        assertEquals("4", resume.getStringExtra("value_1"));
        assertEquals("104", resume.getStringExtra("value_2"));
        ((RecommendedFragment) latest).onRefresh();
        expect(feed, 1, "刘洋", "王芳");

        click(feed.getView().findViewById(R.id.rl_location_search));
        // The search box only has to start the search screen, checked by class name.
        assertEquals("cn.bridevex.mentor.uis.activitys.search.RecruitmentSearchActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void myPositionsDropdownSwitchesTheFeedAndOffersANewOne() {
        // With two positions posted, the dropdown appears and tab 0 recommends for the position
        // selected first.
        post("Java实习生", "111");
        post("UI设计", "221");
        MainActivity main = open(MainActivity.class);
        RecruitmentFragment feed = feed(main);
        TextView dropdown = feed.getView().findViewById(R.id.tv_job_screening);
        idleUntil("my positions", () -> dropdown.getVisibility() == View.VISIBLE);
        expect(feed, 0, "刘洋");

        click(dropdown);
        PopupWindow jobs = latestPopup();
        assertTrue(jobs.isShowing());
        RecyclerView list = jobs.getContentView().findViewById(R.id.rv_jobs_list);
        // One row per posted position.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the position posted first, as the dropdown text then shows; choosing it changes
        // tab 0's candidate.
        tapRow(list, 1);
        expect(feed, 0, "王芳");
        assertEquals("Java实习生", dropdown.getText().toString());

        click(dropdown);
        click(latestPopup().getContentView().findViewById(R.id.tv_add_jobs));
        // The add button opens the position form. Instead of filling it in, the test posts a third
        // position through the API and finishes the form with result code 4001. After that result
        // reaches MainActivity, the dropdown must list three.
        ReleasePositionActivity form = open(nextStarted());
        post("Android", "122");
        form.setResult(4001);
        form.finish();
        returnResult(main, form);
        click(dropdown);
        RecyclerView updated = latestPopup().getContentView().findViewById(R.id.rv_jobs_list);
        idleUntil("the new position listed", () -> updated.getAdapter().getItemCount() == 3);
        // Reloading the position list must keep the current selection and the feed it filters.
        assertEquals("the position chosen stays", "Java实习生", dropdown.getText().toString());
        expect(feed, 0, "王芳");
    }

    @Test
    public void cityDistrictAndScreeningNarrowTheFeedAndResetBringsItBack() {
        // No position is posted here, so the newest tab starts with two candidates in the default
        // city.
        MainActivity main = open(MainActivity.class);
        RecruitmentFragment feed = feed(main);
        expect(feed, 1, "刘洋", "王芳");

        click(feed.getView().findViewById(R.id.tv_city));
        // This content view is kept for the rest of the test, and the city and screening buttons
        // are both checked through it. Both popups must therefore show this one view.
        View screening = latestPopup().getContentView();
        click(screening.findViewById(R.id.tv_circle));
        // tv_circle, then row 1 of rl_city, narrows the newest tab to one candidate once
        // confirmed.
        tapRow(screening.findViewById(R.id.rl_city), 1);
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1, "刘洋");

        click(feed.getView().findViewById(R.id.tv_city));
        click(screening.findViewById(R.id.tv_scwich_city));
        // Province row 3 and then its city row 0 choose the new city. The region screen's result
        // goes to MainActivity, and the popup's current-city label must follow.
        WorkRegionActivity region = open(nextStarted());
        tapRow(region.findViewById(R.id.rv_province), 3);
        tapRow(region.findViewById(R.id.rv_city), 0);
        returnResult(main, region);
        assertEquals("成都市", ((TextView) screening.findViewById(R.id.tv_current_city)).getText().toString());
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1, "李明");
        click(feed.getView().findViewById(R.id.tv_city));
        // Tapping tv_city inside the popup and confirming lists two candidates in the new city
        // instead of one.
        click(screening.findViewById(R.id.tv_city));
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1, "孙悦", "李明");

        click(feed.getView().findViewById(R.id.tv_screening));
        // Industry row 3 and then schooling row 4 each narrow further. The filters stack, so the
        // second confirm leaves the tab empty.
        tapRow(screening.findViewById(R.id.rv_industry), 3);
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1, "孙悦");
        click(feed.getView().findViewById(R.id.tv_screening));
        tapRow(screening.findViewById(R.id.rv_schooling), 4);
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1);

        click(feed.getView().findViewById(R.id.tv_screening));
        // Reset clears the screening filters but keeps the chosen city, so that city's two
        // candidates return.
        click(screening.findViewById(R.id.tv_reset));
        click(screening.findViewById(R.id.rv_determine));
        expect(feed, 1, "孙悦", "李明");
    }

    @Test
    public void lookingAtTheNewestTabCountsItsCandidatesAsSeen() throws Exception {
        MainActivity main = open(MainActivity.class);
        RecruitmentFragment feed = feed(main);
        View prompt = feed.getView().findViewById(R.id.v_prompt);
        idleUntil("the new-candidate mark", () -> prompt.getVisibility() == View.VISIBLE);
        // The support TabLayout keeps its tab views inside its first child; child 1 there is the
        // newest tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) feed.getView().findViewById(R.id.tab_layout)).getChildAt(0);
        click(tabs.getChildAt(1));
        // Opening the newest tab counts its candidates as seen and hides the mark at once.
        assertEquals(View.GONE, prompt.getVisibility());
        click(tabs.getChildAt(0));

        // the timer's next poll, nothing newer; the mark is set aside to see that the reply landed
        prompt.setVisibility(View.INVISIBLE);
        // The fragment's private handler is read by reflection. Message 0 sent to it runs a poll
        // now instead of waiting for the timer.
        java.lang.reflect.Field handler = RecruitmentFragment.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(feed)).sendEmptyMessage(0);
        idleUntil("the poll's reply", () -> prompt.getVisibility() != View.INVISIBLE);
        // GONE means the poll found nothing newer than what was seen on the newest tab.
        assertEquals(View.GONE, prompt.getVisibility());
    }
}
