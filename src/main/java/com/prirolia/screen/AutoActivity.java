package com.prirolia.screen;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: a FragmentActivity, since the screens host support fragments.
 */
public class AutoActivity extends FragmentActivity {
}
