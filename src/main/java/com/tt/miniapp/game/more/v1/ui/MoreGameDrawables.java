/*
 * Builds the more-game dialog's backgrounds, icons and colors by loading drawable resources
 * through the application context and recoloring them from one shared ColorPalette. Every getter
 * except styleScrollbar calls initPalette when palette is null, and initPalette reuses
 * cachedPalette once it is built, so later calls all read the same colors. Getters that recolor a
 * resource cast it to the drawable type they expect. If that cast or the recoloring throws, they
 * log the error and return the resource without palette colors. Normal and pressed looks are
 * combined in StateListDrawables keyed on the platform pressed state.
 */
package com.tt.miniapp.game.more.v1.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MoreGameDrawables {
    /**
     * Built once by initPalette and kept, so later initPalette calls reuse the same instance.
     */
    public static ColorPalette cachedPalette;
    /**
     * The palette every getter reads; it stays null until initPalette runs.
     */
    public static ColorPalette palette;

    public static class ColorPalette {
        public int accentColor;
        public int bgColor;
        public int btnColor;
        public int btnPressedColor;
        public int hintColor;
        public int iconColor;
        public int iconPressedColor;
        public int itemBgColor;
        public int listBgColor;
        public int listStrokeColor;
        public int pressedColor;
        public int scrollbarColor;
        public int secondaryTextColor;
        public int strokeColor;
        public int textColor;
        public int titleColor;
    }

    /**
     * Expects a two-layer drawable: layer 0's fill is set to bgColor and layer 1 gets a stroke in
     * strokeColor. If the resource is not a LayerDrawable holding GradientDrawables, the cast
     * throws, the error is logged, and the resource is reloaded and returned without palette
     * colors.
     */
    public static Drawable getDialogBg() {
        if (palette == null) {
            initPalette();
        }
        Drawable bg = null;
        try {
            LayerDrawable dr = (LayerDrawable) getDrawable2(R.drawable.microapp_m_dialog_more_game_bg);
            bg = dr;
            GradientDrawable inner = (GradientDrawable) dr.getDrawable(0);
            inner.setColor(palette.bgColor);
            ((GradientDrawable) dr.getDrawable(1)).setStroke((int) DisplayUtil.dip2Px(AppbrandContext.getInst().getApplicationContext(), 2), palette.strokeColor);
        } catch (Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getDialogBg: parse err." + e.getMessage());
            bg = null;
        }
        if (bg == null) {
            bg = getDrawable2(R.drawable.microapp_m_dialog_more_game_bg);
        }
        return bg;
    }

    /**
     * Uses the same two-layer layout as the dialog background with the roles swapped: layer 0 gets
     * the stroke in listStrokeColor and layer 1 the fill in listBgColor.
     */
    public static Drawable getListBg() {
        if (palette == null) {
            initPalette();
        }
        Drawable bg = null;
        try {
            LayerDrawable dr = (LayerDrawable) getDrawable2(R.drawable.microapp_m_dialog_more_game_list_bg);
            bg = dr;
            ((GradientDrawable) dr.getDrawable(0)).setStroke((int) DisplayUtil.dip2Px(AppbrandContext.getInst().getApplicationContext(), 2), palette.listStrokeColor);
            ((GradientDrawable) dr.getDrawable(1)).setColor(palette.listBgColor);
        } catch (Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getListBg: parse err." + e.getMessage());
            bg = null;
        }
        if (bg == null) {
            return getDrawable2(R.drawable.microapp_m_dialog_more_game_list_bg);
        }
        return bg;
    }

    /**
     * Builds the palette only on the first call; later calls just point palette at cachedPalette.
     * Colors are given as hex strings, and in the eight-digit ones the first two digits are alpha.
     */
    public static void initPalette() {
        ColorPalette pl = cachedPalette;
        if (pl == null) {
            pl = new ColorPalette();
            pl.bgColor = Color.parseColor("#5A5A5A");
            pl.strokeColor = Color.parseColor("#33FFFFFF");
            pl.textColor = Color.parseColor("#FFFFFFFF");
            pl.iconColor = Color.parseColor("#33000000");
            pl.iconPressedColor = Color.parseColor("#66000000");
            pl.listBgColor = Color.parseColor("#66000000");
            pl.listStrokeColor = Color.parseColor("#33FFFFFF");
            pl.scrollbarColor = Color.parseColor("#B2000000");
            pl.itemBgColor = Color.parseColor("#FFFFFFFF");
            pl.accentColor = Color.parseColor("#FFFFFFFF");
            pl.secondaryTextColor = Color.parseColor("#FFFFFFFF");
            pl.hintColor = Color.parseColor("#99FFFFFF");
            pl.pressedColor = Color.parseColor("#7F000000");
            pl.titleColor = Color.parseColor("#FFFFFFFF");
            pl.btnColor = Color.parseColor("#FF5092FF");
            pl.btnPressedColor = Color.parseColor("#FF4082EF");
            cachedPalette = pl;
        }
        palette = pl;
    }

    /**
     * Loads the close icon twice so each state has its own drawable and color filter; MULTIPLY
     * tints it with iconColor normally and iconPressedColor while pressed. -16842919 matches the
     * not-pressed state and 16842919 (android.R.attr.state_pressed) the pressed state.
     */
    public static Drawable getCloseIconBg() {
        if (palette == null) {
            initPalette();
        }
        StateListDrawable sd = new StateListDrawable();
        Drawable close = getDrawable2(R.drawable.microapp_m_more_game_close);
        close.setColorFilter(palette.iconColor, PorterDuff.Mode.MULTIPLY);
        sd.addState(new int[]{-16842919}, close);
        Drawable closePressed = getDrawable2(R.drawable.microapp_m_more_game_close);
        closePressed.setColorFilter(palette.iconPressedColor, PorterDuff.Mode.MULTIPLY);
        sd.addState(new int[]{16842919}, closePressed);
        return sd;
    }

    /**
     * Each call loads the resource again from the application context held by AppbrandContext;
     * callers cast the result to the type they expect.
     */
    public static Drawable getDrawable2(@DrawableRes int id) {
        return AppbrandContext.getInst().getApplicationContext().getDrawable(id);
    }

    /**
     * Unlike the other getters, this one does not call initPalette. With a null palette, the
     * exception is swallowed and the default thumb stays.
     */
    public static void styleScrollbar(RecyclerView rv) {
        // Replaces the vertical scrollbar thumb through reflection; any failure is ignored
        try {
            // Reaches non-public View internals by reflection; if any of these members is absent,
            // the call throws and the attempt ends.
            Method m = View.class.getDeclaredMethod("getScrollCache", new Class[0]);
            m.setAccessible(true);
            Object scrollCache = m.invoke(rv, new Object[0]);
            Field f = scrollCache.getClass().getField("scrollBar");
            Object scrollBar = f.get(scrollCache);
            Field fs = scrollBar.getClass().getDeclaredField("mVerticalThumb");
            fs.setAccessible(true);
            GradientDrawable bg = (GradientDrawable) getDrawable2(R.drawable.microapp_m_dialog_more_game_list_scrollbar);
            bg.setColor(palette.scrollbarColor);
            fs.set(scrollBar, bg);
        } catch (Throwable th) {
        }
    }

    public static int getAccentColor() {
        if (palette == null) {
            initPalette();
        }
        return palette.accentColor;
    }

    /**
     * Shape 0 is GradientDrawable.RECTANGLE, filled with itemBgColor; a new drawable is made on
     * each call.
     */
    public static Drawable getItemBg() {
        if (palette == null) {
            initPalette();
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(0);
        bg.setColor(palette.itemBgColor);
        return bg;
    }

    /**
     * Transparent (color 0) when not pressed and pressedColor while pressed; the two separate
     * GradientDrawables keep the states independent.
     */
    public static Drawable getPressableBg() {
        if (palette == null) {
            initPalette();
        }
        StateListDrawable sd = new StateListDrawable();
        GradientDrawable up = new GradientDrawable();
        up.setColor(0);
        sd.addState(new int[]{-16842919}, up);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(palette.pressedColor);
        sd.addState(new int[]{16842919}, pressed);
        return sd;
    }

    public static int getHintColor() {
        if (palette == null) {
            initPalette();
        }
        return palette.hintColor;
    }

    public static int getSecondaryTextColor() {
        if (palette == null) {
            initPalette();
        }
        return palette.secondaryTextColor;
    }

    /**
     * Both states are loaded from the same button resource and recolored separately. If either
     * cast or recolor throws, bg2 stays null and the plain resource is returned instead of the
     * partly filled StateListDrawable.
     */
    public static Drawable getMoreBtnBg() {
        if (palette == null) {
            initPalette();
        }
        Drawable bg2 = null;
        StateListDrawable sdMost = new StateListDrawable();
        try {
            GradientDrawable up = (GradientDrawable) getDrawable2(R.drawable.microapp_m_dialog_more_game_btn_bg);
            up.setColor(palette.btnColor);
            sdMost.addState(new int[]{-16842919}, up);
            GradientDrawable pressed = (GradientDrawable) getDrawable2(R.drawable.microapp_m_dialog_more_game_btn_bg);
            pressed.setColor(palette.btnPressedColor);
            sdMost.addState(new int[]{16842919}, pressed);
            bg2 = sdMost;
        } catch (Throwable e) {
            AppBrandLogger.d("_MG_DUI", "getMoreBtnBg: parse err." + e.getMessage());
        }
        if (bg2 == null) {
            return getDrawable2(R.drawable.microapp_m_dialog_more_game_btn_bg);
        }
        return bg2;
    }

    public static int getTitleColor() {
        if (palette == null) {
            initPalette();
        }
        return palette.titleColor;
    }

    public static int getTextColor() {
        if (palette == null) {
            initPalette();
        }
        return palette.textColor;
    }
}
