/*
 * Lists the users found by a search, each row showing a user name and a profile picture loaded
 * from a fixed upload folder. The adapter inflates each row itself, and the holder finds the two
 * views by id. Binding sets the name and the image and attaches a row click that opens the other
 * user's profile screen with that user's id. Because getItemViewType returns the position, every
 * position counts as its own view type.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.OtherProfile;
import com.veltavex.hp.kingle.main.Activities.SearchPeopleActivity;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.NearestUserBundleModel;
import com.veltavex.hp.kingle.main.Models.SearchModel.SearchData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SearchPeopleAdapter extends RecyclerView.Adapter<SearchPeopleAdapter.MyHolder> {

    Context context;
    ArrayList<SearchData> searchData = new ArrayList<>();
    Bundle bundle;
    NearestUserBundleModel model_1;
    public SearchPeopleActivity searchPeopleActivity;
    /**
     * Base path; each row's profile image file name is appended to it to form the load address.
     */
    String ImageURl ="http://media-host.example/kingleAPI/uploads//users//";
    public SearchPeopleAdapter(Context context, ArrayList<SearchData> searchData,SearchPeopleActivity searchPeopleActivity) {
        this.context = context;
        this.searchData = searchData;
        this.searchPeopleActivity = searchPeopleActivity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_searchpeople, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.mTxtViewUserName.setText(searchData.get(position).getUserName());
        Glide.with(context).load(ImageURl+ searchData.get(position).getProfileImage()).into(holder.profile_image);

        // The listener reads the row's data at click time using the position captured by this
        // bind. It then starts OtherProfile with the user id under the key USER_ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context,OtherProfile.class);
                intent.putExtra("USER_ID", searchData.get(position).getUserID());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return searchData.size();
    }


    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position and calls onCreateViewHolder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTxtViewUserName, mTxtViewEdit, mTxtViewSign, mTxtViewAmount;
        RadioButton mRB_template;
        RadioButton mRelativeCheckBox;
        RelativeLayout mRelativeMain;

        CircleImageView profile_image;
        RelativeLayout relativedate;






        /**
         * The views are found once here, so every later bind reuses the stored references instead
         * of searching the row again.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mTxtViewUserName = itemView.findViewById(R.id.mTxtViewUserName);
            profile_image = itemView.findViewById(R.id.profile_image);
        }
    }

}
