/*
 * Shows a list of newsfeed posts in a RecyclerView and lets each row be liked, reported, restored
 * or opened. ViewHolder binds the inflated row's views, and onBindViewHolder calls ViewHolder.bind
 * to fill text, images and like state before it attaches the row's menu, report, block and help
 * handlers. Taps that need the screen's own handling go to onClickListener together with the id of
 * the tapped view. Spam reports and their removal go through RetrofitHelper, and the replies land
 * either in this adapter's own Callback methods or in spamRemoveCallback. The list given to the
 * constructor is read by position, and like taps change its models in place.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.OtherProfile;
import com.veltavex.hp.kingle.main.Activities.TermsAndPolicyActivity;
import com.veltavex.hp.kingle.main.ChatModule.GetTimeAgo;
import com.veltavex.hp.kingle.main.Models.NewsfeedModels.NewsfeedRowModel;
import com.veltavex.hp.kingle.main.Models.SpanModel.SpamResponse;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsfeedAdapter extends RecyclerView.Adapter<NewsfeedAdapter.ViewHolder> implements Callback<SpamResponse> {

    /**
     * The constructor stores this list reference as given. getItemCount and every row handler
     * index into it by position.
     */
    private ArrayList<NewsfeedRowModel> arrayList;
    private Context mContext;
    int pos = 0;
    String value="";
    /**
     * Receives row taps. It is only called from click handlers, so it must be set before any row
     * is tapped.
     */
    private onClickListener listener;

    /**
     * Handles replies to the remove-spam request sent by showpost. A successful reply shows the
     * server message only when its status is 401, and any failure shows a generic toast. Both
     * branches build a Toast from mContext, so mContext must still be usable when the reply
     * arrives.
     */
    Callback<SpamResponse> spamRemoveCallback = new Callback<SpamResponse>() {
        @Override
        public void onResponse(Call<SpamResponse> call, Response<SpamResponse> response) {

            if (response.isSuccessful()) {
                // A status of 200, or any status other than 401, shows nothing. response.body() is
                // read only after isSuccessful() returns true.
                if (!response.body().getUserData().getStatus().equals(200) && response.body().getUserData().getStatus().equals(401)) {
                    Toast.makeText(mContext, "" + response.body().getUserData().getMessage(), Toast.LENGTH_LONG).show();
                }

            }

        }

        @Override
        public void onFailure(Call<SpamResponse> call, Throwable t) {
            Toast.makeText(mContext, "something error occured", Toast.LENGTH_SHORT).show();


        }
    };

    /**
     * id is the R.id of the tapped view: newsfeed_Image, newsfeed_userImg, newsfeed_cmt,
     * like_layout or likeCount_layout. The receiver tells actions apart by this id.
     */
    public interface onClickListener {
        void onItemClick(NewsfeedRowModel newsfeedRowModel, int id);


    }


    public NewsfeedAdapter(Context mContext, ArrayList<NewsfeedRowModel> arrayList, onClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.newsfeed_row, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // RetrofitHelper is initialised with the context here, before any handler of this holder
        // calls CallSpamPost or CallRemoveSpamPost.
        RetrofitHelper.getInstance().init(mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind sets new listeners, which replace those from the holder's previous bind. The
        // handlers capture this position and read arrayList at that index when they are tapped.
        holder.bind(arrayList.get(position), listener);
        holder.menuclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded, including collapsed or mid-drag, expands the
                // sheet. Only an already expanded sheet collapses.
                if (holder.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    holder.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    holder.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


        holder.mTxtViewreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The report tap switches the row's own two sub-options between shown and hidden.
                if(holder.mTxtViewspam.getVisibility()!=View.VISIBLE)
                {
                    holder.mTxtViewspam.setVisibility(View.VISIBLE);
                    holder.mTxtViewinapp.setVisibility(View.VISIBLE);

                }

                else
                {

                    holder.mTxtViewspam.setVisibility(View.GONE);
                    holder.mTxtViewinapp.setVisibility(View.GONE);

                }
            }
        });

        // Reporting hides bottom_sheet and linearman and shows mlinearshowpost before the request
        // goes out, so the row changes whatever the server replies. The reply reaches this
        // adapter's onResponse or onFailure. With no connection, only a Snackbar appears in the
        // row's coordinator and nothing is hidden.
        holder.mTxtViewspam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(mContext)) {
                    holder.bottom_sheet.setVisibility(View.GONE);
                    holder.linearman.setVisibility(View.GONE);
                    holder.mlinearshowpost.setVisibility(View.VISIBLE);
                    RetrofitHelper.getInstance().CallSpamPost(NewsfeedAdapter.this, arrayList.get(position).getUserID(), arrayList.get(position).getNewfeed_Id());
                } else {
                    Snackbar.make(holder.mcoordinator, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Takes the same steps and sends the same CallSpamPost request as the spam option, so the
        // server receives the same user and post ids for both choices.
        holder.mTxtViewinapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(mContext)) {
                    holder.bottom_sheet.setVisibility(View.GONE);
                    holder.linearman.setVisibility(View.GONE);
                    holder.mlinearshowpost.setVisibility(View.VISIBLE);

                    RetrofitHelper.getInstance().CallSpamPost(NewsfeedAdapter.this, arrayList.get(position).getUserID(), arrayList.get(position).getNewfeed_Id());
                } else {
                    Snackbar.make(holder.mcoordinator, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        holder.showpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, only the Snackbar appears and the row stays in its reported
                // state.
                if (NetworkUtil.checkNetworkStatus(mContext)) {
                    // Undoing the report restores the sheet and content, flips the sheet's
                    // expanded state, and hides the report sub-options, so the next report tap
                    // shows them.
                    RetrofitHelper.getInstance().CallRemoveSpamPost(spamRemoveCallback, arrayList.get(position).getUserID(), arrayList.get(position).getNewfeed_Id());
                    // The views are restored at once, without waiting for the reply that goes to
                    // spamRemoveCallback.
                    holder.bottom_sheet.setVisibility(View.VISIBLE);
                    holder.linearman.setVisibility(View.VISIBLE);
                    holder.mlinearshowpost.setVisibility(View.GONE);
                    if (holder.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        holder.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        holder.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    holder.mTxtViewspam.setVisibility(View.GONE);
                    holder.mTxtViewinapp.setVisibility(View.GONE);

                } else {
                    Snackbar.make(holder.mcoordinator, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        // Block sends no request. It opens OtherProfile with the poster's id under the USER_ID
        // extra.
        holder.mTxtViewblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity on mContext without FLAG_ACTIVITY_NEW_TASK needs mContext to be an
                // Activity.
                Intent intent = new Intent(mContext, OtherProfile.class);
                intent.putExtra("USER_ID", arrayList.get(position).getUserID());
                mContext.startActivity(intent);
            }
        });


        holder.sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        holder.mTxtViewhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,TermsAndPolicyActivity.class);
                intent.putExtra("Called_For","Policy");
                mContext.startActivity(intent);
            }
        });

    }
    /**
     * Replies to both report options arrive here. As in spamRemoveCallback, a toast appears only
     * for status 401, and mContext must still be usable.
     */
    @Override
    public void onResponse(Call<SpamResponse> call, Response<SpamResponse> response) {
        if (response.isSuccessful()) {
            if (!response.body().getUserData().getStatus().equals(200) && response.body().getUserData().getStatus().equals(401)) {
                Toast.makeText(mContext, "" + response.body().getUserData().getMessage(), Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public void onFailure(Call<SpamResponse> call, Throwable t) {
        Toast.makeText(mContext, "something error occured", Toast.LENGTH_SHORT).show();


    }
    /**
     * The size is read from the shared list on each call, so the adapter must be notified after
     * the caller changes that list.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position and inflates a new row for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
//--like_layout :-- its container contain like Image & likeCount_layout
//--likeCount_layout:--contain like String & likeCount





        @BindView(R.id.newsfeed_like_Count)
        TextView newsfeed_like_Count;

        @BindView(R.id.likeCount_layout)
        LinearLayout likeCount_layout;

        @BindView(R.id.newsfeed_cmt)
        TextView newsfeed_cmt;

        @BindView(R.id.newsfeed_like)
        TextView newsfeed_like;

        @BindView(R.id.newsfeed_Image)
        ImageView newsfeed_Image;
        @BindView(R.id.newsfeed_userImg)
        CircleImageView newsfeed_userImg;
        @BindView(R.id.newsfeed_userName)
        TextView newsfeed_userName;
        @BindView(R.id.newsfeed_timeline)
        TextView newsfeed_timeline;

        @BindView(R.id.like_icon)
        ImageView like_icon;
        @BindView(R.id.like_layout)
        LinearLayout like_layout;



        @BindView(R.id.newsfeed_play_video)
        ImageView newsfeed_play_video;

        @BindView(R.id.menuclick)
        ImageView menuclick;

        @BindView(R.id.mTxtViewreport)
        TextView mTxtViewreport;

        @BindView(R.id.mTxtViewspam)
        TextView mTxtViewspam;

        @BindView(R.id.mTxtViewinapp)
        TextView mTxtViewinapp;

        @BindView(R.id.showpost)
        TextView showpost;

        @BindView(R.id.mTxtViewblock)
        TextView mTxtViewblock;

        @BindView(R.id.mcoordinator)
        CoordinatorLayout mcoordinator;

        @BindView(R.id.mlinearspam)
        LinearLayout mlinearspam;

        @BindView(R.id.mlinearshowpost)
        LinearLayout mlinearshowpost;

        @BindView(R.id.linearman)
        LinearLayout  linearman;

        @BindView(R.id.mTxtViewhelp)
        TextView  mTxtViewhelp;


        /**
         * Behavior of bottom_sheet. The menu tap and showpost switch it between expanded and
         * collapsed.
         */
        BottomSheetBehavior sheetBehavior;
        LinearLayout bottom_sheet ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
             bottom_sheet = itemView.findViewById(R.id.bottom_sheet);
            // BottomSheetBehavior.from throws if bottom_sheet is not a direct child of a
            // CoordinatorLayout that has a BottomSheetBehavior, so the row layout must provide
            // one.
            sheetBehavior = BottomSheetBehavior.from(bottom_sheet);


        }

        /**
         * Fills the row from one model and sets click handlers that capture that model, so each
         * tap acts on the model from the latest bind.
         */
        public void bind(NewsfeedRowModel newsfeedRowModel, onClickListener listener) {

            String  like_Count= newsfeedRowModel.getLike_count();
            String comment_Count=newsfeedRowModel.getComment_count();
            // An empty like count hides the count layout; a rebind with a count shows it again.
            if (TextUtils.isEmpty(like_Count)) {
                likeCount_layout.setVisibility(View.GONE);
            } else {
                likeCount_layout.setVisibility(View.VISIBLE);
                newsfeed_like_Count.setText(like_Count);
                newsfeed_like.setText(like_Count);
            }

            // The model's date string is shown as given, with no formatting.
            newsfeed_timeline.setText(newsfeedRowModel.getDate());



            newsfeed_userName.setText(newsfeedRowModel.getUserName());

            // An empty comment count leaves whatever text newsfeed_cmt already had from the layout
            // or an earlier bind.
            if (!TextUtils.isEmpty(comment_Count)) {
                newsfeed_cmt.setText(newsfeedRowModel.getComment_count());
            }

            // image_not_found is both the placeholder and the error image, and it is set as the
            // default for this request manager before the avatar loads.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_not_found);
            requestOptions.error(R.drawable.image_not_found);

            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(newsfeedRowModel.getUserImage())
                    .into(newsfeed_userImg);

            if (newsfeedRowModel.getIs_video()) {


                // Glide's frame option takes microseconds, so 6000000L asks for the video frame
                // about six seconds in. That frame is shown as a still image, with the play icon
                // over it.
                RequestOptions options = new RequestOptions().frame(6000000L);
                Glide.with(mContext)
                        .asBitmap()
                        .load(newsfeedRowModel.getUrl())
                        .apply(options)
                        .into(newsfeed_Image);

                newsfeed_play_video.setVisibility(View.VISIBLE);
                // Only video rows set an image click here, and it reports newsfeed_Image to the
                // listener.
                newsfeed_Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(newsfeedRowModel,R.id.newsfeed_Image);
                    }
                });

            } else {
                // Still images load as a bitmap into a SimpleTarget that sets the image once
                // loading finishes, without the avatar's placeholder options.
                Glide.with(mContext)
                        .asBitmap()
                        .load(newsfeedRowModel.getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                newsfeed_Image.setImageBitmap(resource);
                            }
                        });


                newsfeed_play_video.setVisibility(View.GONE);
            }
            // The icon follows is_Liked: ic_favorite when the post is liked, white72x72 when it is
            // not.
            if (newsfeedRowModel.is_Liked()) {
                like_icon.setImageResource(R.drawable.ic_favorite);
            } else {
                like_icon.setImageResource(R.drawable.white72x72);
            }

            newsfeed_userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(newsfeedRowModel, R.id.newsfeed_userImg);
                }
            });

            newsfeed_cmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(newsfeedRowModel, R.id.newsfeed_cmt);
                }
            });

            // Likes are updated locally first, then reported with the like_layout id. An empty
            // count, which bind allows, counts as 0.
            like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unliking needs a count above zero. For example, "3" becomes "2", and the
                    // model, both count views and the icon change before the listener is told. A
                    // liked post whose count is 0 or empty stays liked and nothing is reported. A
                    // non-numeric count makes Integer.parseInt throw.
                    if (newsfeedRowModel.is_Liked()) {
                        int  like_Count= TextUtils.isEmpty(newsfeedRowModel.getLike_count()) ? 0 : Integer.parseInt(newsfeedRowModel.getLike_count());
                        if(like_Count>0) {
                            newsfeedRowModel.setIs_Liked(false);
                            like_Count--;
                            newsfeedRowModel.setLike_count(String.valueOf(like_Count));
                            newsfeed_like_Count.setText(String.valueOf(like_Count));
                            newsfeed_like.setText(String.valueOf(like_Count));
                            like_icon.setImageResource(R.drawable.white72x72);
                            listener.onItemClick(newsfeedRowModel,R.id.like_layout);
                        }
                    } else {
                        // Liking always goes ahead. For example, an empty count is read as 0 and
                        // becomes "1", and "7" becomes "8". The model and both count views are
                        // updated before the listener receives like_layout.
                        newsfeedRowModel.setIs_Liked(true);
                        int like_count=TextUtils.isEmpty(newsfeedRowModel.getLike_count()) ? 0 : Integer.parseInt(newsfeedRowModel.getLike_count());
                        like_count=like_count+1;
                        newsfeedRowModel.setLike_count(String.valueOf(like_count));
                        newsfeed_like_Count.setText(String.valueOf(like_count));
                        newsfeed_like.setText(String.valueOf(like_count));
                        like_icon.setImageResource(R.drawable.ic_favorite);
                        listener.onItemClick(newsfeedRowModel,R.id.like_layout);
                    }

                }
            });

            // Tapping the count layout reports likeCount_layout and leaves the like state
            // unchanged.
            likeCount_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(newsfeedRowModel,R.id.likeCount_layout);
                }
            });


        }

        /* Convert time  */
        private void setTimeLine(String date, String time) {

            try {
                String concatedDateTime = date + " " + time;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d hh:mm:ss");
                long milisecondDifference = simpleDateFormat.parse(concatedDateTime).getTime();
                GetTimeAgo g = new GetTimeAgo();
                String finaltime = g.getTimeAgo(milisecondDifference, mContext);
                newsfeed_timeline.setText(finaltime);
                Log.e("Time ago", finaltime);
            } catch (Exception e) {
                Log.e("Time ago", e.getMessage().toString());
            }

        }
    }

}
