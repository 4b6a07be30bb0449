/*
 * Shows a list of comments, each with the commenter's avatar, name and text. Each holder binds its
 * views with ButterKnife once, when it is created, and bind fills them for the item at the current
 * position. The avatar is loaded with Glide from the server base address followed by the item's
 * profile image path.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.CommentModels.CommentsGsonModel;
import com.veltavex.hp.kingle.main.Models.CommentModels.UserDatum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private ArrayList<UserDatum> arrayList;
    private Context context;

    public CommentAdapter(Context context, ArrayList<UserDatum> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_comment_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        UserDatum gsonModel = arrayList.get(position);
        holder.bind(gsonModel);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView normal_cmmt_userImg;
        TextView normal_cmmt_userName;
        TextView normal_cmmt_Comment;


        public ViewHolder(View view) {
            super(view);
            // Fills the three view fields through the generated
            // CommentAdapter$ViewHolder_ViewBinding; they stay null until this call.
            ButterKnife.bind(this, view);

        }

        public void bind(final UserDatum gsonModel) {
            normal_cmmt_userName.setText(gsonModel.getUserName());
            normal_cmmt_Comment.setText(gsonModel.getCommentText());
            String imageUrl = "http://backend.example/kingleAPI/";
            // For a profile image path of "uploads/users/a.jpg", this requests the base address
            // followed by that path.
            String image_url = imageUrl + gsonModel.getProfileImage();
            // The same image_not_found drawable is shown while loading and when loading fails, so
            // a bad or empty path still leaves a picture in the row.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_not_found);
            requestOptions.error(R.drawable.image_not_found);
            // setDefaultRequestOptions applies these options to the request manager for the
            // context, and the load then uses them.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(image_url).into(normal_cmmt_userImg);

            normal_cmmt_userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    public interface onItemClickListener {
        void onItemClick(CommentsGsonModel commentsGsonModel);
    }

}
