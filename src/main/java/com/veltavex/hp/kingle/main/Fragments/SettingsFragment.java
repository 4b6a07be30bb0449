/*
 * Runs the settings menu, with four rows for password, pictures, videos and profile. onCreateView
 * binds the rows, locks the drawer closed, shows the default toolbar with a back arrow and the
 * settings title, and hides the drawer icon. onResume applies the same toolbar state again
 * whenever the fragment comes back to the front. Each row tap is forwarded to the host activity
 * through CummunicationInterface.onButtonClicked with an id, and the activity decides where to go.
 * The password row is hidden when a stored preference value reads "true".
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    private View rootView;
    private Context mcontext;
    private CummunicationInterface cummunicationInterface;
    private MySharedPreference mySharedPreference;
    private TextView toolbar_module;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer;
    private ImageView back_arrow;

    @BindView (R.id.password_setting_Linear)
    LinearLayout password_setting_Linear;

    @BindView (R.id.myPics_Linear)
    LinearLayout myPics_Linear;

    @BindView (R.id.myVideos_Linear)
    LinearLayout myVideos_Linear;

    @BindView (R.id.profile_setting)
    LinearLayout profile_setting;


    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mcontext = container.getContext();
        mySharedPreference = new MySharedPreference();
        cummunicationInterface = (CummunicationInterface) getActivity();
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.settings));
        toolbar_module.setVisibility(View.VISIBLE);
        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // The value stored under the key "true" is compared ignoring case, so "TRUE" also hides
        // the password row.
        String signWithFB=mySharedPreference.getStringSharedPref(mcontext,"true");
        if (signWithFB.equalsIgnoreCase("true"))
        {
            password_setting_Linear.setVisibility(View.GONE);

        }

        // The listener is set even on a hidden row; a GONE view takes no taps, so it never fires
        // then.
        password_setting_Linear.setOnClickListener(this);
        myPics_Linear.setOnClickListener(this);
        myVideos_Linear.setOnClickListener(this);
        profile_setting.setOnClickListener(this);
        return rootView;
    }

    /**
     * onCreateView sets the toolbar only when the view is created, so the same state is applied
     * again here each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The back arrow is shown and the drawer icon is hidden.
        toolbar_default.setVisibility(View.VISIBLE);
        back_arrow.setVisibility(View.VISIBLE);
        toolbar_drawer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.password_setting_Linear:
                cummunicationInterface.onButtonClicked(R.id.password_setting_Linear);
                break;

            case R.id.myPics_Linear:
                cummunicationInterface.onButtonClicked(R.id.myPics_Linear);
                break;

            case R.id.myVideos_Linear:
                cummunicationInterface.onButtonClicked(R.id.myVideos_Linear);
                break;

            case R.id.profile_setting:
                // The profile row reports R.id.profilesetting and not its own id profile_setting,
                // so the host must match on profilesetting.
                cummunicationInterface.onButtonClicked(R.id.profilesetting);
                break;
        }

    }

    /**
     * Clears the four bound rows once the view is gone; unbind can run only once per binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
