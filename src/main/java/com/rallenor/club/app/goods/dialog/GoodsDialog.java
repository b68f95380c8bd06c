/*
 * Dialog that lets the user pick how many of one goods item to exchange, shows the total price
 * against the user's integral balance, and submits the exchange. initArgs creates the presenter
 * and reads the goods, and initView binds the views and asks for the balance. A confirm click
 * first compares the total with the balance locally, then asks the server to check the exchange.
 * loadCheck sends the exchange request on success, and loadExchange closes the dialog on success.
 * Each presenter result arrives asynchronously through the load* callbacks.
 */
package com.rallenor.club.app.goods.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpDialog;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.bean.req.ExchangeReq;
import com.rallenor.club.app.goods.contract.GoodsCheckContract;
import com.rallenor.club.app.goods.presenter.GoodsCheckPresenter;
import com.rallenor.club.app.user.AddressEditActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

/**
 * 商品兑换Dialog，调用兑换接口
 * 需要判断用户积分是否>=商品价格
 */
public class GoodsDialog extends MvpDialog<GoodsCheckPresenter> implements GoodsCheckContract.View, View.OnClickListener {
    /**
     * Read from the "goods" argument, or an empty Goods when no arguments were given.
     */
    private Goods mGoods;
    private TextView tvAddress, tvCount, tvCond, tvTotal, tvBalance;
    /**
     * exCount starts at 1 and the add and sub buttons keep it between 1 and the stock. balance
     * stays 0 until loadIntegral reports success, so a confirm before then shows the failure
     * message for any positive total.
     */
    private int exCount = 1, balance;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void initArgs(Bundle bundle) {
        // The presenter is created and attached here because initView already calls it.
        mPresenter = new GoodsCheckPresenter();
        mPresenter.attachView(this);
        if (bundle != null) {
            mGoods = bundle.getParcelable("goods");
        } else {
            mGoods = new Goods();
        }
        // Result launchers must be registered before the dialog is started, so this is done during
        // argument setup rather than on click.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null) {
                result.getResultCode();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_dialog_goods;
    }

    @Override
    protected void initWindow(View root) {

    }

    @Override
    protected void initView(View root) {
        tvAddress = root.findViewById(R.id.tv_address);
        tvCount = root.findViewById(R.id.tv_count);
        tvCond = root.findViewById(R.id.tv_condition);
        tvTotal = root.findViewById(R.id.tv_total);
        tvBalance = root.findViewById(R.id.tv_balance);

        String userId = SyAccount.getUserId(getContext());
        // Asynchronous; the value lands in balance through loadIntegral.
        mPresenter.getUserIntegralValues(userId);

        // Only the first saved address is shown, and only when stored user info has at least one.
        boolean noAddress = SyUserInfo.load().getAddressesCount() <= 0;
        if (!noAddress) {
            Address address = SyUserInfo.load().getAddresses(0);
            tvAddress.setText(String.format("%s %s %s %s",
                    address.getProvince(), address.getCity(), address.getCounty(), address.getDetail()));
        }
        //默认数量是1
        tvTotal.setText(String.format("合计：%s", getTotalAmount()));

        root.findViewById(R.id.btn_add).setOnClickListener(this);
        root.findViewById(R.id.btn_sub).setOnClickListener(this);
        root.findViewById(R.id.btn_confirm).setOnClickListener(this);
        root.findViewById(R.id.btn_close).setOnClickListener(this);
        root.findViewById(R.id.iv_into).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // For example, a price of 100 and a count of 3 give 300; with a balance of 250 the
            // message is shown and no request is sent.
            if (getTotalAmount() > balance) {
                //积分不够
                setCondition("无法兑换");
            } else {
                //积分足够，校验能否兑换
                String userId = SyAccount.getUserId(getContext());
                mPresenter.checkExchangeGoods(mGoods.getGoodsId(), userId);
            }
        } else if (id == R.id.btn_add) {
            int stock = mGoods.getStock();
            int buy = exCount;
            //判断当前兑换套餐份数是否已达商品库存上限
            if (buy >= stock) {
                setCondition("已达到库存上限");
            } else {
                tvCount.setText(String.valueOf(++exCount));
                tvTotal.setText(String.format("合计：%s", getTotalAmount()));
            }
        } else if (id == R.id.btn_sub) {
            // The count never drops below 1.
            if (exCount > 1) {
                tvCount.setText(String.valueOf(--exCount));
                tvTotal.setText(String.format("合计：%s", getTotalAmount()));
            }
        } else if (id == R.id.iv_into) {
            Intent intent = new Intent(getContext(), AddressEditActivity.class);
            launcher.launch(intent);
        } else if (id == R.id.btn_close) {
            dismiss();
        }
    }

    /**
     * 设置兑换条件错误
     */
    private void setCondition(String cond) {
        tvCond.setVisibility(View.VISIBLE);
        tvCond.setText(cond);
    }

    private int getTotalAmount() {
        return mGoods.getPrice() * exCount;
    }

    @Override
    public void loadCheck(String errorDesc, boolean flag) {
        // Only reached after the server check succeeds. The request uses stored user info, the
        // current count and a total recomputed at this moment, so any count change since confirm
        // is included.
        if (flag) {
            //判断成功，调用兑换接口
            UserInfo user = SyUserInfo.load();
            user.getAddresses(0);

            ExchangeReq req = new ExchangeReq(user);
            req.setType(mGoods.getType());
            // 兑换份数
            req.setNumber(exCount);
            req.setGoodsId(mGoods.getGoodsId());
            // 兑换总价
            req.setTotalAmount(getTotalAmount());
            mPresenter.exchangeGoods(req);
        } else {
            setCondition(errorDesc);
        }
    }

    @Override
    public void loadIntegral(int value, boolean flag) {
        // A failed lookup is ignored, so the previous balance and text stay.
        if (flag) {
            balance = value;
            tvBalance.setText(String.format("余额：%s", value));
        }
    }

    @Override
    public void loadExchange(String errorDesc, boolean flag) {
        // On success the dialog closes; otherwise the server's error text is shown in the
        // condition view.
        if (flag) {
            //成功
            showToast("兑换成功", true);
            dismiss();
        } else {
            setCondition(errorDesc);
        }
    }
}
