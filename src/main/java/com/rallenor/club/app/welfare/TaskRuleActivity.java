/*
 * Shows the task description screen: initView sets the centre title from a string resource and
 * registers the activity for back-button clicks.
 */
package com.rallenor.club.app.welfare;

import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

public class TaskRuleActivity extends BaseActivity {
    @Override
    protected void initView() {
        {
            final TextView tvCenter = findViewById(R.id.tv_center);
            tvCenter.setText(R.string.task_center_description);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_task_rule;
    }
}
