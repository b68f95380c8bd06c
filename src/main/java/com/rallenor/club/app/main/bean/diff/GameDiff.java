package com.rallenor.club.app.main.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.main.bean.resp.GameInfo;

import java.util.List;

/**
 * Matches games by game id; a changed game is rebound in full, with no payload.
 */
public class GameDiff extends KeyDiff<GameInfo> {

    public GameDiff(List<GameInfo> oldList, List<GameInfo> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(GameInfo item) {
        return item.getGameId();
    }
}
