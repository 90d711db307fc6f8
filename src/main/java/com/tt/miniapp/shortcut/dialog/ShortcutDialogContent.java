/*
 * Describes the dialog's title, content block and two buttons, and turns ShortcutSpan data into
 * styled text on TextViews. Each span becomes a SpannableString carrying its size, colour, style
 * and an optional click handler. Several spans are concatenated, and each one keeps its own
 * styling.
 */
package com.tt.miniapp.shortcut.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 描述切换至桌面引导弹窗的所有支持的元素
 * 目前支持标题、多段文字描述及按钮
 */
public class ShortcutDialogContent {
    /**
     * 弹窗标题区
     */
    public ShortcutItem titleItem;

    /**
     * 弹窗内容区
     */
    public ShortcutContentBlock contentBlock;

    /**
     * 取消按钮
     */
    public ShortcutItem cancelItem;

    /**
     * 确认按钮
     */
    public ShortcutItem confirmItem;

    /**
     * 弹窗引用对象
     */
    public Context context;

    /**
     * The context is later checked by the helper and must be an Activity for a dialog to appear.
     */
    public ShortcutDialogContent(ShortcutItem titleItem, ShortcutContentBlock contentBlock, Context context,
                               ShortcutItem confirmItem, ShortcutItem cancelItem) {
        this.titleItem = titleItem;
        this.contentBlock = contentBlock;
        this.context = context;
        this.confirmItem = confirmItem;
        this.cancelItem = cancelItem;
    }

    /**
     * 设置单段文字，该段文字可以有独立样式和独立点击事件
     * 文字点击事件回调的是该文字片段的内容
     */
    public void setSpannedText(TextView tvContent, ShortcutSpan spanItem) {
        if (spanItem == null || tvContent == null) {
            return;
        }
        // Replaces any previous text, so the view shows only this span.
        tvContent.setText(buildSpannedText(tvContent, spanItem));
    }

    /**
     * 设置多段文字段落，每个段落都可以有独立样式和独立点击事件
     * 文字点击事件回调的是被点击的文字片段的内容
     */
    public void setSpannedTexts(TextView contentTextView, List<ShortcutSpan> spanItems) {
        // The list itself may be null, but each element is passed on unchecked and must be
        // non-null.
        if (contentTextView == null || spanItems == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (ShortcutSpan spanItem : spanItems) {
            builder.append(buildSpannedText(contentTextView, spanItem));
        }
        contentTextView.setText(builder);
    }

    /**
     * Every style covers the whole piece with EXCLUSIVE_EXCLUSIVE, so text appended before or
     * after it does not inherit its styles.
     */
    public final SpannableString buildSpannedText(TextView contentTextView, ShortcutSpan spanItem) {
        final String contentText = spanItem.getText();
        SpannableString spannableContent = new SpannableString(contentText);
        //设置文字大小
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) spanItem.getSize());
        spannableContent.setSpan(span, 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字颜色
        final int color = spanItem.getColor();
        spannableContent.setSpan(new ForegroundColorSpan(color),
                0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置加粗，斜体等
        StyleSpan styleSpan = new StyleSpan(spanItem.getStyle());
        spannableContent.setSpan(styleSpan, 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final SpanClickListener listener = spanItem.getClickListener();
        if (listener != null) {
            // Links in a TextView only receive taps with this movement method. Once set, it stays
            // on the view for all of its text.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            spannableContent.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Passes the text of the piece that was tapped, not the view's whole text.
                    listener.onSpanClick(contentText);
                }

                /**
                 * 保持文字颜色并去掉下划线
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The default drawing applies link colour and underline; the two calls after
                    // it undo both for this piece.
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableContent;
    }

    /**
     * 描述文字片段点击事件
     */
    public interface SpanClickListener {
        /**
         * 点击回调
         */
        void onSpanClick(String spanText);
    }
}
