/*
 * Shows the logged-in user's collected news in a pull-to-refresh list, and a tap on an item opens
 * its news detail. onStart checks login: for a logged-in user with an empty list it requests page
 * 1 through CollectNewsPresenter, and otherwise it turns the list into a login prompt. The
 * presenter answers through loadColl, which treats its second argument as the page number: page 1
 * replaces the list through DiffUtil, and later pages are appended. collectList is shared by the
 * adapter and the click handler, and every change to it is paired with an adapter notification.
 */
package com.rallenor.club.app.user.frags;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.OfficialNewsAdapter;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.bean.diff.NewsDiff;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.user.contract.CollectNewsContract;
import com.rallenor.club.app.user.presenter.CollectNewsPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 收藏资讯
 */
public class CollectNewsFragment extends MvpFragment<CollectNewsPresenter>
        implements CollectNewsContract.View {

    private final List<OfficialNews> collectList = new ArrayList<>();
    private String mUserId;
    private OfficialNewsAdapter collectAdapter;
    private View layoutError;
    private Button btnError;
    private TextView tvError;
    private RefreshLayout mRefreshLayout;
    /**
     * Page counter that starts at 0, is set to 1 after a successful page-1 load, and is
     * pre-incremented before each load-more request, so the first load more asks for page 2.
     */
    private int mIndex;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_b;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached here, before onStart or any refresh listener can
        // call it.
        mPresenter = new CollectNewsPresenter();
        mPresenter.attachView(this);

        layoutError = view.findViewById(R.id.layout_error);
        tvError = view.findViewById(R.id.tv_error);
        btnError = view.findViewById(R.id.btn_error);

        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        //设置 是否开启上下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh always asks for page 1 with 10 items; load more bumps mIndex first so
        // the request carries the next page number.
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.getCollectionList(mUserId, 1, 10));
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.getCollectionList(mUserId, ++mIndex, 10));
        mRefreshLayout.getLayout().setBackgroundResource(R.color.white_9ff);

        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        collectAdapter = new OfficialNewsAdapter(collectList);
        // Looks up the tapped item by adapter position in collectList, which mirrors the adapter's
        // contents, and opens its detail by official id.
        collectAdapter.setItemListener(position -> {
            String officialId = collectList.get(position).getOfficialId();
            Intent intent = new Intent(getContext(), OfficialDetailActivity.class);
            intent.putExtra("officialId", officialId);
            startActivity(intent);
        });
        recyclerView.setAdapter(collectAdapter);

        // Converted from dp so the 10 dp and 20 dp gaps match across densities;
        // SpaceLinearDecoration receives 0, then 10 dp, then 20 dp.
        int space10 = ScreenUtils.dp2px(getContext(), 10);
        int space20 = ScreenUtils.dp2px(getContext(), 20);

        SpaceLinearDecoration decoration = new SpaceLinearDecoration(0, space10, space20);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so coming back after logging in loads the data, while a list
        // that already has items is kept instead of being fetched again. mUserId is refreshed here
        // before the refresh listeners use it.
        if (SyAccount.hasLogin()) {
            mUserId = SyAccount.getUserId(getContext());
            if (collectList.isEmpty()) {
                mPresenter.getCollectionList(mUserId, 1, 10);
            }
        } else {
            // When logged out, the error panel becomes a login prompt whose button opens
            // LoginActivity with MainActivity as the "class" extra, and any loaded items are
            // removed.
            loadEmptyUser("您还没有登录哦~", "点击登录");

            btnError.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("class", MainActivity.class);
                startActivity(intent);
            });
        }
    }

    /**
     * Shows the error panel with the given text and disables pull-to-refresh; only the retry
     * button and a successful loadColl turn it back on. Callers attach the button listener
     * afterwards. Stored items are cleared with a removal notice sized from the adapter count; for
     * example, 12 items removes positions 0 to 11.
     */
    private void loadEmptyUser(String content, String btnText) {
        mRefreshLayout.setEnableRefresh(false);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(content);
        btnError.setText(btnText);

        if (!collectList.isEmpty()) {
            int size = collectAdapter.getItemCount();
            if (size > 0) {
                collectList.clear();
                collectAdapter.notifyItemRangeRemoved(0, size);
            }
        }
    }

    @Override
    public void loadColl(List<OfficialNews> list, int topicType, boolean haveNext, boolean success) {
        // Stops the spinner that matches the page after 1000 ms: page 1 ends a refresh and later
        // pages end a load more. Load more then stays enabled only after a successful response
        // that reports more pages.
        if (topicType > 1) {
            mRefreshLayout.finishLoadMore(1000);
        } else if (topicType == 1) {
            mRefreshLayout.finishRefresh(1000);
        }
        //设置 是否开启上下拉刷新
        mRefreshLayout.setEnableLoadMore(success && haveNext);

        if (!success || list == null) {
            layoutError.setVisibility(View.VISIBLE);
            // On failure or a null list, haveNext picks the panel. True offers a retry through
            // autoRefresh; false shows the empty-collection prompt, which opens MainActivity with
            // GO_HOME.
            if (haveNext) {
                loadEmptyUser("网络繁忙", "重新加载");
                btnError.setOnClickListener(view -> {
                    layoutError.setVisibility(View.GONE);
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.autoRefresh();
                });
            } else {
                loadEmptyUser("您还没有收藏哦~", "前往资讯");

                btnError.setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("action", SyAction.GO_HOME);
                    startActivity(intent);
                });
            }
        } else {
            layoutError.setVisibility(View.GONE);
            // On success, any login, retry or navigation listener left on the hidden error button
            // is dropped.
            btnError.setOnClickListener(null);
            mRefreshLayout.setEnableRefresh(true);

            // Page 1 resets mIndex and replaces the list. The diff is computed from a copy of the
            // old list before collectList is cleared and dispatched only after it holds the new
            // items, so the adapter's counts match each step.
            if (topicType == 1) {
                mIndex = 1;
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NewsDiff(new ArrayList<>(collectList), list));
                collectList.clear();
                collectList.addAll(list);
                diffResult.dispatchUpdatesTo(collectAdapter);
            } else if (topicType > 1) {
                // The old count is read before addAll so the insertion starts at the old end; 10
                // items plus 10 new ones notifies positions 10 to 19.
                int size = collectAdapter.getItemCount();
                collectList.addAll(list);
                collectAdapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }
}
