/*
 * Connects the mini-app runtime to its host application through one shared instance. initialize
 * must run before callHostDataHandler can find anything: it fills a type-to-handler map from the
 * host's option depend, and the request helpers (app config, login, common params) go through that
 * map by type name. Other methods read the host's settings, init params and hooks from
 * AppbrandContext, or show UI for the runtime: modal and loading dialogs, toasts, images, the
 * camera permission and the cashier for payments. The loading dialog is the only UI state kept, in
 * a volatile field shared by showLoading and hideLoading.
 */
package com.tt.miniapphost.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.BaseAppProvider;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.PermissionDescriptions;
import com.bytedance.bdp.ScanCodeHandler;
import com.bytedance.bdp.ThreadUtils;
import com.bytedance.bdp.serviceapi.hostimpl.ad.HostAdService;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.essential.EssentialDepend;
import com.tt.essential.ImageLoadRequest;
import com.tt.miniapp.permission.PermissionHelper;
import com.cashier.CashierActivity;
import com.tt.miniapphost.callback.ModalCallback;
import com.tt.miniapphost.entity.PayResult;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info;
import com.tt.option.AppHooks;
import com.tt.option.ad.AdService;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The runtime's way to the host: the host-data handlers (by type) and the host's config values.
 */
public class HostBridge {
    private static final String TAG = "HostBridge";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final HostBridge INSTANCE = new HostBridge();
    /** The request code of the host's cashier. */
    public static final int PAY_REQUEST_CODE = 1001;

    /**
     * A concurrent map because lookups from any thread can overlap a re-initialize; keys are each
     * handler's getType value.
     */
    private final Map<String, CrossProcessHandler> syncHandlers = new ConcurrentHashMap<>();
    /**
     * volatile so isInitialized sees the write made under the initialize lock without taking that
     * lock.
     */
    private volatile boolean initialized;
    /**
     * The loading dialog currently tracked, or null; volatile because hideLoading may run on any
     * thread.
     */
    private volatile Dialog loading;

    public static HostBridge getInstance() {
        return INSTANCE;
    }

    /** The host's info (its app id, name, version, device id); null when the host gave none. */
    public Info.HostAppInfo getHostInfo() {
        return BdpAppManager.getInst().getService(Info.HostAppInfo.class);
    }

