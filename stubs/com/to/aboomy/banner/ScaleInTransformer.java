/*
 * Stand-in for the banner library (com.to.aboomy.banner), which no registry here serves: a small
 * working replacement written from this project's calls.
 */
package com.to.aboomy.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the side pages: full size in the middle, MIN_SCALE one page away or further.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
