package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.veltavex.hp.kingle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** J1: a new install starts at SplashActivity and is routed to WelcomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The host's part: an installed app has a signing certificate, which SplashActivity logs. */
    @Before
    public void install() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = packageManager.getPackageInfo("com.veltavex.hp.kingle", 0);
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        shadowOf(packageManager).installPackage(info);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    @Test
    public void newInstallRoutesToWelcome() throws Exception {
        Activity splash = start(SplashActivity.class, null);
        assertWelcome(nextStarted(splash));
    }

    @Test
    public void offlineShowsNoticeAndTapGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = start(SplashActivity.class, null);
        View notice = splash.findViewById(R.id.no_internet_splash);
        assertEquals(View.VISIBLE, notice.getVisibility());

        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notice.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        assertWelcome(nextStarted(splash));
    }

    private void assertWelcome(Intent intent) {
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity welcome = start(WelcomeActivity.class, intent);
        for (int id : new int[] {R.id.loginbtn, R.id.signupbtn, R.id.socialLogin_btn}) {
            assertTrue(welcome.findViewById(id).isShown());
        }
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Splash routes from a worker thread after its delay: wait for the activity it starts. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("no screen started", next);
        return next;
    }
}
