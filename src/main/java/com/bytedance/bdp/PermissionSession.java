/*
 * Implements the host dialog interface with plain Android views. Most show methods build an
 * AlertDialog and pass it to show, which files it in shownDialogs under its tag before showing it,
 * so dismissDialog, clearDialogs and dismissAllDialogs can close it later. Answers reach the
 * caller's callbacks from button clicks. The permission methods check grants with
 * checkSelfPermission and ask the system through Activity.requestPermissions, but they report the
 * state at call time, not the user's later answer. initPermissionManager must run before
 * getAppInfo can find packages.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.component.nativeview.game.RoundedImageView;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.AppInfoResult;
import com.tt.miniapphost.listener.ResultCallback;
import com.tt.miniapphost.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The runtime's own permission and input dialogs (the default PermissionDialogHost), built from
 * plain AlertDialogs. Shown dialogs are remembered by their tag so they can be dismissed later.
 */
public class PermissionSession implements PermissionDialogHost, HostContext {
    /**
     * Maps each tag to its latest dialog; show stores a null tag as an empty string, and a later
     * dialog under the same tag replaces the earlier entry.
     */
    private final Map<String, Dialog> shownDialogs = new HashMap<>();
    /**
     * Application context set by initPermissionManager; null until then.
     */
    private Context appContext;

    @Override
    public Dialog createAuthDialog(Activity activity, String packageName) {
        // Both buttons have null listeners, so either one only closes the dialog; the message
        // embeds the package name.
        return new AlertDialog.Builder(activity)
                .setTitle(packageName)
                .setMessage("允许" + packageName + "使用你的账号信息？")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The app's permission dialog: its icon and name asking for the permissions, each one a checked
     * row (PermissionListAdapter) with the app's reason under the list, its privacy policy, and the
     * deny and allow buttons. Allow with every row checked reports them all to listener.onRemoved;
     * otherwise (deny, or rows unchecked) listener.onAdded hears the refused ones.
     */
    @Override
    public Dialog createPermissionDialog(final Activity activity, Set<Integer> deniedEvents,
                                         LinkedHashMap<Integer, String> eventPermissions,
                                         final IndexedStringMapListener listener, HashMap<String, String> permissionDesc) {
        // Rows to show, in eventPermissions order: all entries when deniedEvents is empty,
        // otherwise only the denied ones. For example, {1:a, 2:b, 3:c} with deniedEvents {2} gives
        // {2:b}.
        final LinkedHashMap<Integer, String> requested = new LinkedHashMap<>();
        StringBuilder reasons = new StringBuilder();
        for (Map.Entry<Integer, String> entry : eventPermissions.entrySet()) {
            if (deniedEvents.isEmpty() || deniedEvents.contains(entry.getKey())) {
                requested.put(entry.getKey(), entry.getValue());
                // Descriptions are looked up by the permission's string, not by its id.
                String desc = permissionDesc.get(entry.getValue());
                // Skips empty descriptions and ones already contained in the text, so two
                // permissions that share a description add it once, each description on its own
                // line.
                if (!TextUtils.isEmpty(desc) && reasons.indexOf(desc) < 0) {
                    reasons.append(reasons.length() > 0 ? "\n" : "").append(desc);
                }
            }
        }
        final Dialog dialog = new Dialog(activity);
        // Not cancelable, so back or an outside tap cannot close it without a button.
        dialog.setCancelable(false);
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // An unknown app or a missing name puts an empty name in the title.
        String appName = appInfo == null || appInfo.appName == null ? "" : appInfo.appName;
        // 16 dp in pixels; the icon is twice that on each side.
        int padding = (int) DisplayUtil.dpToPx(activity, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        RoundedImageView icon = new RoundedImageView(activity);
        header.addView(icon, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        if (appInfo != null && !TextUtils.isEmpty(appInfo.icon)) {
            // Loading the icon is left to OpenUriRunnable, queued on the icon view so that it runs
            // once the view is attached.
            icon.post(new OpenUriRunnable(this, activity, icon));
        }
        TextView title = new TextView(activity);
        title.setText(activity.getString(R.string.microapp_m_miniapp_request_your_permission, appName));
        title.setPadding(padding / 2, 0, 0, 0);
        header.addView(title);
        content.addView(header);

        // Created before the list because PermissionListAdapter takes it; its text and click
        // listener are set further down.
        final TextView allow = new TextView(activity);
        // ids fixes the row order, which matches requested's order.
        final Integer[] ids = requested.keySet().toArray(new Integer[0]);
        // Every row starts checked; the same map goes to the adapter, and the allow click reads it
        // at click time.
        final LinkedHashMap<Integer, Boolean> checked = new LinkedHashMap<>();
        for (Integer id : ids) {
            checked.put(id, Boolean.TRUE);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new PermissionListAdapter(this, ids, activity, Color.LTGRAY, checked, allow));
        content.addView(list);
        // The reason line appears only when some description was found.
        if (reasons.length() > 0) {
            TextView reason = new TextView(activity);
            reason.setText(reasons);
            content.addView(reason);
        }
        // The policy link appears only when the app has a privacy policy URL.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.privacyPolicyUrl)) {
            TextView policy = new TextView(activity);
            policy.setText(R.string.microapp_m_permission_privacy_policy_title);
            policy.setTextColor(Color.BLUE);
            policy.setOnClickListener(new PrivacyPolicyClickListener(this, activity));
            content.addView(policy);
        }

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView deny = new TextView(activity);
        deny.setText(R.string.microapp_m_permission_cancel);
        deny.setPadding(padding, padding / 2, padding, padding / 2);
        // Deny hands the whole requested map, a fresh empty map, the listener and the dialog to
        // DenyAllClickListener.
        deny.setOnClickListener(new DenyAllClickListener(this, requested, new LinkedHashMap(), listener, dialog));
        buttons.addView(deny);
        allow.setText(R.string.microapp_m_brand_permission_ok);
        allow.setPadding(padding, padding / 2, padding, padding / 2);
        allow.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The dialog closes before the listener hears the answer.
            dialog.dismiss();
            LinkedHashMap<Integer, String> refused = new LinkedHashMap<>();
            for (Integer id : ids) {
                // Each unchecked id is refused with the text auth deny, keeping row order; for
                // example, ids [1,2,3] with 2 unchecked gives onAdded({2: auth deny}).
                if (!checked.get(id)) {
                    refused.put(id, "auth deny");
                }
            }
            if (refused.isEmpty()) {
                listener.onRemoved(requested);
            } else {
                listener.onAdded(refused);
            }
        });
        buttons.addView(allow);
        content.addView(buttons);
        dialog.setContentView(content);
        // Sizing is left to ViewSizeAdjuster, posted so that it runs after content is attached.
        content.post(new ViewSizeAdjuster(this, activity, content, 1.5f));
        // Returned unshown and never put in shownDialogs, so dismissDialog and clearDialogs do not
        // reach it; the caller shows and closes it.
        return dialog;
    }

