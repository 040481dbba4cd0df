/*
 * Callback run on each page selection, given the raw selected pager position.
 */
package com.dradebex.android.shuzi.shell.view;

public interface OnBannerScrollListener {
    /**
     * 滑动了哪个bannerItem
     * @param position
     */
    void onBannerScrollListener(int position);
}
