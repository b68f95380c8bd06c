/*
 * Shows the signed-in user's growth-value records for a chosen date range. initView attaches the
 * presenter, adds the profile fragment and wires the clicks. initData then sets a default range
 * from 30 days ago to the end of today and shows both dates. Each date picker takes its bounds
 * from the other calendar, so the start day stays no later than the end day. The query button
 * sends both calendars' millisecond values to the presenter, which answers through
 * loadGrowthRecord; there the shared list is replaced and the adapter is updated by a diff.
 */
package com.rallenor.club.app.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.welfare.adapter.GrowthAdapter;
import com.rallenor.club.app.welfare.bean.diff.GrowthDiff;
import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;
import com.rallenor.club.app.welfare.contract.GrowthContract;
import com.rallenor.club.app.welfare.frags.WelfareProfileFragment;
import com.rallenor.club.app.welfare.presenter.GrowthPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GrowthActivity extends MvpActivity<GrowthPresenter> implements GrowthContract.View {
    /**
     * Lower bound of the start-date picker. initData sets it to the moment 30 days back and leaves
     * its time of day as is. Because it is static, all instances share it and each run of initData
     * resets it.
     */
    private static Calendar BEGIN_CALENDAR;
    /**
     * Handed to GrowthAdapter by reference, so its contents should only change in loadGrowthRecord
     * together with a diff dispatch.
     */
    private final List<GrowthRecord> growthList = new ArrayList<>();
    private GrowthAdapter growthAdapter;
    private TextView tvStartDate, tvEndDate;
    /**
     * Start is kept at 00:00:00 and end at 23:59:59 of their chosen days, so a query covers whole
     * days.
     */
    private Calendar startCalendar, endCalendar;

    @Override
    protected void initView() {
        // Attached before any listener is set, so getGrowthRecord always has a view to answer.
        mPresenter = new GrowthPresenter();
        mPresenter.attachView(this);

        //加载个人信息
        final WelfareProfileFragment fragment = new WelfareProfileFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frag_container, fragment).commit();

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvRight.setText(R.string.growth_value_rule);

        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);

        initRecyclerView();

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        findViewById(R.id.btn_query).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }


    private void initRecyclerView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter reads growthList directly; keeping it in growthAdapter gives
        // loadGrowthRecord the instance to dispatch diffs to.
        rvContent.setAdapter(growthAdapter = new GrowthAdapter(growthList));
        int topSpace = ScreenUtils.dp2px(this, 15);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, topSpace));
    }

    @Override
    protected void initData() {
        // 30 days in milliseconds: 1000*60*60*24 = 86,400,000 still fits an int, and the trailing
        // 30L makes the last product a long, giving 2,592,000,000.
        final long OFFSET_MONTH = 1000 * 60 * 60 * 24 * 30L;
        long startTime = System.currentTimeMillis() - OFFSET_MONTH;

        BEGIN_CALENDAR = Calendar.getInstance(Locale.CHINA);
        BEGIN_CALENDAR.setTimeInMillis(startTime);

        // Same instant as BEGIN_CALENDAR, then moved to midnight, so the default range starts at
        // the beginning of that day.
        startCalendar = Calendar.getInstance(Locale.CHINA);
        startCalendar.setTimeInMillis(startTime);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        // Starts at the current time and is moved to the last second of today, so the default end
        // covers all of today.
        endCalendar = Calendar.getInstance(Locale.CHINA);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        tvStartDate.setText(format.format(new Date(startCalendar.getTimeInMillis())));
        // Formats the current date directly; it matches endCalendar because that calendar was only
        // moved within today.
        tvEndDate.setText(format.format(new Date()));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_start_date) {
            //开始日期
            TimePickerView tpvStart = new TimePickerBuilder(this, (date, v) -> {
                // The picker shows only year, month and day, so the returned date's day becomes
                // the label and the calendar, and the time is forced to midnight below.
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                tvStartDate.setText(format);
                startCalendar.setTime(date);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(BEGIN_CALENDAR, endCalendar)
                    .build();
            // Opens on the current start day; the range set above limits the choice to between
            // BEGIN_CALENDAR and the current end day.
            tpvStart.setDate(startCalendar);
            tpvStart.show();
        } else if (id == R.id.tv_end_date) {
            //结束日期
            TimePickerView tpvEnd = new TimePickerBuilder(this, (date, v) -> {
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                tvEndDate.setText(format);
                // Same as the start picker, but the time is pinned to 23:59:59 so a query includes
                // all of the chosen end day.
                endCalendar.setTime(date);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setRangDate(startCalendar, Calendar.getInstance(Locale.CHINA))
                    .build();
            // The range runs from the current start day to now, so the end can neither precede the
            // start nor pass today.
            tpvEnd.setDate(endCalendar);
            tpvEnd.show();
        } else if (id == R.id.btn_query) {
            //查询成长值记录
            final long startTime = startCalendar.getTimeInMillis();
            final long endTime = endCalendar.getTimeInMillis();
            mPresenter.getGrowthRecord(SyAccount.getUserId(this), startTime, endTime);
        } else if (id == R.id.tv_right) {
            //成长值规则
            startActivity(new Intent(this, GrowthRuleActivity.class));
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_growth;
    }

    @Override
    public void loadGrowthRecord(List<GrowthRecord> growthList) {
        // The diff compares a snapshot of the items on screen with the new list before the shared
        // list is touched.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new GrowthDiff(new ArrayList<>(this.growthList), growthList));
        // The list is filled in place, not reassigned, because the adapter holds this same list
        // object.
        this.growthList.clear();
        this.growthList.addAll(growthList);
        // Dispatching after the replacement makes the adapter's inserts, removals and changes
        // match the contents it now reads.
        diffResult.dispatchUpdatesTo(growthAdapter);
    }
}
