/*
 * Asynchronous handler for the "operateMoreGamesButton" API. It parses "buttonId" and "type" from
 * the JSON arguments and asks the GameComponentManager singleton to show, hide or destroy that
 * button. The outcome is reported through sendResult.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.component.nativeview.game.GameComponentManager;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小游戏更多按钮操作接口
 */
public class OperateMoreGamesButtonHandler extends BaseApiHandler {

  public OperateMoreGamesButtonHandler(String param, int callBackId, CodeMessageCallback callback) {
    super(param, callBackId, callback);
  }

  @Override
  public String getApiName() {
    return "operateMoreGamesButton";
  }

  @Override
  public void invoke() {
    AppBrandLogger.d("tma_ApiOperateMoreGamesBtnHandler", "r49403: operateMoreGamesButton(): " + mArgs);
    try {
      JSONObject data = new JSONObject(mArgs);
      // getString throws when a key is missing, so an absent buttonId or type ends in the "json
      // parse error" result below.
      String id = data.getString("buttonId");
      String type = data.getString("type");
      AppBrandLogger.d("tma_ApiOperateMoreGamesBtnHandler", "id:" + id + " type:" + type);
      GameComponentManager r = GameComponentManager.getInstance();
      if (r == null) {
        sendResult(false, "no render founded");
        return;
      }
      int btnId = 0;
      try {
        // The id arrives as a string: "12" becomes 12, while "abc" or an empty string is rejected
        // as an illegal button id.
        btnId = Integer.parseInt(id);
      } catch (NumberFormatException e) {
        sendResult(false, "illegal button id");
        return;
      }
      // An unknown type, or one that differs only in case, leaves res false, so the call reports
      // failure with no message.
      boolean res = false;
      if (TextUtils.equals(type, "show")) {
        res = r.setButtonVisible(btnId, true);
      } else if (TextUtils.equals(type, "hide")) {
        res = r.setButtonVisible(btnId, false);
      } else if (TextUtils.equals(type, "destroy")) {
        res = r.destroyButton(btnId);
      }
      sendResult(res, null);
    } catch (JSONException e) {
      sendResult(false, "json parse error");
      AppBrandLogger.eWithThrowable("tma_ApiOperateMoreGamesBtnHandler", "json args parse error", e);
    }
  }
}
