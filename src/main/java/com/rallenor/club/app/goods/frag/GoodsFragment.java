/*
 * Fragment that shows paged goods in a two-column staggered grid with pull-to-refresh and
 * load-more. Every request comes from one builder holding the user id and optional game id, with
 * only the page index changing. Refresh and the first load request index 0, and load-more requests
 * the next index. loadGoods stops the matching animation, turns load-more on only when the page
 * loaded and more exist, and then replaces the list through DiffUtil or appends to it. Tapping an
 * item opens the detail screen with the Goods object.
 */
package com.rallenor.club.app.goods.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.goods.GoodsDetailActivity;
import com.rallenor.club.app.goods.adapter.GoodsAdapter;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.bean.diff.GoodsDiff;
import com.rallenor.club.app.goods.bean.req.GoodsReq;
import com.rallenor.club.app.goods.contract.GoodsContract;
import com.rallenor.club.app.goods.presenter.GoodsPresenter;
import com.rallenor.club.common.persistence.SyAccount;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends MvpFragment<GoodsPresenter> implements GoodsContract.View {
    private final List<Goods> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Kept as a builder so each request reuses userId and gameId and only the index changes.
     */
    private GoodsReq.GoodsReqBuilder req;
    /**
     * Index of the last page requested by load-more; reset to 0 after a successful refresh.
     */
    private int mIndex;

    @Override
    protected void initArgs(Bundle bundle) {
        mPresenter = new GoodsPresenter();
        mPresenter.attachView(this);
        req = GoodsReq.builder().userId(SyAccount.getUserId(getContext()));
        if (bundle != null) {
            req.gameId(bundle.getString("gameId"));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_a;
    }

    @Override
    protected void initView(View root) {
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        // Stays off until a loaded page reports haveNext.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryGoodsList(req.index(0).build()));
        // mIndex is raised before the request, so the next load-more asks for the following page.
        mRefreshLayout.setOnLoadMoreListener(loadMore -> mPresenter.queryGoodsList(req.index(++mIndex).build()));
        RecyclerView recycler = root.findViewById(R.id.rv_content);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.setListener(position -> {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            //直接传对象
            intent.putExtra("goods", goodsList.get(position));
            startActivity(intent);
        });
        recycler.setAdapter(goodsAdapter);
        mPresenter.queryGoodsList(req.index(0).build());
    }

    @Override
    public void loadGoods(List<Goods> data, int index, boolean haveNext, boolean loadSuccess) {
        if (index > 0) {
            mRefreshLayout.finishLoadMore(500);
        } else if (index == 0) {
            mRefreshLayout.finishRefresh(500);
        }
        // Any failed load disables load-more, even when the presenter's failure path passes
        // haveNext as true.
        mRefreshLayout.setEnableLoadMore(loadSuccess && haveNext);
        if (loadSuccess) {
            if (index == 0) {
                mIndex = 0;
                // The diff works on a copy of the old list because goodsList is cleared right
                // after.
                GoodsDiff diff = new GoodsDiff(new ArrayList<>(goodsList), data);
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
                goodsList.clear();
                goodsList.addAll(data);
                result.dispatchUpdatesTo(goodsAdapter);
            } else if (index > 0) {
                // Taken before addAll: with 10 items and 6 new ones, item 9 is rebound and
                // positions 10 to 15 are inserted.
                int count = goodsAdapter.getItemCount();
                goodsList.addAll(data);
                goodsAdapter.notifyItemChanged(count - 1);
                goodsAdapter.notifyItemRangeInserted(count, data.size());
            }
        }
    }
}
