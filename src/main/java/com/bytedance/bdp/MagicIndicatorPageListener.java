/*
 * Forwards each ViewPager page-change event (scrolled, selected and scroll-state changed)
 * unchanged to one MagicIndicator so the indicator follows the pager.
 */
package com.bytedance.bdp;

import androidx.viewpager.widget.ViewPager;

import com.tt.miniapp.titlemenu.Indicator.MagicIndicator;

public class MagicIndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(Container container, MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
        // Position, offset fraction and pixel offset pass through untouched, so the indicator sees
        // exactly what the pager reports.
        this.indicator.onPageScrolled(i, f, i2);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        this.indicator.onPageSelected(i);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
        this.indicator.onPageScrollStateChanged(i);
    }
}