    /**
     * Confirming answers the entered text first and the dialog's title second.
     */
    @Override
    public void showInputDialog(Activity activity, String title, int maxLength, int inputType, int hintType, int cursor,
                                int step, int limit, final PairCallback<String> callback) {
        // The title also serves as the tag in shownDialogs.
        final EditText input = newInput(activity, maxLength, inputType);
        show(title, new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onSuccess follows the result; the cancel button calls only onCancel.
                        callback.onPairResult(input.getText().toString(), title);
                        callback.onSuccess();
                    }
                })
                .setNegativeButton(android.R.string.cancel, cancelListener(callback))
                .create());
    }

    @Override
    public void showFormDialog(Activity activity, String title, String confirmText, int maxLength, int inputType,
                               int hintType, int cursor, int hint, int error, int disabled, int limit, int step,
                               final ConfirmCallback<String> callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // Three fields with the same length limit and input type, stacked top to bottom.
        final EditText first = newInput(activity, maxLength, inputType);
        final EditText second = newInput(activity, maxLength, inputType);
        final EditText third = newInput(activity, maxLength, inputType);
        form.addView(first);
        form.addView(second);
        form.addView(third);
        // An empty or null confirmText falls back to the platform OK label.
        show(title, new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(form)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? activity.getString(android.R.string.ok) : confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The texts go to onConfirm in top-to-bottom order, then onSuccess
                                // is called.
                                callback.onConfirm(first.getText().toString(), second.getText().toString(),
                                        third.getText().toString());
                                callback.onSuccess();
                            }
                        })
                .setNegativeButton(android.R.string.cancel, cancelListener(callback))
                .create());
    }

    @Override
    public AppInfoResult getAppInfo(String packageName) {
        // Without initPermissionManager or a package name, the answer is not installed, with no
        // label or version.
        if (appContext == null || TextUtils.isEmpty(packageName)) {
            return new AppInfoResult(packageName, false, null, null);
        }
        PackageManager pm = appContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // The label and version come from the installed package's PackageInfo.
            CharSequence label = info.applicationInfo == null ? null : info.applicationInfo.loadLabel(pm);
            return new AppInfoResult(packageName, true, label == null ? null : label.toString(), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is reported as not installed rather than as an error.
            return new AppInfoResult(packageName, false, null, null);
        }
    }

    /**
     * Reports the current grant state of every permission (PackageManager codes) and asks the
     * system for the ones not granted yet, under the first request code.
     */
    @Override
    public void requestPermissions(Activity activity, String key, List<List<String>> permissions, int[] requestCodes,
                                   GrantCallback callback) {
        // Flattened in group order so that results line up with it: [[A,B],[C]] yields results for
        // A, B and C in that order, and null permissions yield an empty array.
        List<String> all = new ArrayList<>();
        if (permissions != null) {
            for (List<String> group : permissions) {
                all.addAll(group);
            }
        }
        int[] results = new int[all.size()];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            // Each entry is a PackageManager code, PERMISSION_GRANTED or PERMISSION_DENIED.
            results[i] = activity.checkSelfPermission(all.get(i));
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                missing.add(all.get(i));
            }
        }
        if (!missing.isEmpty()) {
            // Only the first request code is used, or 0 when none is given.
            int requestCode = requestCodes != null && requestCodes.length > 0 ? requestCodes[0] : 0;
            // The user's answer goes to the activity's onRequestPermissionsResult, not to this
            // callback.
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
        // onGranted hears the states before the user answers; onSuccess follows only when nothing
        // was missing.
        callback.onGranted(results);
        if (missing.isEmpty()) {
            callback.onSuccess();
        }
    }

    @Override
    public void showAppDownloadDialog(Context context, String title, String message, long fileSize, String imageUrl) {
        // Whole kilobytes by integer division: 1536 bytes shows 1 KB, anything under 1024 shows 0
        // KB, and 0 or less adds no line.
        String size = fileSize > 0 ? "\n" + (fileSize / 1024) + " KB" : "";
        // Tagged by title; the single OK button only closes the dialog.
        show(title, new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage((message == null ? "" : message) + size)
                .setPositiveButton(android.R.string.ok, null)
                .create());
    }

    @Override
    public void dismissDialog(Activity activity, String text) {
        // The entry is removed even when its dialog has already closed; only the dialog under
        // exactly this tag is affected.
        Dialog dialog = shownDialogs.remove(text);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showItemDialog(Activity activity, String title, int maxLength, final List<String> options,
                               final SelectCallback<String> callback) {
        show(title, new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into options, so the chosen string comes
                        // from the same list.
                        callback.onSelected(which, options.get(which));
                        callback.onSuccess();
                    }
                })
                .setNegativeButton(android.R.string.cancel, cancelListener(callback))
                .create());
    }

    @Override
    public void clearDialogs() {
        // Closes each dialog still showing, then empties the map, so earlier tags no longer match
        // anything.
        for (Dialog dialog : new ArrayList<>(shownDialogs.values())) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        shownDialogs.clear();
    }

    @Override
    public void showProceedDialog(Activity activity, String text, final ProceedCallback callback) {
        // Only OK calls proceed; cancel closes the dialog with no callback.
        show(text, new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.proceed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create());
    }

    @Override
    public void showAuthDialog(Activity activity, String text, boolean showTitle) {
        // Reuses createAuthDialog with text as the package name; without showTitle, the title is
        // cleared.
        Dialog dialog = createAuthDialog(activity, text);
        if (!showTitle) {
            dialog.setTitle(null);
        }
        // Unlike createAuthDialog's result, this dialog is tagged and can be dismissed by its
        // text.
        show(text, dialog);
    }

    @Override
    public void initPermissionManager(Context context) {
        // Keeps the application context rather than the one passed in, so no activity is held.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Reports which of the values are granted now (results) against all requested, and asks the
     * system for the rest.
     */
    @Override
    public void requestRuntimePermissions(Activity activity, String key, String[] values,
                                          PermissionResultCallback callback) {
        // Null values count as none: the callback then gets two empty arrays.
        String[] requested = values == null ? new String[0] : values;
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Missing ones are requested under code 0; the callback below still reports the state
            // before the user answers.
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
        // granted is a subset of requested, in the same order.
        callback.onPermissionsResult(granted.toArray(new String[0]), requested);
    }

    /**
     * Answers the number of the values not granted; 0 means all are granted.
     */
    @Override
    public void checkPermissions(Context context, String key, String[] values, ResultCallback<Integer> listener) {
        // Example: three values with one granted answers 2; null or empty values answer 0.
        int denied = 0;
        if (values != null) {
            for (String permission : values) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied++;
                }
            }
        }
        listener.onResult(denied);
    }

    /**
     * Confirming answers 1, cancelling 0.
     */
    @Override
    public void showAuthorizeDialog(Activity activity, String packageName, String title, String content,
                                    boolean showCancel, String confirmText, String cancelText, String imageUrl,
                                    String callbackText, final ResultCallback<Integer> listener) {
        // Not cancelable, so only a button closes it; without showCancel, confirming is the only
        // way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? activity.getString(android.R.string.ok) : confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onResult(1);
                            }
                        });
        if (showCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? activity.getString(android.R.string.cancel) : cancelText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onResult(0);
                        }
                    });
        }
        // Tagged by packageName rather than by title.
        show(packageName, builder.create());
    }

    @Override
    public void dismissAllDialogs() {
        // Same as clearDialogs.
        clearDialogs();
    }

    @Override
    public void openPermissionSettings(Activity activity, String text) {
        // Opens the system's app details screen for the package of the given activity.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private void show(String tag, Dialog dialog) {
        // Filed before show, so the dialog is already findable by its tag when it appears.
        shownDialogs.put(tag == null ? "" : tag, dialog);
        dialog.show();
    }

    private static EditText newInput(Context context, int maxLength, int inputType) {
        EditText input = new EditText(context);
        // 0 keeps the EditText's default input type.
        if (inputType != 0) {
            input.setInputType(inputType);
        }
        if (maxLength > 0) {
            // setFilters replaces any existing filters; 0 or less means no length limit.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        return input;
    }

    /**
     * Cancel buttons built here call only onCancel, never onSuccess.
     */
    private static DialogInterface.OnClickListener cancelListener(final BaseCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        };
    }
}
