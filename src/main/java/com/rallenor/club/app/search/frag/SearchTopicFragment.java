/*
 * Shows topic search results as a paged list with pull-to-refresh and load-more. initView asks the
 * presenter for page 1, wires refresh to ask for page 1 again and wires load-more to ask for the
 * next page. The presenter answers through loadTopic, which either replaces the list through a
 * diff or appends rows. topicList is shared by the adapter, the click handlers and loadTopic, and
 * topicIndex holds the last page asked for, so load-more knows which page comes next.
 */
package com.rallenor.club.app.search.frag;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.adapter.TopicAdapter;
import com.rallenor.club.app.community.bean.diff.TopicDiff;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.search.persenter.SearchPresenter;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicFragment extends AbstractSearchFragment {
    /**
     * Backing list handed to TopicAdapter by reference; every change to it must be followed by an
     * adapter notification, as loadTopic does.
     */
    private final List<TopicList> topicList = new ArrayList<>();
    private TopicAdapter topicAdapter;
    /**
     * Page number used by load-more: it starts at 0, is set to 1 when a first page arrives with
     * data, and goes up before each load-more request, so the first load-more asks for page 2.
     */
    private int topicIndex;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first search always asks for page 1, which loadTopic treats as a replace rather than
        // an append.
        req.setIndex(1);
        mPresenter.getSearchTopic(req);

        // 刷新-加载监听
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            req.setIndex(1);
            ((SearchPresenter) mPresenter).getSearchTopic(req);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            topicIndex++;
            req.setIndex(topicIndex);
            ((SearchPresenter) mPresenter).getSearchTopic(req);
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView rvContent) {
        topicAdapter = new TopicAdapter(topicList);
        topicAdapter.setListener(new TopicAdapter.TopicListener() {
            @Override
            public void onImageClick(List<Content> imgList, int clickIndex) {
                // A null or empty image list does nothing; two or more images open the browser at
                // the tapped position, and a single image opens the preview.
                if (imgList != null && !imgList.isEmpty()) {
                    if (imgList.size() > 1) {
                        // 多图被单点 -> 查看
                        Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                        intent.putExtra("position", clickIndex);
                        // Copied into an ArrayList because putParcelableArrayListExtra only
                        // accepts that type.
                        intent.putParcelableArrayListExtra("list", new ArrayList<>(imgList));
                        startActivity(intent);
                    } else {
                        // 单图 -> 预览
                        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                        intent.putExtra("url", imgList.get(0));
                        startActivity(intent);
                    }
                }
            }

            // 单条主题被点击
            @Override
            public void onItemClick(int index) {
                // Ignores indexes outside topicList so a stale position cannot throw.
                if (index < 0 || index >= topicList.size()) {
                    return;
                }
                TopicList modelItem = topicList.get(index);
                Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                intent.putExtra("topicId", modelItem.getTopicId());
                intent.putExtra("title", "搜索");
                startActivity(intent);

                // 浏览 + 1
                DbManager.getInstance().browseTopic(modelItem);
            }
        });

        rvContent.setAdapter(topicAdapter);
        // 10dp converted to pixels for this screen and passed as the second spacing value of the
        // item decoration.
        int dp_10 = ScreenUtils.dp2px(getContext(), 10);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, dp_10));
    }

    /**
     * When succ is false, haveNext marks a network failure: the presenter's onFailure passes true,
     * which shows the error page, while an empty later page passes false and leaves the list
     * untouched. Load-more stays enabled only when the request succeeded and more pages exist.
     */
    @Override
    public void loadTopic(List<TopicList> modelList, int index, boolean haveNext, boolean succ) {
        // Index 1 ends a refresh and any higher index ends a load-more, so both spinners stop even
        // when the request failed.
        if (index == 1) {
            //刷新完成
            refreshLayout.finishRefresh(500);
        } else if (index > 1) {
            //加载完成
            refreshLayout.finishLoadMore(500);
        }
        // 是否启用加载更多
        refreshLayout.setEnableLoadMore(succ && haveNext);

        // 有数据
        if (succ) {
            // A successful but empty reply shows the empty page; the presenter sends this for an
            // empty first page.
            if (modelList == null || modelList.isEmpty()) {
                showEmptyData();
            } else {
                layoutError.setVisibility(View.GONE);
                btnError.setOnClickListener(null);

                // A first page resets topicIndex so the next load-more requests page 2.
                if (index == 1) {
                    topicIndex = 1;
                    // 刷新 -> 根据有无新内容来定
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TopicDiff(topicList, modelList));
                    topicList.clear();
                    topicList.addAll(modelList);
                    diffResult.dispatchUpdatesTo(topicAdapter);
                } else if (index > 1) {
                    // 加载更多
                    int insertStart = topicAdapter.getItemCount();
                    topicList.addAll(modelList);
                    topicAdapter.notifyItemRangeInserted(insertStart, modelList.size());
                }
            }
        } else if (haveNext) {
            // 失败 -> 错误页
            showNetworkError();
        }
    }
}
