package com.tt.miniapp.shortcut.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tt.miniapphost.util.UIUtils;

/**
 * Vertically centres a lone title, or a one- or two-line content text, inside the dialog's scroll
 * area. It takes the space left in headerView after buttonsLayout and splits the leftover height
 * equally into top and bottom padding on that text view.
 */
public final class ContentPaddingRunnable implements Runnable {
  public final TextView contentView;
  public final Context context;
  public final View headerView;
  public final LinearLayout buttonsLayout;
  public final TextView titleView;
  public final ScrollView scrollView;

  public ContentPaddingRunnable(TextView contentView, Context context,
                                View headerView, LinearLayout buttonsLayout,
                                TextView titleView, ScrollView scrollView) {
    this.contentView = contentView;
    this.context = context;
    this.headerView = headerView;
    this.buttonsLayout = buttonsLayout;
    this.titleView = titleView;
    this.scrollView = scrollView;
  }

  @Override
  public void run() {
    // A second post is queued from within the first, so the reads below happen one more
    // message-queue turn later; measured heights and line counts are only meaningful once a
    // measure and layout pass has run.
    contentView.post(new Runnable() {
      @Override
      public void run() {
        final int shortcutHeaderServiceMsgDialogWidth = UIUtils.px2dip(context, headerView.getMeasuredHeight());
        final int shortcutButtonsLayout = UIUtils.px2dip(context, buttonsLayout.getMeasuredHeight());
        // Values are whole dp after px2dip. For example, headerView at 300dp and buttons at 50dp
        // leave 250dp of usable height.
        final int scrollViewUsableHeight = shortcutHeaderServiceMsgDialogWidth - shortcutButtonsLayout;

        final int titleLineCount = titleView.getLineCount();
        final int contentLineCount = contentView.getLineCount();

        //内容为空、只有标题的，需要居中显示
        if (titleLineCount >= 1 && contentLineCount == 0) {
          // Zeroing the scroll view's top padding makes the added title padding the only vertical
          // offset.
          scrollView.setPadding(scrollView.getPaddingLeft(), 0, scrollView.getPaddingRight(), scrollView.getPaddingBottom());
          final int originTitleViewHeight = UIUtils.px2dip(context, titleView.getMeasuredHeight() - titleView.getPaddingTop() - titleView.getPaddingBottom());
          // Text height is taken without the view's own padding. A 40dp title in 250dp gives (250
          // - 40) / 2 = 105dp above and below; integer division drops any odd leftover dp.
          final int titlePadding = (scrollViewUsableHeight - originTitleViewHeight) / 2;
          titleView.setPadding(titleView.getPaddingLeft(), (int) UIUtils.dip2Px(context, titlePadding), titleView.getPaddingRight(), (int) UIUtils.dip2Px(context, titlePadding));
          //标题为空，但内容部分为一行或两行，也需要居中显示
        } else if (titleLineCount == 0 && (contentLineCount == 1 || contentLineCount == 2)) {
          scrollView.setPadding(scrollView.getPaddingLeft(), 0, scrollView.getPaddingRight(), scrollView.getPaddingBottom());
          // Same calculation as the title case, applied to the content view.
          final int originContentHeight = UIUtils.px2dip(context, contentView.getMeasuredHeight() - contentView.getPaddingTop() - contentView.getPaddingBottom());
          final int contentYPadding = (scrollViewUsableHeight - originContentHeight) / 2;
          contentView.setPadding(contentView.getPaddingLeft(), (int) UIUtils.dip2Px(context, contentYPadding), contentView.getPaddingRight(), (int) UIUtils.dip2Px(context, contentYPadding));
        }
      }
    });
  }
}
