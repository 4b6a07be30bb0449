package com.veltavex.hp.kingle.main.Activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.veltavex.hp.kingle.R;

/**
 * Plays the video whose full URL comes in the "video_url" extra, with a spinner until it is ready.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private VideoView videoPlayer_videoView;
    private ProgressBar videoPlayer_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoPlayer_videoView = findViewById(R.id.videoPlayer_videoView);
        videoPlayer_progressbar = findViewById(R.id.videoPlayer_progressbar);

        // ViewVideosActivity, UploadVideoFragment and the newsfeed all pass the full URL under this
        // key.
        String video_url = getIntent().getStringExtra("video_url");

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoPlayer_videoView);
        videoPlayer_videoView.setMediaController(mediaController);
        // Playback starts only when the stream is prepared, which is also when the spinner is
        // hidden.
        videoPlayer_videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoPlayer_progressbar.setVisibility(View.GONE);
                videoPlayer_videoView.start();
            }
        });
        videoPlayer_videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false lets the VideoView show its own "can't play" message.
                videoPlayer_progressbar.setVisibility(View.GONE);
                return false;
            }
        });
        // The URI is set after both listeners, so they are in place before loading starts.
        videoPlayer_videoView.setVideoURI(Uri.parse(video_url));
    }
}
