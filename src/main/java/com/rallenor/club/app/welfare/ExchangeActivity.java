/*
 * Lists gift packs that can be exchanged for points and shows the user's points and three history
 * totals. initView asks the presenter for the history and the gift list, and the answers arrive in
 * loadGradeHistory and loadGiftInfo. Tapping a gift sends receiveGift for it, and the reply shows
 * a dialog with the exchange code and a button that copies it. onStart and each LoginEvent refresh
 * the profile and the grade through initUserProfile. Unlike the benefits screen, nothing in the
 * header changes while the user is logged out.
 */
package com.rallenor.club.app.welfare;

import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.dialog.SyooDialog;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.game.bean.resp.GiftPack;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.welfare.adapter.GiftPackCardAdapter;
import com.rallenor.club.app.welfare.bean.resp.ValueInfo;
import com.rallenor.club.app.welfare.bean.resp.VipUser;
import com.rallenor.club.app.welfare.contract.ExchangeContract;
import com.rallenor.club.app.welfare.presenter.ExchangePresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.GrowthValue;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeActivity extends MvpActivity<ExchangePresenter>
        implements ExchangeContract.View {

    private ImageView ivAvatar;
    private TextView tvUser;
    private TextView tvPassId;
    private TextView tvGrowthVal;
    private TextView tvLevel;
    private View box;
    private TextView tvGrowthVal1;
    private TextView tvGrowthVal2;
    private TextView tvGrowthVal3;

    /**
     * Holds one entry per pack, and each pack's getGiftInfo list holds the gifts; the adapter's
     * group and child positions index this list.
     */
    private final List<GiftPack> giftList = new ArrayList<>();
    private GiftPackCardAdapter giftAdapter;

    @Override
    protected void initView() {
        mPresenter = new ExchangePresenter();
        mPresenter.attachView(this);
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.growth_exchange);
        ((TextView) findViewById(R.id.tv_right)).setText(R.string.integral_value_rule);
        findViewById(R.id.tv_right).setOnClickListener(v -> startActivity(new Intent(this, GrowthRuleActivity.class)));
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUser = findViewById(R.id.tv_username);
        tvPassId = findViewById(R.id.tv_pass_id);
        box = findViewById(R.id.box_user);
        tvGrowthVal = findViewById(R.id.tv_content);
        tvLevel = findViewById(R.id.tv_player_level);
        tvGrowthVal1 = findViewById(R.id.tv_growth_value_1);
        tvGrowthVal2 = findViewById(R.id.tv_growth_value_2);
        tvGrowthVal3 = findViewById(R.id.tv_growth_value_3);
        // The totals show 0 until loadGradeHistory replaces them.
        tvGrowthVal1.setText(String.valueOf(0));
        tvGrowthVal2.setText(String.valueOf(0));
        tvGrowthVal3.setText(String.valueOf(0));
        initRecyclerView();
        // History is asked for once, with the user id as it stands at creation; a later login
        // refreshes only the grade, not these totals.
        mPresenter.getGradeHistory(SyAccount.getUserId(this));
        // The gift packs that points exchange for, of every game.
        mPresenter.getGiftInfo(null, SyAccount.getUserId(this), SyClub.GIFT_TYPE_EXCHANGE);

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int space20 = ScreenUtils.dp2px(this, 20);
        int space15 = ScreenUtils.dp2px(this, 15);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(space15, space20));

        giftAdapter = new GiftPackCardAdapter(giftList);
        giftAdapter.setCardItemListener((groupPosition, childPosition) -> {
            // Negative positions are dropped before they can index giftList.
            if (groupPosition >= 0 && childPosition >= 0) {
                if (SyAccount.hasLogin()) {
                    String userId = SyAccount.getUserId(this);
                    // Each gift carries its own game id, so one list can hold gifts from several
                    // games.
                    String giftId = giftList.get(groupPosition)
                            .getGiftInfo().get(childPosition).getGiftId();
                    String gameId = giftList.get(groupPosition)
                            .getGiftInfo().get(childPosition).getGameId();
                    mPresenter.receiveGift(gameId, giftId, userId);
                } else {
                    // Unlike the other screens' login intents, this one passes no class extra; it
                    // opens with a scene transition instead.
                    Intent intent = new Intent(this, LoginActivity.class);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(this);
                    startActivity(intent, options.toBundle());
                }
            }
        });
        recyclerView.setAdapter(giftAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean hasLogin = SocketManager.getInstance().hasLogin();
        initUserProfile(hasLogin);
    }

    @Override
    public void loadGiftInfo(List<Gift> list) {
        // The old count is read before clearing, so the removal notice covers every old row. For
        // example, with 3 old packs and 5 new ones, rows 0 to 2 are removed and then 5 rows are
        // inserted.
        int itemCount = giftAdapter.getItemCount();
        // The flat gift list from the server is converted into packs before it replaces giftList.
        List<GiftPack> tmpList = GiftPack.getList(list);
        giftList.clear();
        giftAdapter.notifyItemRangeRemoved(0, itemCount);
        giftList.addAll(tmpList);
        giftAdapter.notifyItemRangeInserted(0, tmpList.size());
    }

    @Override
    public void receiveGift(String exchangeCode) {
        SyooDialog dialog = new SyooDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "兑换码: " + exchangeCode);
        bundle.putString("buttonContent", "复制礼包码");
        bundle.putInt("position", 0);
        dialog.setArguments(bundle);
        // The dialog's button copies the code to the clipboard as plain text and confirms it with
        // a toast.
        dialog.setDialogListener(() -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("礼包兑换码", exchangeCode);
            cm.setPrimaryClip(clipData);
            showToast("礼包码 " + exchangeCode + " 已复制", true);
        });
        dialog.show(getSupportFragmentManager(), SyooDialog.class.getSimpleName());
    }

    @Override
    public void loadGradeHistory(ValueInfo valueInfo) {
        // The three values fill the fields left at 0 in initView.
        tvGrowthVal1.setText(String.valueOf(valueInfo.getIntegralValue()));
        tvGrowthVal2.setText(String.valueOf(valueInfo.getConsumeValue()));
        tvGrowthVal3.setText(String.valueOf(valueInfo.getScrapValue()));
    }

    @Override
    public void loadGrade(VipUser vipUser) {
        int userLevel = vipUser.getUserLevel();
        int userVip = vipUser.getUserVip();
        // This screen shows the integral value where the other screens show growth value.
        int integralValue = vipUser.getIntegralValue();
        tvLevel.setText(GrowthValue.getVipLevelStr(userVip, userLevel));
        tvGrowthVal.setText(String.format("积分值：%s", integralValue));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initUserProfile(event.isSuccessful());
    }

    protected void initUserProfile(boolean hasLogin) {
        if (hasLogin) {
            UserInfo info = SyUserInfo.load();
            ivAvatar.setImageResource(Avatar.get(info.getAvatar()));
            tvUser.setText(info.getNickName());
            tvPassId.setText(String.format("通行证ID:%s", info.getUserId()));
            // Once logged in, any click listener set on the profile box is removed.
            if (box.hasOnClickListeners()) box.setOnClickListener(null);
            mPresenter.gatherGradeValue(info.getUserId());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_exchange;
    }
}
