/*
 * Shows a floating "+N" reward label with a small icon over an anchor view and animates it in, up
 * and out. showBonusToast builds a styled TextView and adds it to the activity's decor view. It
 * then sizes the label with measureView and the dp helpers and centres it on the anchor. One
 * sequential AnimatorSet runs the animation; its listener shows the label at start and removes it
 * at the end.
 */
package com.obbevel.mygold;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsazo.niu.R;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.FontManager;

public class BonusToastHelper {
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; with density 2.75, 50dp gives
     * 137.5 + 0.5 = 138.
     */
    public static int dpToPx(View view, float value) {
        final float scale = view.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public static float dpToPxFloat(View view, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                view.getResources().getDisplayMetrics());
    }

    /**
     * UNSPECIFIED on both axes gives the view's natural size with no parent limit, returned as
     * {width, height}.
     */
    public static int[] measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }


    public static void showBonusToast(Activity activity, int bonus, View anchor) {
        // TextView用于显示奖励数值
        TextView gold = new TextView(activity);
        String text = String.valueOf(bonus);
        // End index of the number in the builder: for bonus 25 the text is "+25" and goldMark is
        // 3, so the sign spans 0..1 and the digits 1..3.
        int goldMark = 1 + text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder("+");
        builder.setSpan(FontManager.getInstance(activity).newAltFontText(), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(text);
        builder.setSpan(FontManager.getInstance(activity).newFontText(), 1, goldMark, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(24, true), 0, goldMark, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, goldMark, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextView设置图片, 放置在首部
        final int dp = 20;
        Drawable goldIcon = activity.getResources().getDrawable(R.drawable.bonus_icon_small);
        int dpPx = DisplayUtils.dpToPx(activity, dp);
        // setCompoundDrawables draws with the drawable's own bounds, so without this call the icon
        // would have no size.
        goldIcon.setBounds(0, 0, dpPx, dpPx); // This sets image size
        gold.setCompoundDrawables(goldIcon, null, null, null);

        gold.setText(builder);
        // TextView颜色
        gold.setTextColor(Color.parseColor("#FFFC5A31"));

        gold.setGravity(Gravity.CENTER_VERTICAL);
        // Adding the label to the decor view lets the margins below place it by the anchor's
        // on-screen coordinates.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(gold, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gold.getLayoutParams();
        int[] size = measureView(gold);
        // The label's height is 3dp more than its measured height. The centre pivots make the
        // scale-in grow from the middle.
        size[1] += (int) dpToPxFloat(anchor, 3);
        lp.height = size[1];
        gold.setLayoutParams(lp);
        gold.setPivotX(size[0] / 2f);
        gold.setPivotY(size[1] / 2f);

        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // Centres the label on the anchor: an anchor at x=100 with width 200 and a label 80 wide
        // gives a left margin of 100 + 100 - 40 = 160; lp is changed in place and read at the next
        // layout pass.
        lp.setMargins(position[0] + anchor.getWidth() / 2 - size[0] / 2,
                position[1] + anchor.getHeight() / 2 - size[1] / 2,
                0, 0);

        // Hidden until the animation starts, so the label is not seen at full size and opacity
        // before the appear step.
        gold.setVisibility(View.GONE);

        // 动画，出现，向上移动，消失
        AnimatorSet animSet = new AnimatorSet();
        AnimatorSet appearAnim = new AnimatorSet(); // 出现
        AnimatorSet disappearAnim = new AnimatorSet(); // 消失
        // Timeline: appear for 231 ms, drift from -50dp to -60dp over 1188 ms, then fade for 231
        // ms, 1650 ms in all. Each step's translationY starts where the previous one ends.
        animSet.playSequentially(appearAnim,
                ObjectAnimator.ofFloat(gold, "translationY", -dpToPx(anchor, 50), -dpToPx(anchor, 60)).setDuration(1188),
                disappearAnim);

        appearAnim.play(ObjectAnimator.ofFloat(gold, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(gold, "scaleX", 0.3f, 1f))
                .with(ObjectAnimator.ofFloat(gold, "scaleY", 0.3f, 1f))
                .with(ObjectAnimator.ofFloat(gold, "translationY", 0, -dpToPx(anchor, 50)));
        appearAnim.setDuration(231);
        disappearAnim.play(ObjectAnimator.ofFloat(gold, "alpha", 1f, 0f))
                .with(ObjectAnimator.ofFloat(gold, "translationY", -dpToPx(anchor, 60), -dpToPx(anchor, 80)));
        disappearAnim.setDuration(231);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                activity.runOnUiThread(() -> gold.setVisibility(View.VISIBLE));

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Removing the view at the end keeps finished labels from piling up in the decor
                // view.
                activity.runOnUiThread(() -> decorView.removeView(gold));
            }
        });
        animSet.start();
    }
}
