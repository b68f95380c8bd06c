/*
 * Declares the paged wallpaper list. The model builds a Retrofit call for a game's wallpapers by
 * index and count. The presenter's void counterpart hands the view a page with hasMore and refresh
 * flags.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.game.bean.resp.Wallpaper;
import com.rallenor.club.app.main.contract.Game1Contract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface WallpaperContract {
    /**
     * Extends Game1Contract.View, as AlarmContract.View does, and adds only the list callback.
     */
    interface View extends Game1Contract.View {
        void load(List<Wallpaper> wallPaperList, int page, boolean hasMore, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> queryWallPaper(String gameId, int index, int count);
    }

    interface Presenter {
        void queryWallPaper(String gameId, int index, int count);
    }
}
