/*
 * Lists the user's goods exchange records, optionally limited to one game, with pull-to-refresh
 * and paged load more. One RecordReq builder holding userId and the optional gameId is reused for
 * every request, and only the index is changed before each build. GoodsRecordPresenter replies
 * through loadRecord, which either replaces goodsList or appends to it.
 */
package com.rallenor.club.app.goods;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.goods.adapter.GoodsRecordAdapter;
import com.rallenor.club.app.goods.bean.ExchangeRecord;
import com.rallenor.club.app.goods.bean.req.RecordReq;
import com.rallenor.club.app.goods.contract.GoodsRecordContract;
import com.rallenor.club.app.goods.presenter.GoodsRecordPresenter;
import com.rallenor.club.common.persistence.SyAccount;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecordActivity extends MvpActivity<GoodsRecordPresenter> implements GoodsRecordContract.View {

    private RefreshLayout mRefreshLayout;
    private final List<ExchangeRecord> goodsList = new ArrayList<>();
    private GoodsRecordAdapter recordAdapter;

    /**
     * Kept as a builder, not a built request, so each call can set a fresh index.
     */
    private RecordReq.RecordReqBuilder req;
    private int mIndex;

    @Override
    protected void initArgs(Bundle bundle) {
        mPresenter = new GoodsRecordPresenter();
        mPresenter.attachView(this);

        RecordReq.RecordReqBuilder builder = RecordReq.builder().userId(SyAccount.getUserId(this));
        if (bundle != null) {
            builder.gameId(bundle.getString("gameId"));
        }
        req = builder;
    }

    @Override
    protected void initView() {
        // Paged like GoodsFragment: a refresh starts at index 0, load more advances mIndex.
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Load more stays off until a reply enables it in loadRecord.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryExchangeRecordList(req.index(0).build()));
        // mIndex is advanced before the request is built, so starting from 0 the first load more
        // asks for index 1.
        mRefreshLayout.setOnLoadMoreListener(loadMore -> mPresenter.queryExchangeRecordList(req.index(++mIndex).build()));
        RecyclerView recycler = findViewById(R.id.rv_content);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(recordAdapter = new GoodsRecordAdapter(goodsList));
        mPresenter.queryExchangeRecordList(req.index(0).build());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_record;
    }

    @Override
    public void loadRecord(List<ExchangeRecord> dataList, int index, boolean loadFlag, boolean loadSucc) {
        if (index > 0) {
            mRefreshLayout.finishLoadMore(500);
        } else {
            mRefreshLayout.finishRefresh(500);
        }
        // Load more is offered only after a successful page whose loadFlag is true; any failure
        // turns it off.
        mRefreshLayout.setEnableLoadMore(loadSucc && loadFlag);
        if (loadSucc) {
            if (index == 0) {
                // mIndex goes back to 0 only when a refresh succeeds.
                mIndex = 0;
                goodsList.clear();
                goodsList.addAll(dataList);
                recordAdapter.notifyDataSetChanged();
            } else {
                // Example: with 20 records shown, page 1 returning 10 reports rows 20 to 29 as
                // inserted.
                int count = goodsList.size();
                goodsList.addAll(dataList);
                recordAdapter.notifyItemRangeInserted(count, dataList.size());
            }
        }
    }
}
