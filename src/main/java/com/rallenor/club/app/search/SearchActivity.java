/*
 * Hosts the search screen, where one container swaps between a history fragment and a result
 * fragment, driven by the search box. curFrag holds the tag of the fragment last placed, and it
 * decides whether a submitted keyword switches to results or goes to the current result fragment
 * through searchListener. Launch arguments set the first keyword, the search type and whether
 * history is shown first; each submitted keyword is saved with SySearch.
 */
package com.rallenor.club.app.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.search.frag.SearchFragment;
import com.rallenor.club.app.search.frag.SearchRecordFragment;
import com.rallenor.club.app.search.listener.SearchListener;
import com.rallenor.club.common.persistence.SySearch;
import com.rallenor.club.utils.StringUtils;

/**
 * 搜索-首页
 */
public class SearchActivity extends BaseActivity {

    // 是否先展示搜索记录
    private boolean record;
    // 搜索关键词
    private String search;
    // 搜索类型
    private int type;

    /**
     * Simple class name used as the fragment tag; it stays null when results are shown first.
     */
    private String curFrag;
    private SearchListener searchListener;
    private EditText etSearch;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initArgs(@Nullable Bundle bundle) {
        if (bundle != null) {
            record = bundle.getBoolean("isRecord");
            search = bundle.getString("search");
            type = bundle.getInt("searchType");
        }
    }

    @Override
    protected void initView() {
        // The result fragment gets all intent extras, so it reads "search" and "searchType"
        // itself.
        SearchFragment searchFragment = new SearchFragment();
        searchListener = searchFragment;
        searchFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frag_container, searchFragment, SearchFragment.class.getSimpleName());
        // Both replaces run in one transaction, so the second one wins and the history fragment is
        // what appears.
        if (record) {
            curFrag = SearchRecordFragment.class.getSimpleName();
            SearchRecordFragment recordFragment = new SearchRecordFragment();
            // 默认展示搜索记录
            recordFragment.setSearchListener(this::showSearchResult);
            transaction.replace(R.id.frag_container, recordFragment, SearchRecordFragment.class.getSimpleName());
        }
        transaction.commit();

        etSearch = findViewById(R.id.edit_search);
        etSearch.setText(search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other actions return false and keep their
            // default handling. An empty keyword is consumed but ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = etSearch.getText().toString();
                if (!StringUtils.isEmpty(keyWord)) {
                    search = keyWord;
                    // 保存搜索关键字
                    SySearch.saveSearchRecord(this, keyWord);
                    // From history, switch to the result fragment; otherwise pass the keyword to
                    // the result fragment already shown.
                    if (SearchRecordFragment.class.getSimpleName().equals(curFrag)) {
                        showSearchResult(keyWord);
                    } else if (searchListener != null) {
                        searchListener.onSearch(search);
                    }
                }
                return true;
            }

            return false;
        });

        // The watcher is added after the initial setText, so filling in the launch keyword does
        // not trigger a fragment swap.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings history back; the non-empty setText in showSearchResult
                // never reaches this branch.
                if (StringUtils.isEmpty(s)) {
                    // 展示搜索历史
                    curFrag = SearchRecordFragment.class.getSimpleName();
                    SearchRecordFragment recordFragment = (SearchRecordFragment) getSupportFragmentManager().findFragmentByTag(curFrag);
                    if (recordFragment == null) {
                        recordFragment = new SearchRecordFragment();
                        // The callback is set only on a new instance; a fragment found by tag
                        // keeps the one it was given when created.
                        recordFragment.setSearchListener(SearchActivity.this::showSearchResult);
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, recordFragment, SearchRecordFragment.class.getSimpleName()).commit();
                }
            }
        });

        // 取消搜索
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }

    private void showSearchResult(String keyWord) {
        this.search = keyWord;
        etSearch.setText(keyWord);
        // The cursor moves to the end of the keyword, for example to index 3 for "abc".
        etSearch.setSelection(keyWord.length());

        curFrag = SearchFragment.class.getSimpleName();
        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(curFrag);
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            // searchListener changes only when a new result fragment is made; a reused one keeps
            // the existing reference.
            searchListener = searchFragment;
        }

        Bundle bundle = new Bundle();
        bundle.putString("search", keyWord);
        bundle.putInt("searchType", type);
        // The fragment gets fresh arguments with the keyword and the stored type each time.
        searchFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, searchFragment, SearchFragment.class.getSimpleName()).commit();
    }

}
