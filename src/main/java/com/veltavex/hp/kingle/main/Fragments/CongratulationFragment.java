/*
 * Shows a congratulation screen inside a host activity, adjusting the activity's shared toolbar
 * and passing the button press to the host. onCreateView binds congrats_btn through ButterKnife
 * and casts the host to CummunicationInterface. It then shows the default toolbar titled with the
 * app name and hides the drawer icon and back arrow. A click forwards the button's id to
 * onButtonClicked, so the host decides what happens next. onDestroyView releases the bindings.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;

public class CongratulationFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context mcontext;
    private Unbinder unbinder;

    private Toolbar toolbar_default;
    private ImageView toolbar_drawer,back_arrow;
    private TextView toolbar_module;
    /**
     * The host activity must implement this interface, or the cast in onCreateView throws
     * ClassCastException.
     */
    private CummunicationInterface cummunicationInterface;

    TextView congrats_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_congratulation, container, false);
        // Must run before congrats_btn is used below, since the field stays null until binding
        // assigns it.
        unbinder = ButterKnife.bind(this, rootView);

        mcontext = container.getContext();

        cummunicationInterface = (CummunicationInterface) getActivity();


        // These toolbar views live in the activity's layout, not the fragment's, so the host must
        // contain these ids.
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);

        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.app_name));
        toolbar_module.setVisibility(View.VISIBLE);

        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);

        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.GONE);

        congrats_btn.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the toolbar again each time the screen resumes, in case it was hidden while this
        // fragment was not in front.
        toolbar_default.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.congrats_btn:
                // Sends the same view id the switch matched, which is how the host tells this
                // button apart from others.
                cummunicationInterface.onButtonClicked(R.id.congrats_btn);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

}
