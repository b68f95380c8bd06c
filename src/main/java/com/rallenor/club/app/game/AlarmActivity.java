/*
 * Shows activity alarm clocks for one game at a time. On start the presenter is asked for all
 * games. loadAllGames then fills gameList and the spinner with the game names and queries the
 * first game's clocks. Picking a spinner entry queries that game's clocks. load swaps the results
 * into alarmList through a DiffUtil pass, so the adapter receives item-level updates instead of a
 * full refresh.
 */
package com.rallenor.club.app.game;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.game.adapter.AlarmAdapter;
import com.rallenor.club.app.game.bean.diff.AlarmDiff;
import com.rallenor.club.app.game.bean.resp.ActivityClock;
import com.rallenor.club.app.game.contract.AlarmContract;
import com.rallenor.club.app.game.presenter.AlarmPresenter;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends MvpActivity<AlarmPresenter>
        implements AlarmContract.View {
    /**
     * The adapter is built with this same list, so it must be changed in step with the adapter
     * notifications sent in load.
     */
    private final List<ActivityClock> alarmList = new ArrayList<>();
    /**
     * Indexed by spinner position, and kept in the same order as the names given to the spinner
     * adapter.
     */
    private final List<GameInfo> gameList = new ArrayList<>();
    private AlarmAdapter alarmAdapter;
    private Spinner spinner;
    //当前选中的游戏id
    private String gameId;

    @Override
    protected void initView() {
        // The presenter is created and attached before any query, because every query result is
        // delivered back to this view.
        mPresenter = new AlarmPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
        TextView tvTitle = findViewById(R.id.tv_center);
        tvTitle.setText("游戏活动闹钟");
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes gameList, which mirrors the spinner entries built in
                // loadAllGames.
                gameId = gameList.get(position).getGameId();
                String userId = SyAccount.getUserId(AlarmActivity.this);
                // Each selection asks for the first page of 10 clocks for the chosen game.
                mPresenter.queryActivityClock(gameId, userId, 1, 10);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The game list comes back through loadAllGames, which fills the spinner.
        mPresenter.quaryAllGames();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvAlarm = findViewById(R.id.rv_alarm);
        rvAlarm.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        alarmAdapter = new AlarmAdapter(alarmList);
        alarmAdapter.setItemListener(new AlarmAdapter.AlarmListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onSwitchClick(int position, boolean isOpen) {

            }
        });
        rvAlarm.setAdapter(alarmAdapter);
        int space20 = ScreenUtils.dp2px(this, 20);
        rvAlarm.addItemDecoration(new SpaceLinearDecoration(0, space20));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_alarm;
    }

    @Override
    public void load(List<ActivityClock> clockList, int index, boolean haveNext, boolean loadSucc) {
        if (loadSucc) {
            // The old contents are snapshotted so AlarmDiff compares the previous rows with
            // clockList, whatever later happens to alarmList.
            List<ActivityClock> oldList = new ArrayList<>(alarmList);
            DiffUtil.Callback callback = new AlarmDiff(oldList, clockList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            alarmList.clear();
            alarmList.addAll(clockList);
            // Updates are dispatched only after the list swap, so the adapter already sees the new
            // rows when it is notified.
            diffResult.dispatchUpdatesTo(alarmAdapter);
        } else {
            // On failure haveNext carries the error kind: true shows a busy-network toast, and
            // false shows a data-parse toast.
            if (haveNext) {
                SyToast.show("网络繁忙", false);
            } else {
                SyToast.show("数据解析错误", false);
            }
        }
    }

    @Override
    public void loadAllGames(List<GameInfo> games, boolean loadSucc) {
        // A failed game load changes nothing: the spinner and gameList keep their earlier
        // contents.
        if (loadSucc) {
            gameList.clear();
            gameList.addAll(games);
            List<CharSequence> strs = new ArrayList<>();
            // Names are added in the same order as gameList, so a spinner position maps straight
            // to a game.
            for (GameInfo gameInfo : games) {
                strs.add(gameInfo.getGameName());
            }
            ArrayAdapter<CharSequence> adapter =
                    new ArrayAdapter<>(this, R.layout.item_spinner_home_select, strs);
            adapter.setDropDownViewResource(R.layout.item_spinner_forum_normal);
            spinner.setAdapter(adapter);
            // An empty game list leaves the spinner empty and sends no clock query.
            if (!games.isEmpty()) {
                String gameId = games.get(0).getGameId();
                String userId = SyAccount.getUserId(this);
                mPresenter.queryActivityClock(gameId, userId, 1, 10);
            }
        }
    }
}
