/*
 * Turns a game button's description into what it shows. getImagePath checks an image reference and
 * resolves it to a web address or an absolute file path, and it reports refusals through an
 * optional message buffer. createImageButton and createTextButton then fill a GameButton with a
 * full-size ImageView or TextView. File images go through the GameNativeViews decode cache, so an
 * image flushed earlier needs no second decode.
 */
package com.tt.miniapp.component.nativeview.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.bdp.FileAccessPermission;
import com.tt.essential.ImageLoadRequest;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapphost.host.HostBridge;

import java.io.File;

/**
 * The content of a game's buttons: an image (a file of the game's package or sandbox, or a web
 * image the host loads) or a text in the style's font size, colour and alignment.
 */
public final class GameButtonHelper {
    private GameButtonHelper() {
    }

    /**
     * The image a button names as a path to load: a web address (when network images are
     * allowed) as it is, a package or sandbox file as its file on disk; null (and why, in
     * errMsg) for one that is not there.
     */
    public static String getImagePath(boolean allowNetwork, String path, StringBuilder errMsg) {
        if (path == null || path.isEmpty()) {
            append(errMsg, "image is empty");
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            if (allowNetwork) {
                return path;
            }
            append(errMsg, "network image not allowed: " + path);
            return null;
        }
        FileAccessPermission files = AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class);
        // Permission is checked before anything is loaded, so a refused path is never read.
        if (!files.canRead(path)) {
            append(errMsg, "permission denied: " + path);
            return null;
        }
        // The loader runs before the file is tested. The isFile test then decides, so a path to a
        // directory is also reported as not found.
        StreamLoader.loadFile(path);
        File file = new File(files.getFilePath(path));
        if (!file.isFile()) {
            append(errMsg, "image not found: " + path);
            return null;
        }
        return file.getAbsolutePath();
    }

    public static GameButton createImageButton(Activity activity, GameButton button) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Any content starting with "http" goes to the host. Other content is read as a file path,
        // such as the absolute path getImagePath returns.
        if (button.content.startsWith("http")) {
            HostBridge.getInstance().loadImage(activity, new ImageLoadRequest(button.content, image));
        } else {
            // A file that does not decode gives null, which leaves the image empty instead of
            // failing.
            Bitmap bitmap = GameNativeViews.bitmap(button.content);
            image.setImageBitmap(bitmap);
        }
        button.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    public static GameButton createTextButton(Activity activity, GameButton button) {
        TextView text = new TextView(activity);
        text.setText(button.content);
        // setTextSize(float) takes scaled pixels, and a style without "fontSize" gets 16.
        text.setTextSize((float) button.style.optDouble("fontSize", 16));
        text.setTextColor(FeatureButtonViewFactory.color(button.style.optString("textColor"), 0xFF000000));
        String align = button.style.optString("textAlign", "center");
        // Text is always centred vertically. "left" maps to START and "right" to END. Any other
        // value, e.g. "justify", centres it horizontally like the default.
        text.setGravity(Gravity.CENTER_VERTICAL | ("left".equals(align) ? Gravity.START : "right".equals(align) ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        button.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * errMsg may be null when the caller wants no reason. Messages are appended with no separator.
     */
    private static void append(StringBuilder errMsg, String message) {
        if (errMsg != null) {
            errMsg.append(message);
        }
    }
}
