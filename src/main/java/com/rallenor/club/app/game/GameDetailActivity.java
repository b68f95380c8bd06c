/*
 * Shows one game's detail page: banner, icon and name, subscriber count, a horizontal strategy
 * list and a vertical list of gift cards. initView creates and attaches GameDetailPresenter, asks
 * it for game and gift data with the current user id, and wires both lists. The presenter answers
 * through the view methods at the bottom, which replace the list contents and update the subscribe
 * button. Subscribing and claiming a gift go through the presenter only when SyAccount reports a
 * login; otherwise LoginActivity opens. A claimed gift's code appears in a dialog that can copy it
 * to the clipboard.
 */
package com.rallenor.club.app.game;

import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.dialog.SyooDialog;
import com.rallenor.club.app.game.adapter.GiftCardAdapter;
import com.rallenor.club.app.game.adapter.StrategyAdapter;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.game.bean.resp.StrategyInfo;
import com.rallenor.club.app.game.contract.GameDetailContract;
import com.rallenor.club.app.game.presenter.GameDetailPresenter;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends MvpActivity<GameDetailPresenter> implements GameDetailContract.View {
    /**
     * Comes from the launching bundle under "Banner" and is loaded into the large picture in
     * initView.
     */
    private String mBannerUrl;
    /**
     * Comes from the launching bundle under "gameId" and keys every presenter request and the
     * subscribe and gift calls.
     */
    private String mGameId;
    private ImageView ivGameIcon;
    private TextView tvGameName;

    private final List<StrategyInfo> strategyList = new ArrayList<>();
    private StrategyAdapter strategyAdapter;

    private final List<Gift> giftCardList = new ArrayList<>();
    private GiftCardAdapter giftCardAdapter;

    private Button btnSubscribe;
    private TextView tvSubscriberNum;


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            mGameId = bundle.getString("gameId");
            mBannerUrl = bundle.getString("Banner");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initView() {
        // The presenter is attached before the two requests below so that their results can reach
        // this view.
        mPresenter = new GameDetailPresenter();
        mPresenter.attachView(this);

        String userId = SyAccount.getUserId(this);
        mPresenter.getGameInfo(mGameId, userId);
        mPresenter.getGiftInfo(mGameId, userId);

        ImageView ivBigPic = findViewById(R.id.iv_big_picture);
        ImageLoader.loadImage(this, ivBigPic, mBannerUrl, 20);

        ivGameIcon = findViewById(R.id.iv_game_icon);
        tvGameName = findViewById(R.id.tv_game_name);
        btnSubscribe = findViewById(R.id.btn_subscribe);
        Button btnDownload = findViewById(R.id.btn_download);
        tvSubscriberNum = findViewById(R.id.tv_subscriber_num);

        initRecyclerView();

        // Without a login the tap only opens LoginActivity, and nothing here subscribes
        // afterwards.
        btnSubscribe.setOnClickListener(v -> {
            if (SyAccount.hasLogin()) {
                mPresenter.subscribeGame(mGameId, SyAccount.getUserId(this));
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    private void initRecyclerView() {
        // Despite its view id, this list holds the strategy entries, laid out horizontally.
        RecyclerView recyclerGift = findViewById(R.id.rv_gift);
        LinearLayoutManager giftManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerGift.setLayoutManager(giftManager);
        strategyAdapter = new StrategyAdapter(strategyList);
        strategyAdapter.setItemListener(pos -> {
            // The size check drops taps on positions no longer in the list; the strategy id is
            // passed on under the key "officialId".
            if (strategyList.size() > pos) {
                String id = strategyList.get(pos).getStrategyId();
                Intent intent = new Intent(this, OfficialDetailActivity.class);
                intent.putExtra("officialId", id);
                startActivity(intent);
            }
        });
        recyclerGift.setAdapter(strategyAdapter);

        int spaceTop = ScreenUtils.dp2px(this, 10);
        int spaceSize = ScreenUtils.dp2px(this, 15);
        recyclerGift.addItemDecoration(new SpaceLinearDecoration(spaceTop, spaceSize));


        RecyclerView recyclerGiftCard = findViewById(R.id.rv_gift_card);
        LinearLayoutManager cardManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerGiftCard.setLayoutManager(cardManager);
        giftCardAdapter = new GiftCardAdapter(giftCardList);
        giftCardAdapter.setCardItemListener(new GiftCardAdapter.CardListener() {
            // Taps on a card body do nothing; only the receive button acts.
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onReceiveClick(int position) {
                if (SyAccount.hasLogin()) {
                    String userId = SyAccount.getUserId(GameDetailActivity.this);
                    // The gift id is read from giftCardList at the tapped position, so that list
                    // must match what the adapter shows.
                    mPresenter.receiveGift(mGameId, giftCardList.get(position).getGiftId(), userId);
                } else {
                    Intent intent = new Intent(GameDetailActivity.this, LoginActivity.class);
                    // Without a login, the login screen opens with a scene transition animation.
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(GameDetailActivity.this).toBundle());
                }
            }
        });
        recyclerGiftCard.setAdapter(giftCardAdapter);

        int space1 = ScreenUtils.dp2px(this, 15);
        int space2 = ScreenUtils.dp2px(this, 10);
        recyclerGiftCard.addItemDecoration(new SpaceLinearDecoration(space1, space2));
    }

    //======================view api start=====================
    @Override
    public void loadGameInfo(GameInfo gameInfo, boolean isSubscribed) {
        // Old strategies are removed using the previous item count before the new ones are
        // inserted, so the adapter gets one removal and one insertion; a null or empty strategy
        // list leaves the list empty.
        ImageLoader.loadImage(this, ivGameIcon, gameInfo.getImageUrl(), 1);
        tvGameName.setText(gameInfo.getGameName());
        int itemCount = strategyAdapter.getItemCount();
        strategyList.clear();
        strategyAdapter.notifyItemRangeRemoved(0, itemCount);
        List<StrategyInfo> newStrategyList = gameInfo.getInfoNews();
        if (newStrategyList != null && !newStrategyList.isEmpty()) {
            strategyList.addAll(newStrategyList);
            strategyAdapter.notifyItemRangeInserted(0, newStrategyList.size());
        }
        // The button is activated only while the user has not subscribed, and its label switches
        // between the subscribed and subscribe texts to match.
        btnSubscribe.setActivated(!isSubscribed);
        btnSubscribe.setText(isSubscribed ? "已预约" : "预约");
        String subNum = gameInfo.getSubscribeNum() + "人已预约";
        tvSubscriberNum.setText(subNum);
    }

    @Override
    public void subscribeSucc(GameInfo gameInfo) {
        // After a successful subscription the button is deactivated and the count is refreshed
        // from the returned GameInfo.
        btnSubscribe.setActivated(false);
        btnSubscribe.setText("已预约");
        String subNum = gameInfo.getSubscribeNum() + "人已预约";
        tvSubscriberNum.setText(subNum);
    }

    @Override
    public void loadGiftInfo(List<Gift> giftList) {
        // Uses the same clear-then-insert sequence as the strategy list; giftList is added
        // directly, so it must be non-null, and an empty list leaves no cards.
        int itemCount = giftCardAdapter.getItemCount();
        giftCardList.clear();
        giftCardAdapter.notifyItemRangeRemoved(0, itemCount);
        giftCardList.addAll(giftList);
        giftCardAdapter.notifyItemRangeInserted(0, giftList.size());
    }

    @Override
    public void receiveGift(int count, String exchangeCode) {
        // The dialog shows the exchange code, and its button copies the code to the clipboard as
        // plain text and confirms with a toast.
        SyooDialog syooDialog = new SyooDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "兑换码: " + exchangeCode);
        bundle.putString("buttonContent", "复制礼包码");
        bundle.putInt("position", 0);
        syooDialog.setArguments(bundle);
        syooDialog.setDialogListener(() -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("礼包兑换码", exchangeCode);
            clipboard.setPrimaryClip(clip);
            showToast("礼包码 " + exchangeCode + " 已复制", true);
        });
        syooDialog.show(getSupportFragmentManager(), SyooDialog.class.getSimpleName());
        // A non-zero count adds a warning toast against claiming again, while the code dialog is
        // shown either way.
        if (count != 0) {
            showToast("请勿重复领取", false);
        }
    }
    //====================view api end=====================
}
