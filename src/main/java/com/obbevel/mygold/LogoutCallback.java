/*
 * Handles the reply to the logout request for the help screen. On success it clears the stored
 * token, uid and push flag and unbinds the push alias. It then posts a "video" ActionEvent and
 * closes the help activity.
 */
package com.obbevel.mygold;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LogoutCallback extends ApiCallback<Void> {
    public final HelpActivity.LogoutListener host;

    public LogoutCallback(HelpActivity.LogoutListener host, Activity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        ToastUtils.show(host.getHelpActivity(), "网络异常，请稍后再试");
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // A non-success status gets the same network-error toast as a failure and leaves the
        // stored login state untouched.
        if (!response.isSuccessful()) {
            ToastUtils.show(host.getHelpActivity(), "网络异常，请稍后再试");
            return;
        }
        ToastUtils.show(host.getHelpActivity(), "注销成功");
        AppServer.setToken("");
        // The uid is read before it is cleared because unBindAlias needs the old value.
        String uid = AppServer.getUid();
        AppServer.setUid("");
        AppServer.setPush(false);
        // Errors from the push SDK are swallowed so logout still reaches the event and finish
        // calls.
        try {
            PushManager.getInstance().unBindAlias(host.getHelpActivity(), uid, false);
        } catch (Throwable ignore) {
            ;
        }
        EventBus.getDefault().post(new ActionEvent("video"));
        host.getHelpActivity().finish();
    }

}
