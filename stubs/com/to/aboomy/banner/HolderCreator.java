/*
 * Stand-in for the banner library (com.to.aboomy.banner), which no registry here serves: a small
 * working replacement written from this project's calls.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view for item o, the index-th item of Banner.setPages.
 */
public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
