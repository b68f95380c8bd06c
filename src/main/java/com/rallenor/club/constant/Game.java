/*
 * Maps a game id to its icon. Only WUHUI_ID has its own drawable; any other id, including null,
 * falls back to common_avatar_0.
 */
package com.rallenor.club.constant;

import com.rallenor.club.R;

public final class Game {

    public static int getImageRes(String gameId) {
        if (WUHUI_ID.equals(gameId)) {
            return R.drawable.game_ic_wuhui;
        }
        return R.drawable.common_avatar_0;
    }

    public static String WUHUI_ID = "1000004";

}
