/*
 * Robolectric tests that drive ChatActivity end to end for a mentor chatting with one student.
 * setUp logs in a new mentor account for each test and grants the permissions the screen asks for.
 * Each test then opens the chat through openChat, which waits for the student's header to load,
 * and acts through clicks, touch events and activity results. Outcomes are checked three ways: the
 * message list's rows, the student's own copy of the conversation from studentInbox, and server
 * state read back with call. idleUntil waits for asynchronous loads and sends before each
 * assertion that depends on them.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.password.CoursewareChooseVideoFragment;
import cn.bridevex.mentor.uis.activitys.user.professional.StudentsDetailsActivity;
import cn.bridevex.mentor.utils.VoiceRecordingUtils;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import static cn.bridevex.mentor.AppTestSupport.alert;
import static cn.bridevex.mentor.AppTestSupport.call;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.deviceMedia;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.imLogin;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.row;
import static cn.bridevex.mentor.AppTestSupport.studentWrites;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The app key ChatActivity talks on. */
    private static final String KEY = "YOUR_JMESSAGE_APP_KEY";
    /**
     * The one student account every test talks to; the tests assert the profile text and phone
     * number that come back for it.
     */
    private static final String STUDENT = "student_1";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The mentor's account as stored after login, read back from the saved user bean rather than
     * taken from the name passed to logIn.
     */
    private String me;

    @Before
    public void setUp() {
        // The nanoTime suffix gives each test its own mentor, so pins, removals and courseware
        // made in one test do not carry into another.
        logIn("chat" + System.nanoTime());
        me = DataSharedPreferences.getUserBean().getAccount();
        // Granted up front so the screen's recording, camera, storage and dialing paths run
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
    }

    /** The student writes to the mentor, from the student's side of the IM. */
    private void studentSends(String text) {
        // Sends from STUDENT to the mentor on the student's side, so the message arrives in
        // ChatActivity as a received row.
        studentWrites(STUDENT, me, KEY, text);
    }

    /** What the student's side of the IM holds from the mentor. */
    private List<Message> studentInbox() {
        // Tests read its size and last entry to check what the mentor's sends actually delivered.
        return JMessageClient.conversation(STUDENT, me, KEY, true).getAllMessage();
    }

    /** Opens the chat as the tutoring tab's students strip does. */
    private ChatActivity openChat() {
        // value_1 carries the student's account and value_2 the display name; the first test shows
        // tv_user_name comes straight from value_2.
        ChatActivity chat = open(new Intent(app, ChatActivity.class).putExtra("value_1", STUDENT).putExtra("value_2", "李明"));
        // The profile loads asynchronously, so a non-empty tv_professional is the signal the
        // screen is ready.
        idleUntil("the student's header", () -> text(chat, R.id.tv_professional).length() > 0);
        return chat;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(ChatActivity chat) {
        return chat.findViewById(R.id.pre_recyclerView);
    }

    /**
     * Counts from the adapter, so rows scrolled off screen still count.
     */
    private static int rows(ChatActivity chat) {
        return list(chat).getAdapter().getItemCount();
    }

    /**
     * Needs at least one row, since an empty list would ask row for index -1.
     */
    private static View lastRow(ChatActivity chat) {
        return row(list(chat), rows(chat) - 1);
    }

    /**
     * Entering text is what makes the send button appear, so its visibility is checked before
     * clicking.
     */
    private static void sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_text_content)).setText(text);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_send).getVisibility());
        click(chat.findViewById(R.id.tv_send));
    }

    /**
     * Confirms whichever dialog opened last; the call, remove and resend flows all ask for this
     * confirmation.
     */
    private static void ensureTip() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
    }

    @Test
    public void openingAChatShowsTheStudentAndTheHistory() {
        studentSends("老师您好");
        assertEquals(1, Conversation.createSingleConversation(STUDENT, KEY).getUnReadMsgCnt());

        ChatActivity chat = openChat();

        assertEquals("李明", text(chat, R.id.tv_user_name));
        assertEquals("计算机科学与技术", text(chat, R.id.tv_professional));
        assertEquals("四川大学丨本科丨大三", text(chat, R.id.tv_school_name));
        // Before the mentor agrees, the agree button shows and the call button stays hidden; the
        // agree test checks the reverse.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_agreed).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_call).getVisibility());
        View received = lastRow(chat);
        assertEquals("老师您好", ((TextView) received.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, received.findViewById(R.id.iv_left_header).getVisibility());
        assertEquals(0, Conversation.createSingleConversation(STUDENT, KEY).getUnReadMsgCnt());

        // Tapping the received avatar opens the student's details with value_1 set to "1", an id
        // rather than the account string.
        click(received.findViewById(R.id.iv_left_header));
        Intent student = nextStarted();
        assertEquals(StudentsDetailsActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("1", student.getStringExtra("value_1"));
    }

    @Test
    public void aTextAndAnEmojiReachTheStudent() {
        ChatActivity chat = openChat();
        click(chat.findViewById(R.id.iv_expression));
        RecyclerView emoji = chat.findViewById(R.id.rv_emoji);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        // Tapping the first emoji inserts it into the field; the typed text is then appended after
        // it.
        click(row(emoji, 0));

        sendText(chat, text(chat, R.id.et_text_content) + "你好");

        // Code point 0x1F600 lies outside the 16-bit range, so toChars gives two chars, a
        // surrogate pair, ahead of the text.
        String sent = new String(Character.toChars(0x1F600)) + "你好";
        View row = lastRow(chat);
        assertEquals(sent, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Outgoing rows show the right-hand avatar; received rows show the left one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_right_header).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.tv_send).getVisibility());
        List<Message> inbox = studentInbox();
        assertEquals(sent, ((TextContent) inbox.get(inbox.size() - 1).getContent()).getText());
    }

    /** Holds the voice pad for the given time, the microphone writing a recording meanwhile. */
    private static void holdVoicePad(ChatActivity chat, long millis, float slideUp) throws Exception {
        View pad = chat.findViewById(R.id.iv_start_voice);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        try (FileOutputStream out = new FileOutputStream(VoiceRecordingUtils.getInstance(chat).getmFilePath())) {
            // These bytes are the AMR file header.
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        }
        // Runs main-looper timers for the held time; the wall-clock sleep below is needed as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis); // the screen times the hold by the wall clock
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 200 - slideUp, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 200 - slideUp, 0));
        // Delivers the work the release posted, such as the toast and the new row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoiceMessageIsSentAndPlays() throws Exception {
        ChatActivity chat = openChat();
        click(chat.findViewById(R.id.iv_open_voice));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_voice).getVisibility());

        // 500 ms is too short and 100 ms with a 100 px slide cancels; neither adds a row.
        holdVoicePad(chat, 500, 0);
        assertEquals("录音时间太短", lastToast());
        holdVoicePad(chat, 100, 100);
        assertEquals("您已取消发送", lastToast());
        assertEquals(0, rows(chat));
        // The recorder field is private, so reflection checks that cancelling released it.
        java.lang.reflect.Field recorder = VoiceRecordingUtils.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        assertNull("the microphone is let go", recorder.get(VoiceRecordingUtils.getInstance(chat)));

        // A 1200 ms hold is long enough to send, giving one row and one delivered message.
        holdVoicePad(chat, 1200, 0);
        assertEquals(1, rows(chat));
        View row = lastRow(chat);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_voice_msg).getVisibility());
        assertEquals(1, studentInbox().size());
        // Truncating division: about 1200 ms elapsed gives 1, so the row label reads 1 followed by
        // a quote mark.
        int seconds = (int) (VoiceRecordingUtils.getInstance(chat).getmElapsedMillis() / 1000);
        assertEquals("in seconds", seconds, ((VoiceContent) studentInbox().get(0).getContent()).getDuration());
        assertEquals(seconds + "\"", ((TextView) row.findViewById(R.id.tv_voice_time)).getText().toString());

        String path = VoiceRecordingUtils.getInstance(chat).getmFilePath();
        // Registers the recording's path with ShadowMediaPlayer (1500 ms long, no preparation
        // delay) so playback can start; the voice icon then switches to an AnimationDrawable.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
        click(row.findViewById(R.id.ll_bubble));
        assertTrue(((ImageView) row.findViewById(R.id.iv_voice)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void aPhotoFromTheCameraIsSentPreviewedAndSaved() throws IOException {
        ChatActivity chat = openChat();
        // The pictures button launches a camera capture intent.
        click(chat.findViewById(R.id.iv_pictures));
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // the camera writes the file behind the URI it was handed
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the file whose name ends the EXTRA_OUTPUT URI; a 60x40 red JPEG is
        // written there in its place.
        File shot = RxGalleryFinalApi.fileImagePath;
        assertEquals(shot.getName(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, because the photo is read from that file.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil("the photo's row", () -> rows(chat) == 1);
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.fl_picture).getVisibility());
        assertEquals(1, studentInbox().size());

        // Tapping the picture opens GPreviewActivity; only the save toast's prefix is compared.
        click(lastRow(chat).findViewById(R.id.ll_bubble));
        Intent preview = nextStarted();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        GPreviewActivity previewer = open(preview);
        click(previewer.findViewById(R.id.tv_save));
        idleUntil("the saved picture", () -> lastToast() != null && lastToast().startsWith("已成功保存至"));
    }

    @Test
    public void aVideoFromThePickerIsSentAndPlays() throws IOException {
        // A temporary .mp4 file is registered as device media so the picker's video tab lists
        // exactly one item.
        File video = File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        deviceMedia(new String[0], video.getPath());
        ChatActivity chat = openChat();

        click(chat.findViewById(R.id.iv_open_came));
        PhotoandVideoActivity picker = open(nextStarted());
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the video tab; idling lets its fragment attach before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        CoursewareChooseVideoFragment videoTab = picker.videoFragment;
        RecyclerView grid = videoTab.getView().findViewById(R.id.pre_recycler_view);
        idleUntil("the device's videos", () -> grid.getAdapter().getItemCount() == 1);
        // Picks the video, confirms, then hands the picker's result back to the chat.
        tapRow(grid, 0);
        click(picker.findViewById(R.id.btn_chooseaudio));
        returnResult(chat, picker);

        idleUntil("the video's row", () -> rows(chat) == 1);
        // A visible duration label marks the row as a video row.
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.tv_video_time).getVisibility());
        click(lastRow(chat).findViewById(R.id.ll_bubble));
        PlayVideoActivity player = open(nextStarted());
        idleUntil("the video playing", () -> player.findViewById(R.id.video).getVisibility() == View.VISIBLE);
    }

    @Test
    public void coursewareIsSentAndOpens() {
        // object_id "0" creates new courseware; the server's reply gives the id later checked on
        // the opened screen.
        String id = call("mentor/courseware/modify", "object_id", "0", "content", "第一课：简历", "attachment", "")
                .getAsJsonObject().get("object_id").getAsString();
        ChatActivity chat = openChat();

        click(chat.findViewById(R.id.iv_selected_courseware));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rl_recyclerview1);
        // Counts at least one rather than exactly one, since the list is loaded by the dialog.
        idleUntil("my courseware", () -> choices.getAdapter().getItemCount() >= 1);
        tapRow(choices, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));

        idleUntil("the courseware's row", () -> rows(chat) == 1);
        // The courseware row shows a bracketed tag before the title.
        assertEquals("[课件] 第一课：简历", ((TextView) lastRow(chat).findViewById(R.id.tv_content)).getText().toString());
        // Polls the student's courseware list until its first entry is marked as sent.
        idleUntil("the server told", () -> call("mentor/courseware/list", "page", "1", "account", STUDENT)
                .getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject().get("hassend").getAsBoolean());

        click(lastRow(chat).findViewById(R.id.ll_bubble));
        Intent opened = nextStarted();
        // value_1 is read as a long and must equal the created courseware's id.
        assertEquals(Long.parseLong(id), opened.getLongExtra("value_1", 0));
        ToCoursewareActivity courseware = open(opened);
        idleUntil("the courseware", () -> text(courseware, R.id.tv_tutoring_name).equals("第一课：简历"));
    }

    @Test
    public void agreeingToTheStudentLetsTheMentorCall() {
        ChatActivity chat = openChat();
        // Agreeing reveals the call button, hides the refuse button and shows a toast.
        click(chat.findViewById(R.id.tv_agreed));
        idleUntil("the audit", () -> chat.findViewById(R.id.iv_call).getVisibility() == View.VISIBLE);
        assertEquals("已同意该学员的申请", lastToast());
        assertEquals(View.GONE, chat.findViewById(R.id.tv_refused).getVisibility());

        // Calling asks for confirmation first, then dials the student's number with ACTION_CALL.
        click(chat.findViewById(R.id.iv_call));
        ensureTip();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void chatSettingsPinAndRemoveTheStudent() {
        ChatActivity chat = openChat();
        click(chat.findViewById(R.id.iv_sttrings));
        ApplyForSetActivity settings = open(nextStarted());
        // Pins the student, then reopens settings to check the pin survives on screen and on the
        // server.
        click(settings.findViewById(R.id.tv_top));
        idleUntil("pinned", () -> settings.findViewById(R.id.tv_top).isSelected());
        settings.finish();
        returnResult(chat, settings);
        click(chat.findViewById(R.id.iv_sttrings));
        ApplyForSetActivity again = open(nextStarted());
        assertTrue(again.findViewById(R.id.tv_top).isSelected());
        JsonObject info = call("mentor/student/info", "account", STUDENT).getAsJsonObject();
        assertTrue(info.get("top").getAsBoolean());
        // Mutes the student, then files a complaint by choosing item 1 in the alert.
        click(again.findViewById(R.id.tv_disturb));
        idleUntil("muted", () -> again.findViewById(R.id.tv_disturb).isSelected());
        click(again.findViewById(R.id.tv_complaint));
        shadowOf(alert("投诉")).clickOnItem(1);
        idleUntil("the complaint sent", () -> "投诉已提交".equals(lastToast()));

        // Removing needs confirmation; it finishes settings, and the returned result finishes the
        // chat too.
        click(again.findViewById(R.id.tv_remove));
        ensureTip();
        idleUntil("the student removed", again::isFinishing);
        returnResult(chat, again);
        assertTrue(chat.isFinishing());
        boolean listed = false;
        for (com.google.gson.JsonElement friend : call("user/friends/list").getAsJsonArray()) {
            // ORs a match across every friend, so an empty list leaves listed false.
            listed |= STUDENT.equals(friend.getAsJsonObject().get("account").getAsString());
        }
        assertFalse(listed);
    }

    @Test
    public void aFailedSendIsResent() {
        ChatActivity chat = openChat();
        // Logging the IM client out makes the next send fail, leaving a failed marker and nothing
        // delivered.
        JMessageClient.logout();
        sendText(chat, "在吗");
        idleUntil("the failure", () -> "消息发送失败".equals(lastToast()));
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.iv_failed).getVisibility());
        assertEquals(0, studentInbox().size());

        // After logging back in, tapping the failed marker and confirming resends the same text
        // and clears the marker.
        imLogin(me);
        click(lastRow(chat).findViewById(R.id.iv_failed));
        ensureTip();
        idleUntil("the resend", () -> lastRow(chat).findViewById(R.id.iv_failed).getVisibility() == View.GONE);
        assertEquals("在吗", ((TextContent) studentInbox().get(0).getContent()).getText());
    }
}
