/*
 * Synchronous handler for the "operateGameBanner" API. It parses the JSON params, checks "type"
 * and dispatches to the GameView singleton to create, show, hide, destroy or update a banner,
 * returning a JSON result string. Creation goes to GameBannerCreator and is allowed only when
 * "callFrom" equals "more_game". Banner state changes come back through notifyBannerStateChange,
 * which posts an "onGameBannerStateChange" message to the JS core.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.component.nativeview.game.GameView;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public class OperateGameBannerHandler extends SyncMsgController {
  public String callFrom;

  public OperateGameBannerHandler(String paramString) {
    super(paramString);
  }

  @Override
  public String execute() {
    JsonBuilder param = new JsonBuilder(params);
    JSONObject p = param.build();
    AppBrandLogger.d("_MG_banner", "operateGameBanner: " + p.toString());
    // Kept in a field rather than a local, so it stays available on this handler, which is passed
    // to GameBannerCreator and BannerUpdateCallback.
    callFrom = p.optString("callFrom");
    String type = p.optString("type");
    String api = getApiName();
    if (TextUtils.isEmpty(type)) {
      return buildStringResult(ApiErrorUtil.invalidParam("type"));
    }

    GameView render = GameView.getInst();
    // Without a GameView instance no banner can be operated on, so every type, create included,
    // fails here with "render not ready".
    if (render == null) {
      ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
      builder.appendMessage("render not ready");
      return builder.build().toString();
    }

    // Type matching ignores case, so "CREATE" and "Create" both reach this branch; create is
    // checked before any bannerId is read.
    if ("create".equalsIgnoreCase(type)) {
      boolean isMoreGame = TextUtils.equals("more_game", callFrom);
      if (isMoreGame) {
        return GameBannerCreator.create(this, render, p);
      } else {
        ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
        builder.appendMessage("unsupported action");
        return builder.build().toString();
      }
    }

    // A missing or non-numeric bannerId becomes -1 through optInt's default and is rejected, as is
    // any other negative id.
    int id = p.optInt("bannerId", -1);
    if (id < 0) {
      return buildStringResult(ApiErrorUtil.invalidParam("bannerId"));
    }
    if ("show".equalsIgnoreCase(type) || "hide".equalsIgnoreCase(type) ) {
      // The flag is true only for "show", so "hide" passes false; a false return is reported as
      // "cannot find target banner".
      boolean b = render.setBannerVisible(id, "show".equalsIgnoreCase(type));
      if (b) {
        return buildOkResult();
      }
      ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
      builder.appendMessage("cannot find target banner");
      return builder.build().toString();
    } else {
      if ("destroy".equalsIgnoreCase(type)) {
        boolean res = render.destroyBanner(id);
        if (res) {
          return buildOkResult();
        }
        ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
        builder.appendMessage("cannot find target banner");
        return builder.build().toString();
      }
      if ("update".equalsIgnoreCase(type)) {
        // When "style" is absent, optJSONObject passes null; the callback receives this handler so
        // later results can be reported through it.
        boolean res = render.updateBanner(id, p.optJSONObject("style"),
            new BannerUpdateCallback(this));
        AppBrandLogger.d("_MG_banner", "updateGameBanner: id=" + id + ", res=" + res + ", args=" + p);
        if (res) {
          return buildOkResult();
        }
        ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
        builder.appendMessage("cannot find target banner");
        return builder.build().toString();
      }
    }

    // Any other type string, for example "move", falls through to here and gets the same "cannot
    // find target banner" message.
    ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(api);
    builder.appendMessage("cannot find target banner");
    return builder.build().toString();
  }

  @Override
  public String getApiName() {
    return "operateGameBanner";
  }

  /**
   * Returns silently when no JS bridge exists; otherwise it sends a payload such as
   * {"bannerId":3,"state":...,"data":{...}}, and data must be non-null because build() is called
   * on it.
   */
  public void notifyBannerStateChange(int banner_id, String state, JsonBuilder data) {

    JsBridge host = AppbrandApplicationImpl.getInstance().getJsBridge();
    if (host == null) {
      return;
    }

    JsonBuilder param = new JsonBuilder();
    param.put("bannerId", banner_id);
    param.put("state", state);
    param.put("data", data.build());
    String res = param.build().toString();
    host.sendMsgToJsCore("onGameBannerStateChange", res);
    AppBrandLogger.d("_MG_banner", "notifyBannerStateChange: " + res);
  }
}
