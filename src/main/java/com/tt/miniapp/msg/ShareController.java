/*
 * Runs one share for the game. The constructor keeps the parsed arguments. invoke turns them into
 * a ShareInfo, starts the upload of a local image, and then either goes straight to the named
 * channel or shows the host's share panel with a ShareItemListener. Two signals must meet before
 * sharing: startShare, and onShareInfoReady with the platform's token and link; whichever comes
 * second calls share. finishShare resets that pair so a later share starts clean. The static
 * accessors let code outside the class read and change the shared flags, tasks and info.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.ShareCallbackDelegate;
import com.bytedance.bdp.ShareHelper;
import com.bytedance.bdp.ShareImageUploader;
import com.tt.essential.EssentialDepend;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.TimeMeter;
import com.tt.option.share.ShareEventCallback;
import com.tt.option.share.ShareInfo;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shareAppMessage (and the title menu's share item): the game's share goes to the channel the
 * call names, or the one the user picks in the host's share panel. A local image is uploaded first,
 * the platform makes the share's token and link, and the host shares it; a host that does not take
 * the share leaves it to the runtime, which offers it to Android's share sheet.
 */
public class ShareController extends BaseApiHandler {
    private static final String TAG = "ShareController";
    public static final String apiName = "shareAppMessage";

    /** Hears that the host's picture-token share dialog could not be shown. */
    public interface ShareDialogCallback {
        void onShareDialogFailed();
    }

    /** Hears that the share's image upload ended (in any way). */
    public interface UploadDoneCallback {
        void onDone();
    }

    /** Reports how the share ended ("mp_share_result"). */
    public final class ResultReporter {
        /**
         * Every report adds the time since startTime and the event extras, so the position and
         * channel set in invoke go with each result.
         */
        public void report(String result, String errorMessage) {
            new AppEventBuilder("mp_share_result").putParam("result_type", result).putParam("error_msg", errorMessage)
                    .putParam("duration", TimeMeter.nowDiff(startTime)).putAll(eventExtra).send();
        }
    }

    /**
     * Parsed once in the constructor and never null, so toShareInfo always gets an object.
     */
    private final JSONObject shareParams;
    /**
     * Filled in invoke with position and channel; it is shared with every result report and handed
     * out by getEventExtra.
     */
    private final JSONObject eventExtra = new JSONObject();
    private final ResultReporter resultReporter = new ResultReporter();
    /**
     * The helper reaches back to this controller through a ShareInfoCallback built on it.
     */
    private final ShareHelper shareHelper = new ShareHelper(new ShareInfoCallback(this));
    /**
     * Set in invoke just before a local image upload starts; read through getUploadingFlag.
     */
    private final AtomicBoolean uploadingFlag = new AtomicBoolean();
    private final AtomicBoolean shareInfoReceived = new AtomicBoolean();
    /**
     * True once the platform's share info has arrived; startShare checks it and finishShare clears
     * it.
     */
    private final AtomicBoolean readyFlag = new AtomicBoolean();
    private final AtomicBoolean dialogFailedFlag = new AtomicBoolean();
    /**
     * Replaced in invoke and by setShareInfo; volatile, so a value set on one thread is seen by
     * the main thread.
     */
    private volatile ShareInfo shareInfo;
    private volatile Future<?> uploadTask;
    private volatile UploadDoneCallback uploadDoneCallback;
    /**
     * True once sharing was asked for; onShareInfoReady checks it and finishShare clears it.
     */
    private volatile boolean startRequested;
    private boolean lastProgress;
    /**
     * Base for the reported duration; it is set only through setStartTime.
     */
    private long startTime;

    public ShareController(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
        JSONObject params;
        try {
            // Empty or malformed arguments become an empty object instead of an error, so
            // construction never throws and invoke still runs.
            params = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        shareParams = params;
    }

    @Override
    public String getApiName() {
        return apiName;
    }

    @Override
    public void invoke() {
        // Each invoke rebuilds the ShareInfo from the same arguments.
        shareInfo = ShareHelper.toShareInfo(shareParams);
        try {
            eventExtra.put("position", "inside");
            eventExtra.put("share_channel", shareInfo.channel);
        } catch (JSONException e) {
            // A failed put only loses report extras; the share goes on.
            AppBrandLogger.e(TAG, e);
        }
        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            callbackFail("activity is null");
            return;
        }
        String image = shareInfo.imageUrl;
        if (!TextUtils.isEmpty(image) && !image.startsWith("http://") && !image.startsWith("https://")) {
            uploadingFlag.set(true);
            // The upload starts before any channel is chosen; its Future is kept so
            // handleShareInfoFailure can cancel it and finishShare can drop it.
            uploadTask = ShareImageUploader.uploadImage(shareInfo, 2, new ShareResultCallback(this, TimeMeter.currentMillis()));
        }
        final ShareItemListener itemListener = new ShareItemListener(this);
        if (!TextUtils.isEmpty(shareInfo.channel)) {
            // A channel named in the arguments skips the panel and goes to the item listener as
            // that item's click.
            itemListener.onItemClick(shareInfo.channel, false);
            return;
        }
        EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
        if (depend == null) {
            callbackFail("no share panel");
            return;
        }
        // The panel is a view, so it is shown from the main thread.
        AppbrandContext.mainHandler.post(() -> depend.showShareDialog(activity, itemListener));
    }

