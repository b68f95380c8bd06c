/*
 * Shows one atlas entry. It reads atlasId from the start bundle, then creates and attaches its
 * AtlasDetailPresenter in initView and asks it for that entry's data. The result is received
 * through loadAtlas, which sets the top background, the title and a vertical list of the entry's
 * info sections. The views must be looked up before getAtlasInfo is called, since loadAtlas writes
 * into them.
 */
package com.rallenor.club.app.atlas;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.adapter.AtlasDetailAdapter;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.atlas.presenter.AtlasDetailPresenter;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;

/**
 * 图鉴详情
 */
public class AtlasDetailActivity extends MvpActivity<AtlasDetailPresenter>
                                implements AtlasDetailContract.View {

    /**
     * Marker value of bigImgStr that selects the bundled default background instead of loading an
     * image from the string.
     */
    private static final String DEFAULT_BIG_IMG_STR = "1";
    private String atlasId;
    private ImageView ivBg;
    private TextView tvTitle;
    private RecyclerView rvContent;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            atlasId = bundle.getString("atlasId");
        }
    }

    @Override
    protected void initView() {
        mPresenter = new AtlasDetailPresenter();
        mPresenter.attachView(this);

        ivBg = findViewById(R.id.iv_top_bg);
        tvTitle = findViewById(R.id.tv_title);
        // 标题字体
        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "font/atlas_font.TTF");
        tvTitle.setTypeface(mtypeface);
        // 内容
        rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);

        mPresenter.getAtlasInfo(atlasId);
        // 返回
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void loadAtlas(Atlas atlas, boolean loadFlag) {
        // When loadFlag is false, nothing on screen is changed.
        if (loadFlag) {
            // 背景
            String bigImgStr = atlas.getBigImgStr();
            // A null bigImgStr leaves the background untouched. The value "1" uses the built-in
            // drawable, and any other string is handed to ImageLoader as the image source.
            if (bigImgStr != null) {
                if (DEFAULT_BIG_IMG_STR.equals(bigImgStr)) {
                    ivBg.setImageResource(R.drawable.atlas_bg_default);
                } else {
                    ImageLoader.loadImage(this, ivBg, bigImgStr);
                }
            }
            // 标题
            tvTitle.setText(atlas.getNameStr());
            // 内容
            AtlasDetailAdapter adapter = new AtlasDetailAdapter(this, atlas.getAtlasInfo());
            rvContent.setAdapter(adapter);

            int topSpace = ScreenUtils.dp2px(this, 15);
            int bottomSpace = ScreenUtils.dp2px(this, 20);
            // The list gets 15dp of space above and 20dp below, converted to pixels for this
            // device.
            rvContent.addItemDecoration(new SpaceLinearDecoration(0, topSpace, bottomSpace));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_atlas_detail;
    }
}
