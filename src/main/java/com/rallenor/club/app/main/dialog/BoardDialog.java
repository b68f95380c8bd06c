/*
 * Lets the user pick a board, meaning a community label, before writing a topic. The community
 * list is fetched through a BoardPresenter and comes back in loadCommunity, which diffs it into
 * the adapter's list. Each entry holds a community and its child labels. Tapping a label opens the
 * topic editor for that game, community and label, or the login screen with the same extras when
 * no account is logged in. The dialog then notifies its listener and dismisses.
 */
package com.rallenor.club.app.main.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpDialog;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicEditorActivity;
import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.adapter.BoardAdapter;
import com.rallenor.club.app.main.bean.diff.CommunityDiff;
import com.rallenor.club.app.main.bean.resp.CommunityInfo;
import com.rallenor.club.app.main.contract.BoardContract;
import com.rallenor.club.app.main.presenter.BoardPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @program: BoardDialog
 * @description 板块
 */
public class BoardDialog extends MvpDialog<BoardPresenter> implements BoardContract.View {

    /**
     * The adapter holds this list by reference, and loadCommunity replaces its contents as a
     * whole.
     */
    private final List<CommunityInfo> list = new ArrayList<>();

    private BoardAdapter adapter;

    private Listener listener;

    @Override
    protected void initWindow(View contentView) {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the content height to 70% of the screen height; for example, 2000 px gives 1400 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.7);
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_dialog_board;
    }

    @Override
    protected void initView(View root) {
        // The presenter is attached before queryCommunityInfoList is called further down, so the
        // result has a view to return to.
        mPresenter = new BoardPresenter();
        mPresenter.attachView(this);

        TextView tvCenter = root.findViewById(R.id.tv_center);
        tvCenter.setText("选择板块");

        RecyclerView recyclerView = root.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new BoardAdapter(list);
        adapter.setListener((group, child) -> {

            // The group index is checked here and the child index against the label list below. A
            // null community or null label list also makes the tap do nothing.
            if (list.size() <= group || group < 0) return;

            CommunityInfo info = list.get(group);
            Community community = info.getCommunity();
            List<Label> childList = info.getChildC();
            if (community == null || childList == null || childList.size() <= child || child < 0) {
                return;
            }

            Intent intent;
            // Both targets receive the same game, community and label extras. The login intent
            // also carries the editor class under "class".
            if (SyAccount.hasLogin()) {
                // 已登录
                intent = new Intent(getContext(), TopicEditorActivity.class);
            } else {
                // 未登录
                intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("class", TopicEditorActivity.class);
            }
            intent.putExtra("gameId", community.getGameId());
            intent.putExtra("communityId", community.getCommunityId());
            intent.putExtra("childId", childList.get(child).getLabelId());
            startActivity(intent);
            // The listener hears onFinish only after a screen has been launched, and before this
            // dialog dismisses.
            if (listener != null) {
                listener.onFinish();
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        int offset = ScreenUtils.dp2px(getContext(), 15);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(offset, offset));
        // The request is sent after the adapter is set, so the response can dispatch into it.
        mPresenter.queryCommunityInfoList();

        View btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> dismiss());
    }

    @Override
    public void loadCommunity(List<CommunityInfo> list, boolean loadSucc) {
        if (loadSucc) {
            // The old contents are copied before the list is cleared, so the diff compares against
            // them. A failed load keeps the current list.
            CommunityDiff diff = new CommunityDiff(new ArrayList<>(this.list), list);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diff);
            this.list.clear();
            this.list.addAll(list);
            diffResult.dispatchUpdatesTo(adapter);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onFinish();
    }
}
