/*
 * Shows a list of records for one game and user within a chosen range of days. initArgs fills the
 * request with the game id from the launch bundle and, when logged in, the user id. initView wires
 * up the presenter, a header fragment, the list and the click handlers. initData needs the views
 * that initView looks up, and sets a default range of the past 30 days ending today. Two date
 * pickers edit startCalendar and endCalendar, which bound each other's picker range; the query
 * button copies both into the request for the presenter, whose answer arrives in loadRecord.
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
import com.rallenor.club.app.atlas.bean.req.RecordMiReq;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.atlas.contract.RecordMiContract;
import com.rallenor.club.app.atlas.frags.RecordProfileFragment;
import com.rallenor.club.app.atlas.presenter.RecordMiPresenter;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.tool.SyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @描述 : 名臣抽卡记录
 */
public class RecordMiActivity extends MvpActivity<RecordMiPresenter> implements RecordMiContract.View {
    /**
     * Reused for every query: the ids set in initArgs stay, and each query rewrites only the two
     * time bounds.
     */
    private final RecordMiReq req = new RecordMiReq();
    /**
     * Rows the adapter was built with; loadRecord refills this same list rather than replacing the
     * reference.
     */
    private final List<Record> recordList = new ArrayList<>();
    private RecordAdapter recordAdapter;
    private TextView tvStartDate;
    private TextView tvEndDate;
    /**
     * Start of the range, held at 00:00:00 of the chosen day; it is also the lower bound of the
     * end-date picker.
     */
    private Calendar startCalendar;
    /**
     * End of the range, held at 23:59:59 of the chosen day; it is also the upper bound of the
     * start-date picker.
     */
    private Calendar endCalendar;
    /**
     * Earliest day the start picker offers, 30 days before initData ran; being static, it is
     * shared by all instances and reset by each initData.
     */
    private static Calendar BEGIN_CALENDAR;
    // 是否绑定游戏
    private boolean hadBindGame;

    @Override
    protected void initArgs(Bundle bundle) {
        // Read only once, so binding a game while this screen is open does not enable the query
        // button until initArgs runs again.
        hadBindGame = SyUserInfo.load().getHadBindGamesCount() > 0;
        if (bundle != null) {
            // With no bundle the game id is left unset.
            req.setGameID(bundle.getString("gameId"));
        }
        if (SyAccount.hasLogin()) {
            req.setUserID(SyAccount.getUserId(this));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_record_minister;
    }

    @Override
    protected void initView() {
        // Created here, before any click handler can reach mPresenter.
        mPresenter = new RecordMiPresenter();
        mPresenter.attachView(this);

        RecordProfileFragment recordFragment = new RecordProfileFragment();
        Bundle fragBundle = new Bundle();
        // Type 2 is the same code passed to RecordAdapter below, so the header fragment and the
        // list are set up for the same kind of record.
        fragBundle.putInt("recordType", 2);
        recordFragment.setArguments(fragBundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container, recordFragment).commit();

        TextView tvQueryDesc = findViewById(R.id.tv_query_tips);
        tvQueryDesc.setText(R.string.query_minister_desc);

        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recordAdapter = new RecordAdapter(2, recordList);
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
        tvStartDate.setText(dateFormat.format(new Date(startCalendar.getTimeInMillis())));
        // The label formats a fresh Date, which falls on the same day as endCalendar.
        tvEndDate.setText(dateFormat.format(new Date()));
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
                // Runs only when the user confirms; the label and startCalendar are updated
                // together so the shown day and the queried bound agree.
                tvStartDate.setText(resultDate);
                // setTime also copies the picked clock time, which is why the three set calls
                // below are needed to pin the start to 00:00:00.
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
            // The range runs from BEGIN_CALENDAR to endCalendar, so a start after the chosen end
            // cannot be picked, and the wheels open on the current start day.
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
            // The range runs from startCalendar to a Calendar made when the picker opens, so the
            // end cannot precede the start or lie after today.
            timePickerView.setDate(endCalendar);
            timePickerView.show();
        } else if (id == R.id.btn_query) {
            // 已经登录才管理限制
            if (hadBindGame) {
                // For a single chosen day, the request carries 00:00:00 of that day as the start
                // and 23:59:59 of the same day as the end.
                req.setStartTime(startCalendar.getTimeInMillis());
                req.setEndTime(endCalendar.getTimeInMillis());
                mPresenter.queryFamousMinisterInfos(req);
            } else if (SyAccount.hasLogin()) {
                SyToast.show(this, "未绑定游戏，当前仅支持官方渠道查询", false);
            }
        }
    }

    @Override
    public void loadRecord(List<Record> list, boolean isMore, boolean isSucc) {
        // On failure the current rows stay on screen and only a toast is shown.
        if (isSucc) {
            // The diff compares a copy of the old rows with the new list; it must be computed
            // before recordList is cleared, or the old side would be empty.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new RecordDiff(new ArrayList<>(recordList), list));
            recordList.clear();
            recordList.addAll(list);
            // Dispatched only after recordList holds the new rows, so the adapter's change
            // notifications match the data it reads.
            diffResult.dispatchUpdatesTo(recordAdapter);
        } else {
            SyToast.show(this, "没有名臣抽卡记录哦", false);
        }
    }
}
