/*
 * Keeps process-wide app state in static fields and MMKV: the remote config, the auth token, the
 * uid, push ids and a clipboard key. initConfig fetches the config once through Retrofit and
 * caches its JSON in MMKV. It then announces readiness with a ConfigReadyMessage on EventBus, and
 * a 3-second timer plus the handled flag make sure that message goes out once whether the request
 * answers, fails or is slow. getConfig serves the in-memory config first, then the MMKV copy, then
 * built-in defaults. setApp must run before anything that calls getApp(), such as the token and
 * package-name checks. The rest are helpers for hashing, RSA-encrypting device ids into a URL,
 * reading assets and picking a video to upload.
 */
package com.obbevel.mygold.service;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.anythink.core.api.j;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.Application;
import com.obbevel.mygold.MainActivityV2;
import com.obbevel.mygold.UploadVideoActivity;
import com.obbevel.mygold.message.ConfigReadyMessage;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.PictureEngineProvider;
import com.obbevel.mygold.utils.PrefsUtil;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppServer {
    public interface InitConfigListener {
        void handleConfig(AppServerBackend.Config _config);
    }

    /**
     * Per-instance queue of actions deferred until login; push adds at the head, so pop hands back
     * the most recently queued action first.
     */
    public LinkedList<Runnable> waitingList = new LinkedList<>();
    /**
     * Set by the first postConfigMessage call, so ConfigReadyMessage is posted at most once per
     * process no matter how many callers reach it.
     */
    public static boolean handled = false;
    public static Application app;

    public static Application getApp() {
        return app;
    }



    public static String kouLingKey;

    /**
     * The static field is always updated, even to null or "", but the clipboard is touched only
     * for a non-empty key. The key is used as both the clip label and its text, and any clipboard
     * failure is printed and otherwise ignored.
     */
    public static void setKouLingKey(Context ctx, String key) {
        kouLingKey = key;
        if (Strings.isNullOrEmpty(key)) return;
        try {
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(key, key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getKouLingKey() {
        return kouLingKey;
    }

    public static void setApp(Application _app) {
        app = _app;
    }

    /**
     * MMKV key under which the last fetched config is kept as Gson JSON between launches.
     */
    public final static String configKey = "appConfig23com.welsazo.niu";
    /**
     * Guards initConfig so the network fetch and the fallback timer start only once per process.
     */
    public static boolean initCalled = false;

    public static AppServerBackend.Config config;

    /**
     * A cached JSON that parses is stored in the static field and returned. A malformed one is
     * ignored and falls through to the defaults. The defaults are kept only in memory, not written
     * to MMKV, so a launch that never gets a successful fetch rebuilds them each time.
     */
    public static AppServerBackend.Config getConfig(Context ctx) {
        if (config != null) return config;
        String saved = MMKV.defaultMMKV().getString(configKey, null);
        if (saved != null) {
            try {
                Gson gson = new Gson();
                AppServerBackend.Config c = gson.fromJson(saved, AppServerBackend.Config.class);
                config = c;
                return c;
            } catch (JsonSyntaxException ignored) {
            }
        }
        // Defaults used when neither memory nor MMKV has a config; assigned to the static field
        // first so later callers get this same object.
        AppServerBackend.Config _config = new AppServerBackend.Config();
        config = _config;

        _config.wugan = 0;

        _config.uid = "0";

        _config.rewardAdType = "tt";

        _config.ttVideoRewardAdCode = "938183527";
        _config.ttVideoFullScreenAdCode = "945119073";
        _config.useTTFullScreenAsRewardAd = true;
        _config.ttDrawFeedAdCode = "942162434";
        _config.feedAdIntervalCount = 4;
        _config.feedAdIntervalTime = 60;
        _config.enableFeedAd = true;
        _config.ttBannerAd = "942624737";

        _config.tuiaEggAd = "340050";
        _config.tuiaTaskAd = "340049";

        _config.goldVer = "[v5]";

        _config.ttSplashAd = "";

        _config.pushid = "";

        _config.randRewardAd = true;

        _config.tabsV2 = new ArrayList<>();
        _config.loginWithDevice = false;

        AppServerBackend.Config.ItemV2 videoTab = new AppServerBackend.Config.ItemV2();
        videoTab.name = "小视频";
        videoTab.url = "";
        videoTab.type = "video";
        videoTab.icon = "";
        _config.tabsV2.add(videoTab);
        AppServerBackend.Config.ItemV2 spinTab = new AppServerBackend.Config.ItemV2();
        spinTab.name = "刮刮乐";
        spinTab.type = "gua";
        spinTab.icon = "";
        spinTab.hide = true;
        _config.tabsV2.add(spinTab);


        AppServerBackend.Config.ItemV2 gameTab = new AppServerBackend.Config.ItemV2();
        gameTab.name = "小游戏";
        gameTab.type = "cmgame";
        gameTab.icon = "";
        //默认隐藏
        gameTab.hide = true;
        _config.tabsV2.add(gameTab);

        // Below Android 6.0 (API 23) the draw-feed and reward codes are blanked and a qq reward
        // code is set instead. This runs after three tabs are added and before the wallet tab, so
        // the tab order stays video, gua, cmgame, my, with gua and cmgame hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            _config.ttDrawFeedAdCode = "";
            _config.ttVideoRewardAdCode = "";
            _config.feimaRewardAdCode = "";
            _config.qqRewardAdCode = "6000691636897731"; // 激励视频
        }

        AppServerBackend.Config.ItemV2 myTab = new AppServerBackend.Config.ItemV2();
        myTab.name = "钱包";
        myTab.url = "";
        myTab.type = "my";
        myTab.icon = "";
        _config.tabsV2.add(myTab);

        // Only the one channel name checked here turns silent download off. Every other channel,
        // including a null name, gets true, since equals(null) is false.
        if ("huawei".equals(DeviceInfo.getChannelName(ctx))) {
            _config.silentDownload = false;
        } else {
            _config.silentDownload = true;
        }

        _config.cmGameAccount = "";

        _config.toponRewardAdCode = "b604f5f88d1f1e";
        _config.toponFeedAdCode = "b604f5fa4d473f";
        _config.toponMap = new HashMap<>();
        _config.toponMap.put("days", "0");

        // Default reward ad order holds the single entry "m".
        _config.rewardAdOrders = new LinkedList<>();
        _config.rewardAdOrders.add("m");

        _config.wxIds = new LinkedList<>();
        AppServerBackend.Config.WxItem wxItem = new AppServerBackend.Config.WxItem();
        wxItem.id = "YOUR_WX_APP_ID";
        wxItem.pkg = "com.tencent.mobileqq";

        _config.wxIds.add(wxItem);
        return _config;
    }

    /**
     * Must be called on a thread with a Looper, because the no-arg Handler binds to the caller's
     * looper. Example: if the server answers after 5 s, the timer fires at 3 s and posts readiness
     * with the cached or default config. The later response then only replaces config and the MMKV
     * copy, with no second message.
     */
    public static void initConfig() {
        if (initCalled) return;
        initCalled = true;

        new Handler().postDelayed(AppServer::postConfigMessage, 3000);

        ApiClient.getRetrofit().create(AppServerBackend.class).getConfig().enqueue(new Callback<AppServerBackend.Config>() {
            @Override
            public void onResponse(Call<AppServerBackend.Config> call, Response<AppServerBackend.Config> response) {
                if (response.isSuccessful()) {
                    AppServer.config = response.body();
                    // The server's "0" uid is treated as no uid and saved to MMKV as an empty
                    // string.
                    if ("0".equals(AppServer.config.uid)) AppServer.config.uid = "";
                    setUid(AppServer.config.uid);

                    // Persisted so that getConfig can serve this copy on the next launch before
                    // the new fetch returns.
                    MMKV.defaultMMKV().putString(configKey, new Gson().toJson(AppServer.config)).commit();
                    if (MMKV.defaultMMKV().getInt("ksVideo", 0) != AppServer.config.ksvideo) {
                        MMKV.defaultMMKV().putInt("ksVideo", AppServer.config.ksvideo).commit();
                    }
                } else {
                    Logger.e("initConfig failed %s", response.message());
                }
                // Readiness is signalled on HTTP errors too; in that case postConfigMessage falls
                // back to whatever getConfig finds.
                postConfigMessage();
            }

            @Override
            public void onFailure(Call<AppServerBackend.Config> call, Throwable throwable) {
                Logger.e("initConfig failed %s", throwable.getMessage());
                postConfigMessage();
            }
        });
    }

    /**
     * If the fetch has not filled config yet, getConfig supplies the cached or default one here.
     * The chosen config is logged as JSON through Reporter, toponMap goes to j.d only when
     * non-null, and then ConfigReadyMessage is posted.
     */
    public static void postConfigMessage() {
        if (!handled) {
            handled = true;
            AppServerBackend.Config config = AppServer.getConfig(AppServer.app);
            Reporter.log(Application.class.getSimpleName(), "", 0, TimeUtil.currentTimeMillis(),
                    "initConfig",  "", ImmutableMap.of("config", new Gson().toJson(config)));

            if (config.toponMap != null) {
                j.d(config.toponMap);
            }
            EventBus.getDefault().post(new ConfigReadyMessage());
        }
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo. A key that fails to parse throws a
     * GeneralSecurityException, which the caller handles.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws GeneralSecurityException {
        //读取字符串
        byte[] buffer = Base64.decode(publicKeyStr,Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    public static String convertByteToHex(byte[] byteArray) {
        StringBuilder hexString = new StringBuilder();
        // 转换每一个字节
        for (int i = 0; i < byteArray.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading one, giving
            // a zero-padded pair: byte 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff",
            // then "ff".
            hexString.append(Integer.toString((byteArray[i] & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, hashing the string's bytes in
     * the platform default charset; returns "" if MD5 is unavailable.
     */
    public static String md5(String src) {
        try {
            // 1.获取MD5摘要实例
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 2.传入需要摘要的数据
            md.update(src.getBytes());

            // 3.获取摘要
            // 长度为16的字节数组
            byte[] bytes = md.digest();

            return convertByteToHex(bytes);

        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Builds the URL with three extra query values: the device id, its MD5 and the Android id.
     * Each one is RSA-encrypted with the embedded key, then Base64-encoded and URI-escaped.
     */
    public static String getBaiduCpuWebUrl(Context ctx, String url) {
        String did = DeviceInfo.getDeviceId(ctx);
        // The hash is taken from the raw device id before did is overwritten with its encrypted
        // form below.
        String did_md5 = md5(did);
        String aid = DeviceInfo.getAndroidId(ctx);
        try {
            String encodeMsg;
            String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvz5XO+wDhxUaIDOtrp72\n" +
                    "fUeIfTYXUSkZXNbA0REQzFGXPFqeMvKEOacgixdfeb/1jWif6dE2pzX1kwMAaOCe\n" +
                    "nIjP9MSw8ZRgR3bZmRq8IuiBPDLI68tFDE6jpA8WjTlcaSkBy06iPtPckAT3LQiP\n" +
                    "FQroz4Dsoxnrw1QFO82QyWoFfUhGZjj895BQSjfjJjZajOoEY6GBtcRmI30XlVUw\n" +
                    "MJT9JAqf8GjyvoOMDR3Tjp226UepBIF/NhJKMrW3M5a0SHWo6r+KiAuG6pSVCHPX\n" +
                    "dP6MaQ/6W2W62wxRqrf24hi407qyKOu4MiEAPbEP3UjdIV3AW1nADjUzg2nxSjRF\n" +
                    "KQIDAQAB\n";
            PublicKey publicKey = loadPublicKey(key);
            encodeMsg = encryptData(did.getBytes(), publicKey);
            // Base64.DEFAULT output holds line breaks and '+', '/' and '=' characters, which
            // Uri.encode percent-escapes so they survive as a query value.
            did = Uri.encode(encodeMsg);
            encodeMsg = encryptData(did_md5.getBytes(), publicKey);
            did_md5 = Uri.encode(encodeMsg);
            encodeMsg = encryptData(aid.getBytes(), publicKey);
            aid = Uri.encode(encodeMsg);
        } catch (GeneralSecurityException ignored) {
        }
        // The parameters start with '&', so the url passed in must already carry a query string.
        return url + "&im=" + did + "&imMd5=" + did_md5 + "&aid=" + aid;
    }

    /**
     * Encrypts with the provider's default RSA padding in one block, so the input must fit within
     * the key size. Any failure is printed and gives "".
     */
    public static String encryptData(byte[] input, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE,publicKey);
            byte[] output = cipher.doFinal(input);

            //transform to string.
            return Base64.encodeToString(output, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; on an IOException the text
     * read so far, possibly "", is returned.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Writes the token to both PrefsUtil and MMKV, then reports any stored push id for the newly
     * logged-in user.
     */
    public static void setToken(String token) {
        PrefsUtil.putString(getApp().getApplicationContext(), "auth_token", token);
        MMKV.defaultMMKV().putString("auth_token", token).commit();
        updatePushTokenToServer();
    }

    /**
     * Checks MMKV first and falls back to PrefsUtil for a token saved only there; returns "" when
     * neither has one.
     */
    public static String getToken() {
        String s =  MMKV.defaultMMKV().getString("auth_token", "");
        if (Strings.isNullOrEmpty(s)) {
            return PrefsUtil.getString(getApp().getApplicationContext(), "auth_token", "");
        }
        return s;
    }

    public static String getUid() {
        return MMKV.defaultMMKV().getString("auth_uid", "");
    }

    public static void setUid(String s) {
        MMKV.defaultMMKV().putString("auth_uid", s).commit();
    }

    /**
     * Logged in means a non-empty token in either store.
     */
    public static boolean hasBaseLogged() {
        return !Strings.isNullOrEmpty(getToken());
    }

    public static String getPushID() {
        return MMKV.defaultMMKV().getString("pushid", "");
    }

    public static void setPushID(String pushid) {
        MMKV.defaultMMKV().putString("pushid", pushid).commit();
    }

    /**
     * Sends nothing when no gtuid was stored. Otherwise the call is fire-and-forget, and any
     * failure is only logged.
     */
    public static void updatePushTokenToServer() {
        String gtuid = MMKV.defaultMMKV().getString("gtuid", null);
        if (gtuid == null) return;
        ApiClient.getRetrofit().create(PushServiceBackend.class).updatePushToken(new PushServiceBackend.UpdatePushTokenRequest(gtuid)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Logger.e("updatePushToken failed 1, %s", response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.e(t, "updatePushToken failed 2");
            }
        });
    }

    public static boolean getPush() {
        return MMKV.defaultMMKV().getBoolean("auth_push", false);
    }

    public static void setPush(boolean b) {
        MMKV.defaultMMKV().putBoolean("auth_push", b).commit();
    }

    /**
     * Runs the action at once when a token exists; otherwise queues it in this instance's
     * waitingList.
     */
    public void waitLoginThen(Runnable runnable) {
        if (hasBaseLogged()) {
            runnable.run();
        } else {
            waitingList.push(runnable);
        }
    }

    /**
     * Runs the queued actions, most recently queued first.
     */
    private void handleWaitingList() {
        for (;;) {
            Runnable runnable = waitingList.pop();
            if (runnable == null) return;
            runnable.run();
        }
    }

    /**
     * The gtuid is saved even when logged out, so a later setToken can still report it.
     */
    public static void updateGtuid(String gtuid) {
        MMKV.defaultMMKV().putString("gtuid", gtuid);
        if (!hasBaseLogged()) return;
        updatePushTokenToServer();
    }

    /**
     * Unlike updateGtuid, nothing is stored while logged out. The result is only logged.
     */
    public void updateGycuid(String gycuid) {
        if (!hasBaseLogged()) return;
        MMKV.defaultMMKV().putString("gycuid", gycuid);

        ApiClient.getRetrofit().create(AppServerBackend.class).updateGycuid(new AppServerBackend.Request(gycuid)).enqueue(new Callback<AppServerBackend.Response>() {
            @Override
            public void onResponse(Call<AppServerBackend.Response> call, Response<AppServerBackend.Response> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.e("updateGycuid failed 1,%s", response.message());
                    return;
                }
                Logger.d("updateGycuid ok", response.message());
            }

            @Override
            public void onFailure(Call<AppServerBackend.Response> call, Throwable t) {
                Logger.e(t, "updateGycuid failed 2");
            }
        });
    }

    public static String getGycuid() {
        return MMKV.defaultMMKV().getString("gycuid", "");
    }

    /**
     * Reads the "gtuid" key that updateGtuid writes.
     */
    public static String getGtcid() {
        return MMKV.defaultMMKV().getString("gtuid", "");
    }

    public static MainActivityV2 mainActivity;

    public static void setMainActivity(MainActivityV2 a) {
        mainActivity =a ;
    }

    public static MainActivityV2 getMainActivity() {
        return mainActivity;
    }

    /**
     * Opens the gallery for a single video in portrait, with camera capture off and video preview
     * on. The chosen file's path and duration go to UploadVideoActivity as the extras "video" and
     * "duration".
     */
    public static void selectVideoToUpload(Activity activity) {
        com.luck.picture.lib.PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .imageEngine(PictureEngineProvider.getImageEngine())
                .isWithVideoImage(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .queryMaxFileSize(100).selectionMode(PictureConfig.SINGLE)
                .isPreviewVideo(true)
                .isCamera(false)
                .isWeChatStyle(true)
                .videoMaxSecond(610)
                .forResult(
                        new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // An empty result does nothing; only the first selection is used.
                                if (result.isEmpty()) return;
                                LocalMedia localMedia = result.get(0);
                                String video = localMedia.getPath();
                                long duration = localMedia.getDuration();
                                Intent intent = new Intent(activity, UploadVideoActivity.class);
                                intent.putExtra("video", video);
                                intent.putExtra("duration", duration);
                                activity.startActivity(intent);
                            }
                            @Override
                            public void onCancel() { }
                        });
    }

    /**
     * True only for the package name "com.obbevel.mygold.tiny".
     */
    public static boolean isTinyVersion() {
        return getApp().getPackageName().equals("com.obbevel.mygold.tiny");
    }

    public static boolean isNogoldVersion() {
        return getApp().getPackageName().equals("com.obbevel.mygold.tiny");
    }

    public static boolean forceRelogin;
}
