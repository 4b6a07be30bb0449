/*
 * Shows the privacy policy or terms of use in a WebView, chosen by the "Called_For" intent extra.
 * Back presses step through the WebView's history before leaving the screen. A key listener on the
 * root view lets a back key first hide a visible progress overlay and clear the not-touchable
 * window flag.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;

public class TermsAndPolicyActivity extends AppCompatActivity {
    RelativeLayout terms_progressbar_relativelayout;
    WebView terms_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_policy);
        ButterKnife.bind(this);
        // The key listener is installed before loading starts, so a back key during loading can
        // dismiss the overlay.
        handleProgressBarOnBackPress();
        getContentFromWeb();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history while any exists; only an empty history closes the
        // activity.
        if(terms_webview.canGoBack()){
            terms_webview.goBack();
        }else{
            super.onBackPressed();
        }
    }

    /* Get Privacy Policy / Terms and Condition Content from Web */
    private void getContentFromWeb() {
        if (!Appmethods.isProgressbarVisible(terms_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyVisible(terms_progressbar_relativelayout, this);
        }
        WebSettings webSettings = terms_webview.getSettings();
        // JavaScript is enabled before loadUrl so it applies to the page being loaded.
        webSettings.setJavaScriptEnabled(true);

        // "Policy" and "Terms_and_condition" are matched ignoring case; a missing or other value
        // loads nothing.
        if (getIntent().hasExtra("Called_For")) {
            String goto_destination = getIntent().getStringExtra("Called_For");
            if (goto_destination.equalsIgnoreCase("Policy")) {
                terms_webview.loadUrl("https://policies.example/document/privacy-policy");
            } else if (goto_destination.equalsIgnoreCase("Terms_and_condition")) {
                terms_webview.loadUrl("https://policies.example/document/terms-of-use");
            }
        }
        // loadUrl returns once the request is issued, so this check runs before the page has
        // finished loading.
        if (Appmethods.isProgressbarVisible(terms_progressbar_relativelayout)) {
            Appmethods.setProgressbarVisibiltyGone(terms_progressbar_relativelayout, this);
        }
    }
    /* Handle Progress Visibility & onBackPress */
    private void handleProgressBarOnBackPress() {
        // The decor root view is made focusable in touch mode and given focus so it receives key
        // events for the listener.
        View v = getWindow().getDecorView().getRootView();
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key only while the overlay is visible: it hides the overlay,
                // clears FLAG_NOT_TOUCHABLE so the window takes touches again, and returns true.
                // Otherwise it returns false and normal back handling runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (terms_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                        terms_progressbar_relativelayout.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
