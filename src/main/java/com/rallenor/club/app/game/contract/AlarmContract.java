/*
 * Declares the three sides of a paged activity clock list. The model returns raw Retrofit calls
 * for querying clocks by index and count and for changing one clock time. The presenter mirrors
 * both with void returns, so results reach the screen only through View.load.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.game.bean.resp.ActivityClock;
import com.rallenor.club.app.main.contract.Game1Contract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AlarmContract {
    interface View extends Game1Contract.View {
        void load(List<ActivityClock> clock, int page, boolean hasMore, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> queryActivityClock(String gameId, String userId, int index, int count);

        Call<ResponseBody> changeActivityClock(String activityId, String userId, String clockTime);
    }

    interface Presenter {
        void queryActivityClock(String gameId, String userId, int index, int count);

        void changeActivityClock(String activityId, String userId, String clockTime);
    }
}
