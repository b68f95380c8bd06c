/*
 * Shows member benefits as a three-column grid of five entries, along with the user's level,
 * growth value and growth chart. initData fills equityList in a fixed order, and both the item
 * click switch and loadGrade depend on those positions. onStart and each LoginEvent call
 * initUserProfile; when logged in, it fills the header and asks the presenter for the grade.
 * loadGrade then updates the texts and the chart, and turns the customer-service entry on only for
 * VIP tiers above 1.
 */
package com.rallenor.club.app.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.welfare.adapter.EquityAdapter;
import com.rallenor.club.app.welfare.bean.item.EquityItem;
import com.rallenor.club.app.welfare.bean.resp.VipUser;
import com.rallenor.club.app.welfare.contract.GradeContract;
import com.rallenor.club.app.welfare.presenter.GradePresenter;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.GrowthValue;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.rallenor.club.view.syoo.GrowthChartView;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquityActivity extends MvpActivity<GradePresenter<EquityActivity>>
        implements GradeContract.View {

    private TextView tvGrowthVal;
    private TextView tvLevel;
    private ImageView ivAvatar;
    private TextView tvUser;
    private GrowthChartView chartView;
    private EquityAdapter equityAdapter;

    /**
     * Shared with the adapter, which is built on this same list, so every change here must be
     * followed by a matching notify call.
     */
    private final List<EquityItem> equityList = new ArrayList<>();

    @Override
    protected void initView() {
        mPresenter = new GradePresenter<>();
        mPresenter.attachView(this);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(R.string.integral_value_rule);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUser = findViewById(R.id.tv_username);
        tvGrowthVal = findViewById(R.id.tv_content);
        tvLevel = findViewById(R.id.tv_player_level);
        chartView = findViewById(R.id.chart_view);
        initRecyclerView();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.box_user).setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        equityAdapter = new EquityAdapter(equityList);
        equityAdapter.setItemListener(position -> {
            // Cases follow the order of the adds in initData: 0 to 3 show a description dialog and
            // 4 opens the exchange screen. Reordering those adds changes what each cell does, and
            // positions outside 0 to 4 do nothing.
            switch (position) {
                case 0://预约礼包
                    DialogUtils.showDialog(getSupportFragmentManager().beginTransaction(),
                            "预约新游礼包，S1、S2可享受更高价值礼包进入游戏专区—选择游戏—可领取专属游戏礼包");
                    break;
                case 1://专属礼包
                    DialogUtils.showDialog(getSupportFragmentManager().beginTransaction(),
                            "游戏专属礼包，S1、S2可享受更高价值礼包进入游戏专区—选择游戏—可领取专属游戏礼包");
                    break;
                case 2://活动礼包
                    DialogUtils.showDialog(getSupportFragmentManager().beginTransaction(),
                            "S1以上专属不定时举办专属活动");
                    break;
                case 3://专属客服
                    DialogUtils.showDialog(getSupportFragmentManager().beginTransaction(),
                            "S2以上专属。最贴心、最全面、最专业的专属管家为会员提供一站式服务。");
                    break;
                case 4://福利兑换
                    startActivity(new Intent(this, ExchangeActivity.class));
                    break;
                default:
                    break;
            }
        });
        recyclerView.setAdapter(equityAdapter);
        // Each dp value is turned into pixels for the screen density before it is given to the
        // grid decoration.
        int spanSpace = ScreenUtils.dp2px(this, 10);
        int paneSpace = ScreenUtils.dp2px(this, 10);
        int paneTopAddSpace= ScreenUtils.dp2px(this, 15);
        recyclerView.addItemDecoration(new SpaceGridDecoration(spanSpace, paneSpace,paneTopAddSpace));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right) {
            startActivity(new Intent(this, GrowthRuleActivity.class));
        } else if (id == R.id.box_user) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("class", EquityActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean hasLogin = SocketManager.getInstance().hasLogin();
        // Runs each time the screen returns to the foreground, so the grade is fetched again while
        // logged in.
        initUserProfile(hasLogin);
    }

    @Override
    protected void initData() {
        // The customer-service entry is the only one built with false, and loadGrade is where its
        // flag is set afterward.
        equityList.add(new EquityItem("预约礼包", R.drawable.sl_wequity_tv_gp_1st, true));
        equityList.add(new EquityItem("专属礼包", R.drawable.sl_wequity_tv_gp_2nd, true));
        equityList.add(new EquityItem("活动礼包", R.drawable.sl_wequity_tv_gp_3rd, true));
        equityList.add(new EquityItem("专属客服", R.drawable.sl_equity_tv_cs, false));
        equityList.add(new EquityItem("福利兑换", R.drawable.sl_wequity_tv_we, true));
        // The count of 5 must match the number of adds above, or the grid and the list fall out of
        // step.
        equityAdapter.notifyItemRangeInserted(0, 5);
    }

    @Override
    public void loadGrade(VipUser vipUser) {
        int userLevel = vipUser.getUserLevel();
        int userVip = vipUser.getUserVip();
        int growthValue = vipUser.getGrowthValue();
        tvLevel.setText(GrowthValue.getVipLevelStr(userVip, userLevel));
        tvGrowthVal.setText(String.format("我的成长值：%s", growthValue));
        chartView.setGrowthValue(growthValue);
        //会员等级大于1时激活专属客服
        equityList.get(3).setActived(userVip > 1);
        // Only the cell at index 3 is redrawn, so the other entries keep their state.
        equityAdapter.notifyItemChanged(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initUserProfile(event.isSuccessful());
    }

    private void initUserProfile(boolean hasLogin) {
        if (hasLogin) {
            UserInfo info = SyUserInfo.load();
            ivAvatar.setImageResource(Avatar.get(info.getAvatar()));
            tvUser.setText(info.getNickName());
            mPresenter.gatherGradeValue(info.getUserId());
        } else {
            ivAvatar.setImageResource(Avatar.get());
            tvUser.setText(R.string.click_to_login);
            // When logged out, only the growth text is replaced; the level text and the chart keep
            // whatever they showed before.
            tvGrowthVal.setText(R.string.login_to_unlock);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_equity;
    }
}
