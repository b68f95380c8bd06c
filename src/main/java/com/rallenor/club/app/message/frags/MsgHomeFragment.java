/*
 * Builds the message home screen with two horizontal tool rows and a chat entry. The account row
 * holds a single password-reset item, and the game row is filled from Game1Presenter's game list.
 * Tapping the chat entry opens chat when logged in and the login screen otherwise, and tapping a
 * game opens AtlasServiceActivity with that game's id.
 */
package com.rallenor.club.app.message.frags;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.AtlasServiceActivity;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.chat.ChatActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.bean.diff.GameDiff;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.app.main.contract.Game1Contract;
import com.rallenor.club.app.main.presenter.Game1Presenter;
import com.rallenor.club.app.message.PwdResetActivity;
import com.rallenor.club.app.message.adapter.GameAdapter;
import com.rallenor.club.app.message.adapter.ToolAdapter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgHomeFragment extends MvpFragment<Game1Presenter<MsgHomeFragment>> implements Game1Contract.View {

    /**
     * Account tools shown by accountAdapter; filled once in initData with a single item.
     */
    private final List<IconItem> accountList = new ArrayList<>();
    /**
     * Games shown by gameAdapter, replaced as a whole on each successful loadAllGames.
     */
    private final List<GameInfo> gameList = new ArrayList<>();

    private ToolAdapter accountAdapter;
    private GameAdapter gameAdapter;

    /**
     * 创建实例
     */
    public MsgHomeFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_message_home;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new Game1Presenter<>();
        mPresenter.attachView(this);
        initAccountPanel(view);
        initGamePanel(view);
        // The game request is sent after both panels are built, so gameAdapter exists before
        // loadAllGames can notify it.
        mPresenter.quaryAllGames();
        view.findViewById(R.id.chat_layout).setOnClickListener(v -> {
            // Login state is checked at tap time, not when the listener is set.
            if (SyAccount.hasLogin()) {
                startActivity(new Intent(getContext(),ChatActivity.class));
            }else{
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }

    private void initAccountPanel(View view) {
        TextView textView = view.findViewById(R.id.tv_account_title);
        textView.setText(R.string.account_self_help_tools);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_ic_account_tool, 0, 0, 0);
        RecyclerView rvContent = view.findViewById(R.id.rv_account_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvContent.setLayoutManager(manager);
        accountAdapter = new ToolAdapter(accountList);
        accountAdapter.setItemListener(position -> {
            // Only position 0, the password-reset item added in initData, has an action; taps on
            // any other position do nothing.
            if (position == 0) {
                startActivity(new Intent(getContext(), PwdResetActivity.class));
            }
        });
        rvContent.setAdapter(accountAdapter);
        int space13 = ScreenUtils.dp2px(getContext(), 13);
        int space20 = ScreenUtils.dp2px(getContext(), 20);
        // Spacing values are converted from dp to pixels for the current device before being
        // handed to the decoration.
        rvContent.addItemDecoration(new SpaceLinearDecoration(space13, space20));
    }

    private void initGamePanel(View view) {
        TextView textView = view.findViewById(R.id.tv_game_title);
        textView.setText(R.string.game_self_help_tools);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_ic_game_tool, 0, 0, 0);
        RecyclerView rvContent = view.findViewById(R.id.rv_game_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvContent.setLayoutManager(manager);
        gameAdapter = new GameAdapter(getContext(), gameList);
        gameAdapter.setItemListener(position -> {
            GameInfo game = gameList.get(position);
            // The tapped game's id is the only extra the service screen receives.
            Intent intent = new Intent(getContext(), AtlasServiceActivity.class);
            intent.putExtra("gameId", game.getGameId());
            startActivity(intent);
        });
        rvContent.setAdapter(gameAdapter);
        int space13 = ScreenUtils.dp2px(getContext(), 13);
        int space20 = ScreenUtils.dp2px(getContext(), 20);
        rvContent.addItemDecoration(new SpaceLinearDecoration(space13, space20));
    }

    @Override
    protected void initData() {
        // Uses accountAdapter, so initAccountPanel must already have run; notifying one insertion
        // at position 0 matches the single item added.
        accountList.add(new IconItem(R.drawable.msg_btn_password_manage_pressed, "密码重置"));
        accountAdapter.notifyItemRangeInserted(0, 1);
    }

    @Override
    public void loadAllGames(List<GameInfo> list, boolean respSucc) {
        // A failed response leaves the current games untouched. On success, the diff compares a
        // copy of the old list with the new one before gameList is overwritten.
        if (respSucc) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                    new GameDiff(new ArrayList<>(gameList), list));
            gameList.clear();
            gameList.addAll(list);
            result.dispatchUpdatesTo(gameAdapter);
        }
    }
}
