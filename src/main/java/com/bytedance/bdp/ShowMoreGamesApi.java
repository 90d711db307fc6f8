/*
 * Handles the showMoreGamesModal call: it parses optional launch options from the arguments, asks
 * the more-games manager on the main thread to open the entrance, and reports the result to the
 * caller and to the event reporter from a CPU executor task. Parse errors and other exceptions
 * thrown before posting are returned as failures at once.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowMoreGamesApi extends com.tt.frontendapiinterface.BaseApiHandler {


  public ShowMoreGamesApi(String apiInvoke, int mCallBackId, CodeMessageCallback callback) {
    super(apiInvoke, mCallBackId, callback);
  }

  @Override
  public String getApiName() {
    return "showMoreGamesModal";
  }

  @Override
  public void invoke() {
    AppBrandLogger.d("ApiHandler", "showMoreGamesModal: " + mArgs);
    try {
      JSONObject jsonObject = new JSONObject(mArgs);
      final JSONArray appLaunchOptions;
      // A missing key leaves the options null; a key whose value is not an array also gives null
      // through optJSONArray.
      if (jsonObject.has("appLaunchOptions")) {
        appLaunchOptions = jsonObject.optJSONArray("appLaunchOptions");
      } else {
        appLaunchOptions = null;
      }
      // Posted to the front of the main queue so the UI call runs ahead of work already waiting
      // there.
      AppbrandApplicationImpl.getInstance().getMainHandler().postAtFrontOfQueue(new Runnable() {
        @Override
        public void run() {
          MiniappHostBase miniapphost = AppbrandContext.getInst().getCurrentActivity();
          final String result = MoreGameManager.inst()
              .onV1EntranceTrigger(miniapphost, appLaunchOptions, false);
          ThreadUtils.runTask(new RunnableTask(null, new Runnable() {
            @Override
            public void run() {
              boolean isSuccess = ResultUtil.isSuccess(result);
              sendResult(isSuccess, result);
              EventReporter.report(isSuccess, result, false);
            }
          }), BdpExecutors.getCpuExecutor(), true);
        }
      });
    } catch (JSONException e) {
      AppBrandLogger.eWithThrowable("ApiHandler", "args parse error", e);
      sendResult(false, "args parse error," + e.getMessage());
    } catch (Exception e) {
      sendResult(false, "run error," + e.getMessage());
    }
  }
}
