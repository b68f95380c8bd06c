/*
 * Lists records for one game and user within a chosen range of days. initArgs sets the game id
 * and, when logged in, the user id in the request. initView creates the presenter, header
 * fragment, list and click handlers. initData then fills the default calendars, which needs the
 * views from initView. The two pickers keep startCalendar and endCalendar within each other's
 * bounds, the query button sends them through queryPropConsumeInfos, and loadRecord swaps the
 * returned rows into the list.
 */
package com.rallenor.club.app.atlas;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.adapter.RecordAdapter;
import com.rallenor.club.app.atlas.bean.diff.RecordDiff;
import com.rallenor.club.app.atlas.bean.req.RecordPrReq;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.atlas.contract.RecordPrContract;
import com.rallenor.club.app.atlas.frags.RecordProfileFragment;
import com.rallenor.club.app.atlas.presenter.RecordPrPresenter;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.tool.SyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @描述 : 道具消耗记录
 */
public class RecordPrActivity extends MvpActivity<RecordPrPresenter> implements RecordPrContract.View {
    /**
     * The ids stay fixed after initArgs; each query overwrites only the start and end times.
     */
    private final RecordPrReq req = new RecordPrReq();
    /**
     * The adapter is built with this list; loadRecord clears and refills it in place.
     */
    private final List<Record> recordList = new ArrayList<>();
    private RecordAdapter recordAdapter;

    private TextView tvStartDate;
    private TextView tvEndDate;
    /**
     * Held at 00:00:00 of its day; it is also the lower limit of the end picker.
     */
    private Calendar startCalendar;
    /**
     * Held at 23:59:59 of its day; it is also the upper limit of the start picker.
     */
    private Calendar endCalendar;
    /**
     * Static, so all instances share it, and each initData moves it to 30 days before that call.
     */
    private static Calendar BEGIN_CALENDAR;
    // 是否绑定游戏
    private boolean hadBindGame;

    @Override
    protected void initArgs(Bundle bundle) {
        // Read only once; a later binding does not change this flag while the screen lives.
        hadBindGame = SyUserInfo.load().getHadBindGamesCount() > 0;
        if (bundle != null) {
            req.setGameID(bundle.getString("gameId"));
        }
        if (SyAccount.hasLogin()) {
            req.setUserID(SyAccount.getUserId(this));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_record_prop;
    }

    @Override
    protected void initView() {
        mPresenter = new RecordPrPresenter();
        mPresenter.attachView(this);

        RecordProfileFragment recordFragment = new RecordProfileFragment();
        Bundle fragBundle = new Bundle();
        // Type 1 matches the code given to RecordAdapter below.
        fragBundle.putInt("recordType", 1);
        recordFragment.setArguments(fragBundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container, recordFragment).commit();

        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recordAdapter = new RecordAdapter(1, recordList);
        rvRecord.setAdapter(recordAdapter);

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        findViewById(R.id.btn_query).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 默认一个月的记录
        long defaultTime = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
        BEGIN_CALENDAR = Calendar.getInstance(Locale.CHINA);
        BEGIN_CALENDAR.setTimeInMillis(defaultTime);
        startCalendar = Calendar.getInstance(Locale.CHINA);
        startCalendar.setTimeInMillis(defaultTime);
        // 一天的开始时间是0-0-0
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        endCalendar = Calendar.getInstance(Locale.CHINA);
        // 一天的结束时间是23-59-59
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The labels show prompts, yet startCalendar and endCalendar already hold the 30-day
        // default, so a query made without picking uses that range.
        tvStartDate.setText("选择开始日期");
        tvEndDate.setText("选择结束日期");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_start_date) {
            // 选择秒以内的信息没有意义，只选择日
            TimePickerView timePickerView = new TimePickerBuilder(this, (date, v1) -> {
                // 转字符串
                String resultDate = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA).format(date);
                // Only a confirmed pick reaches here; the label and the calendar change together.
                tvStartDate.setText(resultDate);
                // The picked time of day is copied too, so the set calls below reset it to the
                // start of the day.
                startCalendar.setTime(date);
                // 一天的开始时间是0-0-0
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(BEGIN_CALENDAR, endCalendar)
                    .build();
            // Bounded by BEGIN_CALENDAR and endCalendar, so the start cannot pass the chosen end.
            timePickerView.setDate(startCalendar);
            timePickerView.show();
        } else if (id == R.id.tv_end_date) {
            // 选择秒以内的信息没有意义，只选择日
            TimePickerView timePickerView = new TimePickerBuilder(this, (date, v1) -> {
                // 转字符串
                String resultDate = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA).format(date);
                tvEndDate.setText(resultDate);
                endCalendar.setTime(date);
                // 一天的结束时间是23-59-59
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(startCalendar, Calendar.getInstance(Locale.CHINA))
                    .build();
            // Bounded by startCalendar and the moment the picker opens, so the end cannot fall
            // before the start or after today.
            timePickerView.setDate(endCalendar);
            timePickerView.show();
        } else if (id == R.id.btn_query) {
            // 已经登录才管理限制
            if (hadBindGame) {
                // For one chosen day this sends 00:00:00 of that day as the start and 23:59:59 of
                // the same day as the end.
                req.setStartTime(startCalendar.getTimeInMillis());
                req.setEndTime(endCalendar.getTimeInMillis());
                mPresenter.queryPropConsumeInfos(req);
            } else if (SyAccount.hasLogin()) {
                SyToast.show(this, "未绑定游戏，当前仅支持官方渠道查询", false);
            }
        }
    }

    @Override
    public void loadRecord(List<Record> list, boolean isMore, boolean isSucc) {
        // When isSucc is false, the rows already shown are kept.
        if (isSucc) {
            // The old rows are copied before recordList is cleared, so the diff still sees them.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new RecordDiff(new ArrayList<>(recordList), list));
            recordList.clear();
            recordList.addAll(list);
            // Sent after the refill, so the adapter's notifications describe the list it now
            // reads.
            diffResult.dispatchUpdatesTo(recordAdapter);
        } else {
            SyToast.show(this, "没有道具消耗记录哦", false);
        }
    }
}
