/*
 * Shows a monthly sign-in calendar, the user's growth value and level, and a button that signs in
 * for today. initView creates the presenter and asks for the grade and the signed-in dates. The
 * presenter answers through loadGrade, loadSignInData and signInOpera, which mark days on the
 * calendar and set the button's selected state. That selected state stands for "already signed in
 * today", and taps on the button are ignored while it holds. A logged-out tap opens LoginActivity
 * with the CLOCK action as an extra, and onNewIntent carries out the sign-in when an intent with
 * that action arrives.
 */
package com.rallenor.club.app.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.welfare.bean.resp.VipUser;
import com.rallenor.club.app.welfare.contract.ClockContract;
import com.rallenor.club.app.welfare.presenter.ClockPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.GrowthValue;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.syoo.CalendarUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;
import java.util.Locale;

public class ClockActivity extends MvpActivity<ClockPresenter>
        implements ClockContract.View {

    private CalendarView calendarView;
    /**
     * Its selected state is the only record on this screen that today is signed in; loadSignInData
     * and signInOpera set it, and onClick reads it.
     */
    private Button btnClock;
    private TextView tvGrowthValue;
    private TextView tvGrowthLevel;
    private TextView tvCalendar;
    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvPassId;
    private View boxProfile;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Defaults to 0 when the extra is absent, so an intent without it only refreshes the
            // grade and the calendar.
            int action = extras.getInt("action", 0);
            if (action == SyAction.CLOCK) mPresenter.toSignInOpera(SyAccount.getUserId(this));
        }
        // Login comes back here, so the grade and the signed-in days are fetched for that user,
        // after a sign-in it asked for.
        String userId = SyAccount.getUserId(this);
        mPresenter.gatherGradeValue(userId);
        mPresenter.querySignInData(userId);
    }

    @Override
    protected void initView() {
        mPresenter = new ClockPresenter();
        mPresenter.attachView(this);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(R.string.growth_value_rule);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        tvPassId = findViewById(R.id.tv_pass_id);
        boxProfile = findViewById(R.id.box_user);
        tvGrowthValue = findViewById(R.id.tv_content);
        tvGrowthLevel = findViewById(R.id.tv_player_level);
        btnClock = findViewById(R.id.btn_clock);
        tvCalendar = findViewById(R.id.tv_calendar_year_month);
        calendarView = findViewById(R.id.calendar_view);
        // Header starts at the calendar's current year and month, and the month-change listener
        // below keeps it in step.
        tvCalendar.setText(String.format("%s年%s月",
                calendarView.getCurYear(), calendarView.getCurMonth()));

        // Both requests go out when the view is created, and again when login comes back through
        // onNewIntent. Their results come back through loadGrade and loadSignInData.
        String userId = SyAccount.getUserId(this);
        mPresenter.gatherGradeValue(userId);
        mPresenter.querySignInData(userId);

        tvRight.setOnClickListener(this);
        btnClock.setOnClickListener(this);
        // Fires for swipes and for the arrow buttons' scrollToPre/scrollToNext alike, so each path
        // needs no header code of its own.
        calendarView.setOnMonthChangeListener((year, month) ->
                tvCalendar.setText(String.format("%s年%s月", year, month)));
        findViewById(R.id.ibtn_prev_month).setOnClickListener(this);
        findViewById(R.id.ibtn_next_month).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right) {
            startActivity(new Intent(this, GrowthRuleActivity.class));
        } else if (id == R.id.btn_clock) {
            // A selected button means today is already signed in, so the tap does nothing and no
            // duplicate request is sent.
            if (!btnClock.isSelected()) {
                // Login here is checked through SyAccount, while the profile header in onStart
                // goes by the socket's login state.
                if (SyAccount.hasLogin()) {
                    mPresenter.toSignInOpera(SyAccount.getUserId(this));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("class", ClockActivity.class);
                    // onNewIntent reads this action back to send the sign-in the user tapped for.
                    intent.putExtra("action", SyAction.CLOCK);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.ibtn_prev_month) {
            calendarView.scrollToPre(true);
        } else if (id == R.id.ibtn_next_month) {
            calendarView.scrollToNext(true);
        }
    }

    @Override
    public void signInOpera(boolean hasClocked, boolean clockSucc) {
        // Either flag marks the button done; only a fresh success refetches the grade and marks
        // today, since a day already signed in is marked by loadSignInData.
        if (hasClocked || clockSucc) {
            btnClock.setSelected(true);
            btnClock.setText("已打卡");
            if (clockSucc) {
                mPresenter.gatherGradeValue(SyAccount.getUserId(this));

                Calendar calendar = new Calendar();
                // Today is read from the device clock, and java.util.Calendar.MONTH is zero-based,
                // so January gives 0 and is stored as month 1 below.
                java.util.Calendar now = java.util.Calendar.getInstance(Locale.CHINA);
                calendar.setYear(now.get(java.util.Calendar.YEAR));
                calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
                calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
                // Adds today to the marked days without reloading the whole list from the server.
                calendarView.putMultiSelect(calendar);
            }
        }
    }

    @Override
    public void loadSignInData(List<String> dateList, boolean loadSucc) {
        // On failure or a null list, the calendar marks and the button keep their earlier state.
        if (loadSucc && dateList != null) {
            Calendar[] calendars = CalendarUtils.getCalendars(dateList);
            // Button state comes from the server's list, so a sign-in made earlier today shows as
            // done when the screen opens.
            boolean containToday = CalendarUtils.containToday(dateList);
            calendarView.putMultiSelect(calendars);
            btnClock.setSelected(containToday);
            btnClock.setText(containToday ? "已打卡" : "打卡");
        }
    }

    @Override
    public void loadGrade(VipUser vipUser) {
        int userLevel = vipUser.getUserLevel();
        int userVip = vipUser.getUserVip();
        int growthValue = vipUser.getGrowthValue();
        // Level text combines the VIP tier and the level through GrowthValue.
        tvGrowthLevel.setText(GrowthValue.getVipLevelStr(userVip, userLevel));
        tvGrowthValue.setText(String.format("成长值：%s", growthValue));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the header follows a login made on another
        // screen.
        boolean hasLogin = SocketManager.getInstance().hasLogin();
        if (hasLogin) loadUser(SyUserInfo.load());
        else loadEmptyUser();
    }

    private void loadUser(UserInfo userInfo) {
        ivAvatar.setImageResource(Avatar.get(userInfo.getAvatar()));
        tvUsername.setText(userInfo.getNickName());
        tvPassId.setText(String.format("通行证ID:%s", userInfo.getUserId()));
        // Logged in, the profile box stops opening the login screen that loadEmptyUser attached.
        boxProfile.setOnClickListener(null);
    }

    private void loadEmptyUser() {
        ivAvatar.setImageResource(Avatar.get());
        tvUsername.setText(R.string.click_to_login);
        tvPassId.setText(R.string.login_to_unlock);
        // Unlike the sign-in button, this intent carries no action, so coming back only refreshes
        // the grade and the calendar.
        boxProfile.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("class", ClockActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_clock;
    }
}
