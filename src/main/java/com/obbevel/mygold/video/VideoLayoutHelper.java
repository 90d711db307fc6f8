package com.obbevel.mygold.video;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Computes a view size for a video from measure specs, video size, sample aspect ratio, rotation
 * and scale mode. Results are read via getMeasuredWidth/Height.
 */
public final class VideoLayoutHelper {

    public int videoWidth;
    public int videoHeight;

    public int sarNum;
    public int sarDen;
    public int measuredWidth;
    public int measuredHeight;
    public int rotation;
    public int scaleMode = 0;

    public VideoLayoutHelper(View view) {
        new WeakReference<View>(view);
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }


    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setRotation(int rotation) {
        // rotation changes are ignored
    }

    public void setSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }


    public void measure(int widthSpec, int heightSpec) {
        // With rotation 90 or 270 the specs are swapped, so all later math runs in the video's
        // own, unrotated frame.
        if (rotation == 90 || rotation == 270) {
            int tempSpec = widthSpec;
            widthSpec = heightSpec;
            heightSpec = tempSpec;
        }

        // These are the fallback results when the video size is not yet positive: the video size
        // under UNSPECIFIED, otherwise the spec size.
        int width = View.getDefaultSize(videoWidth, widthSpec);
        int height = View.getDefaultSize(videoHeight, heightSpec);
        if (scaleMode == 3) {
            // scale mode 3 keeps the raw measure specs
            measuredWidth = widthSpec;
            measuredHeight = heightSpec;
            return;
        }
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
            widthSpec = View.MeasureSpec.getSize(widthSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
            heightSpec = View.MeasureSpec.getSize(heightSpec);
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // A zero height spec gives Infinity, or NaN if both are zero; float division does
                // not throw.
                float specAspectRatio = (float) widthSpec / (float) heightSpec;
                float displayAspectRatio;
                switch (scaleMode) {
                    case 4:
                        // Modes 4 and 5 ignore the video size and force 16:9 or 4:3, turned to
                        // portrait when rotated.
                        displayAspectRatio = (rotation == 90 || rotation == 270) ? (9f / 16f) : (16f / 9f);
                        break;
                    case 5:
                        displayAspectRatio = (rotation == 90 || rotation == 270) ? (3f / 4f) : (4f / 3f);
                        break;
                    default:
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (this.sarNum > 0 && this.sarDen > 0) {
                            // Example: 720x576 with SAR 16:15 gives 1.25 * 16 / 15 = 1.333.
                            displayAspectRatio = displayAspectRatio * this.sarNum / this.sarDen;
                        }
                        break;
                }

                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                // In mode 1 a landscape ratio (above 1) takes the else branch, so the video fits the
                // width instead of covering the spec; the fitting modes compare the ratios plainly.
                if (scaleMode == 1 && displayAspectRatio > 1) {
                    shouldBeWider = false;
                }
                switch (scaleMode) {
                    case 1:
                        // Mode 1 covers the spec and may overflow it. Example: ratio 0.5 in
                        // 1080x1920 gives 1080x2160.
                        if (shouldBeWider) {
                            width = (int) (heightSpec * displayAspectRatio);
                            height = heightSpec;
                        } else {
                            width = widthSpec;
                            height = (int) (widthSpec / displayAspectRatio);
                        }
                        break;
                    case 0:
                    case 4:
                    case 5:
                        // Example: ratio 0.5625 in 1080x1600 (ratio 0.675) gives 900x1600.
                        if (shouldBeWider) {
                            width = widthSpec;
                            height = (int) (widthSpec / displayAspectRatio);
                        } else {
                            width = (int) (heightSpec * displayAspectRatio);
                            height = heightSpec;
                        }
                        break;
                    default:
                        // Other modes, such as 2, fit without scaling past the video's own size.
                        if (shouldBeWider) {
                            // too wide, fit video inside view
                            width = Math.min(videoWidth, widthSpec);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fit video inside view
                            height = Math.min(videoHeight, heightSpec);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpec;
                height = heightSpec;

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpec;
                // Integer division truncates, so the height can be one pixel short.
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpec) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpec;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpec;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpec) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpec;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                // The height clamp runs first. The width clamp after it can shrink the height
                // again.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpec) {
                    // too tall, decrease both width and height
                    height = heightSpec;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpec) {
                    // too wide, decrease both width and height
                    width = widthSpec;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
