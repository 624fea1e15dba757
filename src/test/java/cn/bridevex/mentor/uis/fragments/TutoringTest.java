/*
 * Drives the tutoring tab and the screens it opens under Robolectric, against the test server and
 * the app's messaging client. Each test logs in a fresh tutor and seeds courseware, students or
 * messages through server calls. It then opens MainActivity and goes through openTab() before
 * touching the tab. Results are checked both on screen and on the server, through myCourseware()
 * and direct calls, so an edit, delete or reorder must reach the server and not only the list. The
 * gesture helpers dispatch raw touch events and then idle the main looper, so work the list posts
 * has run before the test reads it.
 */
package cn.bridevex.mentor.uis.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.chat.ChatActivity;
import cn.bridevex.mentor.uis.activitys.chat.MentorListActivity;
import cn.bridevex.mentor.uis.activitys.chat.ToCoursewareActivity;
import cn.bridevex.mentor.uis.activitys.chat.ToCoursewareVideoActivity;
import cn.bridevex.mentor.uis.activitys.notice.SendNoticeActivity;
import cn.bridevex.mentor.uis.activitys.notice.TutoringContentActivity;
import cn.bridevex.mentor.uis.activitys.password.CoursewarePhotoandVideoActivity;
import cn.bridevex.mentor.uis.activitys.password.FeedbackEtcActivity;
import cn.bridevex.mentor.utils.ViewBitmapUtils;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static cn.bridevex.mentor.AppTestSupport.call;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.deviceMedia;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.pictures;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.row;
import static cn.bridevex.mentor.AppTestSupport.runDownloadService;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.studentWrites;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutoringTest {

    /**
     * The Robolectric application, used to grant permissions and to build intents and save paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String me;

    @Before
    public void setUp() {
        // A new account per test keeps one test's courseware, students and messages out of the
        // next.
        logIn("tutor" + System.nanoTime());
        // The tutor's account name is the other side of the message conversations: a student
        // writes to it, and notices are read from conversations with it.
        me = DataSharedPreferences.getUserBean().getAccount();
        // Storage permissions are granted along with location, because later tests read device
        // media and save pictures.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Text of a TextView found by id under a row or screen view; the overload below does the same
     * for an activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Creates a courseware with no attachment and returns the id the server assigns. Repeated
     * calls add separate entries, as the row counts in the tests show.
     */
    private static String courseware(String title) {
        return call("mentor/courseware/modify", "object_id", "0", "content", title, "attachment", "")
                .getAsJsonObject().get("object_id").getAsString();
    }

    /**
     * The first page of the tutor's courseware in the server's order; the reorder tests read
     * positions 0 and 2 from it.
     */
    private static JsonArray myCourseware() {
        return call("mentor/courseware/list", "page", "1", "account", "0").getAsJsonObject().getAsJsonArray("content");
    }

    /** The tutoring tab of the main screen, loaded. */
    private TutoringFragment openTab(MainActivity main) {
        // The click adds the tutoring fragment, which is then found among the activity's fragments
        // by type.
        click(main.findViewById(R.id.tv_tab_tutoring));
        TutoringFragment tab = (TutoringFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TutoringFragment).findFirst().get();
        // The wait ends once getLoadingState() is no longer negative, that is, the first load has
        // reported a state.
        idleUntil("the tutoring tab", () -> tab.getLoadingState() >= 0);
        return tab;
    }

    private static RecyclerView coursewareList(TutoringFragment tab) {
        return tab.getView().findViewById(R.id.pre_recycler_view);
    }

    private static int coursewareRows(TutoringFragment tab) {
        return coursewareList(tab).getAdapter().getItemCount() - 1; // the load-more footer follows
    }

    @Test
    public void theTabShowsCoursewareStudentsAndHint() throws ReflectiveOperationException {
        // Two courseware entries and one unread student message are seeded before the screen
        // opens.
        courseware("第一课");
        courseware("第二课");
        studentWrites("student_2", me, "YOUR_JMESSAGE_APP_KEY", "老师好");
        MainActivity main = open(MainActivity.class);

        TutoringFragment tab = openTab(main);

        idleUntil("my courseware", () -> coursewareRows(tab) == 2);
        assertEquals("第一课", text(row(coursewareList(tab), 0), R.id.tv_content));
        assertEquals("02", text(row(coursewareList(tab), 1), R.id.tv_number));
        RecyclerView students = tab.getView().findViewById(R.id.rv_chat_number);
        // Three students are listed. Row 1 is the one who wrote and shows an unread count of 1,
        // row 0 shows no count, and only row 0 starts selected.
        idleUntil("my students", () -> students.getAdapter().getItemCount() == 3);
        assertEquals("王芳", text(row(students, 1), R.id.tv_name));
        assertEquals("1", text(row(students, 1), R.id.tv_unread));
        assertEquals(View.GONE, row(students, 0).findViewById(R.id.tv_unread).getVisibility());
        assertTrue(row(students, 0).findViewById(R.id.iv_choose).isSelected());
        assertFalse(row(students, 1).findViewById(R.id.iv_choose).isSelected());
        // The hint counts the same three students.
        assertEquals("3位学员申请了你的辅导", text(tab.getView(), R.id.tv_hint_message));

        courseware("第三课");
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        // The pull must fetch the list again and pick up the courseware added after the tab
        // loaded.
        pull(refresh);
        idleUntil("the list pulled again", () -> coursewareRows(tab) == 3);

        // The student row opens the chat with that student's account in value_1. Agreeing there
        // must bring the tab's hint down from 3 to 2 without reopening the tab.
        tapRow(students, 1);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("student_2", chat.getStringExtra("value_1"));
        ChatActivity talk = open(chat);
        idleUntil("the chat", () -> talk.findViewById(R.id.tv_agreed).getVisibility() == View.VISIBLE);
        click(talk.findViewById(R.id.tv_agreed));
        idleUntil("the tab told", () -> text(tab.getView(), R.id.tv_hint_message).equals("2位学员申请了你的辅导"));
    }

    /** A pull on the list: the listener the screen gave its refresh layout hears it. */
    private static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        // SwipeRefreshLayout.setRefreshing does not notify its listener, so the private listener
        // field is read and called, as a finger pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Picks the device's first picture and first video in the courseware picker. */
    private static void pickPictureAndVideo(FeedbackEtcActivity form) {
        // Row 0 of the image grid opens the media picker.
        tapRow(form.findViewById(R.id.rv_images), 0);
        CoursewarePhotoandVideoActivity picker = open(nextStarted());
        // Each picker page owns its own list, and the two fragments are read straight off the
        // activity's fields.
        RecyclerView pictures = picker.pictureFragment.getView().findViewById(R.id.pre_recycler_view);
        idleUntil("the device's pictures", () -> pictures.getAdapter().getItemCount() == 1);
        tapRow(pictures, 0);
        ((android.support.v4.view.ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = picker.videoFragment.getView().findViewById(R.id.pre_recycler_view);
        idleUntil("the device's videos", () -> videos.getAdapter().getItemCount() == 1);
        tapRow(videos, 0);
        // The button counts picks against a limit of six: one picture plus one video reads 2/6.
        assertEquals("确定(2/6)", text(picker, R.id.btn_chooseaudio));
        click(picker.findViewById(R.id.btn_chooseaudio));
        // The picks reach the form through the picker's result.
        returnResult(form, picker);
    }

    @Test
    public void aNewCoursewareIsUploadedAndListed() throws IOException {
        // One picture and one temp video are registered as the device's media, so each picker page
        // lists exactly one item.
        File folder = pictures("p.png");
        File video = File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        deviceMedia(new String[]{new File(folder, "p.png").getPath()}, video.getPath());
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);

        click(tab.getView().findViewById(R.id.iv_add));
        FeedbackEtcActivity form = open(nextStarted());
        assertEquals("新增课件", text(form, R.id.pre_tv_title));
        // Saving with no content is refused with a toast, and the form stays open.
        click(form.findViewById(R.id.pre_right_text));
        assertEquals("请输入课程内容", lastToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("简历怎么写");
        // The counter shows characters typed out of 1000; the text set here is five characters
        // long.
        assertEquals("5/1000", text(form, R.id.tv_length));
        pickPictureAndVideo(form);
        assertEquals("2/6", text(form, R.id.tv_pic_number));

        // Row 0 is the picked picture, which opens the previewer; saving from there must end in
        // the success toast.
        click(row(form.findViewById(R.id.rv_images), 0).findViewById(R.id.img_src));
        GPreviewActivity preview = open(nextStarted());
        click(preview.findViewById(R.id.tv_save));
        idleUntil("the picture saved", () -> lastToast().startsWith("已成功保存至"));
        // Row 1 is the video, and its file path goes as value_1 to the screen it opens.
        click(row(form.findViewById(R.id.rv_images), 1).findViewById(R.id.img_src));
        assertEquals(video.getPath(), nextStarted().getStringExtra("value_1"));

        // Saving finishes the form once the courseware is stored. returnResult hands its result to
        // MainActivity, after which the tab must list the new entry.
        click(form.findViewById(R.id.pre_right_text));
        idleUntil("the courseware saved", form::isFinishing);
        returnResult(main, form);
        idleUntil("the new courseware listed", () -> coursewareRows(tab) == 1);
        assertEquals("简历怎么写", text(row(coursewareList(tab), 0), R.id.tv_content));
        JsonArray images = myCourseware().get(0).getAsJsonObject().getAsJsonArray("images");
        assertEquals(2, images.size());
        // Both attachments are stored, the picture first, with a URL under the storage server's
        // base, so the file was uploaded rather than kept as a local path.
        assertTrue(images.get(0).getAsJsonObject().get("url").getAsString().startsWith(server().cosUrl()));
    }

    @Test
    public void aCoursewareIsEdited() {
        courseware("第一课");
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);
        idleUntil("my courseware", () -> coursewareRows(tab) == 1);

        // Tapping a row opens the same form in edit mode, prefilled from that courseware.
        tapRow(coursewareList(tab), 0);
        FeedbackEtcActivity form = open(nextStarted());
        assertEquals("编辑课件", text(form, R.id.pre_tv_title));
        assertEquals("第一课", text(form, R.id.et_title));
        ((EditText) form.findViewById(R.id.et_title)).setText("第一课：自我介绍");
        click(form.findViewById(R.id.pre_right_text));
        idleUntil("the courseware saved", form::isFinishing);
        assertEquals("编辑成功", lastToast());
        returnResult(main, form);

        idleUntil("the new title", () -> text(row(coursewareList(tab), 0), R.id.tv_content).equals("第一课：自我介绍"));
        // Still one entry on the server: editing changes the existing courseware and must not add
        // another.
        assertEquals(1, myCourseware().size());
    }

    /** Slides a row of the list to the left and taps the menu it shows. */
    private static void swipeAndTapMenu(RecyclerView list, int position) {
        // x values are pixels. The swipe runs left from 900 to 500, and the later tap at 1050
        // lands in the space the swipe opened at the right of the row. All events share one down
        // time, and each event time is later than the one before.
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 700, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 500, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 500, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 1050, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 1050, y, 0));
        // Idling runs the menu click, and the dialog it opens, before the caller looks for that
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheLastCoursewareLeavesTheListEmpty() {
        courseware("第一课");
        courseware("第二课");
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);
        idleUntil("my courseware", () -> coursewareRows(tab) == 2);

        swipeAndTapMenu(coursewareList(tab), 0);
        // Confirming deletes the row, after which the adapter holds one row plus the footer, so
        // its count is 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("one left", () -> coursewareList(tab).getAdapter().getItemCount() == 2);
        assertEquals("第二课", text(row(coursewareList(tab), 0), R.id.tv_content));
        swipeAndTapMenu(coursewareList(tab), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));

        // Once the last entry is gone, the tab reports loading state 1. The server has none left,
        // and the adapter keeps a single item.
        idleUntil("the empty list", () -> tab.getLoadingState() == 1);
        assertEquals(0, myCourseware().size());
        assertEquals(1, coursewareList(tab).getAdapter().getItemCount());
    }

    /** Long-presses the top courseware and drags it below the last of three. */
    private static void dragTopToBottom(RecyclerView list) {
        View top = row(list, 0);
        View last = row(list, 2);

        long now = SystemClock.uptimeMillis();
        float x = 300;
        float y = top.getTop() + top.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of looper time with the finger down lets the long press fire and start the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Steps are a quarter of a row. For three 100 px rows, the finger goes from 50 to 300 in
        // 11 moves before being lifted at 300.
        for (float to = y; to <= last.getBottom(); to += top.getHeight() / 4f) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            row(list, 0);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, last.getBottom(), 0));
        // Idling after the lift lets the drop finish and the new order be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The tab with three courseware listed, 第一课 on top. */
    private TutoringFragment tabWithThreeCourseware() {
        courseware("第一课");
        courseware("第二课");
        courseware("第三课");
        TutoringFragment tab = openTab(open(MainActivity.class));
        idleUntil("my courseware", () -> coursewareRows(tab) == 3);
        return tab;
    }

    @Test
    public void dragAndDropReordersCourseware() {
        TutoringFragment tab = tabWithThreeCourseware();
        // The top entry's server id is kept so it can be found by id after the move.
        String first = myCourseware().get(0).getAsJsonObject().get("object_id").getAsString();
        dragTopToBottom(coursewareList(tab));

        // Polls the server until the dragged entry sits last; the others move up, leaving the
        // second entry first.
        idleUntil("the new order kept", () -> myCourseware().get(2).getAsJsonObject().get("object_id").getAsString().equals(first));
        assertEquals("第二课", myCourseware().get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aRefusedNewOrderPutsTheDraggedCoursewareBack() {
        TutoringFragment tab = tabWithThreeCourseware();
        String first = myCourseware().get(0).getAsJsonObject().get("object_id").getAsString();
        call("mentor/courseware/remove", "object_id", first); // meanwhile, on another device
        RecyclerView list = coursewareList(tab);
        // The same drag as in the test above, but now the server refuses the order because the
        // dragged entry no longer exists.
        dragTopToBottom(list);

        // The refusal comes as a toast. After it, the adapter must hold the original order again,
        // not the dragged one.
        idleUntil("the refusal", () -> "课件不存在".equals(lastToast()));
        for (int i = 0; i < 3; i++) {
            // what the row shows once it is bound again
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            assertEquals(new String[]{"第一课", "第二课", "第三课"}[i], text(holder.itemView, R.id.tv_content));
        }
    }

    @Test
    public void aCoursewareOpensWithItsPicturesAndVideos() throws IOException {
        // The storage key gives a bucket name and a security token. The two files are put straight
        // to the storage server under that bucket, so the courseware has real objects to point at.
        JsonObject key = call("tencent/key").getAsJsonObject();
        String base = server().cosUrl() + key.get("bucketName").getAsString();
        for (String path : new String[]{"/t/a.png", "/t/v.mp4"}) {
            Request put = new Request.Builder().url(base + path).header("x-cos-security-token", key.get("token").getAsString())
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1, 2, 3})).build();
            try (Response response = new OkHttpClient().newCall(put).execute()) {
                assertEquals(200, response.code());
            }
        }
        // The attachment is a JSON list in which type 0 is a picture and type 1 a video, each with
        // a path relative to the bucket.
        String id = call("mentor/courseware/modify", "object_id", "0", "content", "面试技巧", "attachment",
                "[{\"type\":0,\"url\":\"/t/a.png\"},{\"type\":1,\"url\":\"/t/v.mp4\"}]").getAsJsonObject().get("object_id").getAsString();
        runDownloadService();

        // The screen takes the courseware id as a long in value_1, so the server's string id is
        // parsed first.
        ToCoursewareActivity courseware = open(new Intent(app, ToCoursewareActivity.class).putExtra("value_1", Long.parseLong(id)));
        RecyclerView grid = courseware.findViewById(R.id.rv_allicon);
        idleUntil("the courseware", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals("面试技巧", text(courseware, R.id.tv_tutoring_name));
        // Row 1 is the video, so it carries the video mark.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.iv_hasvideo).getVisibility());

        tapRow(grid, 1);
        Intent play = nextStarted();
        assertEquals(ToCoursewareVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video screen is given the full URL: the bucket base plus the stored path.
        assertEquals(base + "/t/v.mp4", play.getStringExtra("value_1"));
        tapRow(grid, 0);
        GPreviewActivity preview = open(nextStarted());
        click(preview.findViewById(R.id.tv_save));
        // the download's own callbacks do not reach the app under the host, so the file is what is checked
        File saved = new File(ViewBitmapUtils.getSavePath(app), "a.png.png");
        idleUntil("the picture downloaded", saved::exists);
    }

    @Test
    public void theTutoringContentIsSavedAndShownAgain() {
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);
        click(tab.getView().findViewById(R.id.iv_tutoring));
        TutoringContentActivity content = open(nextStarted());
        // The screen shows a dialog while it reads the saved content, and the test waits for it to
        // close before touching any field.
        idleUntil("the saved content read", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(content.findViewById(R.id.pre_right_text));
        // Saving with no title is refused with a toast.
        assertEquals("请输入辅导的标题", lastToast());

        click(content.findViewById(R.id.tv_ntitle));
        // The title, details, industry and position are each set on a screen of their own and
        // handed back through that screen's result.
        Activity title = open(nextStarted());
        ((EditText) title.findViewById(R.id.et_details)).setText("后端入门");
        click(title.findViewById(R.id.pre_right_text));
        returnResult(content, title);
        click(content.findViewById(R.id.rl_details));
        Activity details = open(nextStarted());
        ((EditText) details.findViewById(R.id.et_details)).setText("带你写第一个接口");
        click(details.findViewById(R.id.pre_right_text));
        returnResult(content, details);
        click(content.findViewById(R.id.rl_industry));
        Activity industry = open(nextStarted());
        tapRow(industry.findViewById(R.id.rv_industry), 0);
        returnResult(content, industry);
        click(content.findViewById(R.id.rl_jobs));
        Activity position = open(nextStarted());
        tapRow(position.findViewById(R.id.rl_recyclerview2), 0);
        returnResult(content, position);
        // The switch is toggled once, and the server's apply_for flag must read true afterwards.
        click(content.findViewById(R.id.ttb_switch));
        click(content.findViewById(R.id.pre_right_text));
        idleUntil("the content saved", content::isFinishing);

        // Reopening must read each field back from the server.
        click(tab.getView().findViewById(R.id.iv_tutoring));
        TutoringContentActivity again = open(nextStarted());
        idleUntil("the saved content", () -> text(again, R.id.tv_ntitle).equals("后端入门"));
        assertEquals("带你写第一个接口", text(again, R.id.tv_details));
        assertEquals("互联网", text(again, R.id.tv_industry));
        assertEquals("Java", text(again, R.id.tv_jobs));
        assertTrue(call("mentor/tutoring/info").getAsJsonObject().get("apply_for").getAsBoolean());
    }

    @Test
    public void aNoticeGoesToEachChosenStudent() {
        // The audit call places two students with the tutor, so the recipient picker lists exactly
        // two.
        call("mentor/audit", "object_id", "student_1", "type", "0");
        call("mentor/audit", "object_id", "student_3", "type", "0");
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);
        click(tab.getView().findViewById(R.id.tv_send_notice));
        SendNoticeActivity notice = open(nextStarted());
        EditText content = notice.findViewById(R.id.et_notice_content);
        content.setText("周六上午十点答疑");
        // The counter shows characters out of 100; the notice text is eight characters long.
        assertEquals("8/100", text(notice, R.id.tv_tips));
        click(notice.findViewById(R.id.pre_right_text));
        // Recipients are checked first: with text but no one chosen, the send is refused.
        assertEquals("请先选择收信人", lastToast());

        click(notice.findViewById(R.id.rl_date));
        Activity recipients = open(nextStarted());
        RecyclerView students = recipients.findViewById(R.id.pre_recycler_view);
        idleUntil("my students", () -> students.getAdapter().getItemCount() == 2);
        tapRow(students, 0);
        tapRow(students, 1);
        click(recipients.findViewById(R.id.pre_right_text));
        returnResult(notice, recipients);
        assertEquals("将消息发给2位学员", text(notice, R.id.tv_date));

        // With recipients chosen, empty content is refused next.
        content.setText("");
        click(notice.findViewById(R.id.pre_right_text));
        assertEquals("请输入通知内容", lastToast());
        content.setText("周六上午十点答疑");
        click(notice.findViewById(R.id.pre_right_text));
        // A valid send finishes the screen straight away, since the check follows the click with
        // no wait.
        assertTrue(notice.isFinishing());
        for (String student : new String[]{"student_1", "student_3"}) {
            // Each chosen student's conversation with the tutor must hold the notice as its first
            // message.
            List<Message> inbox = JMessageClient.conversation(student, me, "YOUR_JMESSAGE_APP_KEY", true).getAllMessage();
            assertEquals("周六上午十点答疑", ((TextContent) inbox.get(0).getContent()).getText());
        }
    }

    @Test
    public void myMessagesAreReadDeletedAndOpenTheChat() {
        MainActivity main = open(MainActivity.class);
        TutoringFragment tab = openTab(main);
        // Waiting for the hint lets the tab's first load finish before the message screen opens.
        idleUntil("the hint", () -> !text(tab.getView(), R.id.tv_hint_message).isEmpty());
        click(tab.getView().findViewById(R.id.ll_invitation));
        MentorListActivity messages = open(nextStarted());
        RecyclerView list = messages.findViewById(R.id.pre_recycler_view);
        // Both the list and the header count must reach three.
        idleUntil("my messages", () -> list.getAdapter().getItemCount() == 3 && text(messages, R.id.tv_tutoring_message).equals("辅导消息(3)"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_unread).getVisibility());

        // The title bar's right button marks every message read: the header count drops to 0 and
        // row 0's unread mark hides.
        click(messages.findViewById(R.id.pre_right_text));
        idleUntil("all read", () -> text(messages, R.id.tv_tutoring_message).equals("辅导消息(0)")
                && row(list, 0).findViewById(R.id.tv_unread).getVisibility() == View.GONE);

        // A long press asks to delete the row, and confirming removes one record.
        row(list, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the record deleted", () -> list.getAdapter().getItemCount() == 2);

        // The remaining top row opens the chat with that student's account in value_1.
        tapRow(list, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("student_2", chat.getStringExtra("value_1"));
    }
}
