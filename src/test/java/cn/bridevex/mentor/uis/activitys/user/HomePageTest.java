/*
 * Drives the personal home page and its editors in Robolectric against the test server reached
 * through AppTestSupport. It checks both what the screens show and the account record the server
 * keeps. Each test logs in as a fresh account, seeds its basic information and current job by
 * direct calls, opens the page and waits for it to load. It then walks the editors as a user
 * would: click a row, open the activity that click started, fill it, confirm, and hand its result
 * back to the screen that started it. Saved values are read back from the server record through
 * stored(), usually after waiting for the save to land.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.notice.TutoringDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

import static cn.bridevex.mentor.AppTestSupport.alert;
import static cn.bridevex.mentor.AppTestSupport.call;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.pick;
import static cn.bridevex.mentor.AppTestSupport.pictures;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.row;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.shareToFirst;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Account of the user logged in for this test, used by stored() to read that user's record
     * from the test server.
     */
    private String account;

    @Before
    public void setUp() throws IOException {
        pictures("me.png");
        // The nanoTime suffix gives each test a new account, so records left by another test never
        // show up here.
        logIn("xu" + System.nanoTime());
        account = DataSharedPreferences.getUserBean().getAccount();
        // Seeds the profile the page shows: the assertions below read industry 11 as 互联网, region
        // 440300 as 深圳市 and, from the next call, position 111 as Java and the company as 星辰科技.
        call("guide/basic_info", "sex", "1", "fullname", "徐老师", "industry", "11", "experience", "2018-03",
                "region", "440300", "tags", "");
        call("guide/now_work", "name", "星辰科技", "name_child", "研发部", "position_id", "111", "start", "2018-03",
                "end", "", "skills", "501");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the home page and blocks until its loading state reaches 0, the value these tests wait
     * for before reading any field.
     */
    private static PersonalHomePageActivity home() {
        PersonalHomePageActivity home = open(PersonalHomePageActivity.class);
        idleUntil("my home page", () -> home.getLoadingState() == 0);
        return home;
    }

    /**
     * Edits one text row of a form: the clicked row starts the one-field editor, whose confirm
     * button must be pressed before returnResult so the form receives the typed value.
     */
    private static void write(Activity form, int row, String value) {
        click(form.findViewById(row));
        Activity editor = open(nextStarted());
        ((EditText) editor.findViewById(R.id.et_details)).setText(value);
        click(editor.findViewById(R.id.pre_right_text));
        returnResult(form, editor);
    }

    /**
     * Fetches the account record again on each call, so a poll such as stored().has(...) sees a
     * save that finished after the previous read.
     */
    private JsonObject stored() {
        return server().account(account);
    }

    @Test
    public void myHomePageShowsWhatTheServerKeeps() {
        PersonalHomePageActivity home = home();
        assertEquals("徐老师", text(home, R.id.tv_name));
        assertEquals("Java", text(home, R.id.tv_job));
        assertEquals("星辰科技", text(home, R.id.tv_company_name));
        assertTrue(text(home, R.id.tv_experience).startsWith("互联网丨"));
        assertTrue(text(home, R.id.tv_experience).endsWith("丨深圳市"));
    }

    @Test
    public void editMyInformationSavesAndShowsIt() {
        PersonalHomePageActivity home = home();
        click(home.findViewById(R.id.tv_deitinfo));
        EditInformationActivity edit = open(nextStarted());
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        // With the name cleared, confirming is refused with a toast and the editor stays open for
        // the next attempt below.
        click(edit.findViewById(R.id.pre_right_text));
        assertEquals("请输入姓名", lastToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("徐明");
        // Choosing female is saved as sex 2, against the 1 seeded in setUp.
        click(edit.findViewById(R.id.tv_female));
        click(edit.findViewById(R.id.rl_industry));
        Activity industry = open(nextStarted());
        // Industry row 2 comes back from the server as id 13.
        tapRow(industry.findViewById(R.id.rv_industry), 2);
        returnResult(edit, industry);
        click(edit.findViewById(R.id.rl_date));
        // The year wheel counts from 1950, as the end-picker test shows by its size of this year
        // minus 1950 plus two. So index 60 is 2010, and month index 4 is May, giving 2010-05.
        pick(60, 4);
        assertEquals("2010-05", text(edit, R.id.tv_date));
        click(edit.findViewById(R.id.iv_header));
        // Picks the first entry of the dialog the avatar opens; the saved photo must then start
        // with the server's storage URL, which shows the picture was uploaded as part of the save.
        shadowOfItem(0);
        click(edit.findViewById(R.id.pre_right_text));
        // The save runs asynchronously, so the test waits for the editor to finish before
        // forwarding its result to the home page.
        idleUntil("the information saved", edit::isFinishing);
        returnResult(home, edit);
        assertEquals("徐明", text(home, R.id.tv_name));
        JsonObject saved = stored();
        assertEquals("徐明", saved.get("fullname").getAsString());
        assertEquals(2, saved.get("sex").getAsInt());
        assertEquals("13", saved.get("industry").getAsString());
        assertEquals("2010-05", saved.get("experience").getAsString());
        // Region was never touched in the editor, so the seeded 440300 must come back unchanged.
        assertEquals(440300, saved.get("region").getAsInt());
        assertTrue(saved.get("photo").getAsString().startsWith(server().cosUrl()));
        // Opens the preview; since no position was picked in the editor, the seeded Java must
        // survive the save.
        click(home.findViewById(R.id.pre_right_text));
        assertEquals("the position not picked again stays", "Java", text(open(nextStarted()), R.id.tv_job));
    }

    /**
     * Clicks one item of the most recent dialog; the cast assumes that dialog is an AlertDialog,
     * so any other kind shown last fails the test with a ClassCastException.
     */
    private static void shadowOfItem(int item) {
        org.robolectric.Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void advantageAndStrengthsAreSaved() {
        PersonalHomePageActivity home = home();
        click(home.findViewById(R.id.iv_personal_advantage));
        Intent advantage = nextStarted();
        // The advantage editor is started with value_4 set to 100, which the test pins down.
        assertEquals(100, advantage.getIntExtra("value_4", 0));
        TutoringDetailsActivity editor = open(advantage);
        ((EditText) editor.findViewById(R.id.et_details)).setText("十年后端经验");
        click(editor.findViewById(R.id.pre_right_text));
        returnResult(home, editor);
        // The advantage is saved after the editor returns, so the test polls the server record
        // until the field exists.
        idleUntil("the advantage saved", () -> stored().has("advantage"));
        assertEquals("十年后端经验", stored().get("advantage").getAsString());

        click(home.findViewById(R.id.iv_skills_lable));
        Activity strengths = open(nextStarted());
        // Tapping label rows 0 and 1 and confirming is stored as 501,502, and the page then lists
        // two ability entries.
        tapRow(strengths.findViewById(R.id.rv_lable), 0);
        tapRow(strengths.findViewById(R.id.rv_lable), 1);
        click(strengths.findViewById(R.id.pre_right_text));
        returnResult(home, strengths);
        idleUntil("the strengths saved", () -> stored().has("powers"));
        assertEquals("501,502", stored().get("powers").getAsString());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rl_ability)).getAdapter().getItemCount());
    }

    @Test
    public void workExperiencesAreAddedEditedAndDeleted() {
        // Seeds one earlier job, sent with an empty object_id for a new record, so the list starts
        // with one entry and the new job lands at index 1.
        call("user/job/modify", "object_id", "", "company_name", "远方教育", "company_name_child", "远方",
                "industry_id", "13", "time_start", "2015-01", "time_end", "2018-02", "description", "讲师",
                "position_id", "211", "tags", "509");
        PersonalHomePageActivity home = home();
        RecyclerView works = home.findViewById(R.id.rl_work);
        assertEquals(1, works.getAdapter().getItemCount());

        click(home.findViewById(R.id.iv_work_experience));
        AddEditWorkExperienceActivity add = open(nextStarted());
        // The two text rows set the company's full and short names; only the full name is checked
        // on the server.
        write(add, R.id.rl_details, "星辰科技有限公司");
        write(add, R.id.rl_detailsto, "星辰科技");
        click(add.findViewById(R.id.rl_job_address));
        Activity industry = open(nextStarted());
        tapRow(industry.findViewById(R.id.rv_industry), 0);
        returnResult(add, industry);
        click(add.findViewById(R.id.rl_position));
        Activity position = open(nextStarted());
        tapRow(position.findViewById(R.id.rl_recyclerview2), 0);
        returnResult(add, position);
        click(add.findViewById(R.id.rl_skills_label));
        Activity skills = open(nextStarted());
        // Skill row 1 is stored as tag 502.
        tapRow(skills.findViewById(R.id.rv_lable), 1);
        click(skills.findViewById(R.id.pre_right_text));
        returnResult(add, skills);
        click(add.findViewById(R.id.rl_department));
        // Start date: index 68 counted from 1950 is 2018, and month index 2 is March, saved as
        // 2018-03.
        pick(68, 2);
        click(add.findViewById(R.id.rl_industry));
        // The end picker ends with an entry after the current year, so the last index is its size
        // minus one; picking it saves an empty time_end, shown as 至今.
        Integer last = ((com.contrarywind.view.WheelView) ShadowDialog.getLatestDialog()
                .findViewById(com.bigkoo.pickerview.R.id.options1)).getItems().size() - 1;
        pick(last);
        ((EditText) add.findViewById(R.id.et_edit)).setText("带实习生");
        click(add.findViewById(R.id.pre_right_text));
        idleUntil("the work saved", add::isFinishing);
        returnResult(home, add);
        assertEquals(2, works.getAdapter().getItemCount());
        // The seeded job stays at index 0 of the stored jobs, so the new one is read at index 1.
        assertEquals(2, stored().getAsJsonArray("jobs").size());
        JsonObject saved = stored().getAsJsonArray("jobs").get(1).getAsJsonObject();
        assertEquals("星辰科技有限公司", saved.get("company_name").getAsString());
        assertEquals("2018-03", saved.get("time_start").getAsString());
        assertEquals("", saved.get("time_end").getAsString());
        assertEquals("502", saved.get("tags").getAsString());
        View current = row(home().findViewById(R.id.rl_work), 1);
        // An open end is shown as the start date followed by 至今.
        assertEquals("2018-03 - 至今", ((TextView) current.findViewById(R.id.tv_start_end)).getText().toString());

        // Tapping an existing row opens the same add-edit screen filled for that job; only the
        // description changes, and the server keeps the job at index 1.
        tapRow(works, 1);
        AddEditWorkExperienceActivity edit = open(nextStarted());
        ((EditText) edit.findViewById(R.id.et_edit)).setText("带三个实习生");
        click(edit.findViewById(R.id.pre_right_text));
        idleUntil("the work changed", edit::isFinishing);
        returnResult(home, edit);
        assertEquals("带三个实习生", stored().getAsJsonArray("jobs").get(1).getAsJsonObject().get("description").getAsString());

        // Deleting the seeded job takes the screen's delete button and then the confirm button of
        // the dialog it raises; both the list and the record then hold one job.
        tapRow(works, 0);
        AddEditWorkExperienceActivity delete = open(nextStarted());
        click(delete.findViewById(R.id.tv_determine));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the work deleted", delete::isFinishing);
        returnResult(home, delete);
        assertEquals(1, works.getAdapter().getItemCount());
        assertEquals(1, stored().getAsJsonArray("jobs").size());
    }

    /**
     * Only the end date is chosen: index 65 from 1950 and month index 4 give 2015-05. Reopened,
     * the picker holds every year from 1950 through this year plus 至今, hence this year minus 1950
     * plus two entries. pick() with no index confirms the current selection, so the date stays
     * 2015-05.
     */
    @Test
    public void theEndPickerOfAWorkReachesThisMonthWhenOnlyTheEndIsChosen() {
        PersonalHomePageActivity home = home();
        click(home.findViewById(R.id.iv_work_experience));
        AddEditWorkExperienceActivity add = open(nextStarted());
        click(add.findViewById(R.id.rl_industry));
        pick(65, 4);
        assertEquals("2015-05", text(add, R.id.tv_industry));
        click(add.findViewById(R.id.rl_industry));
        assertEquals("this year and 至今 follow", Calendar.getInstance().get(Calendar.YEAR) - 1950 + 2,
                ((com.contrarywind.view.WheelView) ShadowDialog.getLatestDialog()
                        .findViewById(com.bigkoo.pickerview.R.id.options1)).getItems().size());
        pick();
        assertEquals("2015-05", text(add, R.id.tv_industry));
    }

    @Test
    public void educationsAreAddedEditedAndDeletedAndAWrongOneIsRefused() {
        PersonalHomePageActivity home = home();
        RecyclerView educations = home.findViewById(R.id.rl_education);
        click(home.findViewById(R.id.iv_education_experience));
        AddEditEducationExperienceActivity add = open(nextStarted());
        ((EditText) add.findViewById(R.id.et_school)).setText("大学");
        click(add.findViewById(R.id.tv_search_school));
        RecyclerView found = add.findViewById(R.id.rv_found);
        // The search fills one shared results list: the test waits for the six matches of 大学 and
        // picks row 1, and the same list later holds the single major match of 软件.
        idleUntil("the schools", () -> found.getAdapter().getItemCount() == 6);
        tapRow(found, 1);
        assertEquals("清华大学", text(add, R.id.et_school));
        ((EditText) add.findViewById(R.id.et_major)).setText("软件");
        click(add.findViewById(R.id.tv_search_major));
        idleUntil("the majors", () -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        assertEquals("软件工程", text(add, R.id.et_major));
        click(add.findViewById(R.id.rl_degree));
        // Degree index 2 is saved as degree_id 3 and shown as 硕士 when the entry is reopened.
        pick(2);
        click(add.findViewById(R.id.rl_start_time));
        // Start index 20 with end index 22 is refused as graduating before enrolling, while end
        // index 17 is accepted, so the two wheels do not map equal indexes to equal years.
        pick(20, 8);
        click(add.findViewById(R.id.rl_end_time));
        pick(22, 5);
        click(add.findViewById(R.id.pre_right_text));
        // The refusal arrives as a toast, so the test polls for it instead of reading it at once.
        idleUntil("the refusal", () -> "毕业时间不能早于入学时间".equals(lastToast()));
        click(add.findViewById(R.id.rl_end_time));
        pick(17, 5);
        click(add.findViewById(R.id.pre_right_text));
        idleUntil("the education saved", add::isFinishing);
        returnResult(home, add);
        assertEquals(1, educations.getAdapter().getItemCount());
        JsonObject saved = stored().getAsJsonArray("educations").get(0).getAsJsonObject();
        assertEquals("清华大学", saved.get("school_name").getAsString());
        assertEquals("3", saved.get("degree_id").getAsString());

        tapRow(educations, 0);
        AddEditEducationExperienceActivity edit = open(nextStarted());
        assertEquals("硕士", text(edit, R.id.tv_degree));
        ((EditText) edit.findViewById(R.id.et_description)).setText("优秀毕业生");
        click(edit.findViewById(R.id.pre_right_text));
        idleUntil("the education changed", edit::isFinishing);
        returnResult(home, edit);
        assertEquals("优秀毕业生", stored().getAsJsonArray("educations").get(0).getAsJsonObject().get("description").getAsString());

        tapRow(educations, 0);
        AddEditEducationExperienceActivity delete = open(nextStarted());
        // Education entries are deleted through tv_delete, unlike tv_determine on the work screen,
        // followed by the same confirmation dialog.
        click(delete.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the education deleted", delete::isFinishing);
        returnResult(home, delete);
        assertEquals(0, educations.getAdapter().getItemCount());
        assertEquals(0, stored().getAsJsonArray("educations").size());
    }

    @Test
    public void thePreviewShowsMyPageItsEntriesAndShares() {
        // Records one student under guidance, which the preview shows as 1人受指导.
        call("mentor/audit", "object_id", "student_1", "type", "0");
        call("user/job/modify", "object_id", "", "company_name", "远方教育", "company_name_child", "远方",
                "industry_id", "13", "time_start", "2015-01", "time_end", "2018-02", "description", "讲师",
                "position_id", "211", "tags", "509");
        PersonalHomePageActivity home = home();
        click(home.findViewById(R.id.pre_right_text));
        PreviewPersonalHomePageActivity preview = open(nextStarted());
        assertEquals("徐老师", text(preview, R.id.tv_name));
        assertEquals("1人受指导", text(preview, R.id.tv_tutoring_num));
        assertEquals(1, ((RecyclerView) preview.findViewById(R.id.rv_imgs)).getChildCount());
        RecyclerView works = preview.findViewById(R.id.rl_work);
        // A work row in the preview opens a read-only detail: industry 13 is shown as 教育 after the
        // company name, and the dates as start - end.
        tapRow(works, 0);
        Activity through = open(nextStarted());
        assertEquals("远方教育 · 教育", text(through, R.id.tv_company_name));
        assertEquals("2015-01 - 2018-02", text(through, R.id.tv_time));
        assertEquals("讲师", text(through, R.id.tv_content));

        click(preview.findViewById(R.id.iv_share));
        // shareToFirst returns the intent sent to the first share target; the link in its text is
        // checked for the home-page path.
        Intent sent = shareToFirst();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("share.example/0/"));
    }
}
