/*
 * Two tests reach TermsAndPolicyActivity by different paths. One goes from Home's navigation
 * drawer after signing in, the other from the welcome screen's sign-up agreement. Both hand the
 * activity that opens to loadedUrl, which checks its class and reads the page its web view last
 * loaded.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;

import org.junit.Test;

/** J26: the drawer's privacy entry and the sign-up agreement open the page that "Called_For" names. */
public class TermsAndPolicyActivityTest extends KingleTest {

    @Test
    public void drawerPrivacyOpensThePrivacyPolicy() throws Exception {
        signIn(register("Tess Terms"));
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.toolbar_drawer1));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals("https://policies.example/document/privacy-policy", loadedUrl(follow(home)));
    }

    @Test
    public void signUpAgreementOpensTheTermsOfUse() throws Exception {
        Activity welcome = start(WelcomeActivity.class, null);
        click(welcome.findViewById(R.id.signupbtn));
        click(welcome.findViewById(R.id.i_agree));
        assertEquals("https://policies.example/document/terms-of-use", loadedUrl(follow(welcome)));
    }

    private static String loadedUrl(Activity terms) {
        assertEquals(TermsAndPolicyActivity.class, terms.getClass());
        // Robolectric's WebView shadow records the last URL passed for loading, so the test
        // compares strings without fetching anything.
        return shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl();
    }
}
