/*
 * Drives the sign-up form on the Welcome screen. One test is a full sign-up with a gallery photo,
 * checked afterwards on the server, that ends on Home. Another uses a taken email and expects a
 * single dialog with no navigation. The third gives one dialog for each bad input. openSignUp
 * opens the form, fill sets the three fields and the agreement box, and pickGalleryPhoto answers
 * the photo chooser with a PNG that it registers with the shadow content resolver.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ListView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Activities.WelcomeActivity;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** J2: Welcome > Sign up; the account with its photo on the server, Congratulation, then Home; refusals. */
public class SignupFragmentTest extends KingleTest {

    @Test
    public void newMemberWithPhotoGetsCongratulatedThenHome() throws Exception {
        Activity welcome = openSignUp();
        // The photo is picked before the fields are filled, so the sign-up request carries it.
        pickGalleryPhoto(welcome);
        // nanoTime keeps the email new on each run, so the server never answers with
        // email_already_exists.
        String email = "signup.member." + System.nanoTime() + "@kingle.test";
        fill(welcome, "Signup Member", email, "Secret123", true);
        click(welcome.findViewById(R.id.signup_btn_done));
        // The null check covers the time before the congratulation button exists in the hierarchy;
        // the test then waits for it to be shown.
        waitUntil(() -> welcome.findViewById(R.id.congrats_btn) != null && welcome.findViewById(R.id.congrats_btn).isShown());

        click(welcome.findViewById(R.id.congrats_btn));
        assertEquals(HomeActivity.class, follow(welcome).getClass());

        // Logging in through the API with the same email and password reads back the account
        // exactly as the server stored it.
        UserData account = ApiClient.getApiClient(app)
                .create(ApiInterface.class).loginUser(email, "Secret123", "device-token", false)
                .execute().body().getUserData();
        assertEquals("Signup Member", account.getUserName());
        // Two bytes are enough: the photo was picked as a PNG, so a file starting FF D8 shows that
        // the app re-encoded it as JPEG before uploading.
        byte[] photo = new byte[2];
        // getUserImage is a path relative to the backend's base URL.
        try (InputStream in = new URL(backend().baseUrl() + account.getUserImage()).openStream()) {
            assertEquals(2, in.read(photo));
        }
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, photo); // the picked photo, sent as a JPEG
    }

    @Test
    public void takenEmailShowsEmailAlreadyExistsAndNothingElse() throws Exception {
        String takenEmail = register("Signup Taken").getEmail();
        Activity welcome = openSignUp();
        fill(welcome, "Signup Again", takenEmail, "Secret123", true);
        // ShadowDialog counts dialogs of every kind, not only alerts, so the exact +1 check also
        // rules out any other dialog shown along the way.
        int shown = ShadowDialog.getShownDialogs().size();
        click(welcome.findViewById(R.id.signup_btn_done));
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        // Idling after the wait lets any dialog or activity start queued behind the first dialog
        // happen before the counts are checked.
        idle();

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(welcome.getString(R.string.email_already_exists), shadowOf(dialog).getMessage().toString());
        assertTrue(welcome.findViewById(R.id.signup_btn_done).isShown());
        // No activity was started, so the taken email keeps the member on Welcome.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void eachBadInputShowsItsOwnMessage() throws Exception {
        Activity welcome = openSignUp();
        String email = "signup.typo@kingle.test";
        // Each row is a name, an email, a password, the agreement state and the expected message,
        // with one thing wrong at a time; "secret123" has 9 characters yet fails, so the message
        // pairs the length text with the rule text.
        Object[][] cases = {
                {"", email, "Secret123", true, welcome.getString(R.string.Please_enter_your_name)},
                {"Typo", "", "Secret123", true, welcome.getString(R.string.Please_enter_your_email_id)},
                {"Typo", "signup.typo", "Secret123", true, welcome.getString(R.string.Please_enter_valid_email_id)},
                {"Typo", email, "", true, welcome.getString(R.string.Please_enter_a_password)},
                {"Typo", email, "secret123", true, welcome.getString(R.string.Password_must_be_at_least_8_characters)
                        + " " + welcome.getString(R.string.password_must_have)},
                {"Typo", email, "Secret123", false, welcome.getString(R.string.Please_accept_the_terms)},
        };
        for (Object[] input : cases) {
            fill(welcome, (String) input[0], (String) input[1], (String) input[2], (Boolean) input[3]);
            int shown = ShadowDialog.getShownDialogs().size();
            click(welcome.findViewById(R.id.signup_btn_done));
            // No wait is needed because these checks show their dialog during the click, before
            // any request is made.
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(input[4], shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
        }
    }

    private Activity openSignUp() {
        Activity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.signupbtn));
        assertTrue(welcome.findViewById(R.id.signup_btn_done).isShown());
        return welcome;
    }

    private static void fill(Activity welcome, String name, String email, String password, boolean agreed) {
        type(welcome, R.id.signup_userName, name);
        type(welcome, R.id.signup_emailId, email);
        type(welcome, R.id.signup_pwd, password);
        CheckBox agreement = welcome.findViewById(R.id.signup_checkbox);
        // The box is clicked only when its state differs, so fill works whatever state the
        // previous case left it in.
        if (agreement.isChecked() != agreed) agreement.performClick();
    }

    /** The photo row, "choose from gallery", and the gallery's answer: a picture on the device. */
    private void pickGalleryPhoto(Activity welcome) {
        // Tapping the photo row opens a chooser whose first item is taken to be "choose from
        // gallery".
        click(welcome.findViewById(R.id.signup_RV));
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // performItemClick with a freshly built row fires the list's item listener just as a tap
        // on position 0 would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();

        // The result is sent back with the same intent that was started, so it reaches the screen
        // that asked for it.
        Intent pick = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64x64 magenta bitmap is encoded as PNG; the quality argument is ignored for PNG.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // After this, opening the content URI through the resolver returns these PNG bytes.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(welcome).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }
}
