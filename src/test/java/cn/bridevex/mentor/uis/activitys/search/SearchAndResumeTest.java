/*
 * Tests the student search screen, its paging, history and city filter, and the résumé screen it
 * opens. Results are read by binding each row into a fresh view holder, and searches are fired
 * through the keyboard's search action, as a user would send them. Each test logs in a new user
 * whose saved default city applies unless the location property is set. The résumé test follows
 * collect, invite and share through to the server's account record and the share intent.
 */
package cn.bridevex.mentor.uis.activitys.search;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.RecruitListEntity;
import cn.bridevex.mentor.uis.activitys.selected.WorkRegionActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.StudentsDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.shareToFirst;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAndResumeTest {

    @Before
    public void setUp() {
        // Clears any located city left by another test, so searches use the saved default city.
        System.clearProperty("mentor.location");
        logIn("zhou" + System.nanoTime());
    }

    private static RecyclerView results(RecruitmentSearchActivity search) {
        return search.findViewById(R.id.pre_recycler_view);
    }

    /**
     * The field is focused both on the view and in the activity shadow, then the keyboard search
     * action sends the query.
     */
    private static void search(RecruitmentSearchActivity search, String key) {
        EditText et = search.findViewById(R.id.et_search);
        et.requestFocus();
        shadowOf(search).setCurrentFocus(et);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecruitmentSearchActivity search) {
        List<String> names = new ArrayList<>();
        RecyclerView list = results(search);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchListsMatchingStudentsPageByPageAndKeepsTheHistory() {
        RecruitmentSearchActivity search = open(RecruitmentSearchActivity.class);
        // An empty query is refused with a toast and is not kept in the history.
        search(search, "");
        assertEquals("请输入搜索内容", lastToast());

        search(search, "大学"); // in the saved default city, 北京市
        idleUntil("the first page", () -> names(search).size() == 5);
        // The list must be measured and laid out before scrolling, or scrollBy has no effect;
        // scrolling to the end loads the next page, taking the count from 5 to 6.
        results(search).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results(search).layout(0, 0, 1080, 1920);
        results(search).scrollBy(0, 5000);
        idleUntil("the second page", () -> names(search).size() == 6);

        search(search, "不存在的学生");
        idleUntil("an empty result", () -> names(search).isEmpty());

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        RecyclerView history = search.findViewById(R.id.rl_history_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_historyandhot_search).getVisibility());
        // Both non-empty queries are kept, newest first, so row 1 is the earlier "大学".
        assertEquals(2, history.getAdapter().getItemCount());
        // Tapping a history row refills the field and searches again.
        tapRow(history, 1);
        assertEquals("大学", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        idleUntil("the search again", () -> names(search).size() == 5);

        // Deleting asks for confirmation; once confirmed, the history panel hides, and a new
        // search screen shows that the empty history was kept.
        click(search.findViewById(R.id.rl_delete_search));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertEquals(View.GONE, search.findViewById(R.id.layout_historyandhot_search).getVisibility());
        RecruitmentSearchActivity again = open(RecruitmentSearchActivity.class);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rl_history_search)).getAdapter().getItemCount());
    }

    @Test
    public void theLocatedCityNarrowsTheSearchAndTheCityRowPicksAnother() {
        // The location property gives the city and its coordinates, and both location permissions
        // are granted so the screen may locate the device.
        System.setProperty("mentor.location", "深圳市,22.54,114.06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        RecruitmentSearchActivity search = open(RecruitmentSearchActivity.class);
        TextView address = search.findViewById(R.id.tv_address);
        idleUntil("the located city", () -> "深圳市".equals(address.getText().toString()));
        search(search, "Python");
        // In the located city only one student matches the query.
        idleUntil("students in Shenzhen", () -> names(search).size() == 1);
        assertEquals("王芳", names(search).get(0));

        click(address);
        WorkRegionActivity region = open(nextStarted());
        RecyclerView hot = region.findViewById(R.id.rv_hot);
        // The hot cities load in the background, so the test waits for all four before tapping.
        idleUntil("the hot cities", () -> hot.getAdapter().getItemCount() == 4);
        // Province row 2 and its first city give the city name, its code 440100 and the province
        // name as the chooser's result.
        tapRow(region.findViewById(R.id.rv_province), 2);
        tapRow(region.findViewById(R.id.rv_city), 0);
        Intent picked = shadowOf(region).getResultIntent();
        assertEquals("广州市", picked.getStringExtra("value_1"));
        assertEquals(440100, picked.getIntExtra("value_2", 0));
        assertEquals("广东省", picked.getStringExtra("value_3"));
        // The picked city replaces the located one and narrows the next search to it.
        returnResult(search, region);
        assertEquals("广州市", address.getText().toString());
        search(search, "软件");
        idleUntil("students in Guangzhou", () -> names(search).size() == 1 && names(search).get(0).equals("赵磊"));
    }

    @Test
    public void aResumeShowsTheStudentAndCanBeCollectedInvitedAndShared() {
        RecruitmentSearchActivity search = open(RecruitmentSearchActivity.class);
        search(search, "张伟");
        idleUntil("the student", () -> names(search).size() == 1);
        tapRow(results(search), 0);
        Intent intent = nextStarted();
        // The résumé screen receives the student's id "3" and a second value "103" as extras.
        assertEquals("3", intent.getStringExtra("value_1"));
        assertEquals("103", intent.getStringExtra("value_2"));
        StudentsDetailsActivity resume = open(intent);
        TextView collect = resume.findViewById(R.id.tv_collection);
        TextView invite = resume.findViewById(R.id.tv_internship);
        idleUntil("the résumé", () -> "张伟".equals(((TextView) resume.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("Java", ((TextView) resume.findViewById(R.id.tv_student_position_name)).getText().toString());
        // The résumé lists two skill rows, one education row and one work row.
        assertEquals(2, ((RecyclerView) resume.findViewById(R.id.rl_ability)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) resume.findViewById(R.id.rl_education)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) resume.findViewById(R.id.rl_work)).getAdapter().getItemCount());
        assertFalse(collect.isSelected());
        assertTrue(invite.isEnabled());

        String account = DataSharedPreferences.getUserBean().getAccount();
        click(collect);
        // The server records the collection in the account's "collections" array.
        idleUntil("the collection", () -> {
            JsonObject stored = server().account(account);
            return stored.has("collections") && stored.getAsJsonArray("collections").size() == 1;
        });
        // The selected state is reset by hand before refreshing, so only a value read back from
        // the server can select it again.
        collect.setSelected(false);
        resume.onRefresh();
        idleUntil("the collection read back", collect::isSelected);

        // Inviting disables the button, labels it "已邀请" and adds one entry to the account's
        // "invitations".
        click(invite);
        idleUntil("the invitation", () -> !invite.isEnabled());
        assertEquals("已邀请", invite.getText().toString());
        assertTrue(server().account(account).getAsJsonArray("invitations").size() == 1);

        click(resume.findViewById(R.id.iv_share));
        // Sharing goes to the first share target, and the text sent ends with a path that includes
        // the student id.
        Intent sent = shareToFirst();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("share.example/1/3"));
    }
}
