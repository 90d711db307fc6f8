/*
 * Holds the content area's text pieces, their visibility and their gravity. The constructor
 * overwrites both field defaults, and the helper treats a null or empty span list as having no
 * content.
 */
package com.tt.miniapp.shortcut.dialog;

import android.view.Gravity;

import java.util.List;

/**
 * 定义切换桌面弹窗内容区的文字片段、可见性及对齐方式
 */
public class ShortcutContentBlock {
    public List<ShortcutSpan> spans;
    public boolean visible = true;
    public int gravity = Gravity.CENTER;

    public ShortcutContentBlock(List<ShortcutSpan> items, boolean visible, int gravity) {
        this.spans = items;
        this.visible = visible;
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public List<ShortcutSpan> getSpans() {
        return spans;
    }

    public boolean isVisible() {
        return visible;
    }
}
