/*
 * Shows the local search history and the server's hot searches in two 2-column grids, and turns a
 * tap on either into a search. The tapped text moves to the head of the history, which is cut back
 * to 6 entries, and is passed to the SearchListener given through setSearchListener. History is
 * reloaded from SySearch in each onResume, hot searches arrive from HotSearchPresenter through
 * loadHotSearch, and the clear button empties both the stored record and the list after a confirm
 * dialog.
 */
package com.rallenor.club.app.search.frag;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.bean.diff.DefaultDiff;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.game.adapter.HotSearchAdapter;
import com.rallenor.club.app.game.contract.HotSearchContract;
import com.rallenor.club.app.game.presenter.HotSearchPresenter;
import com.rallenor.club.app.search.adapter.SearchTextAdapter;
import com.rallenor.club.app.search.bean.diff.HotSearchDiff;
import com.rallenor.club.app.search.bean.resp.HotSearch;
import com.rallenor.club.app.search.listener.SearchListener;
import com.rallenor.club.app.search.listener.TextListener;
import com.rallenor.club.common.persistence.SySearch;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索的记录,热门搜索.
 */
public class SearchRecordFragment extends MvpFragment<HotSearchPresenter> implements HotSearchContract.View {

    private final List<HotSearch> hotSearch = new ArrayList<>();
    private final List<String> localSearch = new ArrayList<>();
    private HotSearchAdapter hotAdapter;
    private SearchTextAdapter recordAdapter;
    /**
     * May stay null; then taps only reorder the history.
     */
    private SearchListener searchListener;

    @Override
    protected void initView(View root) {
        mPresenter = new HotSearchPresenter();
        mPresenter.attachView(this);
        initRecyclerview(root);
        mPresenter.getHotSearch(10);
        View ivClear = root.findViewById(R.id.iv_clear_record);
        ivClear.setOnClickListener(module -> {
            // With no history a toast is shown and no dialog opens.
            if (localSearch.isEmpty()) {
                SyToast.show(getContext(), "没有历史记录哦");
            } else {
                AlertDialog dialog = new AlertDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", "清空历史记录");
                dialog.setArguments(bundle);
                dialog.setDialogListener(confirm -> {
                    if (confirm) {
                        SySearch.clear(getContext());
                        // Taken before the clear so the removal notice covers all rows that were
                        // shown.
                        int count = recordAdapter.getItemCount();
                        localSearch.clear();
                        recordAdapter.notifyItemRangeRemoved(0, count);
                    }
                });
                dialog.show(getChildFragmentManager(), AlertDialog.class.getSimpleName());
            }
        });
    }

    private void initRecyclerview(View root) {
        RecyclerView rvSearch = root.findViewById(R.id.rv_search_history);
        RecyclerView rvHot = root.findViewById(R.id.rv_hot_search);

        rvSearch.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        rvHot.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));

        // One listener serves both grids, and empty text is ignored.
        TextListener listener = text -> {
            if (!StringUtils.isEmpty(text)) {
                startSearch(text);
            }
        };

        recordAdapter = new SearchTextAdapter(localSearch, R.layout.item_search_text);
        recordAdapter.setOnItemClickListener(listener);
        rvSearch.setAdapter(recordAdapter);

        hotAdapter = new HotSearchAdapter(hotSearch);
        hotAdapter.setOnItemClickListener(listener);
        rvHot.setAdapter(hotAdapter);
    }

    private void startSearch(String text) {
        // Example: with history [a, b, c], a tap on b removes b at index 1 and then inserts it at
        // 0, giving [b, a, c]; each step gets its own adapter notice.
        int index = localSearch.indexOf(text);
        // 已经存在的索引
        if (index >= 0) {
            // 删除
            localSearch.remove(text);
            recordAdapter.notifyItemRemoved(index);
        }
        // 最新的操作放到头部去
        localSearch.add(0, text);
        recordAdapter.notifyItemInserted(0);
        // 最多保留6条记录
        if (localSearch.size() > 6) {
            // Removes only the last entry, so a list of 7 after the insert drops back to 6.
            index = localSearch.size() - 1;
            localSearch.remove(index);
            recordAdapter.notifyItemRemoved(index);
        }
        if (searchListener != null) {
            searchListener.onSearch(text);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_search_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> records = SySearch.getSearchRecord(getContext());
        // The old list is copied because DiffUtil can still query the callback during
        // dispatchUpdatesTo, after localSearch has been refilled.
        DefaultDiff diff = new DefaultDiff(new ArrayList<>(localSearch), records);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
        localSearch.clear();
        localSearch.addAll(records);
        result.dispatchUpdatesTo(recordAdapter);
    }

    @Override
    public void loadHotSearch(List<HotSearch> searchList, boolean hasMore, boolean success) {
        // On failure or a null list the previous hot searches stay on screen.
        if (success && searchList != null) {
            // Copied for the same reason as in onResume.
            HotSearchDiff diff = new HotSearchDiff(new ArrayList<>(hotSearch), searchList);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
            hotSearch.clear();
            hotSearch.addAll(searchList);
            result.dispatchUpdatesTo(hotAdapter);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
