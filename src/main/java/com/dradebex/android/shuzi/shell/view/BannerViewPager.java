package com.dradebex.android.shuzi.shell.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradebex.android.shuzi.shell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through numbers with their hanzi and big hanzi, looping like InputNumViewPager: a copy of
 * the last page stands before the first and a copy of the first after the last, and
 * setCurrentItem and OnBannerScrollListener use that raw page index.
 */
public class BannerViewPager extends ViewPager {
    private final List<String> titles = new ArrayList<>();
    private final List<String> hanzi = new ArrayList<>();
    private final List<String> bigHanzi = new ArrayList<>();
    private OnBannerScrollListener scrollListener;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new HanziAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrollListener != null) {
                    scrollListener.onBannerScrollListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a scroll ends on a copy, jump without animation to the page it copies.
                int count = titles.size();
                if (state == SCROLL_STATE_IDLE && getCurrentItem() == 0) {
                    setCurrentItem(count, false);
                } else if (state == SCROLL_STATE_IDLE && getCurrentItem() == count + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public void setOnBannerScrollClickListener(OnBannerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setTitles(List<String> titles) {
        fill(this.titles, titles);
        setCurrentItem(1, false);
    }

    public void setHanzi(List<String> hanzi) {
        fill(this.hanzi, hanzi);
    }

    public void setBigHanzi(List<String> bigHanzi) {
        fill(this.bigHanzi, bigHanzi);
    }

    /**
     * Pages turn only by hand here, so there is no turning to stop.
     */
    public void stop() {
    }

    private void fill(List<String> target, List<String> source) {
        target.clear();
        target.addAll(source);
        getAdapter().notifyDataSetChanged();
    }

    private class HanziAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return titles.isEmpty() ? 0 : titles.size() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.szdpz_expand_banner_item_layout, container, false);
            // Page 0 copies the last number and page count + 1 the first.
            int index = (position + titles.size() - 1) % titles.size();
            show(page, R.id.expand_num, titles, index);
            show(page, R.id.expand_hanzi, hanzi, index);
            show(page, R.id.expand_big_hanzi, bigHanzi, index);
            container.addView(page);
            return page;
        }

        private void show(View page, int id, List<String> texts, int index) {
            if (index < texts.size()) {
                ((TextView) page.findViewById(id)).setText(texts.get(index));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // New texts rebuild every page.
            return POSITION_NONE;
        }
    }
}
