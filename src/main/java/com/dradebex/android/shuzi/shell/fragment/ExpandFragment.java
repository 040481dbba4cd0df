/*
 * Shows HanziModel.getHanziList() in a BannerViewPager with left and right step buttons. Each
 * model is split into three parallel lists: its number as text, getNum_1 and getNum_2. The banner
 * receives these lists, and stop is called before the listeners are attached. The scroll listener
 * stores the banner's reported item in curPosition, and the two buttons request the item one
 * before or one after it.
 */
package com.dradebex.android.shuzi.shell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradebex.android.shuzi.shell.R;
import com.dradebex.android.shuzi.shell.model.HanziModel;
import com.dradebex.android.shuzi.shell.view.BannerViewPager;
import com.dradebex.android.shuzi.shell.view.OnBannerScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ExpandFragment extends Fragment {
    /**
     * Starts at 1 before any scroll callback arrives, so a right click at that point requests item
     * 2 and a left click requests item 0.
     */
    int curPosition = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szdpz_expand_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        List<HanziModel> hanziList = HanziModel.getHanziList();
        List<String> titles = new ArrayList<>();
        List<String> hanzis = new ArrayList<>();
        List<String> bigHanzis = new ArrayList<>();
        // All three lists are filled in one loop, so index i in each list refers to the same
        // model.
        for (int i = 0; i < hanziList.size(); i++) {
            titles.add("" + hanziList.get(i).getNum());
            hanzis.add(hanziList.get(i).getNum_1());
            bigHanzis.add(hanziList.get(i).getNum_2());
        }
        BannerViewPager banner = view.findViewById(R.id.expand_banner);
        banner.setTitles(titles);
        banner.setHanzi(hanzis);
        banner.setBigHanzi(bigHanzis);
        banner.stop();
        banner.setOnBannerScrollClickListener(new OnBannerScrollListener() {
            @Override
            public void onBannerScrollListener(int currentItem) {
                curPosition = currentItem;
            }
        });
        view.findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes curPosition minus one as given. This handler does no range check of its
                // own.
                banner.setCurrentItem(curPosition - 1);
            }
        });
        view.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.setCurrentItem(curPosition + 1);
            }
        });
    }
}
