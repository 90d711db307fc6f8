/*
 * Base activity that the app's screens extend to share lifecycle reporting, login handling,
 * permission prompting and touch telemetry. Each lifecycle callback and many actions go through
 * report, which passes the class name, the referring screen, the start time and the elapsed time
 * to Reporter. startActivity stamps the current class as "refer", so the next screen can report
 * where it came from. loginWithDevice ends by posting a sticky LoginEvent, which onMessageEvent
 * consumes once the EventBus registration (posted in onStart, undone in onStop) is active. Static
 * activityRefs tracks live instances so finishAllActivities can close them, and static
 * permissionRequestCount limits permission prompts across the whole process.
 */
package com.obbevel.mygold;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.igexin.sdk.PushManager;
import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.AuthFailedEvent;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.UsersServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.EventBusUtil;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.utils.WindowConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared by every instance. Weak references let a finished activity be collected even while
     * its entry is still in the list.
     */
    public static ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<>();

    /**
     * Reset in onStart, so later elapsed times count from the latest start; the onCreate report
     * measures from construction.
     */
    public long startTime = TimeUtil.currentTimeMillis();
    /**
     * Filled from the launching Intent in onCreate, where getStringExtra gives null if the extra
     * is absent, so this may become null.
     */
    public String refer = "";

    /**
     * Must be changed before BaseActivity.onCreate runs to have any effect on status bar styling.
     */
    public boolean applyWindowStyle = true;

    /**
     * Static, so attempts from every activity in the process add up; requestPermissionThenInit
     * stops prompting once this reaches 3.
     */
    public static int permissionRequestCount = 0;

    public final Handler mainHandler = new Handler();

    @Override
    public void onStart() {
        super.onStart();
        // Registration is posted rather than done inline, so it runs after onStart returns; any
        // sticky LoginEvent is delivered at that moment.
        mainHandler.post(()-> EventBusUtil.register(this));
        startTime = TimeUtil.currentTimeMillis();
        report("start", "", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        report("onCreate", "", null);
        refer = getIntent().getStringExtra("refer");
        // Matched by the removal loop in onDestroy.
        activityRefs.add(new WeakReference<>(this));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowConfig windowConfig = new WindowConfig.Builder().build();

        // Styling needs both the config switch and this activity's applyWindowStyle; dark theme
        // sets dark status bar icons plus the color, otherwise the color is applied only when
        // tintStatusBar is set.
        if (windowConfig.enabled && applyWindowStyle) {
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setRootViewFitsSystemWindows(this, windowConfig.fitsSystemWindows);

            if (windowConfig.darkTheme) {
                StatusBarUtils.setStatusBarDarkTheme(this, true);
                StatusBarUtils.setStatusBarColor(this, windowConfig.statusBarColor);
            } else {
                if (windowConfig.tintStatusBar) {
                    StatusBarUtils.setStatusBarColor(this, windowConfig.statusBarColor);
                }
            }
        }
        // On API 19 to 22 the translucent status flag is added regardless of windowConfig or
        // applyWindowStyle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent e) {
        // Removing the sticky event means only the first registered subscriber acts on it, and a
        // later registration will not replay it.
        EventBus.getDefault().removeStickyEvent(e);
        loginInProgress = false;
        if (e.isSuccess()) {
            // Stored as 1 or 0 under "isNew" in the default MMKV instance.
            MMKV.defaultMMKV().putInt("isNew", e.response.isNew ? 1:0).commit();
            if (!Strings.isNullOrEmpty(e.response.message)) {
                // The reward dialog needs a message and an rmb that is neither empty nor "0"; for
                // example rmb "0.3" shows "+0.3", while rmb "0" falls through to the plain success
                // toast.
                if (!Strings.isNullOrEmpty(e.response.rmb) && !"0".equals(e.response.rmb)) {
                    com.kongzue.dialog.v3.CustomDialog.show(this, R.layout.dialog_new_login_res, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
                        @Override
                        public void onBind(com.kongzue.dialog.v3.CustomDialog dialog, final View v) {
                            ((TextView) v.findViewById(R.id.tv_coin)).setText("+" + e.response.rmb);
                            ((TextView) v.findViewById(com.kwad.sdk.R.id.message)).setText(e.response.message);
                            v.findViewById(R.id.close).setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            v.findViewById(R.id.coin_get).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Tracker.onClick(view);
                                    dialog.doDismiss();
                                    // Broadcasts a "withdraw" ActionEvent for whichever subscriber
                                    // handles it.
                                    EventBus.getDefault().post(new ActionEvent("withdraw"));
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.show(this, "登录成功");
                }
            } else {
                // Without a message, a new user sees the sample tasks dialog only when
                // ConstantHolder.trueValue is false and the server config enables it.
                if (e.response.isNew && !ConstantHolder.trueValue) {
                    if (AppServer.getConfig(this).showSampleTasks) {
                        TasksDialogHelper.showTasksDialog(this);
                    }
                }
            }
            // Subclass hook, reached only on success, right after any dialog has been shown (not
            // dismissed).
            onInitComplete();
        } else {
            // A "conflict" error asks the user to confirm switching accounts; confirming sets
            // AppServer.forceRelogin and sends the authorization request again.
            if (e.response != null && "conflict".equals(e.response.error)) {
                com.kongzue.dialog.v3.MessageDialog dialog = com.kongzue.dialog.v3.MessageDialog.show(this,"注意", e.response.message, "确定切换帐号", "取消");
                dialog.setOnOkButtonClickListener((baseDialog, view) -> {
                    AppServer.forceRelogin = true;
                    loginWithWechatSilent();
                    return false;
                });

                dialog.setOnCancelButtonClickListener((baseDialog, view) -> false);
            } else {
                // Other failures show a dialog only when both the response and its message are
                // present, so a failure with a null response is silent.
                if (e.response != null && e.response.message != null) {
                    com.kongzue.dialog.v3.MessageDialog.show(this, "登录失败", e.response.message, "确定");
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled; its only button re-runs requestPermissionThenInit, so the
     * prompt cycle continues until permissions are granted or the attempt count reaches 3.
     */
    public void showRequestPermissionsAgain() {
        com.kongzue.dialog.v3.CustomDialog.show(this, R.layout.dialog_permisson_tip, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
            @Override
            public void onBind(com.kongzue.dialog.v3.CustomDialog dialog, final View v) {
                dialog.setCancelable(false);
                v.findViewById(R.id.textGo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        dialog.doDismiss();
                        requestPermissionThenInit();
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code passed to requestPermissions in requestPermissionThenInit.
        if (requestCode == 1) {
            Logger.d("onRequestPermissionsResult");
            // On success the call finds nothing missing and initializes the SDKs.
            if (hasRequiredPermissions() || ConstantHolder.trueValue) {
                requestPermissionThenInit();
            } else {
                showRequestPermissionsAgain();
            }
        }
    }

    /**
     * Empty main-thread subscriber for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailedEvent(AuthFailedEvent e) {

    }

    /**
     * Empty hook, called from onMessageEvent after a successful login.
     */
    public void onInitComplete() {

    }

    @Override
    public void onStop() {
        // Pairs with the registration posted in onStart.
        EventBusUtil.unregister(this);
        report("stop", "", null);
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        report("restart", "", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        report("resume", "", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        report("pause", "", null);
    }

    @Override
    public void onDestroy() {
        // Removes only this instance's entry; the loop exits right after the removal, so the
        // iterator is not advanced over the changed list.
        Iterator<WeakReference<Activity>> i = activityRefs.iterator();
        while (i.hasNext()) {
            WeakReference<Activity> ref = i.next();
            if (ref.get() == this) {
                activityRefs.remove(ref);
                break;
            }
        }
        super.onDestroy();
        report("onDestroy", "", null);
    }

    /**
     * Below API 23 permissions are granted at install time, so the check passes; otherwise all
     * three must be granted.
     */
    public boolean hasRequiredPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true once the SDKs are initialized and false when a system prompt was shown. Trace:
     * count 0 is reported, becomes 1, and missing permissions are requested; a denial leads to
     * showRequestPermissionsAgain and another call; a call that finds the count at 3 initializes
     * the SDKs without asking again.
     */
    public boolean requestPermissionThenInit() {
        Map<String, String> m = new HashMap<>();
        m.put("count", Integer.toString(permissionRequestCount));
        report("requestPermissionThenInit", "request", m);

        if (permissionRequestCount >= 3) {
            Application.get().initSDKs();
            return true;
        }
        // Incremented before prompting, so the value reported above is the number of earlier
        // attempts.
        permissionRequestCount++;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> ps = new ArrayList<>();
            String[] perms = {permission.READ_PHONE_STATE,
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.ACCESS_FINE_LOCATION
            };
            // Each missing permission is reported separately; m is reused, so its "permission" key
            // holds the current one alongside "count".
            for(String p: perms) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    ps.add(p);
                    m.put("permission", p);
                    report("requestPermissionThenInit", "reject", m);
                }
            }
            if (!ps.isEmpty()) {
                // Flow resumes in onRequestPermissionsResult with request code 1.
                requestPermissions(Iterables.toArray(ps, String.class), 1);
                return false;
            }
        }

        // Reached below API 23 or when nothing is missing.
        Application.get().initSDKs();
        return true;
    }

    /**
     * Set to true when the user taps either button of the red package dialog.
     */
    public boolean redPackageHandled;

    public void showRedPackageLogin() {
        com.kongzue.dialog.v3.CustomDialog.show(this, R.layout.dialog_red_bonus_unlogin_new, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
            @Override
            public void onBind(com.kongzue.dialog.v3.CustomDialog dialog, final View v) {
                // The first matching device check picks the maker name, so the order decides the
                // result; with no match, generic text is shown.
                String brand = "";
                if (DeviceInfo.isOppoDevice()) {
                    brand = "OPPO";
                } else if (DeviceInfo.isVivoDevice()) {
                    brand = "vivo";
                } else if (DeviceInfo.isXiaomiDevice()) {
                    brand = "小米";
                } else if (DeviceInfo.isMeizuDevice()) {
                    brand = "魅族";
                } else if (DeviceInfo.isSamsungDevice()) {
                    brand = "三星";
                } else if (DeviceInfo.isHuaweiDevice()) {
                    brand = "华为";
                } else if (DeviceInfo.isFlymeDevice()) {
                    brand = "魅族";
                }

                TextView textView = v.findViewById(R.id.text01);
                if (Strings.isNullOrEmpty(brand)) {
                    textView.setText("恭喜获得微信用户专属");
                } else {
                    textView.setText("恭喜获得" + brand + "用户专属");
                }

                v.findViewById(R.id.textWechat).setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        dialog.doDismiss();
                        redPackageHandled = true;
                        loginWithWechatSilent();
                    }
                });

                v.findViewById(R.id.imgClose).setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        dialog.doDismiss();
                        redPackageHandled = true;
                    }
                });
            }
        });
    }

    public LoginBottomSheetDialog loginDialog;
    public void loginWithWechat() {
        // A dialog still on screen is reused and only its dismiss listener is replaced; otherwise
        // a new one is built.
        if (loginDialog == null || !loginDialog.isShowing()) {
            loginDialog = new LoginBottomSheetDialog(this);
        }

        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Authorization proceeds only if the user agreed in the sheet before it closed.
                if (loginDialog.agreed) {
                    loginWithWechatSilent();
                }
            }
        });
        loginDialog.show();
    }

    public void loginWithWechatSilent() {
        // Cleared by onMessageEvent when a LoginEvent arrives.
        loginInProgress = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WechatSp.with(getApplicationContext()).putWxAppIdValue("YOUR_WECHAT_APP_ID");
        WechatSp.with(getApplicationContext()).putWxAppPkgValue("com.welsazo.niu");

        // sendReq returns false when the request cannot be handed to WeChat, which is reported as
        // "noinstall" with an install hint toast.
        if (!api.sendReq(req)) {
            report("loginWechat", "noinstall", null);
            ToastUtils.show(this, "无法打开微信，请先安装微信");
        }
    }

    public void loginWithDevice() {
        loginInProgress = true;
        ApiClient.getRetrofit().create(UsersServiceBackend.class).loginWithDevice().enqueue(new Callback<UsersServiceBackend.LoginResponse>() {
            @Override
            public void onResponse(Call<UsersServiceBackend.LoginResponse> call, Response<UsersServiceBackend.LoginResponse> response) {
                // A successful HTTP reply with an empty or missing token still counts as a failed
                // login.
                if (!response.isSuccessful() || response.body() == null || Strings.isNullOrEmpty(response.body().token)) {
                    ToastUtils.show(BaseActivity.this, "登录失败");
                    loginInProgress = false;
                    Logger.e("login failed 1,%s", response.message());
                } else {
                    String uid = response.body().uid;
                    AppServer.setToken(response.body().token);
                    AppServer.setUid(uid);
                    // A push alias binding failure is only logged and does not stop the login.
                    try {
                        PushManager.getInstance().bindAlias(getApplicationContext(), uid);
                    } catch (Exception e) {
                        Logger.d("bind push id failed");
                    }
                    MobclickAgent.onProfileSignIn(response.body().uid);
                    // Posted sticky so an activity whose registration happens later, after
                    // onStart, still receives it.
                    EventBus.getDefault().postSticky(new LoginEvent(true, response.body()));
                    loginInProgress = false;
                    ToastUtils.show(BaseActivity.this, "登录成功");
                    Logger.d("login ok");
                }
            }

            @Override
            public void onFailure(Call<UsersServiceBackend.LoginResponse> call, Throwable t) {
                loginInProgress = false;
                Logger.e(t, "login failed 2");
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from these activities overwrites any existing "refer" extra with the
        // caller's simple class name.
        intent.putExtra("refer", getClass().getSimpleName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    /**
     * Elapsed time is now minus startTime, e.g. a resume 1500 ms after start reports 1500.
     */
    public void report(String name, String key, Map<String, String> args) {
        long n = TimeUtil.currentTimeMillis();
        Reporter.log(getClass().getName(), refer, startTime, n-startTime, name, key, args);
    }

    /**
     * Samples gathered since the last finger-up; cleared after each report.
     */
    public LinkedList<TouchRecord> touchRecodes = new LinkedList<TouchRecord>();
    public static final class TouchRecord {
        public float x, y, size, pressure;
        /**
         * Milliseconds since the gesture's down time, cast to int.
         */
        public int timeOffset;
    }

    /**
     * Updated only on ACTION_UP in dispatchTouchEvent.
     */
    public long lastTouchTime = 0;

    public long getLastTouchTime() {
        return lastTouchTime;
    }

    /**
     * Set by the login starters and cleared when a device login finishes or a LoginEvent arrives.
     */
    public boolean loginInProgress = false;

    // Collects touch samples normalized to the window size and reports them, packed and encoded, on finger up.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are divided by the decor view's width and height, scaling them to 0..65535.
        float h = getWindow().getDecorView().getWidth();
        float v = getWindow().getDecorView().getHeight();

        // Historical samples are the points batched into this event since the previous one.
        for (int i = 0; i < ev.getHistorySize(); i++) {
            TouchRecord r = new TouchRecord();
            r.timeOffset = (int) (ev.getHistoricalEventTime(i) - ev.getDownTime());
            // Size and pressure are scaled to 0..255; e.g. x 540 on a 1080-wide window gives 0.5 *
            // 65535 = 32767.5, written as 32767, and size 0.2 gives 51.
            r.size = ev.getHistoricalSize(i) * 255;
            r.x = ev.getHistoricalX(i) / h * 65535;
            r.y = ev.getHistoricalY(i) / v * 65535;
            r.pressure = ev.getHistoricalPressure(i) * 255;
            touchRecodes.addLast(r);
            // Trimming to 200 happens only in this loop, so after the current sample is added the
            // list can hold 201.
            if (touchRecodes.size() > 200) {
                touchRecodes.removeFirst();
            }
        }
        TouchRecord r = new TouchRecord();
        r.timeOffset = (int) (ev.getEventTime() - ev.getDownTime());
        r.size = ev.getSize() * 255;
        r.x = ev.getX() / h * 65535;
        r.y = ev.getY() / v * 65535;
        r.pressure = ev.getPressure() * 255;
        // When the device reports zero pressure, the size value is used in its place.
        if (r.pressure == 0) {
            r.pressure = r.size;
        }
        touchRecodes.addLast(r);

        // Only a plain ACTION_UP triggers encoding and the report.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastTouchTime = TimeUtil.currentTimeMillis();
            ByteArrayDataOutput b = ByteStreams.newDataOutput();
            // One leading byte, then 8 bytes per record; e.g. 10 records give 81 bytes, which
            // Base64 without padding or line breaks turns into 108 characters.
            b.writeByte('\b');
            for (TouchRecord rr : touchRecodes) {
                // writeShort keeps the low 16 bits, so x and y up to 65535 fit, and a timeOffset
                // over 65535 ms wraps.
                b.writeShort(rr.timeOffset);
                b.writeShort((int) rr.x);
                b.writeShort((int) rr.y);
                b.writeByte((int) rr.size);
                b.writeByte((int) rr.pressure);
            }
            String t = Base64.encodeToString(b.toByteArray(), Base64.NO_WRAP | Base64.NO_PADDING);
            // Cleared after encoding so the next gesture starts with an empty buffer.
            touchRecodes.clear();

            boolean isAcsEnabled = false;
            // Whether accessibility is enabled is sent with the touch data; it stays false if the
            // service is unavailable.
            AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                isAcsEnabled = manager.isEnabled();
            }
            report("touch", "up", ImmutableMap.of("data", t,
                    "deviceId", Integer.toString(ev.getDeviceId()),
                    "acsEnabled", Boolean.toString(isAcsEnabled)));
        }
        // Recording never consumes the event; it always reaches normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Finishes every tracked activity still alive, including this one if it is listed, then
     * empties the list so the later onDestroy searches find nothing.
     */
    public void finishAllActivities() {
        Iterator<WeakReference<Activity>> i = activityRefs.iterator();
        while (i.hasNext()) {
            Activity a = i.next().get();
            if (a != null) {
                a.finish();
            }
        }
        activityRefs.clear();
        report("finishAll", "", null);
    }
}
