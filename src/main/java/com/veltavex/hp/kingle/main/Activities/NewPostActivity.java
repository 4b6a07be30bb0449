/*
 * Lets the user pick several pictures from CustomPhotoGalleryActivity and previews them. The add
 * button starts the gallery for a result. onActivityResult splits the returned "data" extra on '|'
 * into imagesPathList and rebuilds the lnrImages row of ImageViews, decoding each file at reduced
 * size and logging a PNG Base64 form of every picture that decodes. The save button only reports,
 * by toast, how many paths are held. ButterKnife binds the toolbar views and the back arrow, whose
 * handler finishes the screen with a slide-out animation.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavex.hp.kingle.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class NewPostActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.toolbar_tv)
    TextView toolbar_tv;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;



    /**
     * Null until the first successful gallery result, and replaced with a fresh list on each
     * result.
     */
    private ArrayList<String> imagesPathList;
    private LinearLayout lnrImages;
    private Button btnAddPhots;
    private Button btnSaveImages;
    /**
     * Request code for the gallery (CustomPhotoGalleryActivity).
     */
    private final int PICK_IMAGE_MULTIPLE =1;
    /**
     * Holds whichever picture was decoded last, and is overwritten on each loop pass.
     */
    private Bitmap yourbitmap;
    private Bitmap resized;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post);

        lnrImages = findViewById(R.id.lnrImages);
        btnAddPhots = findViewById(R.id.btnAddPhots);
        btnSaveImages = findViewById(R.id.btnSaveImages);

        btnAddPhots.setOnClickListener(this);
        btnSaveImages.setOnClickListener(this);

        // bind runs after setContentView so the toolbar views exist when they are looked up.
        ButterKnife.bind(this);
        toolbar_tv.setText("Create Post");
        toolbar_drawer.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.btnAddPhots:
                Intent intent = new Intent(NewPostActivity.this, CustomPhotoGalleryActivity.class);
                startActivityForResult(intent,PICK_IMAGE_MULTIPLE);

                break;
            case R.id.btnSaveImages:
                if(imagesPathList != null)
                {
                    // The wording switches on count: 1 gives "1 no of image are selected", and 3
                    // gives "3 no of images are selected".
                    if(imagesPathList.size()>1){
                        Toast.makeText(NewPostActivity.this,imagesPathList.size()+" no of images are selected",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(NewPostActivity.this,imagesPathList.size()+" no of image are selected",Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // Null means no gallery result has been received yet on this screen.
                    Toast.makeText(NewPostActivity.this," no images are selected",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored, so the previous selection and
        // previews stay.
        if (resultCode == RESULT_OK && requestCode==PICK_IMAGE_MULTIPLE)
        {
            imagesPathList = new ArrayList<String>();
            // split takes a regex, hence the escaped pipe: "a.jpg|b.jpg" gives two paths. An empty
            // extra still yields one empty path, and data must not be null here.
            String[] imagesPath = data.getStringExtra("data").split("\\|");
            try{
                // Old previews are removed so the row reflects only the latest selection.
                lnrImages.removeAllViews();
            }catch (Throwable e){
                e.printStackTrace();
            }
            for (int i=0;i<imagesPath.length;i++){
                imagesPathList.add(imagesPath[i]);
                // Decoded at a reduced size (each side about 1024 px or less), so several full
                // camera photos fit in memory. decodeFile returns null when a path cannot be
                // decoded; such a picture gets an empty preview and is not encoded.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // returns no bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagesPath[i], options);
                // The longest side divided by 1024 (integer division), at least 1: an 800 px
                // picture gives 1 (full size) and a 4000 px one gives 3.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
                options.inJustDecodeBounds = false;
                yourbitmap = BitmapFactory.decodeFile(imagesPath[i], options);
                Log.d("yyyyyy","****"+yourbitmap);
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(yourbitmap);
                imageView.setAdjustViewBounds(true);
                lnrImages.addView(imageView);
                // The preview is added before this check, so the row keeps one ImageView per path
                // even when decoding fails.
                if (yourbitmap == null) continue;

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect.
                yourbitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
                byte[] b = stream.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output.
                String imageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                Log.d("tttttt","****"+imageBase64);


            }

        }
    }

    /**
     * Besides finishing, the screen swaps in its exit animation, so it leaves with the
     * slide-out-up transition.
     */
    @OnClick(R.id.back_arrow)
    void back() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }

}
