/*
 * Runs an atlas search and lists the hits. The query comes either from the "search" extra, which
 * is searched at once when non-empty, or from this screen's own search box, which replaces it. The
 * presenter's results are handled by loadAtlas. It either swaps in the whole list, shows a "not
 * found" panel for an empty result, or shows a "network busy" panel with a retry button when the
 * list is null and isHead is set. Tapping a row opens AtlasDetailActivity with that row's atlasId.
 */
package com.rallenor.club.app.atlas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.adapter.AtlasAdapter;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasSearchContract;
import com.rallenor.club.app.atlas.presenter.AtlasSearchPresenter;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class AtlasSearchActivity extends MvpActivity<AtlasSearchPresenter>
                                implements AtlasSearchContract.View {

    /**
     * Backing list shared with AtlasAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private final List<Atlas> atlasList = new ArrayList<>();
    private View layoutError;
    private TextView tvError;
    private Button btnError;
    private TextView tvTitle;
    /**
     * Last submitted query. The retry button reuses it.
     */
    private String search;
    private AtlasAdapter atlasAdapter;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            search = bundle.getString("search");
        }
    }

    @Override
    protected void initView() {
        mPresenter = new AtlasSearchPresenter();
        mPresenter.attachView(this);

        layoutError = findViewById(R.id.layout_error);
        tvError = findViewById(R.id.tv_error);
        btnError = findViewById(R.id.btn_error);
        tvTitle = findViewById(R.id.tv_title);

        final EditText editSearch = findViewById(R.id.edit_search);
        editSearch.setOnEditorActionListener((view, id, event) -> {
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = editSearch.getText().toString();
                if (!StringUtils.isEmpty(searchStr)) {
                    search = searchStr;
                    mPresenter.getSearchAtlas(search);
                }
                return true;
               
            }
            return false;
        });

        // The adapter must exist before the first search below, because loadAtlas reads its item
        // count.
        initRecyclerView();

        editSearch.setText(search);
        if (!StringUtils.isEmpty(search)) {
            mPresenter.getSearchAtlas(search);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        atlasAdapter = new AtlasAdapter(this, atlasList);
        atlasAdapter.setItemListener((position) -> {
            Intent intent = new Intent(AtlasSearchActivity.this, AtlasDetailActivity.class);
            // Reads from the same list the adapter displays, so the position matches the tapped
            // row.
            intent.putExtra("atlasId", atlasList.get(position).getAtlasId());
            startActivity(intent);
        });
        recyclerView.setAdapter(atlasAdapter);

        // 间距
        int space = ScreenUtils.dp2px(this, 10);
        int zeroSpace = ScreenUtils.dp2px(this, 0);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(zeroSpace, space));
    }

    @Override
    public void loadAtlas(List<Atlas> atlasList, boolean isHead, boolean loadFlag) {
        if (atlasList != null) {
            int itemCount = atlasAdapter.getItemCount();
            this.atlasList.clear();
            // The old count is taken before clearing, so the removal notice covers every previous
            // row. For example, 5 old rows and 3 new ones give notifyItemRangeRemoved(0, 5) and
            // then notifyItemRangeInserted(0, 3).
            atlasAdapter.notifyItemRangeRemoved(0, itemCount);
            if(!atlasList.isEmpty()) {
                layoutError.setVisibility(View.GONE);
                // The header shows the type of the first hit only, so every row is listed under
                // that one label.
                int atlasType = atlasList.get(0).getAtlasType();
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(SyAtlas.getAtlasType(atlasType));
                // 数据
                this.atlasList.addAll(atlasList);
                itemCount = atlasList.size();
                atlasAdapter.notifyItemRangeInserted(0, itemCount);
            } else {
                layoutError.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvError.setText("图鉴不存在哦~");
                btnError.setText("前往图鉴");
                // Removes any retry handler left over from an earlier network error, so the button
                // does nothing in this state.
                btnError.setOnClickListener(null);
            }
        } else if (isHead){
            layoutError.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            tvError.setText("网络繁忙");
            btnError.setText("重新加载");
            btnError.setOnClickListener(v -> {
                // Hides the error panel before retrying. The new request's result again goes
                // through this method.
                layoutError.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(search)) {
                    mPresenter.getSearchAtlas(search);
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_atlas_search;
    }
}
