/*
 * Shows a game picker and a two-column grid of wallpapers for the chosen game, with
 * pull-to-refresh, paging and per-image download. The presenter is attached in initView and first
 * asked for the game list. loadAllGames fills the spinner and requests page 1 of the first game.
 * Spinner selection and refresh request page 1, load-more requests page index+1, and every reply
 * arrives in load, which replaces the grid on page 1 and appends on later pages. A download first
 * checks SyWallpaper for a recorded local path before fetching the image in the background.
 */
package com.rallenor.club.app.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.ImageActivity;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.game.adapter.WallpaperAdapter;
import com.rallenor.club.app.game.bean.diff.WallpaperDiff;
import com.rallenor.club.app.game.bean.resp.Wallpaper;
import com.rallenor.club.app.game.contract.WallpaperContract;
import com.rallenor.club.app.game.presenter.WallpaperPresenter;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.common.persistence.SyWallpaper;
import com.rallenor.club.tool.SyExecutor;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.SaveImageUtils;
import com.rallenor.club.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WallpaperActivity extends MvpActivity<WallpaperPresenter> implements WallpaperContract.View {

    /**
     * Backing list for the grid; load replaces its contents on page 1 and appends to it on later
     * pages.
     */
    private final List<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * Kept in the same order as the spinner entries, so spinner position n maps to
     * gameList.get(n); both are filled from one list in loadAllGames.
     */
    private final List<GameInfo> gameList = new ArrayList<>();
    private Spinner spinner;
    private WallpaperAdapter wallpaperAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Last page loaded successfully; reset to 1 on each page-1 success and pre-incremented by
     * load-more.
     */
    private int index;
    /**
     * Game chosen in the spinner; refresh and load-more reuse it.
     */
    private String gameId;

    @Override
    protected void initView() {
        // The presenter must be attached before the queries below, because its replies come back
        // to this view through load and loadAllGames.
        mPresenter = new WallpaperPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("游戏壁纸下载");

        spinner = findViewById(R.id.spinner);
        mPresenter.quaryAllGames();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Depends on gameList being filled in the same order as the spinner adapter's
                // names.
                gameId = gameList.get(position).getGameId();
                mPresenter.queryWallPaper(gameId, 1, 10);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // 关闭加载更多功能
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.queryWallPaper(gameId, 1, 10));
        // Pre-increment: after a page-1 success index is 1, so the first load-more asks for page 2
        // and the next for page 3.
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.queryWallPaper(gameId, ++index, 10));
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_wallpaper;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_wallpaper);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        wallpaperAdapter = new WallpaperAdapter(wallpapers);
        wallpaperAdapter.setItemListener(new WallpaperAdapter.WallpaperListener() {
            @Override
            public void onDownloadClick(String urlStr) {
                // A non-null result is the local path recorded for this URL by an earlier
                // successful download.
                final String savedPath = SyWallpaper.getWallpaper(WallpaperActivity.this, urlStr);
                if (savedPath == null) {
                    SyExecutor.getInstance().execute(5, new SyExecutor.Callable<String>() {
                        @Override
                        public String onBackground() {
                            // Stays null when opening or reading the URL throws an IOException,
                            // and onCompleted turns null into the failure toast.
                            String path = null;
                            try {
                                final URL url = new URL(urlStr);
                                try (InputStream inputStream = url.openStream()) {
                                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    path = SaveImageUtils.saveImage(WallpaperActivity.this, bitmap);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return path;
                        }

                        @Override
                        public void onCompleted(String path) {
                            if (path != null) {
                                // The URL-to-path mapping is recorded only after a successful
                                // save, so the next click on the same image skips the download.
                                SyWallpaper.saveWallpaper(WallpaperActivity.this, urlStr, path);
                                SyToast.show("图片下载至：/Pictures/Syoo 文件夹", true);
                            } else {
                                SyToast.show("图片保存失败", false);
                            }
                        }
                    });
                } else {
                    // No new download here: the existing file is passed to the gallery again and
                    // the user is told it is already saved.
                    SaveImageUtils.notifyToGallery(WallpaperActivity.this, new File(savedPath));
                    SyToast.show("图片已保存至：/Pictures/Syoo 文件夹", true);
                }
            }

            @Override
            public void onImageClick(String url) {
                Intent intent = new Intent(WallpaperActivity.this, ImageActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(wallpaperAdapter);
        // 15 dp and 20 dp are converted to pixels for the grid spacing decoration.
        int verticalSpace = ScreenUtils.dp2px(this, 15);
        int horizontalSpace = ScreenUtils.dp2px(this, 20);
        recyclerView.addItemDecoration(new SpaceGridDecoration(verticalSpace, verticalSpace, verticalSpace, horizontalSpace, verticalSpace, horizontalSpace));
    }

    @Override
    public void load(List<Wallpaper> datas, int requestPage, boolean hasNext, boolean isSuccess) {
        // Stops only the indicator that is actually running, because page 1 also arrives from a
        // spinner selection or the first game load, when the layout is not refreshing. Both finish
        // calls use a 200 ms delay.
        if (requestPage == 1 && mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(200);
        } else if (requestPage > 1 && mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(200);
        }

        if (isSuccess) {
            // Load-more stays enabled only while the reply reports another page, so after the last
            // page the load-more listener cannot fire.
            mRefreshLayout.setEnableLoadMore(hasNext);
            if (requestPage == 1) {
                index = 1;
                // The diff is computed against a snapshot taken before wallpapers is cleared, and
                // dispatched only after the list holds the new items.
                final List<Wallpaper> oldDatas = new ArrayList<>(wallpapers);
                WallpaperDiff wallpaperDiff = new WallpaperDiff(oldDatas, datas);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(wallpaperDiff);
                wallpapers.clear();
                wallpapers.addAll(datas);
                diffResult.dispatchUpdatesTo(wallpaperAdapter);
            } else if (requestPage > 1) {
                // Appends after the current count: with 10 items shown and 10 new ones, positions
                // 10 to 19 are reported as inserted.
                final int oldSize = wallpaperAdapter.getItemCount();
                wallpapers.addAll(datas);
                wallpaperAdapter.notifyItemRangeInserted(oldSize, datas.size());
            }
        } else {
            // On failure hasNext selects the message: true shows the network-busy toast and false
            // shows the data-parse-error toast.
            if (hasNext) {
                SyToast.show("网络繁忙", false);
            } else {
                SyToast.show("数据解析错误", false);
            }
        }
    }

    @Override
    public void loadAllGames(List<GameInfo> datas, boolean isSuccess) {
        if (isSuccess) {
            gameList.clear();
            gameList.addAll(datas);
            List<String> gameNames = new ArrayList<>();
            for (GameInfo info : datas) {
                gameNames.add(info.getGameName());
            }
            // One layout is used for the closed spinner and another for its drop-down rows.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_home_select, gameNames);
            adapter.setDropDownViewResource(R.layout.item_spinner_forum_normal);
            spinner.setAdapter(adapter);
            // An empty game list leaves the spinner empty and requests no wallpapers.
            if (!datas.isEmpty()) {
                String firstGameId = datas.get(0).getGameId();
                // Queries the first game directly; gameId itself is set only by the spinner
                // listener.
                mPresenter.queryWallPaper(firstGameId, 1, 10);
            }
        }
    }
}
