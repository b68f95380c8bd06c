/*
 * A result page that shows only a fixed notice in the error layout, with a back button that
 * finishes the host activity; it sets no adapter, so the list stays empty.
 */
package com.rallenor.club.app.search.frag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.app.search.bean.resp.TopicSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 综合的Fragment
 */
public class SearchAllFragment extends AbstractSearchFragment {

    private final List<Atlas> atlasList = new ArrayList<>();
    private final List<SearchNews> newList = new ArrayList<>();
    private final List<TopicSearch> topicList = new ArrayList<>();


    @Override
    protected void initView(View root) {
        super.initView(root);
        // Runs after super.initView, which is where layoutError and its views are found.
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText("功能暂未开放");
        btnError.setText("返回");
        btnError.setOnClickListener(view -> requireActivity().finish());
    }

    @Override
    protected void initRecyclerView(RecyclerView view) {

    }
}
