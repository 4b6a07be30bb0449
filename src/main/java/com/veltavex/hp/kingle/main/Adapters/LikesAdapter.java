/*
 * Lists the users in an ArrayList of UserDatum as rows showing a user name, an email and a
 * circular profile picture. onCreateViewHolder inflates the row and ViewHolder binds its views
 * through ButterKnife. onBindViewHolder passes each item to bindView, which fills the texts, loads
 * the picture with Glide and reports taps on the avatar to the onItemClickListener given to the
 * constructor.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.LikesModels.UserDatum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.ViewHolder>{

    private ArrayList<UserDatum> arrayList;
    private Context context;
    private onItemClickListener listener;

    public LikesAdapter(ArrayList<UserDatum> arrayList, Context context, onItemClickListener listener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflation uses the adapter's context rather than the parent's, but it still passes
        // viewGroup without attaching, so the row's layout params are resolved against the list.
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.likes_row,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bindView(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.likes_userImg)
        CircleImageView likes_userImg;

        @BindView(R.id.likes_userName)
        TextView likes_userName;

        @BindView(R.id.likes_Name)
        TextView likes_Name;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindView(final UserDatum userDatum){
            likes_userName.setText(userDatum.getUserName());
            String email = userDatum.getUserEmail();
            // An empty email clears the line, so a recycled row keeps no previous row's text.
            if(!TextUtils.isEmpty(email)) {
                likes_Name.setText(email);
            } else {
                likes_Name.setText("");
            }
            // image_not_found covers both the time the load runs and a failed load.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_not_found);
            requestOptions.error(R.drawable.image_not_found);
            // The picture address is the fixed base address joined directly to getProfileImage, so
            // a profile image of "u/7.jpg" gives the base followed by "u/7.jpg". The stored value
            // is therefore read as a path under that base.
            String url = "http://backend.example/kingleAPI/";
            String url_like = url + userDatum.getProfileImage();
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(url_like).into(likes_userImg);

                    // Only the avatar is clickable, and the listener receives the UserDatum bound
                    // to this row, captured through the final parameter.
                    likes_userImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(userDatum);
                        }
                    });
        }
    }
    /**
     * The constructor takes this callback, and onItemClick receives the UserDatum of the row whose
     * avatar was tapped.
     */
    public interface onItemClickListener{
        void onItemClick(UserDatum userDatum);
    }
}
