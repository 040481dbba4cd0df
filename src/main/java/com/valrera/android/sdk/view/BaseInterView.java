package com.valrera.android.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The SDK's pop-up base: a dialog on the given activity.
 */
public abstract class BaseInterView extends Dialog {

    public BaseInterView(Activity activity) {
        super(activity);
    }

    /**
     * The view that holds the pop-up's content.
     */
    public abstract View getContentView();
}
