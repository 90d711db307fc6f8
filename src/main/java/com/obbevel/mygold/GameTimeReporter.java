/*
 * Hears every event of the mini-game runtime and, on each game exit, reports that game's play time
 * to the server. Each event is first passed to the base implementation, so the runtime's own
 * handling is unchanged. The report is fire-and-forget: its reply only feeds a debug log line.
 */
package com.obbevel.mygold;

import com.bytedance.bdp.bdpplatform.service.event.EventServiceImpl;
import com.obbevel.mygold.service.GamesServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mini-game runtime's events as this app hears them (the runtime's EventService): when a game
 * ends ("mp_exit"), the game and its play time in seconds go to the server (POST /games/timer),
 * which counts them toward the game centre's tiers.
 */
public class GameTimeReporter extends EventServiceImpl {
    @Override
    public void sendEventV3(String event, JSONObject categoryJson) {
        super.sendEventV3(event, categoryJson);
        if (!"mp_exit".equals(event) || categoryJson == null) {
            return;
        }
        // duration is read as milliseconds and cut down to whole seconds: 59999 gives 59. Anything
        // under 1000, or a missing key (optLong then gives 0), sends nothing.
        long seconds = categoryJson.optLong("duration") / 1000;
        if (seconds <= 0) {
            return;
        }
        GamesServiceBackend.ReportGameTimeReq req = new GamesServiceBackend.ReportGameTimeReq();
        req.time = (int) seconds;
        req.game = categoryJson.optString("mp_id");
        ApiClient.getRetrofit().create(GamesServiceBackend.class).reportGameTime(req)
                .enqueue(new Callback<GamesServiceBackend.ReportGameTimeRes>() {
                    @Override
                    public void onResponse(Call<GamesServiceBackend.ReportGameTimeRes> call, Response<GamesServiceBackend.ReportGameTimeRes> response) {
                        Logger.d("game time " + req.game + " " + req.time + "s, today " + (response.body() == null ? "?" : response.body().total + "s"));
                    }

                    @Override
                    public void onFailure(Call<GamesServiceBackend.ReportGameTimeRes> call, Throwable t) {
                        Logger.e(t, "game time not reported");
                    }
                });
    }
}
