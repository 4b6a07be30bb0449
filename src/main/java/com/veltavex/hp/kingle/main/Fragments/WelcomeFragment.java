/*
 * Entry screen: hides the host toolbar, plays a video bundled as a raw resource over a cover
 * image, and passes login, sign-up and social-login clicks to the host activity through
 * CummunicationInterface. When playback completes, onCompletion restarts it with looping on.
 * onResume hides the toolbar again and restarts the video. playVideoFromUrl streams a remote file
 * instead and starts it only once prepared.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Utilties.CummunicationInterface;

public class WelcomeFragment extends Fragment implements View.OnClickListener,MediaPlayer.OnCompletionListener {

    private View rootView;
    private Unbinder unbinder;
    private Context mcontext;
    private Toolbar toolbar_default;
    private CummunicationInterface cummunicationInterface;

    TextView loginbtn;
    TextView signupbtn;
    VideoView welcomeVideo;
    ImageView welcomeVideo_btn;
    ImageView welcomeImage;
    TextView socialLogin_btn;

    public WelcomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        mcontext = container.getContext();

        //need to hide the toolbar
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.GONE);

        // Throws ClassCastException unless the host activity implements CummunicationInterface.
        cummunicationInterface = ((CummunicationInterface) getActivity());

        //to play an video
        String uriPath = "android.resource://" + mcontext.getPackageName() + "/" + R.raw.welcome_video;
        welcomeVideo.setVideoURI(Uri.parse(uriPath));
        // Puts the video's surface above the window, with a transparent background, so it draws
        // over the views around it.
        welcomeVideo.setZOrderOnTop(true);
        welcomeVideo.setBackgroundColor(Color.TRANSPARENT);

        // VideoView defers a start requested before preparation and begins once the file is ready.
        welcomeVideo.start();

        //set the on Click on the button
        loginbtn.setOnClickListener(this);
        signupbtn.setOnClickListener(this);
        welcomeVideo.setOnCompletionListener(this);
        socialLogin_btn.setOnClickListener(this);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Hidden again because other screens in the same host, such as the profile screen, set
        // this shared toolbar visible.
        toolbar_default.setVisibility(View.GONE);
        welcomeVideo.start();
    }

    @Override
    public void onClick(View v) {
        // The three button IDs are passed to the host unchanged; the video button case only hides
        // the cover image.
        switch (v.getId()){
            case R.id.loginbtn:
                cummunicationInterface.onButtonClicked(R.id.loginbtn);
                break;
            case R.id.signupbtn:
                cummunicationInterface.onButtonClicked(R.id.signupbtn);
                break;
            case R.id.socialLogin_btn:
                cummunicationInterface.onButtonClicked(R.id.socialLogin_btn);
                break;
            case R.id.welcomeVideo_btn:
                welcomeImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The media controller is attached but hidden, so no playback controls appear. The prepared
     * listener turns on looping, hides the cover image and starts playback only once the remote
     * file is ready.
     */
    private void playVideoFromUrl() {
        //create an mediaController
        MediaController mediaController = new MediaController(mcontext);
        welcomeVideo.setMediaController(mediaController);
        mediaController.setVisibility(View.GONE);

        String videoUrlPath = "http://api.example/kingleAPI/uploads/videos/Kingle app (Video) .mp4";

        Uri uri = Uri.parse(videoUrlPath);
        welcomeVideo.setVideoURI(uri);
        welcomeVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                welcomeImage.setVisibility(View.GONE);
                welcomeVideo.start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        welcomeImage.setVisibility(View.GONE);
        welcomeVideo.start();
    }
}
