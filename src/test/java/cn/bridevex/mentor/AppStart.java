/*
 * Walks the app's screens in order within one JUnit method. It starts the shared server, fills in
 * the mentor.wechat and mentor.location properties unless the run supplies them, and grants every
 * permission the package requests. Then it follows the launch intent. Each pass opens an activity,
 * runs half a second of main-looper time, writes a PNG, and polls up to five seconds for the next
 * started activity. The walk ends when nothing starts or after twenty screens.
 */
package cn.bridevex.mentor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric (its host here) against the stand-in server: opens the manifest's
 * launcher activity, follows each activity that is started, prints its name and writes a picture
 * of each screen to target/screens/. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException, PackageManager.NameNotFoundException {
        AppTestSupport.server();
        // Filled only when absent, so a value given on the command line wins.
        if (System.getProperty("mentor.wechat") == null) {
            System.setProperty("mentor.wechat", "mentor-demo");
        }
        if (System.getProperty("mentor.location") == null) {
            System.setProperty("mentor.location", "深圳市,22.54,114.06");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Grants each permission the package declares, so the app's permission checks pass.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of 20 keeps an app that keeps starting screens from looping forever.
        for (int n = 1; intent != null && n <= 20; n++) {
            Activity activity = AppTestSupport.open(intent);
            String name = activity.getClass().getSimpleName();
            System.out.println("screen " + n + ": " + activity.getClass().getName());
            // Lets work posted with delays of up to half a second run before the picture is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            write(activity, new File(dir, String.format("%02d-%s.png", n, name)));
            // Cleared so the poll below starts empty; if nothing starts within five seconds, the
            // for loop ends.
            intent = null;
            long end = System.currentTimeMillis() + 5_000;
            while (intent == null && System.currentTimeMillis() < end) {
                // Each pass runs queued main-thread work, which may start the next activity.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                sleep();
            }
        }
    }

    private static void write(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out reports size 0; 1080x1920 is used then, so createBitmap gets
        // positive sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
