/*
 * Runs a search dialog on SearchPresenter: the checked radio button decides which search onClick
 * starts, and the presenter answers through one of the three load callbacks. Each callback refills
 * the two parallel lists and records the link type before the ListView is refreshed, so a tapped
 * row's title, id and type all come from the same result set. Each callback clears the lists
 * first, so the last response to arrive is the one shown, whichever button is checked by then.
 */
package com.rallenor.club.app.community.dialog;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.MvpDialog;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.community.listener.SelectorListener;
import com.rallenor.club.app.search.bean.req.SearchReq;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.app.search.contract.SearchContract;
import com.rallenor.club.app.search.persenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a link target by searching topics, official news or atlas entries. A tapped result goes to
 * the listener as (type, title, id) with the SyClickSpan types 1 topic, 2 official news, 3 atlas;
 * the caller closes the dialog.
 */
public class LinkDialog extends MvpDialog<SearchPresenter> implements SearchContract.View, View.OnClickListener {

    /**
     * Also the ArrayAdapter's backing list; index i here and in idList describe the same result.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<String> idList = new ArrayList<>();
    private ArrayAdapter<String> resultAdapter;
    private SelectorListener listener;
    private RadioGroup rgType;
    private EditText etSearch;
    /**
     * Link type of the results shown, set by the load callback that filled them.
     */
    private int resultType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_dialog_link;
    }

    @Override
    protected void initView(View view) {
        // The view must be attached before any search, since the results come back through this
        // dialog's load methods.
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);

        rgType = view.findViewById(R.id.rg_type);
        etSearch = view.findViewById(R.id.et_search);
        ListView lvContent = view.findViewById(R.id.lv_content);
        // The adapter wraps titleList itself, showing each title in tv_content of
        // item_common_text.
        resultAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_common_text, R.id.tv_content, titleList);
        lvContent.setAdapter(resultAdapter);
        lvContent.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                // position indexes both lists, which every load callback fills together.
                listener.onAtSelected(resultType, titleList.get(position), idList.get(position));
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_cancel) {
            dismiss();
        } else if (vid == R.id.btn_search) {
            // Trimmed; an empty string is still sent as the search.
            String search = etSearch.getText().toString().trim();
            // This is -1 when no button is checked, which falls through to the topic search.
            int checkedId = rgType.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_atlas) {
                mPresenter.getSearchAtlas(search);
            } else {
                // Only the first page of results is offered.
                SearchReq req = new SearchReq();
                req.setSearch(search);
                req.setIndex(1);
                if (checkedId == R.id.rb_news) {
                    mPresenter.getSearchNews(req);
                } else {
                    mPresenter.getSearchTopic(req);
                }
            }
        }
    }

    @Override
    public void loadTopic(List<TopicList> topicList, int index, boolean haveNext, boolean success) {
        titleList.clear();
        idList.clear();
        for (TopicList topic : topicList) {
            titleList.add(topic.getTopicTitle());
            idList.add(topic.getTopicId());
        }
        showResult(1, haveNext, success);
    }

    @Override
    public void loadNews(List<SearchNews> newsList, int index, boolean haveNext, boolean success) {
        titleList.clear();
        idList.clear();
        for (SearchNews news : newsList) {
            titleList.add(news.getOfficialTitle());
            idList.add(news.getOfficialId());
        }
        showResult(2, haveNext, success);
    }

    @Override
    public void loadAtlas(List<Atlas> atlasList, boolean haveNext, boolean success) {
        titleList.clear();
        idList.clear();
        for (Atlas atlas : atlasList) {
            titleList.add(atlas.getNameStr());
            idList.add(atlas.getAtlasId());
        }
        showResult(3, haveNext, success);
    }

    /**
     * haveNext is true only after a network failure, which the presenter has already reported.
     */
    private void showResult(int type, boolean haveNext, boolean success) {
        // Set before the refresh, so taps on the new rows report the new type.
        resultType = type;
        resultAdapter.notifyDataSetChanged();
        // Failure without the network flag counts as no match: success=false, haveNext=false shows
        // the not-found toast; success=false, haveNext=true adds nothing.
        if (!success && !haveNext) {
            showToast("未找到查询的数据~", false);
        }
    }

    /**
     * While this is null, taps on results do nothing.
     */
    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }
}
