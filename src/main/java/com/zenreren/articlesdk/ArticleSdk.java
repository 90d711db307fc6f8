/*
 * Process-wide holder of the SDK's settings: application, WeChat API handle, appId, appKey,
 * third-party user id and platform token. init stores these, persists appId and appKey through
 * PrefsUtils, points DefaultRequestProcessor at the ApiClient singleton, starts the X5 web core
 * and turns debug logging off. The getters fall back to the persisted values whenever a field is
 * unset, so ids are available after a process restart even before init runs again. setToken and
 * setUserId update both the field and the stored value.
 */
package com.zenreren.articlesdk;

import android.app.Application;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.zenreren.articlesdk.net.client.ApiClient;
import com.zenreren.articlesdk.net.client.processor.impl.DefaultRequestProcessor;
import com.zenreren.articlesdk.utils.DebugLog;
import com.zenreren.articlesdk.utils.PackageUtils;
import com.zenreren.articlesdk.utils.PrefsUtils;

/**
 * 类描述：SDK 调用入口
 */


public class ArticleSdk {

    /**
     * The fields are public, so direct assignment bypasses PrefsUtils and is not persisted.
     */
    public Application application = null;
    public String appId = null;
    public String appKey = null;
    public String userId = null;
    //平台token
    public String token = null;

    public IWXAPI wxApi;

    /**
     * 静态内部类
     */
    public static class SingletonHolder{
        /**
         * Created once, when SingletonHolder is first loaded; class initialization guarantees a
         * single run, although the public constructor still allows other instances.
         */
        public static ArticleSdk instance = new ArticleSdk();
        public static ArticleSdk getInstance() {
            return instance;
        }
    }

    public static ArticleSdk getInstance() {
        return ArticleSdk.SingletonHolder.getInstance();
    }

    public Application getApplication(){
        if(application == null){
            // Used when init has not set an application yet.
            application = PackageUtils.getApplication();
        }
        return application;
    }

    public String getAppId(){
        // An empty string also triggers a reload, so while the stored value is "" every call reads
        // prefs again.
        if(appId == null || "".equals(appId)) {
            appId = PrefsUtils.get("xz_app_id", "");
        }
        return appId;
    }
    public String getAppKey(){
        // Only null triggers a reload here, so an empty appKey passed to init is kept as is.
        if(appKey == null) {
            appKey = PrefsUtils.get("xz_app_key", "");
        }
        return appKey;
    }

    public String getToken() {
        if(token == null || "".equals(token)){
            token = PrefsUtils.get("xz_token", "");
        }
        return token;
    }

    public String getUserId() {
        if(userId == null || "".equals(userId)){
            userId = PrefsUtils.get("xz_user_id", "");
        }
        return userId;
    }

    public IWXAPI getWxApi(){
        return wxApi;
    }
    /**
     * 初始化，基于WX,请先初始化WX,传入wxApi
     * @param application
     * @param wxApi     已初始化的wxApi
     * @param appId    appId
     * @param appKey  appKey
     */
    public void init(Application application, IWXAPI wxApi, String appId, String appKey) {
        this.application = application;
        this.wxApi = wxApi;
        this.appId = appId;
        this.appKey = appKey;

        PrefsUtils.put("xz_app_id", "" + appId);
        PrefsUtils.put("xz_app_key", "" + appKey);

        // Request routing is set up before the X5 core starts; logging is switched off last.
        initClients();
        initX5(application);

        //设置调试
        DebugLog.setEnabled(false);
    }

    public final void initClients() {
        ApiClient client = ApiClient.getInstance();

        // Requests that go through DefaultRequestProcessor are delegated to the ApiClient
        // singleton.
        DefaultRequestProcessor.getInstance().setDelegate(client);
    }

    public final void initX5(Application application) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("XzArticleCore", " onViewInitFinished is " + arg0);

            }

            @Override
            public void onCoreInitFinished() {
                Log.d("XzArticleCore", "onCoreInitFinished: ");
            }
        };
        // Any exception from initX5Environment is printed and swallowed, so init still goes on to
        // disable logging.
        try {
            //x5内核初始化接口
            QbSdk.initX5Environment(application, cb);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置当前平台用户token
     * @param token
     */
    public void setToken(String token){
        this.token = token;
        // Persisted so getToken can recover it after the field is cleared by a restart.
        PrefsUtils.put("xz_token", "" + token);
    }

    /**
     * 设置第三方用户ID
     * @param userId
     */
    public void setUserId(String userId){
        this.userId = userId;
        PrefsUtils.put("xz_user_id", "" + userId);
    }



    public ArticleSdk() {
    }

}
