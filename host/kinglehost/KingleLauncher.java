/*
 * Runs the app inside one Robolectric test the way a launch would: it gives the installed package
 * a signature, creates the splash screen, then keeps draining the main looper and follows each
 * in-app activity start until six quiet seconds pass. Only the last activity reached is described
 * and drawn. All state lives in the local activity and timer variables.
 */
package kinglehost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavex.hp.kingle.main.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The Android host's part of starting Kingle under Robolectric: installs the app (with a signing certificate),
 * builds the launcher activity (SplashActivity), starts each activity the app asks for, and once no new screen comes, prints the screen that is showing with its
 * visible texts and writes a PNG of it (system property kingle.screenshot, default target/kingle-screen.png).
 * The app talks to the backend at the system property kingle.base_url.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KingleLauncher {

    /**
     * The loop ends once this many milliseconds pass with no new in-app activity started.
     */
    private static final long SETTLE_MILLIS = 6000;

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // The app's own package info is fetched, given a single signature and reinstalled, so code
        // that reads its signatures finds one.
        PackageInfo installed = packageManager.getPackageInfo("com.veltavex.hp.kingle", 0);
        installed.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        shadowOf(packageManager).installPackage(installed);

        // setup() takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < SETTLE_MILLIS) {
            // Idling runs posted main-thread work, such as network callbacks, before checking for
            // a new start.
            shadowOf(Looper.getMainLooper()).idle();
            // Only starts made by the current activity are seen, and each call takes the intent
            // off the queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // The timer is not reset while polling, so a splash that starts its next screen at
                // 2 s, followed by no further screen, ends the loop at about 8 s.
                Thread.sleep(100);
                continue;
            }
            // An intent without a component is only logged and does not reset the timer.
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed on so the new screen sees its extras; the previous
            // activity is left as it is.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            quietSince = System.currentTimeMillis();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the qualifiers give 360 by 640 dp at 2
        // px per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("kingle.screenshot", "target/kingle-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) return;
        // Buttons and EditTexts are TextViews too, so their texts are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so texts come out depth first in layout
                // order.
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
