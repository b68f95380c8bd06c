package com.rallenor.club.app.main.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.main.bean.resp.GameInfo;

import java.util.List;
import java.util.Objects;

/**
 * Matches games by game id; a changed game is rebound in full, with no payload.
 */
public class GameDiff extends DiffUtil.Callback {
    private final List<GameInfo> oldList;
    private final List<GameInfo> newList;

    public GameDiff(List<GameInfo> oldList, List<GameInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).getGameId(), newList.get(newItemPosition).getGameId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
