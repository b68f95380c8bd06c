/*
 * Shows one goods item, read from the "goods" parcelable in the launch arguments, with its image,
 * name, price in points, stock and description. A GoodsDialog opens when the exchange button is
 * pressed. initView reads the mGoods set in initArgs.
 */
package com.rallenor.club.app.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.dialog.GoodsDialog;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.StatusBarUtils;

public class GoodsDetailActivity extends BaseActivity {


    private Goods mGoods;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparentForImageView(this, findViewById(R.id.btn_back));
        StatusBarUtils.setLightMode(this);

    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Without arguments an empty Goods is used, so initView can still fill the views.
        if (bundle != null) {
            mGoods = bundle.getParcelable("goods");
        } else {
            mGoods = new Goods();
        }
    }

    @Override
    protected void initView() {
        ImageView ivContent = findViewById(R.id.iv_content);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvStock = findViewById(R.id.tv_stock);
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvDesc = findViewById(R.id.tv_desc);

        ImageLoader.loadImage(this, ivContent, mGoods.getImage());
        tvName.setText(mGoods.getName());
        // Price and stock are formatted with %s, so whatever type the getters return is shown in
        // its string form.
        tvPrice.setText(String.format("%s 积分", mGoods.getPrice()));
        tvStock.setText(String.format("库存 %s", mGoods.getStock()));
        tvDesc.setText(mGoods.getDesc());

        findViewById(R.id.btn_exchange).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_exchange) {
            GoodsDialog dialog = new GoodsDialog();
            // The dialog gets the whole launch extras, including the "goods" parcelable, rather
            // than mGoods, so it sees the same data this screen was started with.
            dialog.setArguments(getIntent().getExtras());
            dialog.show(getSupportFragmentManager().beginTransaction(), GoodsDialog.class.getSimpleName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_detail;
    }
}
