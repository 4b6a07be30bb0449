/*
 * Keeps a three-column grid of the stored user's pictures in step with the server.
 * getAllImagesFromAPI loads the list for the user id from preferences each time the view is
 * created. A picture picked from the gallery or camera arrives in onActivityResult, is JPEG- and
 * Base64-encoded, and is posted by uploadImageToServer, after which the list is reloaded. A long
 * press asks for confirmation, and apiCallForDeleteImage then rebuilds the grid from the remaining
 * pictures that the server returns. arrayList holds the rows behind the adapter, and each call
 * shows the progress overlay and hides it in its callback or in onCallFailure.
 */
package com.veltavex.hp.kingle.main.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.UploadImageAdapter;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels.DeleteImageGsonModel;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels.DeleteImageRequestModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImageRequestModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImagesGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.GetUploadedImageModels.GetUploadedImageRow;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageGsonModel;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageRequestModel;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.AppConstants;
import com.veltavex.hp.kingle.main.Utilties.Appmethods;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.Utilties.NoConnectivityException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.veltavex.hp.kingle.main.Utilties.Appmethods.isOnline;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.isProgressbarVisible;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.setProgressbarVisibiltyGone;
import static com.veltavex.hp.kingle.main.Utilties.Appmethods.setProgressbarVisibiltyVisible;

/**
 * Screen that lists the stored user's pictures in a grid, adds one from the gallery or the camera,
 * and deletes a picture on long press. The image twin of UploadVideoFragment.
 */
public class UploadImageFragment extends Fragment implements View.OnClickListener {
    /**
     * The container's context, used for every dialog, resource lookup, preference read and API
     * client.
     */
    private Context mcontext;
    /**
     * Needed for the content resolver in onActivityResult and for the window flags that the
     * overlay helpers and the back handler change.
     */
    private Activity activity;
    private View rootView;
    private Appmethods appmethods;

    private MySharedPreference mySharedPreference;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar_default;
    private ImageView toolbar_drawer, back_arrow;
    private TextView toolbar_module;

    /**
     * The overlay is shown during each of the three calls and hidden in every callback path.
     */
    @BindView(R.id.upLoadImg_progressbar_relativelayout)
    RelativeLayout upLoadImg_progressbar_relativelayout;
    @BindView(R.id.upLoadImg_recyclerview)
    RecyclerView upLoadImg_recyclerview;
    @BindView(R.id.upLoad_btn)
    TextView upLoad_btn;
    private Unbinder unbinder;
    /**
     * Read once in onCreateView from the UserID_key preference, then sent with every list, upload
     * and delete request.
     */
    private String userId;
    private GridLayoutManager gridLayoutManager;
    /**
     * The rows behind the current adapter. getAllImagesFromAPI replaces it with a new list, and it
     * is cleared in place after an upload or a delete.
     */
    private ArrayList<GetUploadedImageRow> arrayList;

