/*
 * Builds a native game button from a JSON argument string, registers it with GameComponentManager
 * and returns its id. nativeType selects special cases: "more_game_fixed_btn" only stores
 * appLaunchOptions in AppInfoManager2 and returns success without making a button, while
 * "more_game_define_btn" stores them, then continues with a fallback to the configured default
 * image and triggers the more-games entrance on click. A click sends onClickInteractiveButton with
 * the buttonId to the JS core. Preload image urls are turned into paths and passed to a UI-thread
 * task. Any exception, including a missing required key, becomes a failed result.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.component.nativeview.game.FeatureButtonViewFactory;
import com.tt.miniapp.component.nativeview.game.GameButton;
import com.tt.miniapp.component.nativeview.game.GameButtonHelper;
import com.tt.miniapp.component.nativeview.game.GameComponentManager;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.MiniappHostBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建交互按钮
 */
public class CreateInteractiveButtonApi extends SyncMsgController {

	public CreateInteractiveButtonApi(String args) {
		super(args);
	}

	@Override
	public String getApiName() {
		return "createInteractiveButton";
	}

	@Override
	public String execute() {
		MiniappHostBase currentActivity = AppbrandContext.getInst().getCurrentActivity();
		String ret;
		JSONObject argJson;
		try {
			argJson = new JSONObject(params);

			String nativeType = argJson.optString("nativeType");

			// The fixed button returns before type and style are read, so those keys need not be
			// present for it.
			if ("more_game_fixed_btn".equalsIgnoreCase(nativeType)) {
				JSONArray appLaunchOptions = argJson.optJSONArray("appLaunchOptions");

				if (appLaunchOptions == null) {
					ret = buildStringResult(ApiErrorUtil.missing("appLaunchOptions"));

				} else {
					AppInfoManager2.getInstance().setArrayData(appLaunchOptions);
					AppBrandLogger.d("_MG_O.api", "callCreateMGFixedBtn: " + argJson);
					ret = buildOkResult();
				}

				return ret;

			} else if ("more_game_define_btn".equalsIgnoreCase(nativeType)) {
				// Unlike the fixed button, an absent appLaunchOptions does not fail here; whatever
				// optJSONArray returns is stored.
				AppInfoManager2.getInstance().setArrayData(argJson.optJSONArray("appLaunchOptions"));
			}

			//parse type
			String btnType = argJson.getString("type");

			// Only "text" and "image" are accepted; a missing type key makes getString throw,
			// which ends in the "args parse error" result below.
			if (!(TextUtils.equals(btnType, "text") || TextUtils.equals(btnType, "image"))) {
				//error type
				ret = buildResultMessage(false, "error params.type");
				return ret;
			}

			// style is required for both kinds; getJSONObject throws when it is missing or not an
			// object.
			JSONObject style = argJson.getJSONObject("style");

			GameButton btnView;
			if (TextUtils.equals(btnType, "image")) {
				StringBuilder errMsg = new StringBuilder();
				String imageUrl = argJson.getString("image");
				// getImagePath writes its failure reason into errMsg, which is returned when there
				// is no fallback image.
				String imagePath = GameButtonHelper.getImagePath(true, imageUrl, errMsg);
				if (TextUtils.isEmpty(imagePath)) {
					//default image
					if ("more_game_define_btn".equalsIgnoreCase(nativeType)) {
						// Only the define button falls back to the configured default image, and
						// it still fails when that is empty too.
						MoreGameSetting config = AppInfoManager2.getInstance().getConfig();
						imagePath = config.defButtonImg;


						if (TextUtils.isEmpty(imagePath)) {
							ApiCallResult.Builder b = ApiCallResult.Builder.createFail(getApiName());
							b.appendMessage("no button image");

							ret = b.build().toString();
							return ret;
						}

					} else {
						ret = buildResultMessage(false, String.valueOf(errMsg));
						return ret;
					}
				}

				btnView = GameButtonHelper.createImageButton(currentActivity, FeatureButtonViewFactory.create(null, currentActivity, imagePath, style));
			} else {
				String text = argJson.getString("text");
				btnView = GameButtonHelper.createTextButton(currentActivity, FeatureButtonViewFactory.create(null, currentActivity, text, style));
			}

			// The button has already been built at this point, yet without a manager instance
			// nothing is registered and a failure is returned.
			GameComponentManager container = GameComponentManager.getInstance();
			if (container == null) {
				ret = buildResultMessage(false, "render activity not found");
				return ret;
			}

			// buttonId is final because the click Runnable captures it and reports it back to JS.
			final int buttonId = container.addButton(btnView);
			btnView.setOnClickAction(new Runnable() {

				@Override
				public void run() {
					if ("more_game_define_btn".equalsIgnoreCase(nativeType)) {
						//更多游戏~定制化按钮
						MoreGameManager.inst().onV2EntranceTrigger("define");
					}

					JSONObject json = new JSONObject();
					try {
						json.put("buttonId", buttonId);
					} catch (JSONException e) {
						AppBrandLogger.e("createInteractiveBtn", e.getMessage(), e);
					}

					JsBridge apiEvent = AppbrandApplicationImpl.getInstance().getJsBridge();
					// When there is no JsBridge the click is dropped without a message.
					if (apiEvent == null) {
						return;
					}
					apiEvent.sendMsgToJsCore("onClickInteractiveButton", json.toString());
				}
			});

			JSONObject data = argJson.optJSONObject("data");
			if (data != null) {
				JSONArray preloadImageList = data.optJSONArray("preloadImageList");
				if (preloadImageList != null && preloadImageList.length() > 0) {

					List<String> loadList = new ArrayList<>();
					// Each url is resolved separately and null paths are skipped; for example,
					// three urls with one unresolvable give a list of two paths.
					for (int i = 0; i < preloadImageList.length(); i++) {
						String itemUrl = preloadImageList.optString(i);
						String itemImagePath = GameButtonHelper.getImagePath(true, itemUrl, null);

						if (itemImagePath != null) {
							loadList.add(itemImagePath);
						}
					}

					// The UI task is only posted when at least one path was resolved.
					if (!loadList.isEmpty()) {
						ThreadUtils.runOnUiThread(new NativeViewFlushTask(this, loadList));
					}
				}
			}

			HashMap<String, Object> result = new HashMap<>();
			// The id is returned as a string, so id 3 becomes "3".
			result.put("buttonId", String.valueOf(buttonId));
			return buildResultMap(true, result, null, null);

		} catch (Exception e) {
			AppBrandLogger.eWithThrowable("createInteractiveBtn", "json args parse error", e);
			ret = buildResultMessage(false, "args parse error," + e.getMessage());
			return ret;
		}
	}
}
