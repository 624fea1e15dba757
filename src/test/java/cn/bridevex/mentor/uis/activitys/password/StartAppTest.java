/*
 * Covers the first launch of the app: the splash screen fetching the configuration, the guide
 * pages and the move on to the login screen. A second test runs the same start inside
 * `withServerDown` and checks that nothing is saved and nothing opens.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.v4.view.ViewPager;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.bridevex.mentor.AppTestSupport.assertStarted;
import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        // Calls the shared server helper so it is in place before the splash screen requests the
        // configuration.
        server();
    }

    @Test
    public void firstOpenSavesTheConfigurationAndGuidesToLogin() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        GuideActivity guide = open(nextStarted());
        assertTrue(guide instanceof GuideActivity);
        // The splash stores the configuration from the server, version 3 with a non-empty position
        // list, before it shows the guide.
        assertEquals(3, DataSharedPreferences.getConfiguBean().getVersion());
        assertFalse(DataSharedPreferences.getConfiguBean().getPosition().isEmpty());

        ViewPager pager = guide.findViewById(R.id.main_vpGuiding);
        click(guide.findViewById(R.id.tv_enter));
        // Before the last page is reached, the enter button starts nothing.
        assertNull("enter works on the last page only", shadowOf(guide).getNextStartedActivity());
        // Pages are moved one at a time to reach page 2, the page on which enter works.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        click(guide.findViewById(R.id.tv_enter));
        assertStarted(LoginActivity.class);
        assertTrue(guide.isFinishing());

        // Once the guide was seen, the splash goes straight to the login screen.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertStarted(LoginActivity.class);
    }

    @Test
    public void firstOpenWithTheServerDownShowsTheErrorAndCloses() throws Exception {
        withServerDown(() -> {
            // With the server unreachable, the splash shows some toast and closes itself without
            // saving a configuration or opening a screen.
            ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
            idleUntil("the splash to close", () -> loading.get().isFinishing());
            assertNotNull(lastToast());
            assertNull(DataSharedPreferences.getConfiguBean());
            assertNull(shadowOf(loading.get()).getNextStartedActivity());
        });
    }
}