    /** The share is under way: it goes to the host once its share info is ready. */
    public static void startShare(ShareController controller) {
        controller.startRequested = true;
        // If the info is not ready yet nothing happens here; onShareInfoReady later sees
        // startRequested and shares then.
        if (controller.readyFlag.get()) {
            final ShareInfo info = controller.shareInfo;
            // share starts activities, so it is posted to the main thread.
            AppbrandContext.mainHandler.post(() -> controller.share(info));
        }
    }

    /** The platform made the share's token and link (on the main thread). */
    public void onShareInfoReady(ShareInfo info) {
        readyFlag.set(true);
        // Loading is hidden whether or not the share starts right away.
        shareHelper.hideLoading();
        // Example order: info arrives first, so this test is false and the share waits for
        // startShare; if startShare came first, the share starts here.
        if (startRequested) {
            share(info);
        }
    }

    /** Gives the share to the host; a host that does not take it leaves it to Android's share sheet. */
    public void share(ShareInfo info) {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // Every end path answers the call and then calls finishShare, so the flags are reset
        // however the share ends.
        if (activity == null) {
            callbackFail("activity is null");
            finishShare();
            return;
        }
        ShareCallbackDelegate delegate = new ShareCallbackDelegate();
        delegate.panel = info;
        delegate.listener = new ShareEventCallback() {
            @Override
            public void onCancel(String channel) {
                callbackCancel();
                finishShare();
            }

            @Override
            public void onFail(String msg) {
                callbackFail(msg);
                finishShare();
            }

            @Override
            public void onSuccess(String msg) {
                callbackOk();
                finishShare();
            }
        };
        EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
        // A host that returns true owns the share and reports the result through the delegate's
        // listener.
        if (depend != null && depend.share(activity, info, delegate)) {
            return;
        }
        // The text is the title alone when there is no link, otherwise the title, a space and the
        // link: title "Play" with link L gives "Play L".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(info.ugUrl) ? info.title : info.title + " " + info.ugUrl);
        try {
            activity.startActivity(Intent.createChooser(send, info.title));
            // Success is reported as soon as the chooser opens; what the user then does in it is
            // not seen.
            delegate.onSuccess(info.channel);
        } catch (ActivityNotFoundException e) {
            // No installed app takes text/plain shares.
            delegate.onFail("no app to share with");
        }
    }

    public void callbackCancel() {
        // A cancel is a failure whose message is "cancel".
        callbackFail("cancel");
    }

    /** Answers the call with the share's status ("success", "cancel" or a failure). */
    public void callbackWithStatus(String status, String message) {
        // Any status other than "success" or "cancel" is a failure that carries message.
        if ("success".equals(status)) {
            callbackOk();
        } else if ("cancel".equals(status)) {
            callbackCancel();
        } else {
            callbackFail(message);
        }
    }

    public JSONObject getEventExtra() {
        return eventExtra;
    }

    /** The share ended: its loading dialog goes, and the next share starts afresh. */
    public void finishShare() {
        shareHelper.hideLoading();
        // Clearing readyFlag and startRequested means the next share waits for both signals again;
        // the upload Future is only forgotten, not cancelled.
        readyFlag.set(false);
        startRequested = false;
        uploadTask = null;
        uploadDoneCallback = null;
    }

    /** The share info could not be had: the image upload is dropped. */
    public static void handleShareInfoFailure(ShareController controller) {
        controller.shareHelper.hideLoading();
        Future<?> upload = controller.uploadTask;
        if (upload != null) {
            // cancel(true) may interrupt the upload's thread if the upload has started.
            upload.cancel(true);
        }
    }

    /**
     * These accessors expose the controller's state to code outside the class; the atomic and
     * volatile fields behind them can be used from any thread.
     */
    public static AtomicBoolean getUploadingFlag(ShareController controller) {
        return controller.uploadingFlag;
    }

    public static Future<?> getUploadTask(ShareController controller) {
        return controller.uploadTask;
    }

    public static void setUploadTask(ShareController controller, Future<?> task) {
        controller.uploadTask = task;
    }

    public static AtomicBoolean getShareInfoReceived(ShareController controller) {
        return controller.shareInfoReceived;
    }

    public static AtomicBoolean getReadyFlag(ShareController controller) {
        return controller.readyFlag;
    }

    public static AtomicBoolean getDialogFailedFlag(ShareController controller) {
        return controller.dialogFailedFlag;
    }

    public static ResultReporter getResultReporter(ShareController controller) {
        return controller.resultReporter;
    }

    public static ShareInfo getShareInfo(ShareController controller) {
        return controller.shareInfo;
    }

    public static void setShareInfo(ShareController controller, ShareInfo info) {
        controller.shareInfo = info;
    }

    public static ShareHelper getShareHelper(ShareController controller) {
        return controller.shareHelper;
    }

    public static JSONObject getShareParams(ShareController controller) {
        return controller.shareParams;
    }

    public static boolean getLastProgress(ShareController controller) {
        return controller.lastProgress;
    }

    public static void setLastProgress(ShareController controller, boolean progress) {
        controller.lastProgress = progress;
    }

    public static void setStartTime(ShareController controller, long startTime) {
        controller.startTime = startTime;
    }

    public static UploadDoneCallback getUploadDoneCallback(ShareController controller) {
        return controller.uploadDoneCallback;
    }

    public static void setUploadDoneCallback(ShareController controller, UploadDoneCallback callback) {
        controller.uploadDoneCallback = callback;
    }

    /** The share API that answers the game: this controller. */
    public static ShareController getShareApi(ShareController controller) {
        // Returns the same object it is given, so callers holding the controller get the API that
        // answers the game.
        return controller;
    }
}
