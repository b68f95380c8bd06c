/*
 * Shows a horizontal carousel of banners for one game, loaded through a BannerPresenter. onCreate
 * creates and attaches the presenter. onViewCreated wires the close button and builds the list,
 * then reads "height" and "gameId" from the arguments and requests the banners. The presenter
 * answers through loadBanner, which diffs the new list into the adapter. onStart pins the window
 * near the top, offset by the stored height, and each dismissal is reported to an optional
 * DialogListener.
 */
package com.rallenor.club.app.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.game.GameDetailActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.bean.resp.Banner;
import com.rallenor.club.app.main.adapter.BannerAdapter;
import com.rallenor.club.app.main.bean.diff.BannerDiff;
import com.rallenor.club.app.main.contract.BannerContract;
import com.rallenor.club.app.main.presenter.BannerPresenter;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @program: Banner
 * @description 游戏轮播图
 */
public class BannerDialog extends DialogFragment implements BannerContract.View {

    /**
     * The adapter holds this list by reference. This class changes it only in loadBanner, so the
     * adapter always reads the current banners.
     */
    private final List<Banner> bannerList = new ArrayList<>();

    private BannerAdapter bannerAdapter;

    private DialogListener listener;

    private BannerPresenter mPresenter;

    /**
     * Read from the "height" argument, and 0 when the key or the whole bundle is missing. onStart
     * turns it into the window's vertical offset.
     */
    private int height;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is attached here, before onViewCreated sends the request, so its callback
        // has a view to reach.
        mPresenter = new BannerPresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dialog_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> dismiss());

        // The adapter must exist before the request below, because loadBanner dispatches its
        // updates into it.
        initRecyclerView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            height = bundle.getInt("height");
            String gameId = bundle.getString("gameId");
            // Without arguments no request is made, and the carousel stays empty.
            mPresenter.getHomeBannerInfo(gameId);
        }
    }

    private void initRecyclerView(View view) {
        RecyclerView rvBanner = view.findViewById(R.id.rv_banner);
        rvBanner.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bannerAdapter = new BannerAdapter(bannerList);
        bannerAdapter.setItemListener((item) -> {
            // Ignores positions outside the current list, such as a negative one, so a stale tap
            // cannot index past the end.
            if (item < 0 || item >= bannerList.size()) {
                return;
            }
            Banner banner = bannerList.get(item);
            Intent intent;
            int type = banner.getType();
            // Type 1 opens the game detail screen, passing the content id as the game id together
            // with the image URL. Type 2 opens the official detail screen. Any other type ignores
            // the tap.
            if (type == 1) {  // 游戏
                intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("gameId", banner.getContentId());
                intent.putExtra("Banner", banner.getImageUrl());
                startActivity(intent);
            } else if (type == 2) { // 官方二跳
                intent = new Intent(getActivity(), OfficialDetailActivity.class);
                intent.putExtra("officialId", banner.getContentId());
                startActivity(intent);
            }
        });
        rvBanner.setAdapter(bannerAdapter);

        // Places a 10 dp gap, converted to pixels, between banners along the horizontal axis.
        int middle = ScreenUtils.dp2px(getContext(), 10);
        rvBanner.addItemDecoration(new SpaceLinearDecoration(middle, 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // With TOP gravity, layoutParams.y set below acts as a downward offset from the
                // top of the screen.
                window.setGravity(Gravity.TOP);
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                window.setLayout((int) (screenWidth * 0.95f), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                int offset = ScreenUtils.dp2px(getContext(), 120);
                // The offset is the height argument minus 120 dp. For example, height 500 px at
                // density 3 gives 500 - 360 = 140 px, and a height smaller than the offset gives a
                // negative y.
                layoutParams.y = height - offset;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the close button, so the host hears about each one.
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void loadBanner(List<Banner> list, boolean isSucceeded) {
        if (isSucceeded) {
            // The copy keeps the previous contents for the diff, because bannerList is cleared
            // before the updates are dispatched.
            List<Banner> oldList = new ArrayList<>(bannerList);
            BannerDiff bannerDiff = new BannerDiff(oldList, list);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(bannerDiff);

            // The backing list is replaced after the diff is computed but before it is dispatched,
            // so the adapter binds the new items when notified. A failed load leaves the shown
            // banners unchanged.
            bannerList.clear();
            bannerList.addAll(list);
            diffResult.dispatchUpdatesTo(bannerAdapter);
        }
    }

    @Override
    public void showToast(String msg, boolean isSucceeded) {
        SyToast.show(getContext(), msg, isSucceeded);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onDismiss();
    }
}
