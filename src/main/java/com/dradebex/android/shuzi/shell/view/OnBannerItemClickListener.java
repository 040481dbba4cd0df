/*
 * Callback for a tap on the pager, given its current page index.
 */
package com.dradebex.android.shuzi.shell.view;

public interface OnBannerItemClickListener {
    /**
     * 单击了哪个bannerItem
     * @param position
     */
    void onItemClick(int position);
}
