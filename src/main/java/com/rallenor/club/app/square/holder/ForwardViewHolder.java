/*
 * Adds the embedded forwarded dynamic to a dynamic row: a second header, a content text and an
 * image grid. They are found inside layout_forward by the same ids the outer row uses. setUserF,
 * setFollowF and followF follow the same rules as the parent's setUser, setFollow and follow, but
 * act on the forwarded views and reuse the protected setFollow helper.
 */
package com.rallenor.club.app.square.holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.FollowListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.constant.Avatar;

public class ForwardViewHolder extends DynamicViewHolder {

  public final View layoutForward;
  public final View layoutUserF;
  private final View boxUserF;
  private final ImageView ivAvatarF;
  private final TextView tvUsernameF;
  public final TextView tvDateF;
  public final Button btnFollowF;
  public final TextView tvContentF;
  public final GridView gvImageF;

  public ForwardViewHolder(@NonNull View itemView) {
    super(itemView);
    layoutForward = itemView.findViewById(R.id.layout_forward);
    // The lookups are scoped under layoutForward, so these ids resolve to the inner copies and not
    // to the outer header found by the parent constructor.
    layoutUserF = layoutForward.findViewById(R.id.layout_user);
    boxUserF = layoutUserF.findViewById(R.id.box_user);
    ivAvatarF = layoutUserF.findViewById(R.id.iv_avatar);
    tvUsernameF = layoutUserF.findViewById(R.id.tv_username);
    tvDateF = layoutUserF.findViewById(R.id.tv_date);
    btnFollowF = layoutUserF.findViewById(R.id.btn_follow);

    tvContentF = layoutForward.findViewById(R.id.tv_content);
    tvContentF.setMovementMethod(LinkMovementMethod.getInstance());
    gvImageF = layoutForward.findViewById(R.id.gv_image);
  }

  /**
   * For a non-anonymous author, a null user leaves the name and avatar untouched, but the click
   * listener is still set with userId.
   */
  public void setUserF(User user, String userId, boolean anonymous, UserListener listener) {
    if (anonymous) {
      ivAvatarF.setImageResource(Avatar.get(0));
      tvUsernameF.setText(R.string.anonymous_user);
      boxUserF.setOnClickListener(null);
    } else {
      if (user != null) {
        ivAvatarF.setImageResource(Avatar.get(user.getAvatar()));
        tvUsernameF.setText(user.getName());
      }
      boxUserF.setOnClickListener(v -> {
        if (listener != null) listener.onUserClick(userId);
      });
    }
  }

  public void setFollowF(String userId, boolean anonymous, boolean attention, FollowListener listener) {
    if (anonymous) {
      btnFollowF.setVisibility(View.GONE);
    } else {
      setFollow(btnFollowF, userId, attention);
      // The selected state is read at click time, so the listener receives the forwarded author's
      // current follow state.
      btnFollowF.setOnClickListener(v -> {
        if (listener != null) listener.onFollow(userId, btnFollowF.isSelected());
      });
    }
  }

  /**
   * Updates only the forwarded header after a follow change; in the anonymous case it also resets
   * the forwarded header to the anonymous avatar and name.
   */
  public void followF(String userId, boolean anonymous, boolean attention) {
    if (anonymous) {
      btnFollowF.setVisibility(View.GONE);
      ivAvatarF.setImageResource(Avatar.get(0));
      tvUsernameF.setText(R.string.anonymous_user);
    } else {
      setFollow(btnFollowF, userId, attention);
    }
  }
}
