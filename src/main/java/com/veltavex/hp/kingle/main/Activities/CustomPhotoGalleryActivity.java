/*
 * Shows a three-column grid of the device's images and lets the user tick several before returning
 * them. Paths are read once in onCreate, before the adapter is set, and imagePathList is not
 * changed afterwards. As a result, list indexes, adapter positions and selectedPositions keys all
 * refer to the same image. The adapter writes ticks into selectedPositions, and the done button
 * reads them back in list order.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images with multiple choice. Done returns RESULT_OK with the chosen file paths
 * joined by '|' in the "data" extra, which NewPostActivity splits.
 */
public class CustomPhotoGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView customGallery_recyclerview;
    private Button customGallery_done_btn;

    /**
     * Image paths, newest first; an index here is also the grid position.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Checked state by position in imagePathList.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_gallery);
        customGallery_recyclerview = findViewById(R.id.customGallery_recyclerview);
        customGallery_done_btn = findViewById(R.id.customGallery_done_btn);

        // Runs before the adapter is attached, so the grid's item count is known from its first
        // layout.
        getDeviceImages();
        customGallery_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        customGallery_recyclerview.setAdapter(new GalleryAdapter());

        customGallery_done_btn.setOnClickListener(this);
    }

    /**
     * Reads the file path of every image in the shared MediaStore, newest first.
     */
    private void getDeviceImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested, with rows sorted by DATE_ADDED descending; the query
        // runs on the main thread.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, giving a blank grid.
        if (cursor != null) {
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumnIndex);
                // Rows with a null or empty path are dropped rather than kept as gaps, so
                // positions stay dense.
                if (!TextUtils.isEmpty(path)) {
                    imagePathList.add(path);
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customGallery_done_btn:
                ArrayList<String> selectedPaths = new ArrayList<>();
                // Walking the list returns paths newest first, not in tap order: ticks on
                // positions 2 and then 0 give "path0|path2".
                for (int i = 0; i < imagePathList.size(); i++) {
                    // get returns false for positions that were never tapped.
                    if (selectedPositions.get(i)) {
                        selectedPaths.add(imagePathList.get(i));
                    }
                }
                // NewPostActivity decodes every path it gets, so an empty choice is not returned.
                if (selectedPaths.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent data = new Intent();
                // A single choice gives just that path, with no separator.
                data.putExtra("data", TextUtils.join("|", selectedPaths));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_photo_gallery_row, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Holders are recycled, so each bind resets the tick from selectedPositions; otherwise
            // a reused cell would show another image's state.
            holder.customGallery_row_checkbox.setChecked(selectedPositions.get(position));

            // The same drawable shows while the image loads and when the file cannot be decoded.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_not_found);
            options.error(R.drawable.image_not_found);
            Glide.with(CustomPhotoGalleryActivity.this).load(new File(imagePathList.get(position)))
                    .apply(options).into(holder.customGallery_row_image);

            // A tap anywhere on the cell, the check box included, toggles the choice.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because the holder may have been rebound to
                    // another position since this listener was set.
                    int adapterPosition = holder.getAdapterPosition();
                    // The stored state is flipped and then copied onto the check box, so the two
                    // stay in step.
                    boolean checked = !selectedPositions.get(adapterPosition);
                    selectedPositions.put(adapterPosition, checked);
                    holder.customGallery_row_checkbox.setChecked(checked);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per path; with no paths the grid is empty, and done then only shows the
            // toast.
            return imagePathList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView customGallery_row_image;
            CheckBox customGallery_row_checkbox;

            /**
             * The two child views are looked up once per inflated row, so binding does not search
             * for them again.
             */
            ViewHolder(View view) {
                super(view);
                customGallery_row_image = view.findViewById(R.id.customGallery_row_image);
                customGallery_row_checkbox = view.findViewById(R.id.customGallery_row_checkbox);
            }
        }
    }
}
