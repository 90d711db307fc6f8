// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// Global settings; the stand-in draws one plain style and keeps these values for the dialogs to read.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static boolean isUseBlur = false;
    public static int blurAlpha = 200;
}
