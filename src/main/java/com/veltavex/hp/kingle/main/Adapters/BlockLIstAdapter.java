/*
 * Lists blocked users with their names and avatars, and lets each row unblock its user. A tap on a
 * row's button checks the network, shows that row's progress bar and sends an unblock request
 * through RetrofitHelper, with the adapter as the callback. The adapter-wide fields mProgressBar
 * and mRelativeblock are pointed at the tapped row, so onResponse and onFailure hide that row's
 * spinner. A status of 200 recreates BlockUserActivity, which rebuilds the list, so the context
 * passed in must be that activity.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.BlockUserActivity;
import com.veltavex.hp.kingle.main.Models.BlockListModel.BlockLIstData;
import com.veltavex.hp.kingle.main.Models.BlockUserModel.BlockUserResponse;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockLIstAdapter extends RecyclerView.Adapter<BlockLIstAdapter.MyHolder> implements Callback<BlockUserResponse>
{
    ArrayList<BlockLIstData> blockLIstData = new ArrayList<>();
    Context context;
    private MySharedPreference mySharedPreference;
    RelativeLayout mRelativeblock;
    ProgressBar mProgressBar;
    String ImageURl = "http://backend.example/kingleAPI/uploads//users//";


    public BlockLIstAdapter(Context context, ArrayList<BlockLIstData> blockLIstData, BlockUserActivity blockUserActivity) {
        this.context = context;
        this.blockLIstData = blockLIstData;
        this.blockUserActivity = blockUserActivity;

    }

    Bundle bundle;

    public BlockUserActivity blockUserActivity;

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the position it
     * was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_blockpeople, null);

        // Setting up RetrofitHelper here means it is initialized before any row's unblock tap can
        // reach CallUnBlockUser.
        RetrofitHelper.getInstance().init(context);
        return new MyHolder(view);
    }


    NearestUserBundleModel model;

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position)
    {
        holder.mTxtViewUserName.setText(blockLIstData.get(position).getUserName());

            // For "uploads/users/a.jpg", photo3 is "a.jpg"; a path with fewer segments, such as
            // an empty one, leaves the missing parts empty.
            String[] photo = blockLIstData.get(position).getProfileImage().split("/");

        String photo1 = photo[0];

        String photo2 = photo.length > 1 ? photo[1] : "";

        String photo3 = photo.length > 2 ? photo[2] : "";

        Log.d("firstttt", "****"+photo1);
        Log.d("firstttt", "****"+photo2);
        Log.d("firstttt", "****"+photo3);
        // A profile path with no third segment shows the bundled ic_profile drawable instead of a
        // network image.
        if (photo3.length() != 0)
        {
            Glide.with(context)
                    .load(ImageURl + photo3)
                    .into(holder.profile_image);

        }else
        {
            Glide.with(context)
                    .load(R.drawable.ic_profile)
                    .into(holder.profile_image);

        }





        holder.block_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Pointing the shared fields at this row's views makes the response callbacks hide
                // the spinner of the row tapped last.
                mProgressBar = holder.itemView.findViewById(R.id.mProgressBar);
                mRelativeblock = holder.itemView.findViewById(R.id.mRelativeblock);
                if (NetworkUtil.checkNetworkStatus(context))
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Sends the signed-in user's id from Prefs, which is null if unset, together
                    // with the row's blocked user id; position is the one captured when this row
                    // was bound.
                    RetrofitHelper.getInstance().CallUnBlockUser(BlockLIstAdapter.this,Prefs.getString(context,"userid",null),blockLIstData.get(position).getBlockedUserID());
                }else
                {
                    // Offline, nothing is sent, and the snackbar is anchored on the tapped row's
                    // layout.
                    Snackbar.make(mRelativeblock,"Check Data Connection",Snackbar.LENGTH_SHORT).show();
                }


            }
        });





    }

    @Override
    public int getItemCount() {
        return blockLIstData.size();
    }

    @Override
    public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
        if (response.isSuccessful()) {
            // A successful HTTP reply can still carry a non-200 status in its body, which is
            // reported with the server's message and no reload.
            if (response.body().getStatus().equals(200)) {
                mProgressBar.setVisibility(View.GONE);

                // Recreating the activity after the toast reloads the block list without the
                // unblocked user; the cast requires the adapter's context to be BlockUserActivity.
                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                ((BlockUserActivity) context).recreate();


            } else
            {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();


            }

        } else {
            // Non-2xx HTTP codes end here with a generic message.
            Toast.makeText(context, "something error occured", Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(Call<BlockUserResponse> call, Throwable t) {

        // Covers requests that never got a usable response, such as a lost connection; the spinner
        // is hidden the same way.
        Toast.makeText(context, "something error occured", Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Finds the row's name text, avatar and unblock button once for each inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder
    {
        TextView mTxtViewSign, mTxtViewEdit;
        RelativeLayout mRelativeMain, relativedate;
        RadioButton mRelativeCheckBox;
        RadioButton mRB_template;


        CircleImageView profile_image;
        TextView block_user,mTxtViewUserName;

        public MyHolder(@NonNull View itemView)
        {
            super(itemView);

            mTxtViewUserName = itemView.findViewById(R.id.mTxtViewUserName);
            profile_image = itemView.findViewById(R.id.profile_image);
            block_user = itemView.findViewById(R.id.block_user);
            // These adapter-wide fields are overwritten by each new holder, so they point to the
            // most recently created row's views until an unblock tap points them at its own row.
            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            mRelativeblock = itemView.findViewById(R.id.mRelativeblock);

        }
    }
}
