/*
 * Binds the parts every dynamic row shares: the author header, the follow button, content, images,
 * and the forward, comment and like counters. Views are looked up once in the constructor, and the
 * header views are found inside layout_user so that a subclass can reuse the same ids in another
 * container. setUser, setFollow and setBaseDynamic bind a full row, while like and follow change
 * only a few views. The protected setFollow helper decides the follow button's look for any
 * header.
 */
package com.rallenor.club.app.square.holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.SyApp;
import com.rallenor.club.app.common.listener.FollowListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.square.bean.resp.BaseDynamic;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.Objects;

public class DynamicViewHolder extends RecyclerView.ViewHolder {
  private final View boxUser;
  private final ImageView ivAvatar;
  private final TextView tvUsername;
  public final TextView tvDate;
  public final Button btnFollow;
  public final TextView tvContent;
  public final TextView tvForward;
  public final TextView tvComment;
  public final TextView tvLike;
  public final GridView gvImage;

  public DynamicViewHolder(@NonNull View itemView) {
    super(itemView);
    View layoutUser = itemView.findViewById(R.id.layout_user);
    this.boxUser = layoutUser.findViewById(R.id.box_user);
    this.ivAvatar = layoutUser.findViewById(R.id.iv_avatar);
    this.tvUsername = layoutUser.findViewById(R.id.tv_username);
    this.tvDate = layoutUser.findViewById(R.id.tv_date);
    this.btnFollow = layoutUser.findViewById(R.id.btn_follow);

    this.tvContent = itemView.findViewById(R.id.tv_content);
    // LinkMovementMethod lets clickable spans in the content text respond to taps.
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    this.tvForward = itemView.findViewById(R.id.tv_forward);
    this.tvComment = itemView.findViewById(R.id.tv_comment);
    this.tvLike = itemView.findViewById(R.id.tv_like);
    this.gvImage = itemView.findViewById(R.id.gv_image);
  }

  /**
   * Anonymous authors get avatar 0 and the anonymous name, and any click listener is cleared.
   */
  public void setUser(User user, String userId, boolean anonymous, UserListener listener) {
    if (anonymous) {
      ivAvatar.setImageResource(Avatar.get(0));
      tvUsername.setText(R.string.anonymous_user);
      boxUser.setOnClickListener(null);
    } else {
      if (user != null) {
        ivAvatar.setImageResource(Avatar.get(user.getAvatar()));
        tvUsername.setText(user.getName());
      }
      boxUser.setOnClickListener(v -> {
        if (listener != null) listener.onUserClick(userId);
      });
    }
  }

  /**
   * Takes the click id from the user object; with a null user only the follow button is changed,
   * and it is hidden in every case.
   */
  public void setUser(User user, UserListener listener) {
    if (user != null) {
      ivAvatar.setImageResource(Avatar.get(user.getAvatar()));
      tvUsername.setText(user.getName());
      boxUser.setOnClickListener(v -> {
        if (listener != null) listener.onUserClick(user.getId());
      });
    }
    btnFollow.setVisibility(View.GONE);
  }

  public void setFollow(String userId, boolean anonymous, boolean attention, FollowListener listener) {
    if (anonymous) {
      btnFollow.setVisibility(View.GONE);
    } else {
      setFollow(btnFollow, userId, attention);
      // isSelected is read at click time, and setFollow sets it to the attention flag, so the
      // listener receives whether the author is already followed.
      btnFollow.setOnClickListener(v -> {
        if (listener != null) listener.onFollow(userId, btnFollow.isSelected());
      });
    }
  }

  public void setBaseDynamic(BaseDynamic dynamic) {
    tvDate.setText(DateTimeUtils.postTime(dynamic.getCreateDate()));
    tvForward.setText(String.valueOf(dynamic.getForwardCount()));
    tvComment.setText(String.valueOf(dynamic.getCommentCount()));
    // Counters are shown as plain numbers, and the thumbs-up flag drives tvLike's selected state.
    tvLike.setText(String.valueOf(dynamic.getThumbsUpCount()));
    tvLike.setSelected(dynamic.isThumbsUp());
  }

  public void like(int thumbsUpCount, boolean thumbsUp) {
    tvLike.setText(String.valueOf(thumbsUpCount));
    tvLike.setSelected(thumbsUp);
  }

  /**
   * In the anonymous case this also resets the header to the anonymous avatar and name; otherwise
   * only the follow button is updated.
   */
  public void follow(String uid, boolean anonymous, boolean attention) {
    if (anonymous) {
      btnFollow.setVisibility(View.GONE);
      ivAvatar.setImageResource(Avatar.get(0));
      tvUsername.setText(R.string.anonymous_user);
    } else {
      setFollow(btnFollow, uid, attention);
    }
  }

  protected void setFollow(Button btnFollow, String uid, boolean attention) {
    // Compares uid with the account id stored in SyAccount, so the follow button stays hidden on
    // the user's own posts. The button is passed in so the main and forwarded headers share this
    // rule.
    boolean self = Objects.equals(uid, SyAccount.getUserId(SyApp.getInstance()));
    if (self) {
      btnFollow.setVisibility(View.GONE);
    } else {
      btnFollow.setVisibility(View.VISIBLE);
      btnFollow.setSelected(attention);
      // The selected state and the label both follow attention, and both follow click handlers
      // read that state.
      btnFollow.setText(attention ? R.string.followed : R.string.follow);
    }
  }

}
