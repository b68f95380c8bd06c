/*
 * Base for the search result pages: it builds the request from the "search" argument, creates and
 * attaches a SearchPresenter, finds the shared error and refresh layouts, and gives subclasses a
 * vertical RecyclerView to fill. A new search stores its text in req and starts a refresh,
 * subclasses set refresh listeners that send req to the presenter, and results come back through
 * one of the load methods. The error layout serves two states: a network error with a retry
 * button, and an empty result with a back button.
 */
package com.rallenor.club.app.search.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.MvpUserFragment;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.search.bean.req.SearchReq;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.app.search.contract.SearchContract;
import com.rallenor.club.app.search.listener.SearchListener;
import com.rallenor.club.app.search.persenter.SearchPresenter;
import com.rallenor.club.tool.SyToast;

import java.util.List;

/**
 * Description : 抽象出来的搜索子Fragment
 */
public abstract class AbstractSearchFragment extends MvpUserFragment<SearchPresenter>
        implements SearchContract.View, SearchListener {

    protected View layoutError;
    protected TextView tvError;
    protected Button btnError;
    protected RefreshLayout refreshLayout;

    /**
     * Created in initArgs whether or not arguments exist, so req is non-null even without a
     * bundle; subclasses read it in initView.
     */
    protected SearchReq req;

    @Override
    protected void initArgs(Bundle bundle) {
        req = new SearchReq();
        if (bundle != null) {
            String search = bundle.getString("search");
            req.setSearch(search);
        }
    }

    @Override
    protected void initView(View root) {
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        layoutError = root.findViewById(R.id.layout_error);
        tvError = root.findViewById(R.id.tv_error);
        btnError = root.findViewById(R.id.btn_error);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = root.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The layout manager is already set at this point, so subclasses only add adapters and
        // decorations.
        initRecyclerView(recyclerView);
    }

    protected abstract void initRecyclerView(RecyclerView view);

    @Override
    public void onSearch(String search) {
        req.setSearch(search);
        // While a refresh runs no second one is started, but the new text is already in req, so
        // the next refresh uses it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        } else {
            SyToast.show("正在搜索中...", false);
        }
    }

    protected void showNetworkError() {
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText("网络繁忙");
        btnError.setText("重新加载");
        // Retry hides the error layout and fires the subclass's refresh listener again.
        btnError.setOnClickListener(module -> {
            layoutError.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        });
    }

    protected void showEmptyData() {
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText("未找到查询的数据~");
        btnError.setText("返回");
        btnError.setOnClickListener(module -> requireActivity().finish());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_b;
    }

    @Override
    public void loadNews(List<SearchNews> newsList, int index, boolean haveNext, boolean success) {

    }

    @Override
    public void loadTopic(List<TopicList> topicList, int index, boolean haveNext, boolean success) {

    }

    @Override
    public void loadAtlas(List<Atlas> atlasList, boolean haveNext, boolean success) {

    }
}
