/*
 * Walks the three-step profile wizard and its pickers on Robolectric, checking both the screens
 * and what the server stored. Each test logs in a new user first, then opens the step it needs
 * directly and reads the server's copy of the account through `serverAccount`. Choices are made
 * through shared helpers: `pick` confirms the latest wheel dialog at the given rows, `tapRow` taps
 * a list row, and `returnResult` hands a chooser's result back to the screen that opened it.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.uis.activitys.selected.SkillsLableActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.bridevex.mentor.AppTestSupport.assertStarted;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.pick;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest {

    /**
     * Account name of the user logged in by `setUp`, used to look up that user's record on the
     * server.
     */
    private String account;

    @Before
    public void setUp() {
        // The nanoTime suffix keeps the nickname distinct from those used by other tests.
        logIn("sun" + System.nanoTime());
        account = DataSharedPreferences.getUserBean().getAccount();
    }

    private JsonObject serverAccount() {
        return server().account(account);
    }

    @Test
    public void stepOneSendsTheBasicInformation() {
        Data0Activity hub = open(Data0Activity.class);
        click(hub.findViewById(R.id.tv_next_step));
        Data1Activity basic = open(nextStarted());
        ((EditText) basic.findViewById(R.id.et_fullname)).setText("孙老师");
        click(basic.findViewById(R.id.rl_industry));
        // Industry row 1 is stored as "12"; step three picks row 2 and gets "13".
        pick(1);
        click(basic.findViewById(R.id.rl_experience));
        // The experience picker has two wheels, so two rows are given.
        pick(5, 2);
        // Hot cities load in the background, so the region row is clicked on each poll until its
        // dialog actually shows.
        idleUntil("the hot cities", () -> {
            click(basic.findViewById(R.id.rl_region));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        pick(2);
        // The first tag row becomes the stored tag id "501", and choosing woman stores sex as 2.
        tapRow(basic.findViewById(R.id.rv_tags), 0);
        click(basic.findViewById(R.id.tv_woman));
        click(basic.findViewById(R.id.tv_next_step));

        assertStarted(Data2Activity.class);
        JsonObject stored = serverAccount();
        assertTrue(stored.get("has_basic").getAsBoolean());
        assertEquals("孙老师", stored.get("fullname").getAsString());
        assertEquals("12", stored.get("industry").getAsString());
        assertEquals(2, stored.get("sex").getAsInt());
        assertEquals(440300, stored.get("region").getAsInt());
        assertEquals("501", stored.get("tags").getAsString());
        assertTrue(DataSharedPreferences.getUserBean().isHas_basic());
    }

    @Test
    public void stepTwoSendsTheCurrentJobOnceEverythingIsFilled() {
        Data2Activity work = open(Data2Activity.class);
        TextView next = work.findViewById(R.id.tv_next_step);
        ((EditText) work.findViewById(R.id.et_full_name)).setText("星辰科技");
        ((EditText) work.findViewById(R.id.et_name)).setText("研发部");

        // The skills chooser needs a position first, so this click only shows a toast.
        click(work.findViewById(R.id.rl_skills_lable));
        assertEquals("请先选择职位/岗位", lastToast());
        click(work.findViewById(R.id.rl_position));
        PositionActivity positions = open(nextStarted());
        // Row 1 of the position list is "Python", which the server later stores as position_id
        // "112".
        tapRow(positions.findViewById(R.id.rl_recyclerview2), 1);
        returnResult(work, positions);
        assertEquals("Python", ((TextView) work.findViewById(R.id.tv_position)).getText().toString());

        click(work.findViewById(R.id.tv_start_time));
        // Row 70 of the year wheel counted from 1950 is 2020, and month row 0 is January, giving
        // "2020-01".
        pick(70, 0);
        // Without an end time the next button stays unselected, and clicking it sends nothing, as
        // the server's has_work shows.
        assertFalse("no end time yet", next.isSelected());
        click(next);
        assertFalse(serverAccount().get("has_work").getAsBoolean());

        click(work.findViewById(R.id.tv_end_time));
        // The last row of the year wheel is "至今", which leaves the end empty on the server.
        Integer lastRow = ((com.contrarywind.view.WheelView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.bigkoo.pickerview.R.id.options1)).getItems().size() - 1;
        pick(lastRow);
        assertEquals("至今", ((TextView) work.findViewById(R.id.tv_end_time)).getText().toString());
        assertTrue(next.isSelected());
        // The step is sent with no skills, and the stored skills are an empty string.
        click(next);
        assertStarted(Data3Activity.class);
        assertEquals("", serverAccount().getAsJsonObject("work").get("skills").getAsString());

        // Skills can still be chosen and the step sent again after it moved on; the second send
        // replaces the stored job.
        click(work.findViewById(R.id.rl_skills_lable));
        Intent skillsIntent = nextStarted();
        // The skills chooser is opened with "110", not with the position's own id "112".
        assertEquals("110", skillsIntent.getStringExtra("value_1"));
        SkillsLableActivity skills = open(skillsIntent);
        tapRow(skills.findViewById(R.id.rv_lable), 0);
        tapRow(skills.findViewById(R.id.rv_lable), 1);
        click(skills.findViewById(R.id.pre_right_text));
        returnResult(work, skills);
        assertEquals("Spring/MySQL", ((TextView) work.findViewById(R.id.tv_skills_lable)).getText().toString());
        click(next);

        assertStarted(Data3Activity.class);
        JsonObject job = serverAccount().getAsJsonObject("work");
        assertEquals("星辰科技", job.get("name").getAsString());
        assertEquals("研发部", job.get("name_child").getAsString());
        assertEquals("112", job.get("position_id").getAsString());
        assertEquals("2020-01", job.get("start").getAsString());
        assertEquals("", job.get("end").getAsString());
        // Skill ids are stored comma-joined in the order they were tapped, while the screen shows
        // their names slash-joined.
        assertEquals("501,502", job.get("skills").getAsString());
        assertTrue(DataSharedPreferences.getUserBean().isHas_work());
    }

    @Test
    public void theEndPickerOpensOnTheEndChosenOrThisMonthAndReachesThisMonth() {
        // The current month in the same "yyyy-MM" form the end field shows.
        String thisMonth = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        Data2Activity work = open(Data2Activity.class);
        TextView end = work.findViewById(R.id.tv_end_time);
        click(end);
        // With no start chosen, the end wheel also begins at 1950, so rows 70 and 4 give
        // "2020-05".
        pick(70, 4);
        assertEquals("2020-05", end.getText().toString());
        click(end);
        // The year wheel holds one row for each year from 1950 through this year, plus one for
        // "至今"; for year Y that is Y - 1950 + 2 rows.
        assertEquals("this year and 至今 follow", Integer.parseInt(thisMonth.substring(0, 4)) - 1950 + 2,
                ((com.contrarywind.view.WheelView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                        .findViewById(com.bigkoo.pickerview.R.id.options1)).getItems().size());
        // Confirming without moving the wheels keeps the end already chosen, which shows the
        // picker opened on it.
        pick();
        assertEquals("2020-05", end.getText().toString());

        Data2Activity again = open(Data2Activity.class);
        TextView start = again.findViewById(R.id.tv_start_time);
        end = again.findViewById(R.id.tv_end_time);
        click(start);
        // After the start is chosen, the end wheel's years begin at the start year.
        pick(70, 2);
        assertEquals("2020-03", start.getText().toString());
        click(end);
        // With no end chosen, the picker opens on this month, so confirming it stores this month.
        pick();
        assertEquals(thisMonth, end.getText().toString());
        click(end);
        // Year row 2 counts from the 2020 start and gives 2022, and month row 6 gives July, so the
        // end reads "2022-07".
        pick(2, 6);
        assertEquals("2022-07", end.getText().toString());
        click(end);
        pick();
        assertEquals("2022-07", end.getText().toString());
    }

    @Test
    public void stepThreeSendsTutoringAndOpensTheHomeScreen() {
        Data3Activity tutoring = open(Data3Activity.class);
        // Without an industry and a position, the step is refused with a toast and nothing is
        // sent.
        click(tutoring.findViewById(R.id.tv_next_step));
        assertEquals("请选择辅导的行业和职位", lastToast());
        click(tutoring.findViewById(R.id.rl_industry));
        pick(2);
        click(tutoring.findViewById(R.id.rl_position));
        PositionActivity positions = open(nextStarted());
        // Row 0 of the position list is stored as "111", one before the "112" of row 1 in step
        // two.
        tapRow(positions.findViewById(R.id.rl_recyclerview2), 0);
        returnResult(tutoring, positions);
        click(tutoring.findViewById(R.id.tv_next_step));

        assertStarted(MainActivity.class);
        JsonObject stored = serverAccount().getAsJsonObject("tutoring");
        assertTrue(stored.get("mentor").getAsBoolean());
        assertEquals("13", stored.get("industry").getAsString());
        assertEquals("111", stored.get("position").getAsString());
        assertTrue(DataSharedPreferences.getUserBean().isHas_tutoring());
    }

    @Test
    public void positionSearchFiltersAndReturnsTheChoice() {
        PositionActivity positions = open(PositionActivity.class);
        EditText search = positions.findViewById(R.id.location_search);
        search.setText("没有的职位");
        // A query that matches no position shows the empty view, and a matching query hides it
        // again.
        assertEquals(View.VISIBLE, positions.findViewById(R.id.ll_empty).getVisibility());
        search.setText("And");
        assertEquals(View.GONE, positions.findViewById(R.id.ll_empty).getVisibility());
        // Choosing a row closes the chooser with result 4002, carrying the name, the position id
        // and "120" in "value_1" to "value_3".
        tapRow(positions.findViewById(R.id.tv_position_name), 0);
        assertEquals(4002, shadowOf(positions).getResultCode());
        Intent result = shadowOf(positions).getResultIntent();
        assertEquals("Android", result.getStringExtra("value_1"));
        assertEquals("122", result.getStringExtra("value_2"));
        assertEquals("120", result.getStringExtra("value_3"));
    }

    @Test
    public void skillsAreLimitedToThreeOfThePositions() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SkillsLableActivity.class);
        intent.putExtra("value_1", "110");
        SkillsLableActivity skills = open(intent);
        RecyclerView list = skills.findViewById(R.id.rv_lable);
        assertEquals(6, list.getAdapter().getItemCount());
        // The fourth tap is refused with a toast, so only the first three skills stay selected.
        for (int row = 0; row < 4; row++) {
            tapRow(list, row);
        }
        assertEquals("最多选择三个标签，请取消选择标签后重新选择", lastToast());
        click(skills.findViewById(R.id.pre_right_text));
        assertEquals(4001, shadowOf(skills).getResultCode());
        // The confirm button returns result 4001 with the ids comma-joined and the names
        // slash-joined, in tap order.
        assertEquals("501,502,503", shadowOf(skills).getResultIntent().getStringExtra("value_2"));
        assertEquals("Spring/MySQL/Redis", shadowOf(skills).getResultIntent().getStringExtra("value_1"));
    }
}
