/*
 * Shows the signed-in user's uploaded videos in a list and lets the user pick one local MP4, give
 * it a title, upload it, delete videos with a long press and play them with a tap. onCreateView
 * wires the views, sets the host activity's toolbar and drawer for this screen, reads the stored
 * user id and starts the list fetch. Picking a video goes through the host activity, whose result
 * must be passed back into sendVideoListener; that stores the file path in mediaPath1 and shows
 * the upload controls. The upload, list and delete calls share the progress overlay and the
 * arrayList field that feeds the adapter, and a successful upload triggers a new fetch.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.VideoPlayerActivity;
import com.veltavex.hp.kingle.main.Adapters.GetVideosAdapter;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedVideoModels.DeleteVideoGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.GetVideoGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.UploadVideoModels.UploadVideoGsonModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.veltavex.hp.kingle.main.Utilties.Appmethods.isOnline;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.isProgressbarVisible;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.setProgressbarVisibiltyGone;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.setProgressbarVisibiltyVisible;

public class UploadVideoFragment extends Fragment implements View.OnClickListener {
    private Context mcontext;
    private Activity activity;
    private View rootView;
    private Appmethods appmethods;

    //Video with Image
    TextView selectvideo, upload_video, upload_videoPath;
    LinearLayout upload_video_linear;
    /**
     * Filesystem path of the picked video, read from the MediaStore DATA column. It stays null
     * until a pick succeeds and is read by the upload click and by uploadVideoToServer.
     */
    private String mediaPath1 = null;
    /**
     * Projection used by getFileId to read the media row id that the thumbnail lookup needs.
     */
    private String[] mediaColumns = {MediaStore.Video.Media._ID};
    ImageView upload_videothumnail;

    private MySharedPreference mySharedPreference;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer, back_arrow;
    private TextView toolbar_module;

    /**
     * This field and upload_recyclerView are filled by ButterKnife through
     * UploadVideoFragment_ViewBinding; the other views are found with findViewById in
     * onCreateView.
     */
    @BindView(R.id.uploadVideo_progressbar_relativelayout)
    RelativeLayout uploadVideo_progressbar_relativelayout;
    private Unbinder unbinder;
    private String userId;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.upload_recyclerView)
    RecyclerView upload_recyclerView;
    /**
     * Backs the list adapter. getAllVideoFromAPI replaces it with a new list on each call, and a
     * successful upload or delete clears it first.
     */
    private ArrayList<UserDatum> arrayList;

    public UploadVideoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_upload_video, container, false);

        selectvideo = rootView.findViewById(R.id.selectvideo);
        upload_video = rootView.findViewById(R.id.upload_video);
        upload_video_linear = rootView.findViewById(R.id.upload_video_linear);
        upload_videothumnail = rootView.findViewById(R.id.upload_videothumnail);
        upload_videoPath = rootView.findViewById(R.id.upload_videoPath);

        // Binding must happen before upload_recyclerView is configured just below and before the
        // overlay is used by handleProgressBarOnBackPress and getAllVideoFromAPI.
        unbinder = ButterKnife.bind(UploadVideoFragment.this, rootView);
        // The context comes from the container, so this fragment expects a non-null container when
        // its view is created.
        mcontext = container.getContext();
        appmethods = new Appmethods();
        activity = getActivity();

        linearLayoutManager = new LinearLayoutManager(mcontext);
        upload_recyclerView.setHasFixedSize(true);
        upload_recyclerView.setLayoutManager(linearLayoutManager);

        mySharedPreference = new MySharedPreference();

        // These views belong to the host activity's layout, so the host must contain these ids.
        // The drawer is locked closed, the drawer button is hidden and the back arrow and title
        // are shown while this screen is up.
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.videos));
        toolbar_module.setVisibility(View.VISIBLE);
        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // The stored user id is sent with all three server calls: list, upload and delete.
        userId = mySharedPreference.getStringSharedPref(mcontext, "UserID_key");

        // Only the pick button shows at first. The preview row and upload button appear after
        // sendVideoListener receives a picked file.
        upload_video_linear.setVisibility(View.GONE);
        upload_video.setVisibility(View.GONE);

        // Must run after rootView is inflated, because it makes the root view focusable so that it
        // can receive the back key.
        handleProgressBarOnBackPress();

        getAllVideoFromAPI(userId);

        //Listeners
        upload_video.setOnClickListener(this);
        upload_videothumnail.setOnClickListener(this);

        selectvideo.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the same toolbar visibility as onCreateView again each time the fragment returns
        // to the foreground.
        toolbar_default.setVisibility(View.VISIBLE);
        back_arrow.setVisibility(View.VISIBLE);
        toolbar_drawer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.selectvideo:
                selectVideoBtnClick();
                break;

            // Tapping the thumbnail starts a new pick, so the user can replace the chosen video
            // before uploading.
            case R.id.upload_videothumnail:
                selectVideoBtnClick();
                break;

            case R.id.upload_video:
                // The layout goes back to the pick state before the title dialog opens. mediaPath1
                // keeps the last pick, so if the dialog is dismissed the controls stay hidden
                // while the path is still set.
                upload_video_linear.setVisibility(View.GONE);
                upload_video.setVisibility(View.GONE);
                selectvideo.setVisibility(View.VISIBLE);

                // TextUtils.isEmpty is true for both null and an empty string, so the no-file
                // alert shows whenever nothing has been picked yet.
                if (!TextUtils.isEmpty(mediaPath1)) {
                    if (mediaPath1 != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);
                        LayoutInflater inflater = LayoutInflater.from(mcontext);
                        final View dialogView = inflater.inflate(R.layout.video_name_dialog, null);
                        // The dialog is cancelable, so dismissing it with back or an outside tap
                        // uploads nothing.
                        dialogBuilder.setView(dialogView).setCancelable(true);
                        final AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();

                        TextView saveButton = dialogView.findViewById(R.id.video_name_dialog_Save);
                        final EditText video_name_dialog_EditText = dialogView.findViewById(R.id.video_name_dialog_EditText);
                        // The listener is set on the layout's own view, not as a dialog button, so
                        // the dialog stays open when the title is empty. Only a non-empty title
                        // closes it and starts the upload. A title made of spaces passes, because
                        // isEmpty does not trim.
                        saveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String video_title = video_name_dialog_EditText.getText().toString();
                                if (!TextUtils.isEmpty(video_title)) {
                                    alertDialog.dismiss();
                                    uploadVideoToServer(video_title);
                                } else {
                                    appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_enter_video_name));
                                }
                            }
                        });
                    }
                } else {
                    appmethods.showalertDialog(mcontext, "No Video File Found");
                }
                break;

        }
    }

    private void selectVideoBtnClick() {
        // ACTION_PICK over external video content, limited to the video/mp4 type and wrapped in a
        // chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
        // Started from the activity, so the result goes to the activity's onActivityResult, not to
        // this fragment's. That result must be forwarded to sendVideoListener, which only accepts
        // REQUEST_TAKE_GALLERY_VIDEO.
        getActivity().startActivityForResult(Intent.createChooser(intent, "Choose Video"), AppConstants.REQUEST_TAKE_GALLERY_VIDEO);
    }

    //OnActivity Result
    public void sendVideoListener(int requestCode, int resultCode, Intent data) {
        // Receives the pick result that the host activity passes along. Any other request code, a
        // cancelled pick or null data only writes a log line.
        Uri videoUri;
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_TAKE_GALLERY_VIDEO) {
            if (data != null) {
                videoUri = data.getData();
                Log.e("URI", String.valueOf(videoUri));
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                // Resolves the returned content Uri to a filesystem path by querying its DATA
                // column and reading the first row.
                Cursor cursor = activity.getContentResolver().query(videoUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                mediaPath1 = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                // Switches the screen to the upload state: the pick button is hidden and the
                // preview row, its path text and the upload button are shown.
                selectvideo.setVisibility(View.GONE);
                upload_video_linear.setVisibility(View.VISIBLE);
                upload_video.setVisibility(View.VISIBLE);
                upload_video_linear.setVisibility(View.VISIBLE);
                upload_videoPath.setText(mediaPath1);

                // The thumbnail is looked up from the content Uri, not from the path, through
                // getThumbnailPathForLocalFile.
                upload_videothumnail.setImageBitmap(getThumbnailPathForLocalFile(activity, videoUri));
                // The cursor is closed only after the path has been read and the thumbnail has
                // been set.
                cursor.close();
            } else {
                Log.e("URI", "Failed :");
            }
        } else {
            Log.e("URI", "Failed :");
        }
    }

    /**
     * Finds the MediaStore id of the Uri, then asks MediaStore for the MICRO_KIND thumbnail of
     * that id. The call runs on the calling thread.
     */
    public Bitmap getThumbnailPathForLocalFile(Activity context, Uri fileUri) {
        long fileId = getFileId(context, fileUri);
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
    }

    /**
     * Returns the _ID of the first row of the query, read as an int and widened to long, or 0 when
     * the query has no rows. managedQuery ties the cursor to the activity's lifecycle, which is
     * why it is not closed here.
     */
    public long getFileId(Activity context, Uri fileUri) {
        Cursor cursor = context.managedQuery(fileUri, mediaColumns, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            return cursor.getInt(columnIndex);
        }
        return 0;
    }

    private void uploadVideoToServer(String videoTitle) {

        // The file is built from the path stored by sendVideoListener.
        File file = new File(mediaPath1);
        // size in MB, fractions kept; uploads are limited to 20 MB
        double file_size = file.length() / (1024.0 * 1024);

        // A path that is not a regular file gets the same "too large" message as an oversized
        // file. Because the check is a strict greater-than, 25,165,824 bytes = 24.0 MB is
        // rejected, while exactly 20,971,520 bytes = 20.0 MB is allowed.
        if (!file.isFile() || file_size > 20) {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.video_is_too_large));
        } else {

            // The file goes in the form field user_video under its own name, as an octet-stream
            // part. The user id and title below are sent as plain form parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part vFile = MultipartBody.Part.createFormData("user_video", file.getName(), requestBody);
            // The local name userId shadows the field, so the field has to be read through
            // this.userId. The same applies inside the callback.
            RequestBody userId = RequestBody.create(MultipartBody.FORM, this.userId);
            RequestBody video_title = RequestBody.create(MultipartBody.FORM, videoTitle);

            if (isOnline(mcontext)) {
                // The overlay is shown only if it is not already visible. Every callback path
                // hides it again.
                if (!isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                    setProgressbarVisibiltyVisible(uploadVideo_progressbar_relativelayout, activity);

                Call<UploadVideoGsonModel> uploadVideoGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).uploadVideoToServer(userId, video_title, vFile);
                uploadVideoGsonModelCall.enqueue(new Callback<UploadVideoGsonModel>() {
                    @Override
                    public void onResponse(Call<UploadVideoGsonModel> call, Response<UploadVideoGsonModel> response) {
                        // The overlay is hidden first, whatever the outcome, so it never stays up
                        // after the call ends.
                        if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                            setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the status field in the body
                            // decides the result, and only 200 counts as a successful upload.
                            String message = response.body().getMessage();

                            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();

                            int statusCode = response.body().getStatus();

                            if (statusCode == 200) {
                                Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();

                                // After an upload the list is emptied and fetched again from the
                                // server, so the new video shows up in the list.
                                arrayList.clear();
                                getAllVideoFromAPI(UploadVideoFragment.this.userId);

                            } else {
                                appmethods.showalertDialog(mcontext, message);
                            }
                        } else {
                            // Non-2xx responses are passed by status code to
                            // Appmethods.handleResponse.
                            appmethods.handleResponse(response.code(), mcontext);
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadVideoGsonModel> call, Throwable t) {
                        if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                            setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                        // A NoConnectivityException gets the no-internet message; any other
                        // failure gets the try-again message.
                        if (t instanceof NoConnectivityException) {
                            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                        } else {
                            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                        }

                    }
                });
            } else {
                appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * A new list object is made on every call, so an adapter set up by an earlier fetch keeps its
     * own list.
     */
    private void getAllVideoFromAPI(String userId) {
        arrayList = new ArrayList<>();

        // When offline, no request is sent and the no-internet alert shows instead.
        if (isOnline(mcontext)) {
            if (!isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                setProgressbarVisibiltyVisible(uploadVideo_progressbar_relativelayout, activity);

            Call<GetVideoGsonModel> getVideoGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).getAllVideos(userId);
            getVideoGsonModelCall.enqueue(new Callback<GetVideoGsonModel>() {
                @Override
                public void onResponse(Call<GetVideoGsonModel> call, Response<GetVideoGsonModel> response) {
                    if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();

                        int statusCode = response.body().getStatus();

                        if (statusCode == 200) {

                            List<UserDatum> userData = response.body().getUserData();
                            // A null or empty list shows the server message and leaves the adapter
                            // unchanged. Only a non-empty list is copied and shown.
                            if (userData != null && userData.size() > 0) {
                                for (UserDatum userActivityData : userData) {
                                    arrayList.add(userActivityData);
                                }

                                setVideoListDataInRecyclerview(arrayList);
                            } else {
                                appmethods.showalertDialog(mcontext, message);
                            }
                        } else {
                            appmethods.showalertDialog(mcontext, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), mcontext);
                    }
                }

                @Override
                public void onFailure(Call<GetVideoGsonModel> call, Throwable t) {
                    if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * A new adapter is made on each refresh instead of notifying the old one. A long press asks
     * for confirmation before deleting, and a tap opens the player.
     */
    private void setVideoListDataInRecyclerview(ArrayList<UserDatum> arrayList) {
        upload_recyclerView.setAdapter(new GetVideosAdapter(arrayList, mcontext, new GetVideosAdapter.OnVideoClickListener() {
            @Override
            public void onLongClick(final UserDatum video) {
                AlertDialog.Builder builder = null;
                // Uses the Material alert theme on Lollipop and later, and the default dialog
                // theme on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(mcontext, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(mcontext);
                }
                // Only a yes button is set. Dismissing the dialog any other way leaves the video
                // in place.
                builder.setMessage(mcontext.getResources().getString(R.string.are_you_sure))
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String entityId = video.getEntityId();
                                apiCallForDeleteVideo(entityId);
                            }
                        })
                        .show();
            }

            @Override
            public void onItemClick(UserDatum video) {
                // The playable address is a fixed base address followed by the stored gallery
                // value of the video.
                String video_url = "http://media-host.example/kingleAPI/" + video.getUserGalleryVideoValue();

                // VideoPlayerActivity receives the address in the extra named video_url.
                Intent intent = new Intent(mcontext, VideoPlayerActivity.class);
                intent.putExtra("video_url", video_url);
                startActivity(intent);
            }
        }));
    }

    private void apiCallForDeleteVideo(String entityId) {
        if (isOnline(mcontext)) {
            if (!isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                setProgressbarVisibiltyVisible(uploadVideo_progressbar_relativelayout, activity);

            // Deletes by the user id and the entity id of the long-pressed item.
            Call<DeleteVideoGsonModel> deleteEntityGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).deleteVideo(userId, entityId);
            deleteEntityGsonModelCall.enqueue(new Callback<DeleteVideoGsonModel>() {
                @Override
                public void onResponse(Call<DeleteVideoGsonModel> call, Response<DeleteVideoGsonModel> response) {
                    if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();
                        int statuscode = response.body().getStatus();

                        if (statuscode == 200) {
                            // The delete response carries the remaining videos. Its item type is a
                            // different UserDatum class, so each item is copied field by field
                            // into the list model. Only the entity id, name and gallery value are
                            // copied.
                            arrayList.clear();

                            for (com.veltavex.hp.kingle.main.Models.DeleteUploadedVideoModels.UserDatum userDatum : response.body().getUserData()) {
                                UserDatum userDatum1 = new UserDatum();
                                userDatum1.setEntityId(userDatum.getEntityId());
                                userDatum1.setVideoName(userDatum.getVideoName());
                                userDatum1.setUserGalleryVideoValue(userDatum.getUserGalleryVideoValue());

                                arrayList.add(userDatum1);
                            }

                            // The server message is shown first, then the adapter is rebuilt from
                            // the copied list.
                            appmethods.showalertDialog(mcontext, message);
                            setVideoListDataInRecyclerview(arrayList);

                        } else {
                            appmethods.showalertDialog(mcontext, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), mcontext);
                    }
                }

                @Override
                public void onFailure(Call<DeleteVideoGsonModel> call, Throwable t) {
                    if (isProgressbarVisible(uploadVideo_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(uploadVideo_progressbar_relativelayout, activity);

                    if (t instanceof NoConnectivityException) {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
                    }
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The root view is made focusable and given focus so that it receives key events. A back press
     * while the overlay is showing clears FLAG_NOT_TOUCHABLE on the window, hides the overlay and
     * consumes the key. In every other case the key is passed on, so normal back handling goes
     * ahead.
     */
    private void handleProgressBarOnBackPress() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled. The matching ACTION_UP reaches the final return
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (uploadVideo_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            uploadVideo_progressbar_relativelayout.setVisibility(View.GONE);

                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }
}
