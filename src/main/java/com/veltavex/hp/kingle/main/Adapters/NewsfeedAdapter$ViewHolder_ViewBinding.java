/*
 * Connects each view field of a NewsfeedAdapter.ViewHolder to its view in a newsfeed row, and
 * clears those fields again on request. The constructor looks up every id inside the source view
 * and stores the typed view on the target. unbind then sets the same fields to null and forgets
 * the target, so it can run only once for each binding.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavex.hp.kingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsfeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private NewsfeedAdapter.ViewHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails with an error that names the
   * quoted field if the id is missing from source or the view has another class. The lookups run
   * in field order, so the first missing view stops the ones after it.
   */
  public NewsfeedAdapter$ViewHolder_ViewBinding(NewsfeedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.newsfeed_like_Count = Utils.findRequiredViewAsType(source, R.id.newsfeed_like_Count, "field 'newsfeed_like_Count'", TextView.class);
    target.likeCount_layout = Utils.findRequiredViewAsType(source, R.id.likeCount_layout, "field 'likeCount_layout'", LinearLayout.class);
    target.newsfeed_cmt = Utils.findRequiredViewAsType(source, R.id.newsfeed_cmt, "field 'newsfeed_cmt'", TextView.class);
    target.newsfeed_like = Utils.findRequiredViewAsType(source, R.id.newsfeed_like, "field 'newsfeed_like'", TextView.class);
    target.newsfeed_Image = Utils.findRequiredViewAsType(source, R.id.newsfeed_Image, "field 'newsfeed_Image'", ImageView.class);
    target.newsfeed_userImg = Utils.findRequiredViewAsType(source, R.id.newsfeed_userImg, "field 'newsfeed_userImg'", CircleImageView.class);
    target.newsfeed_userName = Utils.findRequiredViewAsType(source, R.id.newsfeed_userName, "field 'newsfeed_userName'", TextView.class);
    target.newsfeed_timeline = Utils.findRequiredViewAsType(source, R.id.newsfeed_timeline, "field 'newsfeed_timeline'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
    target.newsfeed_play_video = Utils.findRequiredViewAsType(source, R.id.newsfeed_play_video, "field 'newsfeed_play_video'", ImageView.class);
    target.menuclick = Utils.findRequiredViewAsType(source, R.id.menuclick, "field 'menuclick'", ImageView.class);
    target.mTxtViewreport = Utils.findRequiredViewAsType(source, R.id.mTxtViewreport, "field 'mTxtViewreport'", TextView.class);
    target.mTxtViewspam = Utils.findRequiredViewAsType(source, R.id.mTxtViewspam, "field 'mTxtViewspam'", TextView.class);
    target.mTxtViewinapp = Utils.findRequiredViewAsType(source, R.id.mTxtViewinapp, "field 'mTxtViewinapp'", TextView.class);
    target.showpost = Utils.findRequiredViewAsType(source, R.id.showpost, "field 'showpost'", TextView.class);
    target.mTxtViewblock = Utils.findRequiredViewAsType(source, R.id.mTxtViewblock, "field 'mTxtViewblock'", TextView.class);
    target.mcoordinator = Utils.findRequiredViewAsType(source, R.id.mcoordinator, "field 'mcoordinator'", CoordinatorLayout.class);
    target.mlinearspam = Utils.findRequiredViewAsType(source, R.id.mlinearspam, "field 'mlinearspam'", LinearLayout.class);
    target.mlinearshowpost = Utils.findRequiredViewAsType(source, R.id.mlinearshowpost, "field 'mlinearshowpost'", LinearLayout.class);
    target.linearman = Utils.findRequiredViewAsType(source, R.id.linearman, "field 'linearman'", LinearLayout.class);
    target.mTxtViewhelp = Utils.findRequiredViewAsType(source, R.id.mTxtViewhelp, "field 'mTxtViewhelp'", TextView.class);
  }

  /**
   * Reads the target into a local before clearing the field, so its views can still be released
   * after this.target becomes null. A second call finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewsfeedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the holder's references to the row's views. This
    // list has to cover the same fields as the constructor, or some views stay referenced.
    target.newsfeed_like_Count = null;
    target.likeCount_layout = null;
    target.newsfeed_cmt = null;
    target.newsfeed_like = null;
    target.newsfeed_Image = null;
    target.newsfeed_userImg = null;
    target.newsfeed_userName = null;
    target.newsfeed_timeline = null;
    target.like_icon = null;
    target.like_layout = null;
    target.newsfeed_play_video = null;
    target.menuclick = null;
    target.mTxtViewreport = null;
    target.mTxtViewspam = null;
    target.mTxtViewinapp = null;
    target.showpost = null;
    target.mTxtViewblock = null;
    target.mcoordinator = null;
    target.mlinearspam = null;
    target.mlinearshowpost = null;
    target.linearman = null;
    target.mTxtViewhelp = null;
  }
}
