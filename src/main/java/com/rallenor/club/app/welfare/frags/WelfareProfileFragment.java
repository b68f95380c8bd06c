/*
 * Shows the signed-in user's avatar, nickname, pass ID, VIP level and growth value. initView
 * creates and attaches a grade presenter and looks up the views. The base class then supplies the
 * user to initUser and the account ID to initAccount. initAccount asks the presenter for the
 * grade, and the result comes back through loadGrade. The views are found in initView, so it has
 * to run before those callbacks.
 */
package com.rallenor.club.app.welfare.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpUserFragment;
import com.rallenor.club.app.welfare.bean.resp.VipUser;
import com.rallenor.club.app.welfare.contract.GradeContract;
import com.rallenor.club.app.welfare.presenter.GradePresenter;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.GrowthValue;

import io.tpf.game.client.msg.proto.UserInfo;

public class WelfareProfileFragment extends MvpUserFragment<GradePresenter<WelfareProfileFragment>> implements GradeContract.View {
    private ImageView ivAvatar;
    private TextView tvUser;
    private TextView tvPassId;
    private View box;
    private TextView tvGrowthVal;
    private TextView tvLevel;

    @Override
    protected void initView(android.view.View view) {
        // Attaching here ties the presenter's results to this fragment's loadGrade.
        mPresenter = new GradePresenter<>();
        mPresenter.attachView(this);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvUser = view.findViewById(R.id.tv_username);
        tvPassId = view.findViewById(R.id.tv_pass_id);
        box = view.findViewById(R.id.box_user);
        tvGrowthVal = view.findViewById(R.id.tv_content);
        tvLevel = view.findViewById(R.id.tv_player_level);
    }

    @Override
    public void loadGrade(VipUser vipUser) {
        int userLevel = vipUser.getUserLevel();
        int userVip = vipUser.getUserVip();
        int growthValue = vipUser.getGrowthValue();
        // The level text combines VIP tier and user level through the shared growth-value helper.
        tvLevel.setText(GrowthValue.getVipLevelStr(userVip, userLevel));
        // The format prefix reads "成长值：", which means growth value.
        tvGrowthVal.setText(String.format("成长值：%s", growthValue));
    }

    @Override
    protected void initUser(UserInfo user) {
        super.initUser(user);
        String userId = user.getUserId();
        ivAvatar.setImageResource(Avatar.get(user.getAvatar()));
        tvUser.setText(user.getNickName());
        tvPassId.setText(String.format("通行证ID:%s", userId));
        // Removes any click handler from the user box once a user is shown.
        if (box.hasOnClickListeners()) {
            box.setOnClickListener(null);
        }
    }

    @Override
    protected void initAccount(String userId) {
        // Starts the grade request, and the grade is displayed later in loadGrade.
        mPresenter.gatherGradeValue(userId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_welfare_user_profile;
    }
}
