/*
 * Covers the recruitment flows: publishing a posting through the release form, paging and deleting
 * in the user's posting list, and reading, editing, sharing and deleting a single posting.
 * Postings are seeded through publish, which calls the server with a given token. This lets a
 * second mentor made by otherMentor own a posting that shows up as a recommendation. Screens are
 * then driven as a user would, with each editor's result handed back by returnResult. Changes are
 * checked on the server, in lists still open and, in one test, in the EventBus event types this
 * class collects while registered.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.notice.TutoringDetailsActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.CompanyInfoDetailsActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.MapAddressActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.ProfessionalDetailsActivity;

import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static cn.bridevex.mentor.AppTestSupport.call;
import static cn.bridevex.mentor.AppTestSupport.callAs;
import static cn.bridevex.mentor.AppTestSupport.otherMentor;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.pick;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.saveCompany;
import static cn.bridevex.mentor.AppTestSupport.shareToFirst;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PositionsTest {

    /**
     * Types of the events received while the test instance is registered on the default EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Records the type of each EventBusEntity posted while this instance is registered.
     */
    @Subscribe
    public void onEvent(EventBusEntity event) {
        events.add(event.getType());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the one-field editor a row starts, checks its hint (or the text it opens with), types and saves. */
    private static void write(Activity form, int row, String hint, String value) {
        click(form.findViewById(row));
        TutoringDetailsActivity editor = open(nextStarted());
        EditText field = editor.findViewById(R.id.et_details);
        assertEquals(hint, field.getText().length() > 0 ? field.getText().toString() : field.getHint().toString());
        field.setText(value);
        click(editor.findViewById(R.id.pre_right_text));
        returnResult(form, editor);
    }

    /**
     * Looks up the token owner's company id first, then creates a posting for it and returns the
     * new posting's id. Degree 2, fresh 1 and salary 3 to 6 appear on the detail screen as 本科,
     * 应届毕业生 and 3-6K.
     */
    private static String publish(String token, String title) {
        return callAs(token, "recruit/create", "title", title, "position_id", "111", "description", "写代码",
                "bright_spot", "导师带", "degree_id", "2", "fresh", "1", "salary_start", "3", "salary_end", "6",
                "department", "研发部", "company", callAs(token, "recruit/company/name").getAsJsonObject().get("object_id").getAsString())
                .getAsString();
    }

    @Test
    public void publishAPositionFromMyPostings() {
        logIn("he" + System.nanoTime());
        saveCompany(DataSharedPreferences.getToken(), "星辰科技");
        // Registering before the form is used lets onEvent catch what publishing posts; the
        // instance is unregistered once checked, because the default bus outlives the test.
        EventBus.getDefault().register(this);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tv_my_recruitment));
        MyRecruitmentActivity mine = open(nextStarted());
        RecyclerView list = mine.findViewById(R.id.pre_recycler_view);
        // With no postings yet, the list settles at loading state 1 rather than 0.
        idleUntil("my empty postings", () -> mine.getLoadingState() == 1);
        click(mine.findViewById(R.id.pre_right_text));
        ReleasePositionActivity form = open(nextStarted());
        // The form fills in the saved company name asynchronously, so the test waits for it.
        idleUntil("the company name", () -> text(form, R.id.tv_job_address).equals("星辰科技"));
        click(form.findViewById(R.id.pre_right_text));
        // Saving an empty form is refused first on the missing title.
        assertEquals("请填写职位名称", lastToast());

        write(form, R.id.rl_details, "请填写需要招聘的职位名称", "Java实习生");
        click(form.findViewById(R.id.rl_position));
        Activity positions = open(nextStarted());
        tapRow(positions.findViewById(R.id.rl_recyclerview2), 0);
        returnResult(form, positions);
        write(form, R.id.rl_department, "请填写新职位的所属部门\n如：运营部门", "研发部");
        write(form, R.id.rl_industry, "请填写新职位详细描述", "参与后端开发");
        write(form, R.id.rl_jobs, "请填写新职位亮点", "导师一对一");
        click(form.findViewById(R.id.rl_hasgraduates));
        pick(1);
        click(form.findViewById(R.id.pre_right_text));
        // With the graduate requirement picked but no degree, saving is refused on the degree.
        assertEquals("请选择学历要求", lastToast());
        click(form.findViewById(R.id.rl_schooling));
        pick(1);
        click(form.findViewById(R.id.rl_monthlysalary));
        // Salary indexes 2 and 3 give 3k-7k; the posting list later shows the same range as 3-7K.
        pick(2, 3);
        assertEquals("3k-7k", text(form, R.id.tv_monthlysalary));
        click(form.findViewById(R.id.pre_right_text));
        idleUntil("the position published", form::isFinishing);
        // Publishing finishes with result 4001 and posts an event of type 10.
        assertEquals(4001, shadowOf(form).getResultCode());
        assertTrue(events.contains(10));
        EventBus.getDefault().unregister(this);

        // The list still open behind the form reloads by itself to show the new posting.
        idleUntil("the new posting listed", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        assertEquals("3-7K", text(mine, R.id.tv_salary));
        assertEquals("Java实习生", text(mine, R.id.tv_title_name));
    }

    @Test
    public void deletingAPostingOnTheSecondPageListsMyPostingsOnceEach() {
        logIn("wei" + System.nanoTime());
        String token = DataSharedPreferences.getToken();
        saveCompany(token, "星辰科技");
        // Eleven postings need two pages, since the first load stops at ten.
        for (int i = 1; i <= 11; i++) {
            publish(token, "职位" + i);
        }
        MyRecruitmentActivity mine = open(MyRecruitmentActivity.class);
        RecyclerView list = mine.findViewById(R.id.pre_recycler_view);
        idleUntil("my first page", () -> list.getAdapter().getItemCount() == 10);
        // The list needs a size and a layout before scrolling can reach its end and load the next
        // page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 5000);
        idleUntil("my second page", () -> list.getAdapter().getItemCount() == 11);

        // The eleventh posting, on the second page, is deleted, and the list must reload to
        // exactly ten rows.
        tapRow(list, 10);
        ProfessionalDetailsActivity detail = open(nextStarted());
        idleUntil("the posting", () -> detail.getLoadingState() == 0);
        click(detail.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the posting deleted", detail::isFinishing);
        returnResult(mine, detail);
        idleUntil("my ten postings listed again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aPostingIsReadEditedSharedAndDeleted() {
        logIn("feng" + System.nanoTime());
        // A second mentor with its own company owns a posting that can be recommended on this
        // user's posting.
        String colleague = otherMentor("钱老师");
        saveCompany(colleague, "远方教育");
        publish(colleague, "推荐的职位");
        String mine0 = DataSharedPreferences.getToken();
        String company = saveCompany(mine0, "星辰科技");
        String id = publish(mine0, "Java实习生");

        // a recommended posting opens in place of the one shown
        ProfessionalDetailsActivity shown = open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalDetailsActivity.class)
                .putExtra("value_1", id));
        RecyclerView others = shown.findViewById(R.id.rv_recommended);
        idleUntil("the recommendations", () -> others.getAdapter().getItemCount() >= 1);
        // Opening a recommendation finishes the detail screen it came from, and the new one shows
        // the tapped row's title.
        tapRow(others, 0);
        String title = ((TextView) others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
        ProfessionalDetailsActivity recommendedPosting = open(nextStarted());
        assertTrue(shown.isFinishing());
        idleUntil("the recommended posting", () -> text(recommendedPosting, R.id.tv_job_title).equals(title));

        MyRecruitmentActivity mine = open(MyRecruitmentActivity.class);
        RecyclerView list = mine.findViewById(R.id.pre_recycler_view);
        idleUntil("my posting", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        Intent detailIntent = nextStarted();
        assertEquals(id, detailIntent.getStringExtra("value_1"));
        ProfessionalDetailsActivity detail = open(detailIntent);
        idleUntil("the posting", () -> text(detail, R.id.tv_job_title).equals("Java实习生"));
        assertEquals("3-6K", text(detail, R.id.tv_salary));
        assertEquals("深圳市丨应届毕业生丨本科", text(detail, R.id.tv_job_addrec));
        assertEquals("星辰科技", text(detail, R.id.tv_company_name));
        assertEquals("广东省深圳市南山区", text(detail, R.id.tv_city_address));
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.rv_lable)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.rl_company_info));
        Intent companyIntent = nextStarted();
        // The company row starts the company page with the id saveCompany returned as value_5.
        assertEquals(company, companyIntent.getStringExtra("value_5"));
        CompanyInfoDetailsActivity companyPage = open(companyIntent);
        idleUntil("the company page", () -> text(companyPage, R.id.tv_comp_name).equals("星辰科技"));

        click(detail.findViewById(R.id.iv_share));
        Intent sent = shareToFirst();
        // The shared text ends with the posting's share path and id, and the subject is its title.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("share.example/2/" + id));
        assertEquals("Java实习生", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        click(detail.findViewById(R.id.tv_edit));
        Intent editIntent = nextStarted();
        EditPositionActivity edit = open(editIntent);
        assertEquals("Java实习生", text(edit, R.id.tv_details));
        // The title editor opens with the current title as its text, which write checks in place
        // of a hint.
        write(edit, R.id.rl_details, "Java实习生", "Java后端实习生");
        click(edit.findViewById(R.id.pre_right_text));
        idleUntil("the edit saved", edit::isFinishing);
        returnResult(detail, edit);
        idleUntil("the posting reloaded", () -> text(detail, R.id.tv_job_title).equals("Java后端实习生"));
        // My postings list, still open, shows the new title without being reopened, and the server
        // still holds a single posting.
        idleUntil("my postings told", () -> text(mine, R.id.tv_title_name).equals("Java后端实习生"));
        assertEquals(1, call("recruit/position/list").getAsJsonArray().size());

        click(detail.findViewById(R.id.rl_map_address));
        Intent map = nextStarted();
        assertEquals(MapAddressActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is started with latitude 22.543 as value_3.
        assertEquals(22.543, map.getDoubleExtra("value_3", 0), 1e-9);

        // the feed's position dropdown, open meanwhile, loses the deleted posting
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The feed opens with location granted, and its position dropdown shows while the user has
        // a posting.
        MainActivity main = open(MainActivity.class);
        idleUntil("the feed", () -> main.isHasfragment());
        TextView dropdown = main.findViewById(R.id.tv_job_screening);
        idleUntil("my position in the dropdown", () -> dropdown.getVisibility() == View.VISIBLE);

        // Deleting the posting empties my list and the server's list, and the feed still open
        // hides the dropdown and shows the add-job entry instead.
        click(detail.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the posting deleted", detail::isFinishing);
        returnResult(mine, detail);
        idleUntil("my postings emptied", () -> list.getAdapter().getItemCount() == 0);
        JsonArray left = call("recruit/position/list").getAsJsonArray();
        assertEquals(0, left.size());
        idleUntil("the dropdown emptied", () -> dropdown.getVisibility() == View.GONE
                && main.findViewById(R.id.tv_add_job).getVisibility() == View.VISIBLE);
    }
}
