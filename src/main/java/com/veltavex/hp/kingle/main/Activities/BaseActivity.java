/*
 * Base screen that inflates the layout a subclass supplies, locks it to portrait, binds its views
 * with ButterKnife and sets the bound toolbar as the support action bar. The package-private view
 * fields are filled by the binding step, and both configureToolbar and showToolbarItems read them,
 * so binding has to come first. showToolbarItems picks toolbar visibility by checking the concrete
 * subclass type. When a tap lands outside a focused EditText, touch dispatch clears that field's
 * focus and hides the soft keyboard.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavex.hp.kingle.main.ChatModule.Activity.ChatActivity;
import com.veltavex.hp.kingle.main.ChatModule.Activity.FriendsActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * ButterKnife.bind runs.
     */
    ImageView back_arrow, toolbar_drawer;
    Toolbar toolbar_default;
    TextView toolbar_module_tv;

    /**
     * Subclasses return the layout id passed to setContentView, and that layout must contain the
     * views the binding looks up.
     */
    protected abstract int getLayoutResource();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding searches the window's
        // view tree for the toolbar views.
        setContentView(getLayoutResource());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ButterKnife.bind(this);

        // Runs last because it reads toolbar_default, which is only set once binding has finished.
        configureToolbar();
    }

    /**
     * Only the first matching subclass in the chain is applied, and a subclass not listed keeps
     * the visibility its layout declares. Every listed branch hides the drawer icon. All of them
     * except ImageSliderActivity show the back arrow. HomeActivity also hides the title text, and
     * ImageSliderActivity hides the whole toolbar. Every branch dereferences the bound fields.
     */
    protected void showToolbarItems() {

        if (this instanceof WelcomeActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof HomeActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.GONE);

        } else if (this instanceof NotificationActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof ImageSliderActivity) {
            toolbar_default.setVisibility(View.GONE);
            back_arrow.setVisibility(View.GONE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.GONE);
        } else if (this instanceof MyProfileActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof FriendsActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof ChatActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof NewfeedActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof CommentActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof InviteFriendActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof SearchByNameActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof OtherUserProfileActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof ViewPicsActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof ViewVideosActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        } else if (this instanceof LikesActivity) {
            back_arrow.setVisibility(View.VISIBLE);
            toolbar_drawer.setVisibility(View.GONE);
            toolbar_module_tv.setVisibility(View.VISIBLE);
        }
    }

    private void configureToolbar() {

        // Action bar setup is skipped when no toolbar was bound. Once setSupportActionBar has run,
        // the action bar wraps this toolbar, so the up-arrow call that follows has an object to
        // act on.
        if (toolbar_default != null) {
            setSupportActionBar(toolbar_default);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, so moves and lifts pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                // The global visible rect is in screen coordinates, which match getRawX and
                // getRawY. For a field visible from 0,100 to 1080,250, a tap at raw 500,600 falls
                // outside and hides the keyboard, while a tap at 500,200 keeps focus.
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still gets the tap even when the
        // keyboard was just hidden.
        return super.dispatchTouchEvent(event);
    }
}
