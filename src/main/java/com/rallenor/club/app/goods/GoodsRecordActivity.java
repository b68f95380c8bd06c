package com.rallenor.club.app.goods;

import android.os.Bundle;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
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

    /**
     * The builder is kept instead of a built request, so later requests can reuse userId and
     * gameId and change only the index.
     */
    private RecordReq.RecordReqBuilder req;
    private int mIndex;

    @Override
    protected void initArgs(Bundle bundle) {
        mPresenter = new GoodsRecordPresenter();
        mPresenter.attachView(this);

        // The user id is always set. The gameId is added only when arguments exist, so without
        // them the query is not limited to one game.
        RecordReq.RecordReqBuilder builder = RecordReq.builder().userId(SyAccount.getUserId(this));
        if (bundle != null) {
            builder.gameId(bundle.getString("gameId"));
        }
        req = builder;
    }

    @Override
    protected void initView() {
        mPresenter = new GoodsRecordPresenter();
        // The first request always starts at index 0.
        mPresenter.queryExchangeRecordList(req.index(0).build());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_record;
    }

    @Override
    public void loadRecord(List<ExchangeRecord> dataList, int index, boolean loadFlag, boolean loadSucc) {

    }
}
