package com.prirolia.screen;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class AutoFragment extends Fragment {
}
