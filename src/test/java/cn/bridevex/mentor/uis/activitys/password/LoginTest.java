/*
 * Drives the sign-in path through the real screens on Robolectric, from the consent check on the
 * login screen to the mail step, the code screen and the splash's routing of a saved session. Each
 * test reaches the server through the shared `server()` helper and inspects its account records to
 * check what the app sent. `logIn` returns the intent the login screen started next, and `open`
 * turns such an intent into a live activity. Background work is awaited with `idleUntil`, which
 * polls a condition while the main looper runs.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.constants.Constants;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.uis.activitys.user.AdvertisionActivity;
import cn.bridevex.mentor.utils.PhoneCode;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static cn.bridevex.mentor.AppTestSupport.assertStarted;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Calls the shared server helper before any screen is built; the tests below read the account
     * records through the same call.
     */
    @Before
    public void setUp() {
        server();
    }

    @Test
    public void wechatLogInSavesTheSessionBindsPushAndAsksForMail() {
        // A fresh user has no verified mail, so the login screen goes on to the mail entry screen
        // rather than further into the app.
        Intent next = logIn("wang");
        assertEquals(InputEmailActivity.class.getName(), next.getComponent().getClassName());
        LoginResultEntity user = DataSharedPreferences.getUserBean();
        assertEquals("wang", user.getNickname());
        assertEquals(user.getToken(), DataSharedPreferences.getToken());
        // The chat client is signed in under the account name, not under the nickname.
        assertEquals(user.getAccount(), JMessageClient.getMyInfo().getUserName());
        // The push id is sent to the server in the background, so the test polls the server's
        // account record instead of checking it right after sign-in.
        String pushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        idleUntil("the push id to be bound", () -> {
            JsonObject account = server().account(user.getAccount());
            return account.has("push_id") && pushId.equals(account.get("push_id").getAsString());
        });
    }

    @Test
    public void logInIsRefusedWithoutConsentAndAfterACancelledSignIn() {
        // Clearing this property makes the WeChat sign-in fail, which the second half of the test
        // needs for its failure toast.
        System.clearProperty("mentor.wechat");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tvLogin = login.findViewById(R.id.tv_login);
        // Without the terms box ticked, the click only shows a toast and no sign-in starts.
        click(tvLogin);
        assertEquals("请勾选阅读服务条款", lastToast());

        click(login.findViewById(R.id.tv_agre));
        click(tvLogin);
        idleUntil("the sign-in to fail", () -> "授权失败".equals(lastToast()));
        // After a failed sign-in the button must be usable again, and no screen may have been
        // opened.
        assertTrue(tvLogin.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mailIsVerifiedWithTheMailedCode() {
        InputEmailActivity email = open(logIn("li"));
        EditText address = email.findViewById(R.id.et_small_name);
        address.setText("li@example");
        // An address with no domain suffix is refused locally before any code is requested.
        click(email.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确的邮箱", lastToast());

        address.setText("li@example.com");
        click(email.findViewById(R.id.tv_getcode));
        // The code screen receives the address in the "value_1" extra.
        Intent codeIntent = nextStarted();
        assertEquals("li@example.com", codeIntent.getStringExtra("value_1"));
        InputCodeActivity codeScreen = open(codeIntent);
        String code = server().mailFor("li@example.com");
        PhoneCode phoneCode = codeScreen.findViewById(R.id.pc_1);
        // Picks a code that surely differs from the mailed one: "1111" if the server sent "0000",
        // "0000" otherwise.
        phoneCode.et_code.setText(code.equals("0000") ? "1111" : "0000");
        idleUntil("the wrong code to be refused", () -> "验证码错误".equals(lastToast()));

        // Setting the right code is enough to submit it; the screen then opens the profile hub and
        // sets result 4001 for its caller.
        phoneCode.et_code.setText(code);
        assertStarted(Data0Activity.class);
        assertTrue(DataSharedPreferences.getUserBean().isHas_mail());
        assertEquals(4001, shadowOf(codeScreen).getResultCode());
    }

    @Test
    public void resendWaitsOutItsCountdown() {
        // Logs in and opens the mail screen, then builds the code screen directly with only the
        // address extra, as the mail screen would.
        open(logIn("zhao"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class);
        intent.putExtra("value_1", "zhao@example.com");
        InputCodeActivity codeScreen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        TextView resend = codeScreen.findViewById(R.id.tv_entit);
        assertFalse(resend.isEnabled());
        // The resend countdown is still running at 59 seconds and has ended by 61, so its length
        // lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(resend.isEnabled());

        // Resending starts the countdown again and makes the server record a fresh code for the
        // address.
        click(resend);
        idleUntil("the countdown to start again", () -> !resend.isEnabled());
        assertEquals("验证码发送成功", lastToast());
        assertTrue(server().mailFor("zhao@example.com") != null);
    }

    @Test
    public void agreementAndPrivacyPagesShowTheServersTexts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_agreement));
        Intent intent = nextStarted();
        // The agreement row tells the page which text to show through "value_1", holding the
        // agreement type's name.
        assertEquals(Constants.AgreementType.AGREEMENT.getName(), intent.getStringExtra("value_1"));
        AdvertisionActivity page = open(intent);
        TextView content = page.findViewById(R.id.tv_content);
        // The page text is fetched from the server, so the test waits for a phrase known to be in
        // it.
        idleUntil("the agreement text", () -> content.getText().toString().contains("欢迎使用"));

        click(login.findViewById(R.id.tv_privacy));
        AdvertisionActivity privacy = open(nextStarted());
        TextView privacyText = privacy.findViewById(R.id.tv_content);
        idleUntil("the privacy text", () -> privacyText.getText().toString().contains("我们只收集"));
    }

    @Test
    public void aSavedSessionReopensTheScreenTheUserNeeds() {
        // The session saved by `logIn` still has no verified mail, so the splash routes to the
        // mail screen instead of the login screen.
        logIn("chen");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertStarted(InputEmailActivity.class);
    }
}
