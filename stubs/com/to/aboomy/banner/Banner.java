/*
 * Stand-in for the banner library (com.to.aboomy.banner), which no registry here serves: a small
 * working replacement written from this project's calls. It pages by hand only; nothing turns by
 * itself.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging view with one page per item of setPages, each made by the HolderCreator.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
    }

    /**
     * Shows sideWidth px of each neighbour, with gap px between pages.
     */
    public Banner setPageMargin(int sideWidth, int gap) {
        viewPager.setPadding(sideWidth + gap, 0, sideWidth + gap, 0);
        viewPager.setPageMargin(gap);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        viewPager.setAdapter(new PagesAdapter());
        return this;
    }

    /**
     * The stand-in never turns by itself, so there is nothing to stop.
     */
    public void stopTurning() {
    }

    /**
     * The stand-in never turns by itself: any value leaves it still.
     */
    public void setAutoPlay(boolean autoPlay) {
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = holderCreator.createView(container.getContext(), position, pages.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
