/*
 * Describes one piece of dialog text: its string, style, pixel size, colour and optional click
 * listener. It is filled through ShortcutSpanBuilder, which has no style setter, so pieces built
 * that way keep Typeface.NORMAL. Unset size and colour stay 0, and a colour of 0 is fully
 * transparent.
 */
package com.tt.miniapp.shortcut.dialog;

import android.graphics.Typeface;

/**
 * 处理文字片段描述信息
 */
public class ShortcutSpan {
    public String text;
    public int style = Typeface.NORMAL;
    public float size;
    public int color;
    public ShortcutSpanBuilder builder;
    public ShortcutDialogContent.SpanClickListener clickListener;

    public static class ShortcutSpanBuilder {
        /**
         * One instance is shared by every build call, so setters used after build change a span
         * that has already been returned.
         */
        public ShortcutSpan item = new ShortcutSpan();

        public ShortcutSpanBuilder setSize(float spanSize) {
            item.size = spanSize;
            return this;
        }

        public ShortcutSpanBuilder setColor(int spanColor) {
            item.color = spanColor;
            return this;
        }

        public ShortcutSpanBuilder setClickListener(ShortcutDialogContent.SpanClickListener spanClickListener) {
            item.clickListener = spanClickListener;
            return this;
        }

        public ShortcutSpanBuilder setText(String spanText) {
            item.text = spanText;
            return this;
        }

        public ShortcutSpan build() {
            item.builder = this;
            return item;
        }
    }

    public String getText() {
        return text;
    }

    public ShortcutDialogContent.SpanClickListener getClickListener() {
        return clickListener;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }
}
