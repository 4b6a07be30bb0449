package com.veltavex.hp.kingle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import kinglebackend.KingleBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the backend stand-in in-process (kingle.base_url points at it), the app installed as the
 * host installs it, screens started as the app starts them, and the main looper idled until an answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KingleTest {

    /**
     * Started once and shared by all tests of the run. users keeps the registered e-mails unique
     * across tests.
     */
    private static KingleBackend backend;
    private static final AtomicInteger users = new AtomicInteger();

    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        if (backend == null) backend = KingleBackend.start(0);
        // Set before every test, so a test that called serverAnswersErrors does not affect the
        // next. ApiClient reads the property on each call.
        System.setProperty("kingle.base_url", backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(app.getPackageName(), 0);
        // Installed with one fixed signature, so any code reading the package signatures sees the
        // same value in every test.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        shadowOf(packageManager).installPackage(info);
        // Runtime permissions are granted up front, so PermissionUtils finds them granted and no
        // screen stops at a request.
        shadowOf(app).grantPermissions(AppConstants.PERMISSIONS);
        // The manifest's install-time permissions, which a device grants on install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void stopScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
        // Firebase keeps its session outside the test's application, so it is signed out here for
        // the next test.
        FirebaseAuth.getInstance().signOut();
    }

    protected static KingleBackend backend() {
        return backend;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, as the host does on launch.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Ends a screen the user left, as the host ends it (paused, stopped, destroyed). */
    protected void leave(Activity screen) {
        ActivityController<?> controller = controllerOf(screen);
        controller.pause().stop().destroy();
        controllers.remove(controller);
        idle();
    }

    /** Makes the screen again as the host does on a configuration change; answers the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        ActivityController<?> controller = controllerOf(screen);
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    private ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) return controller;
        }
        throw new AssertionError("not started here: " + screen);
    }

    /** From now on every request reaches a path the backend doesn't serve and is answered HTTP 404. */
    protected static void serverAnswersErrors() {
        // Keeps the trailing slash, because Retrofit accepts only a base URL that ends in one.
        System.setProperty("kingle.base_url", backend.baseUrl() + "gone/");
    }

    /** Starts the screen that the given one asked for, as the host would. */
    protected Activity follow(Activity from) throws Exception {
        Intent next = nextStarted(from);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // Polled, because the start may follow a server answer that arrives on another thread.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void idle() {
        // Runs only what is already due on the main looper; callbacks still in flight need
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the server's answer has arrived), or fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A click as a user makes it; ButterKnife's debounce is released by idling. */
    protected static void click(View view) {
        // performClick returns false when no listener is set, so the assert catches a view that
        // ignores clicks.
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new member registered on the backend, as sign-up makes one. */
    protected UserData register(String name) throws Exception {
        String email = name.toLowerCase().replace(' ', '.') + users.incrementAndGet() + "@kingle.test";
        // execute blocks the test thread until the answer. A non-2xx answer has a null body and
        // fails here with NullPointerException.
        UserData user = ApiClient.getApiClient(app).create(ApiInterface.class)
                .userSignup(name, email, "secret123", "", true, "device-token", false)
                .execute().body().getUserData();
        assertNotNull(user);
        return user;
    }

    /** The state a log-in leaves (LoginFragment's preferences and the Firebase session). */
    protected void signIn(UserData user) throws Exception {
        MySharedPreference preferences = new MySharedPreference();
        // The user id is written under both "userid" and "UserID_key", matching what LoginFragment
        // leaves.
        Prefs.saveString(app, "userid", user.getUserId());
        preferences.putStringSharedPref(app, "UserID_key", user.getUserId());
        preferences.putStringSharedPref(app, "FCM_User_Id", user.getFcmId());
        preferences.putStringSharedPref(app, "User_Name", user.getUserName());
        preferences.putStringSharedPref(app, "My_Email", user.getEmail());
        preferences.putStringSharedPref(app, "Notification_Status", user.getUserNotification());
        MySharedPreference.putValidity(app, "CHECK_REGISTRATION", true);
        // Awaited so Firebase has a current user before any screen starts.
        com.google.android.gms.tasks.Task<?> signIn = FirebaseAuth.getInstance().signInWithCustomToken(user.getFcmCustomToken());
        waitUntil(signIn::isComplete);
        assertTrue(signIn.isSuccessful());
        Map<String, String> node = new HashMap<>();
        node.put("name", user.getUserName());
        node.put("status", "Hi, I am using Kingle");
        node.put("device_token", "device-token");
        // The users node that sign-up writes. The write is not awaited; idle runs only what is
        // already due.
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getFcmId()).setValue(node);
        idle();
    }
}