    /**
     * Takes the host's sync data handlers from the option depends; later calls do it again, so
     * handlers the host replaced are picked up.
     */
    public synchronized void initialize() {
        // The result of getHostCallHandler is used without a null check, so the option depend must
        // provide it before initialize runs.
        HostOptionCallHandlerDepend depend = AppbrandContext.getInst().getOptionDepend().getHostCallHandler();
        List<CrossProcessHandler> handlers = depend.createSyncHostDataHandlerList();
        // Cleared before refilling so types the host dropped since the previous call stop
        // resolving.
        syncHandlers.clear();
        if (handlers != null) {
            for (CrossProcessHandler handler : handlers) {
                // put replaces, so when two handlers share a type, the one later in the host's
                // list is kept.
                syncHandlers.put(handler.getType(), handler);
            }
        }
        // Set even when the host gave no handlers: it means the map was built, not that the map
        // holds anything.
        initialized = true;
        AppBrandLogger.d(TAG, "host data handlers", syncHandlers.keySet());
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The host's answer to a request of the given type; null when no handler takes that type.
     */
    public CrossProcessDataEntity callHostDataHandler(String type, CrossProcessDataEntity data) {
        // A type must not be null, since ConcurrentHashMap rejects null keys. An unknown type, or
        // a call before initialize, both end with no handler.
        CrossProcessHandler handler = syncHandlers.get(type);
        if (handler == null) {
            AppBrandLogger.w(TAG, "no host data handler for", type);
            return null;
        }
        // data is passed on as given, null included; getHostAppConfig and requestLogin pass null.
        return handler.action(data);
    }

    /**
     * The host's app config (its "getHostData" answer); null when the host has no such handler.
     */
    public JSONObject getHostAppConfig() {
        CrossProcessDataEntity result = callHostDataHandler("getHostData", null);
        // Also null when the answer has no JSONObject under "hostData", since getJSONObject checks
        // the value's type.
        return result == null ? null : result.getJSONObject("hostData");
    }

    /**
     * The scene number the host gives a launch source, from the settings' "bdp_launch_scene" map;
     * empty when the source is not in it.
     */
    public String getScene(String launchFrom) {
        JSONObject scenes = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), "bdp_launch_scene");
        // Read fresh on every call. For example, a map {"x": 7} gives "7" for launchFrom "x",
        // because optString turns a number into its text. Any other launchFrom gives "".
        return scenes == null ? "" : scenes.optString(launchFrom, "");
    }

    /**
     * The host's distribution channel; empty before the runtime is initialised.
     */
    public String getChannel() {
        InitParamsEntity params = AppbrandContext.getInst().getInitParams();
        // Both a missing init params object and a null channel inside it fall back to "". Callers
        // can therefore concatenate the result without checking for null.
        return params == null || params.getChannel() == null ? "" : params.getChannel();
    }

    /**
     * The prefix of the runtime's stores in the host: the host's package name and "_".
     */
    public String getPrefix() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        // For example, a host whose package is a.b gets "a.b_". Before the application context is
        // set, the prefix is "".
        return application == null ? "" : application.getPackageName() + "_";
    }

    /**
     * The host's config list under key (through AppHooks.passThrough); defaultValue when the host
     * set no hooks.
     */
    public List<String> getConfigList(int key, List<String> defaultValue) {
        AppHooks hooks = AppbrandContext.getInst().getOptionDepend().getOptionCallbacks();
        if (hooks == null) {
            return defaultValue;
        }
        // The key and default go to the host unchanged, and the host's answer is returned as it
        // comes.
        return hooks.passThrough(key, defaultValue);
    }

    /**
     * Hands an event to the host's hooks (AppHooks.onEventReport), e.g. the engine asking the host
     * to load its libraries; nothing happens when the host set no hooks.
     */
    public void onEventReport(String event, AppHooks.ReportData data) {
        // data may be null; initVideoClip passes null.
        AppHooks hooks = AppbrandContext.getInst().getOptionDepend().getOptionCallbacks();
        if (hooks != null) {
            hooks.onEventReport(event, data);
        }
    }

    /**
     * Shows a modal dialog over the activity: the content, a confirm button and, if showCancel, a
     * cancel button; colours are "#RRGGBB" texts or null for the default. The callback hears 1 for
     * confirm and 0 for cancel or a dismissal.
     */
    public void showModal(Activity activity, String title, String titleColor, String content, boolean showCancel,
                          String cancelText, String cancelColor, String confirmText, String confirmColor,
                          final ModalCallback callback) {
        // For a missing or finishing activity, no dialog is shown and the callback is never
        // called, so callers must not wait on it.
        if (activity == null || activity.isFinishing()) {
            AppBrandLogger.w(TAG, "no activity for the modal", content);
            return;
        }
        // A one-element array so the lambdas can change it. It keeps the callback to a single
        // call, because the dismiss listener also runs after a confirm click closes the dialog.
        final boolean[] answered = new boolean[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    // Set before the callback so the dismissal that follows the click does not
                    // also report 0.
                    answered[0] = true;
                    callback.onResult(1);
                })
                .setOnDismissListener(dialog -> {
                    if (!answered[0]) {
                        answered[0] = true;
                        callback.onResult(0);
                    }
                });
        // An empty title sets no title at all. The span colours the whole title, and a bad or
        // missing colour leaves the theme's colour.
        if (!TextUtils.isEmpty(title)) {
            SpannableString text = new SpannableString(title);
            Integer color = parseColor(titleColor);
            if (color != null) {
                text.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
            }
            builder.setTitle(text);
        }
        if (showCancel) {
            // A null listener makes the button only dismiss the dialog; the dismiss listener then
            // reports 0.
            builder.setNegativeButton(cancelText, null);
        }
        // Buttons exist only after show. getButton gives null for a button never added, such as
        // the cancel button when showCancel is false, and tint skips a null button.
        AlertDialog dialog = builder.show();
        tint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), confirmColor);
        tint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
    }

    /**
     * Leaves the theme's colour when the button is absent or the colour is empty or unparsable.
     */
    private static void tint(Button button, String color) {
        Integer parsed = parseColor(color);
        if (button != null && parsed != null) {
            button.setTextColor(parsed);
        }
    }

    /** Null for no colour or a text that is not one. */
    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few names. For example, "#FF0000"
            // and "red" both give opaque red, while "F00" throws and ends as null.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            AppBrandLogger.w(TAG, "bad colour", color);
            return null;
        }
    }

    /**
     * Shows the app's toast: its title, for the duration (ms: up to 2 s the short toast, else the
     * long one). The icon ("success", "loading", "none") and the icon image are the page's to draw.
     */
    public void showToast(Context context, String iconPath, String title, long duration, String icon) {
        // For example, a duration of 2000 gives the short toast and 2001 the long one; the system
        // decides the exact time shown. Posting to the UI thread lets callers use this from any
        // thread.
        ThreadUtils.runOnUiThread(() -> Toast.makeText(context, title, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /** The code the host's scanner read (its result's "SCAN_RESULT"); null when it read none. */
    public String parseResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode and data decide the result: a cancelled scan, or one with no intent,
        // gives null.
        return resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("SCAN_RESULT") : null;
    }

    /** True when the scanner still needs the camera permission: the user is asked for it now. */
    public boolean checkPermission(Activity activity, ScanCodeHandler.PermissionRequest request) {
        // An already granted camera permission returns false without asking. Otherwise the user's
        // answer arrives at the activity's onRequestPermissionsResult with request code 0.
        if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 0);
        return true;
    }

    /** A permission as the app's dialog shows it: its id and what it lets the app do. */
    public static final class PermissionInfo {
        public final int id;
        public final String name;

        PermissionInfo(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The permission's description (PermissionDescriptions); its event name for one it does not know. */
    public PermissionInfo getPermissionInfo(int permissionId) {
        // A new default descriptions object is built on each call. The five types it covers get
        // its text, and any other id falls back to PermissionHelper's name.
        PermissionDescriptions descriptions = new PermissionDescriptions.Builder().build();
        PermissionHelper.PermissionType type = PermissionHelper.PermissionType.fromValue(permissionId);
        String name;
        if (type == PermissionHelper.PermissionType.USER_INFO) {
            name = descriptions.getPublicInfo();
        } else if (type == PermissionHelper.PermissionType.LOCATION) {
            name = descriptions.getGeoInfo();
        } else if (type == PermissionHelper.PermissionType.RECORD_AUDIO) {
            name = descriptions.getMicrophone();
        } else if (type == PermissionHelper.PermissionType.CAMERA) {
            name = descriptions.getCamera();
        } else if (type == PermissionHelper.PermissionType.ALBUM) {
            name = descriptions.getAlbum();
        } else {
            name = PermissionHelper.getPermissionName(permissionId);
        }
        return new PermissionInfo(permissionId, name);
    }

    /**
     * Shows the image in the view: a file or content uri the runtime decodes itself (off the main
     * thread), another one the host loads (EssentialDepend.loadImage).
     */
    public void loadImage(final Context context, final ImageView view, final Uri uri) {
        // uri must not be null. Other schemes, such as http, go entirely to the host's loader, and
        // nothing is shown when there is no essential depend.
        String scheme = uri.getScheme();
        if (!"file".equals(scheme) && !"content".equals(scheme)) {
            EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
            if (depend != null) {
                depend.loadImage(context, new ImageLoadRequest(uri.toString(), view));
            }
            return;
        }
        // Decoding runs on the IO executor to keep stream reads off the main thread, and view.post
        // hands the bitmap back to the view's UI thread.
        BdpExecutors.getIoExecutor().execute(() -> {
            // try-with-resources closes the stream even when decoding fails. A missing file makes
            // openInputStream throw FileNotFoundException, an IOException, which is caught below.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data that is not an image; the view then keeps what
                // it already showed.
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (IOException | SecurityException e) {
                AppBrandLogger.w(TAG, "image not loaded", uri, e);
            }
        });
    }

    /** Loads the request's image into its view: as loadImage(context, view, uri) does for its url. */
    public void loadImage(Context context, ImageLoadRequest request) {
        Uri uri = Uri.parse(request.url);
        // A file or content url with a target view takes the runtime's own decode path. Without a
        // view, or for other schemes, the request goes to the host unchanged.
        if (request.target != null && ("file".equals(uri.getScheme()) || "content".equals(uri.getScheme()))) {
            loadImage(context, request.target, uri);
            return;
        }
        EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
        if (depend != null) {
            depend.loadImage(context, request);
        }
    }

    /** Shows a loading dialog with the hint over the activity, in place of the one shown before. */
    public void showLoading(Activity activity, String hint) {
        // Hides the earlier dialog first, so at most one loading dialog is tracked at a time.
        hideLoading();
        Dialog dialog = createLoadingDialog(activity, hint);
        dialog.show();
        // Remembered so the next showLoading or hideLoading can dismiss it.
        loading = dialog;
    }

    /** Takes the loading dialog away (from any thread). */
    public void hideLoading() {
        // The field is read and cleared first, so a second call finds null and posts nothing more.
        final Dialog dialog = loading;
        loading = null;
        if (dialog != null) {
            // Dismissal is posted to the main handler and happens later on the main thread. The
            // isShowing check covers a dialog that is already gone by then.
            AppbrandContext.mainHandler.post(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    /** A loading dialog with the hint, not yet shown. */
    public Dialog createLoadingDialog(Activity activity, String hint) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(hint);
        // Indeterminate: the dialog shows a spinner with no progress value.
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Asks the host for the user's platform login (its "requestLogin" data handler, which answers
     * the login's "code"); false when the host has no such handler.
     */
    public boolean requestLogin(BaseAppProvider.Callback callback) {
        // The containsKey check tells an absent handler (false, no callback) apart from a handler
        // that answered nothing (true, fail).
        if (!syncHandlers.containsKey("requestLogin")) {
            return false;
        }
        CrossProcessDataEntity result = callHostDataHandler("requestLogin", null);
        // For example, an answer {"code": "abc"} gives success("abc"). An empty or missing code,
        // or a null answer, gives fail.
        String code = result == null ? null : result.getString("code");
        if (TextUtils.isEmpty(code)) {
            callback.fail();
        } else {
            callback.success(code);
        }
        return true;
    }

    /** Asks the host to get its video clip tool ready (an "initVideoClip" event to its hooks). */
    public void initVideoClip() {
        onEventReport("initVideoClip", null);
    }

    /**
     * Hands a game payment's order to the host's payment service (its cashier), whose answer comes
     * back to the activity under PAY_REQUEST_CODE; false when the host has no cashier. The pay
     * manager calls it from its executor: the cashier is started on the main thread.
     */
    public boolean startPay(Activity activity, JSONObject order, String request) {
        // The order travels as its JSON text under EXTRA_ORDER. resolveActivity checks that this
        // explicit intent has a target, so a host without the cashier declared gets false instead
        // of a crash.
        Intent cashier = new Intent(activity, CashierActivity.class).putExtra(CashierActivity.EXTRA_ORDER, order.toString());
        if (cashier.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        // The start is posted to the UI thread, so true means the cashier is scheduled to start,
        // not that it has started.
        ThreadUtils.runOnUiThread(() -> activity.startActivityForResult(cashier, PAY_REQUEST_CODE));
        return true;
    }

    /** The cashier's answer: code 0 when the user paid there, -1 when the user left it. */
    public PayResult handlePayResult(int requestCode, int resultCode, Intent data) {
        // A result for another request gives a PayResult built with false; a cashier result always
        // gives one built with true.
        if (requestCode != PAY_REQUEST_CODE) {
            return new PayResult(false, 0, "");
        }
        // Every result code other than RESULT_OK, RESULT_CANCELED included, counts as the user
        // leaving.
        return resultCode == Activity.RESULT_OK ? new PayResult(true, 0, "success") : new PayResult(true, -1, "cancel");
    }

    /** The host's settings for the runtime (AppSettingsStore); never null. */
    public JSONObject getExtraJson() {
        return AppSettingsStore.load(AppbrandContext.getInst().getApplicationContext());
    }

    /** The host's ad service (its option depend's ad host); null when the host serves none. */
    public HostAdService getHostAdService() {
        AdService service = AppbrandContext.getInst().getOptionDepend().getAdDepend();
        // Null either when the host gives no ad depend or when that depend has no ad host.
        return service == null ? null : service.getAdHost();
    }
}
