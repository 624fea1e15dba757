/*
 * Exercises the settings screen and the pages it opens: cache size and clearing, the update check
 * and APK download, the agreement pages, the store rating, logging out, the account page and the
 * notice switch. Each test logs in a new user and reaches settings through the main screen's
 * settings button, as `settings()` does. Server-backed results are awaited by polling the server's
 * account record or the latest toast. Where a test changes server state, it restores that state in
 * a finally block so other tests see the defaults.
 */
package cn.bridevex.mentor.uis.activitys.system;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.password.InputCodeActivity;
import cn.bridevex.mentor.uis.activitys.password.LoginActivity;
import cn.bridevex.mentor.uis.activitys.user.AdvertisionActivity;
import cn.bridevex.mentor.utils.PhoneCode;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.leo.afbaselibrary.nets.entities.VersionEntity;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static cn.bridevex.mentor.AppTestSupport.alert;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.runDownloadService;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Account of the user logged in by `setUp`, used to read that user's record on the server.
     */
    private String account;

    @Before
    public void setUp() {
        logIn("tang" + System.nanoTime());
        account = DataSharedPreferences.getUserBean().getAccount();
    }

    /**
     * Opens the main screen and follows its settings button, the route a user takes.
     */
    private static SystemSettingsActivity settings() {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tv_settings));
        return open(nextStarted());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        // A 2048-byte file in the cache directory makes the shown size read "2KB".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin"))) {
            out.write(new byte[2048]);
        }
        SystemSettingsActivity settings = settings();
        assertEquals("2KB", text(settings, R.id.tv_size));
        click(settings.findViewById(R.id.rl_cache));
        // The cache is cleared only after the dialog is confirmed; the size then reads "0B".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        idleUntil("the cache cleared", () -> "清除缓存成功".equals(lastToast()));
        assertEquals("0B", text(settings, R.id.tv_size));
    }

    @Test
    public void checkingForAnUpdateOffersTheNewerVersionAndDownloadsIt() {
        // Runs the download service, so that accepting the update really writes the APK file.
        runDownloadService();
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.rl_version));
        // The server offers 1.1.0, and accepting it downloads the file named after that version.
        click(alert("发现新版本 1.1.0").getButton(AlertDialog.BUTTON_POSITIVE));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "mentor-1.1.0.apk");
        idleUntil("the APK downloaded", apk::exists);

        // With 1.0.0 released, the app version counts as current and the check only shows a toast.
        server().releaseVersion("1.0.0", 1);
        try {
            click(settings.findViewById(R.id.rl_version));
            idleUntil("the latest message", () -> "已是最新版本".equals(lastToast()));

            // any call that answers 1005 runs the same check
            server().releaseVersion("1.2.0", 3);
            // With updates required, opening the agreement page brings up the 1.2.0 offer without
            // any update click.
            server().requireUpdate(true);
            click(settings.findViewById(R.id.rl_agreement));
            open(nextStarted());
            alert("发现新版本 1.2.0");
        } finally {
            server().requireUpdate(false);
            // Puts back the 1.1.0 release and turns off the forced update, so later tests see the
            // offer they expect.
            server().releaseVersion("1.1.0", 2);
        }
    }

    @Test
    public void theAgreementRowsOpenThePagesTheyName() {
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.rl_agreement));
        Intent agreement = nextStarted();
        assertEquals("用户协议", agreement.getStringExtra("value_1"));
        AdvertisionActivity page = open(agreement);
        idleUntil("the agreement", () -> text(page, R.id.tv_content).contains("欢迎使用"));
        click(settings.findViewById(R.id.rl_policy));
        Intent privacy = nextStarted();
        assertEquals("隐私政策", privacy.getStringExtra("value_1"));
        AdvertisionActivity privacyPage = open(privacy);
        idleUntil("the policy", () -> text(privacyPage, R.id.tv_content).contains("我们只收集"));
    }

    @Test
    public void ratingOpensTheStoreOrSaysThereIsNone() {
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.rl_evaluation));
        // With no app handling market links, the row only shows a toast.
        assertEquals("该设备无法获取应用详情", lastToast());

        // Registers an activity for VIEW intents with the market scheme, so the rating intent now
        // resolves to it.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
        click(settings.findViewById(R.id.rl_evaluation));
        Intent market = nextStarted();
        // The market link names the app's package and is sent to the registered store activity.
        assertEquals(Uri.parse("market://details?id=cn.bridevex.mentor"), market.getData());
        assertEquals(store, market.getComponent());
    }

    @Test
    public void logOutClearsTheSessionEvenWithTheServerDown() throws IOException {
        String token = DataSharedPreferences.getToken();
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.tv_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(DataSharedPreferences.getUserBean());
        assertNull(JMessageClient.getMyInfo());
        // Logging out clears the saved user and the chat login, and the server's token for the
        // account changes.
        assertTrue(!token.equals(server().account(account).get("token").getAsString()));

        logIn("tang" + System.nanoTime());
        // With the server down, logout still clears the local session and closes settings.
        withServerDown(() -> {
            SystemSettingsActivity again = settings();
            click(again.findViewById(R.id.tv_exit));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
            idleUntil("logged out anyway", () -> DataSharedPreferences.getUserBean() == null);
            assertTrue(again.isFinishing());
        });
    }

    @Test
    public void myAccountBindsAPhoneAndChangesTheWechat() {
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.rl_my_account));
        MyAccountActivity mine = open(nextStarted());
        assertEquals("未绑定", text(mine, R.id.tv_phone));
        ((EditText) mine.findViewById(R.id.et_phone)).setText("13800001111");
        click(mine.findViewById(R.id.tv_bind_phone));
        Intent codeIntent = nextStarted();
        // The code screen is told through "value_2" = 1 that it is binding a phone.
        assertEquals(1, codeIntent.getIntExtra("value_2", 0));
        InputCodeActivity code = open(codeIntent);
        // Waiting 61 seconds lets the resend countdown end, as LoginTest measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(code.findViewById(R.id.tv_entit));
        idleUntil("the code sent again", () -> "验证码发送成功".equals(lastToast()));
        // The server keeps the code sent to the phone number under the number itself.
        String sent = server().mailFor("13800001111");
        PhoneCode phoneCode = code.findViewById(R.id.pc_1);
        // Picks a code that surely differs from the sent one: "1111" if the server sent "0000",
        // "0000" otherwise.
        phoneCode.et_code.setText(sent.equals("0000") ? "1111" : "0000");
        idleUntil("the wrong code to be refused", () -> "验证码错误".equals(lastToast()));
        phoneCode.et_code.setText(sent);
        // A right code binds the phone and closes the code screen, whose result then updates the
        // account page.
        idleUntil("the phone bound", code::isFinishing);
        returnResult(mine, code);
        assertEquals("13800001111", text(mine, R.id.tv_phone));
        assertEquals("13800001111", server().account(account).get("phone").getAsString());

        // The WeChat sign-in answers with this property's value, which becomes the new nickname.
        System.setProperty("mentor.wechat", "tang-new");
        click(mine.findViewById(R.id.rl_wechat));
        idleUntil("the WeChat changed", () -> text(mine, R.id.tv_wechat).equals("tang-new"));
        assertEquals("tang-new", server().account(account).get("nickname").getAsString());
        // A newly opened account page shows the new WeChat name too, so it was saved as well as
        // displayed.
        assertEquals("tang-new", text(open(MyAccountActivity.class), R.id.tv_wechat));
    }

    @Test
    public void noticesCanBeTurnedOffAndOn() {
        SystemSettingsActivity settings = settings();
        click(settings.findViewById(R.id.rv_noticeset));
        NoticeSetActivity notices = open(nextStarted());
        TextView toggle = notices.findViewById(R.id.tv_notice);
        assertTrue(toggle.isSelected());
        click(toggle);
        idleUntil("notices off", () -> !toggle.isSelected());
        // Turning notices off clears the push id on the server, and turning them on sends the
        // registration id again.
        assertEquals("", server().account(account).get("push_id").getAsString());
        click(toggle);
        idleUntil("notices on", toggle::isSelected);
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                server().account(account).get("push_id").getAsString());
    }
}
