package cn.bridevex.mentor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.password.GuideActivity;
import cn.bridevex.mentor.uis.activitys.password.LoadingActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import org.robolectric.RuntimeEnvironment;

import cn.bridevex.mentor.server.MentorServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one stand-in server for the whole run (the app's network layer keeps the
 * address it first read), and waiting on the main looper for replies, bounded.
 */
public final class AppTestSupport {

    private static MentorServer server;
    private static int port;

    private AppTestSupport() {
    }

    public static synchronized MentorServer server() {
        if (server == null) {
            try {
                server = MentorServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("mentor.server", server.baseUrl());
            System.setProperty("mentor.cos", server.cosUrl());
        }
        return server;
    }

    /** Runs the body with the server stopped, then starts a fresh one on the same port. */
    public static void withServerDown(Runnable body) throws IOException {
        server().stop();
        try {
            body.run();
        } finally {
            server = MentorServer.start(port);
        }
    }

    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits for the next activity any screen starts, and returns its intent; the system's
     * permission requests are passed over.
     */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        idleUntil("an activity to start", () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction());
        });
        return next[0];
    }

    public static void assertStarted(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        assertTrue("started " + intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(expected.getName()));
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in from the app's start (splash, guide, login) with the WeChat account the sign-in
     * stand-in answers with; returns the screen the login opened next.
     */
    public static Intent logIn(String wechat) {
        server();
        System.setProperty("mentor.wechat", wechat);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before are not this log-in's
        }
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Activity login = open(nextStarted());
        if (login instanceof GuideActivity) {
            ((ViewPager) login.findViewById(R.id.main_vpGuiding)).setCurrentItem(2);
            click(login.findViewById(R.id.tv_enter));
            login = open(nextStarted());
        }
        click(login.findViewById(R.id.tv_agre));
        click(login.findViewById(R.id.tv_login));
        return nextStarted();
    }

    /** Opens a screen as another screen would, with no extras. */
    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker dialog on screen: sets its wheels (options, or year and month) and presses its confirm button. */
    public static void pick(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int[] wheels = dialog.findViewById(com.bigkoo.pickerview.R.id.options1) != null
                ? new int[]{com.bigkoo.pickerview.R.id.options1, com.bigkoo.pickerview.R.id.options2}
                : new int[]{com.bigkoo.pickerview.R.id.year, com.bigkoo.pickerview.R.id.month};
        for (int i = 0; i < rows.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(rows[i]);
        }
        click(dialog.findViewById(R.id.btn_mubmit));
    }

    /** Taps a row of a list on screen, laid out at a phone's size. */
    public static void tapRow(RecyclerView list, int row) {
        click(row(list, row));
    }

    /** A row of a list on screen, laid out at a phone's size. */
    public static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** A pictures folder for the gallery stand-in, holding small pictures with these names. */
    public static File pictures(String... names) throws IOException {
        File dir = Files.createTempDirectory("pictures").toFile();
        for (String name : names) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("mentor.pictures", dir.getPath());
        return dir;
    }

    /**
     * Calls the stand-in server directly as the logged-in user, to set up what a test starts
     * from; returns the reply's data.
     */
    public static JsonElement call(String path, String... keysAndValues) {
        return callAs(DataSharedPreferences.getToken(), path, keysAndValues);
    }

    /** The same, as the user the token belongs to. */
    public static JsonElement callAs(String token, String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(server().baseUrl() + path)
                .header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
            return envelope.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another mentor, signed in at the server only; returns its token. */
    public static String otherMentor(String nickname) {
        return call("wechat/login", "unionid", "union-" + nickname + System.nanoTime(), "openid", "open", "photo", "",
                "nickname", nickname, "sex", "1").getAsJsonObject().get("token").getAsString();
    }

    /** Saves the mentor's company, with an address in Shenzhen; returns its id. */
    public static String saveCompany(String token, String name) {
        String address = callAs(token, "user/address/modify", "object_id", "", "province_id", "44", "city_id", "440300",
                "county_id", "440305", "detail", "科技园1号").getAsJsonObject().get("object_id").getAsString();
        String id = callAs(token, "company/info", "object_id", "0").getAsJsonObject().get("object_id").getAsString();
        callAs(token, "company/modify", "object_id", id, "name", name, "name_chile", name, "industry_id", "11", "scale_id", "22",
                "phase_id", "32", "logo", "", "images", "[]", "description", "介绍", "url", "", "address_id", address);
        return id;
    }

    /** Waits for an alert dialog (not a progress dialog) with the title, and returns it. */
    public static AlertDialog alert(String title) {
        idleUntil("the dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && title.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the first place in the share dialog that opens; returns what is handed to the send intent. */
    public static Intent shareToFirst() {
        shadowOf(alert("分享到")).clickOnItem(0);
        return nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Runs FileDownloader's download service for this app: the host does not start a bound
     * service by itself, so the service is made here and its binder handed to bindService.
     */
    public static void runDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setup(app);
        Class<FileDownloadService.SeparateProcessService> cls = FileDownloadService.SeparateProcessService.class;
        IBinder binder = Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
    }

    /** Logs the IM in as the user, as the app does at log-in. */
    public static void imLogin(String user) {
        boolean[] done = {false};
        JMessageClient.login(user, "pw", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                done[0] = true;
            }
        });
        idleUntil("the IM log-in", () -> done[0]);
    }

    /** A student writes to the mentor from the student's side of the IM, on the given app key. */
    public static void studentWrites(String student, String mentor, String appKey, String text) {
        imLogin(student);
        JMessageClient.sendMessage(Conversation.createSingleConversation(mentor, appKey).createSendTextMessage(text));
        imLogin(mentor);
    }

    /** The device's media store, holding these pictures and videos (each five seconds long). */
    public static void deviceMedia(String[] pictures, String... videos) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : video ? videos : pictures) {
                    cursor.addRow(video ? new Object[]{path, 5000L} : new Object[]{path});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** A user's tap, after the screen's fast-click guard has passed. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("clicked " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