    public UploadImageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_upload_image, container, false);
        unbinder = ButterKnife.bind(UploadImageFragment.this, rootView);
        mcontext = container.getContext();
        appmethods = new Appmethods();
        activity = getActivity();

        // A grid with three columns. setHasFixedSize tells RecyclerView that changes to the items
        // do not change the size of the RecyclerView itself.
        gridLayoutManager = new GridLayoutManager(mcontext, 3);
        upLoadImg_recyclerview.setHasFixedSize(true);
        upLoadImg_recyclerview.setLayoutManager(gridLayoutManager);

        mySharedPreference = new MySharedPreference();

        // Drawer locked closed, toolbar with back arrow and title, as on the videos screen.
        mDrawerLayout = getActivity().findViewById(R.id.drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar_default = getActivity().findViewById(R.id.toolbar_default);
        toolbar_default.setVisibility(View.VISIBLE);
        toolbar_drawer = getActivity().findViewById(R.id.toolbar_drawer);
        toolbar_drawer.setVisibility(View.GONE);
        toolbar_module = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_module.setText(mcontext.getResources().getString(R.string.my_pictures));
        toolbar_module.setVisibility(View.VISIBLE);
        back_arrow = getActivity().findViewById(R.id.back_arrow);
        back_arrow.setVisibility(View.VISIBLE);

        // Must be read before getAllImagesFromAPI below and before any upload or delete, since
        // each request uses this value.
        userId = mySharedPreference.getStringSharedPref(mcontext, "UserID_key");

        handleProgressBarOnBackPress();

        // Runs on each view creation, so coming back to this screen always reloads the list from
        // the server.
        getAllImagesFromAPI(userId);

        upLoad_btn.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbar_default.setVisibility(View.VISIBLE);
        // Also restores the back arrow, so the toolbar looks the same after another screen has
        // used it.
        back_arrow.setVisibility(View.VISIBLE);
        toolbar_drawer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.upLoad_btn:
                selectImage();
                break;

        }
    }

    /**
     * Gallery or camera, started from this fragment, so the result comes back to this fragment's
     * onActivityResult through HomeActivity's super call.
     */
    private void selectImage() {
        String[] items = {mcontext.getResources().getString(R.string.choose_from_gallery),
                mcontext.getResources().getString(R.string.take_a_photo)};
        new AlertDialog.Builder(mcontext)
                .setTitle(mcontext.getResources().getString(R.string.add_photos))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 picks from the gallery, and any other
                        // index opens the camera.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, AppConstants.PICK_IMAGE_GALLERY_FOR_UPLOAD);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, AppConstants.PICK_IMAGE_CAMERA_FOR_UPLOAD);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call keeps the base Fragment behaviour; the result itself is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // bitmap stays null after a cancel, an unknown request code or a read error, and then
        // nothing is uploaded.
        Bitmap bitmap = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (requestCode == AppConstants.PICK_IMAGE_GALLERY_FOR_UPLOAD) {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                } else if (requestCode == AppConstants.PICK_IMAGE_CAMERA_FOR_UPLOAD) {
                    // Without an output file, the camera returns only a thumbnail in the "data"
                    // extra, so that is what gets uploaded.
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            } catch (Exception e) {
                Log.e("Upload image", "Failed :" + e.getMessage());
            }
        }
        if (bitmap != null) {
            uploadImageToServer(getBase64String(bitmap));
        } else {
            Log.e("Upload image", "Failed :");
        }
    }

    private void uploadImageToServer(String imageBase64) {
        // The request takes a list, so the single picked picture is sent as a one-element list.
        List<String> images = new ArrayList<>();
        images.add(imageBase64);

        // Connectivity is checked before the overlay is shown, so an offline attempt only brings
        // up the dialog.
        if (isOnline(mcontext)) {
            if (!isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                setProgressbarVisibiltyVisible(upLoadImg_progressbar_relativelayout, activity);

            Call<UploadImageGsonModel> uploadImageGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).addImages(new UploadImageRequestModel(userId, images));
            uploadImageGsonModelCall.enqueue(new Callback<UploadImageGsonModel>() {
                @Override
                public void onResponse(Call<UploadImageGsonModel> call, Response<UploadImageGsonModel> response) {
                    // The overlay is hidden first on every response, whatever its outcome.
                    if (isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(upLoadImg_progressbar_relativelayout, activity);

                    if (response.isSuccessful()) {
                        // Success is judged by the status field in the body, not only by the HTTP
                        // code. For example, HTTP 200 with status 400 shows the message as an
                        // error.
                        String message = response.body().getMessage();
                        int statusCode = response.body().getStatus();

                        if (statusCode == 200) {
                            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();

                            // The list is fetched again, so the new picture appears in the
                            // server's order.
                            arrayList.clear();
                            getAllImagesFromAPI(userId);

                        } else {
                            appmethods.showalertDialog(mcontext, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), mcontext);
                    }
                }

                @Override
                public void onFailure(Call<UploadImageGsonModel> call, Throwable t) {
                    onCallFailure(t);
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void getAllImagesFromAPI(String userId) {
        // A new list object on each call, so the adapter set by an earlier load keeps its own list
        // until setImageListDataInRecyclerview replaces that adapter.
        arrayList = new ArrayList<>();

        if (isOnline(mcontext)) {
            if (!isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                setProgressbarVisibiltyVisible(upLoadImg_progressbar_relativelayout, activity);

            Call<GetUserImagesGsonModel> getUserImagesGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).getUserImages(new GetUserImageRequestModel(userId));
            getUserImagesGsonModelCall.enqueue(new Callback<GetUserImagesGsonModel>() {
                @Override
                public void onResponse(Call<GetUserImagesGsonModel> call, Response<GetUserImagesGsonModel> response) {
                    if (isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(upLoadImg_progressbar_relativelayout, activity);

                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();
                        int statusCode = response.body().getStatus();

                        if (statusCode == 200) {

                            List<UserDatum> userData = response.body().getUserData();
                            // A null userData is treated as an empty list rather than as an error.
                            if (userData != null) {
                                for (UserDatum userDatum : userData) {
                                    arrayList.add(new GetUploadedImageRow(userDatum.getEntityId(), userDatum.getUserGalleryImageValue()));
                                }
                            }
                            // The grid is set before the empty check, so an empty result clears
                            // the old rows and the server's message is shown as well.
                            setImageListDataInRecyclerview(arrayList);
                            if (arrayList.size() == 0) {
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
                public void onFailure(Call<GetUserImagesGsonModel> call, Throwable t) {
                    onCallFailure(t);
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void setImageListDataInRecyclerview(ArrayList<GetUploadedImageRow> arrayList) {
        // Each refresh sets a new adapter instead of notifying the old one, so the scroll position
        // starts over.
        upLoadImg_recyclerview.setAdapter(new UploadImageAdapter(arrayList, mcontext, new UploadImageAdapter.onItemLongClickListener() {
            @Override
            public void onItemLongClick(final GetUploadedImageRow item) {
                AlertDialog.Builder builder = null;
                // From API 21 on, the dialog uses the platform Material alert theme; older
                // versions use the context's default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(mcontext, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(mcontext);
                }
                // There is no negative button; the dialog is cancelable, so Back dismisses it
                // without deleting.
                builder.setMessage(mcontext.getResources().getString(R.string.are_you_sure_delete_picture))
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the long-pressed row's entity id together with the stored
                                // userId.
                                apiCallForDeleteImage(item.getEntityId());
                            }
                        })
                        .show();
            }

            @Override
            public void onItemClick(GetUploadedImageRow item) {
                // Nothing on a plain tap.
            }
        }));
    }

    private void apiCallForDeleteImage(String entityId) {
        if (isOnline(mcontext)) {
            if (!isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                setProgressbarVisibiltyVisible(upLoadImg_progressbar_relativelayout, activity);

            Call<DeleteImageGsonModel> deleteImageGsonModelCall = ApiClient.getApiClient(mcontext).create(ApiInterface.class).deleteUserImage(new DeleteImageRequestModel(userId, entityId));
            deleteImageGsonModelCall.enqueue(new Callback<DeleteImageGsonModel>() {
                @Override
                public void onResponse(Call<DeleteImageGsonModel> call, Response<DeleteImageGsonModel> response) {
                    if (isProgressbarVisible(upLoadImg_progressbar_relativelayout))
                        setProgressbarVisibiltyGone(upLoadImg_progressbar_relativelayout, activity);

                    if (response.isSuccessful()) {
                        String message = response.body().getMessage();
                        int statuscode = response.body().getStatus();

                        // A 200 status here means the deletion succeeded, and the body's user data
                        // holds the remaining pictures.
                        if (statuscode == 200) {
                            // The delete response carries the remaining pictures.
                            arrayList.clear();

                            // The delete response has its own UserDatum type, hence the full name.
                            // Its rows are mapped into the same row class the list call uses.
                            for (com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels.UserDatum userDatum : response.body().getUserData()) {
                                arrayList.add(new GetUploadedImageRow(userDatum.getEntityId(), userDatum.getUserGalleryImageValue()));
                            }

                            // Unlike the list call, an empty result after deleting the last
                            // picture gets no separate check; the grid is simply emptied.
                            appmethods.showalertDialog(mcontext, message);
                            setImageListDataInRecyclerview(arrayList);

                        } else {
                            appmethods.showalertDialog(mcontext, message);
                        }
                    } else {
                        appmethods.handleResponse(response.code(), mcontext);
                    }
                }

                @Override
                public void onFailure(Call<DeleteImageGsonModel> call, Throwable t) {
                    onCallFailure(t);
                }
            });
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /*A failed call hides the overlay and says whether the device is offline*/
    private void onCallFailure(Throwable t) {
        // Shared by the list, upload and delete calls. Retrofit calls it for network or conversion
        // errors, not for HTTP error codes.
        if (isProgressbarVisible(upLoadImg_progressbar_relativelayout))
            setProgressbarVisibiltyGone(upLoadImg_progressbar_relativelayout, activity);

        if (t instanceof NoConnectivityException) {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.no_internet_connection));
        } else {
            appmethods.showalertDialog(mcontext, mcontext.getResources().getString(R.string.pls_try_again));
        }
    }

    private static String getBase64String(Bitmap bitmap) {
        // Encodes the bitmap as JPEG at quality 100 and returns it Base64-encoded with line
        // breaks, as the upload request carries it.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Back while the overlay is shown only hides it and makes the window touchable again, leaving
     * the request running; otherwise Back goes through.
     */
    private void handleProgressBarOnBackPress() {
        // The root view must hold focus to receive the Back key event.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (upLoadImg_progressbar_relativelayout.getVisibility() == View.VISIBLE) {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            upLoadImg_progressbar_relativelayout.setVisibility(View.GONE);

                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

}
