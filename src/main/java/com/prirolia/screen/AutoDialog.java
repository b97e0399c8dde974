/*
 * Adds nothing to Dialog; both constructors pass their arguments straight through.
 */
package com.prirolia.screen;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs.
 */
public class AutoDialog extends Dialog {

    public AutoDialog(Context context) {
        super(context);
    }

    /**
     * themeResId selects the style resource used for the dialog window.
     */
    public AutoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
