/*
 * Shows the member rule page. initView puts a fixed title in the centre text view and registers
 * the activity as the back button's click listener, and getContentLayoutId supplies the layout.
 */
package com.rallenor.club.app.welfare;

import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.welfare.adapter.GrowthRuleAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrowthRuleActivity extends BaseActivity {
    private final List<String> listGet = new ArrayList<>();
    private final List<String> listFaq = new ArrayList<>();

    private GrowthRuleAdapter adapterGet, adapterFaq;


    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText("会员规则");


        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_growth_rule;
    }
}
