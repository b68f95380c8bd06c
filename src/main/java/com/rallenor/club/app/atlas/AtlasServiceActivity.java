/*
 * Customer service hub for one game. It reads gameId from the start bundle and routes each of five
 * buttons to a screen, passing the game id along. The three atlas screens are started with an
 * Intent carrying gameId and an atlasType of 1, 2 or 3, matching the minister, achievement and
 * culture buttons. The two record screens are opened through jumpActivity with a Bundle holding
 * only gameId.
 */
package com.rallenor.club.app.atlas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

/**
 * 客户服务中心
 */
public class AtlasServiceActivity extends BaseActivity {

    private String mGameId;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mGameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initView() {
        final TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText(R.string.customer_service_center);

        // All these buttons share this activity as their listener, so onClick below dispatches on
        // the view id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_minister_atlas).setOnClickListener(this);
        findViewById(R.id.btn_achievement_atlas).setOnClickListener(this);
        findViewById(R.id.btn_cultural_atlas).setOnClickListener(this);
        findViewById(R.id.btn_card_record).setOnClickListener(this);
        findViewById(R.id.btn_use_item).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. btn_back has no branch below, so it is left to
        // super.onClick.
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.btn_minister_atlas) {
            // 大臣图鉴
            Intent intent = new Intent(this, MinisterAtlasActivity.class);
            intent.putExtra("gameId", mGameId);
            intent.putExtra("atlasType", 1);
            startActivity(intent);
        } else if (id == R.id.btn_achievement_atlas) {
            // 成就图鉴
            Intent intent = new Intent(this, AchieveAtlasActivity.class);
            intent.putExtra("gameId", mGameId);
            intent.putExtra("atlasType", 2);
            startActivity(intent);
        } else if (id == R.id.btn_cultural_atlas) {
            // 人文图鉴
            Intent intent = new Intent(this, CultureAtlasActivity.class);
            intent.putExtra("gameId", mGameId);
            intent.putExtra("atlasType", 3);
            startActivity(intent);
        } else if (id == R.id.btn_card_record) {
            // 卡牌记录
            Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            jumpActivity(RecordMiActivity.class, bundle);
        } else if (id == R.id.btn_use_item) {
            // 道具使用记录
            Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            jumpActivity(RecordPrActivity.class, bundle);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_atlas_cs;
    }
}
