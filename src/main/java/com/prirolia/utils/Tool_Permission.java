package com.prirolia.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones not granted yet with request code 0, which the screens
 * answer in onRequestPermissionsResult.
 */
public class Tool_Permission {

    /** Called when every permission asked for is granted already. */
    public interface CallBackListener {
        void CallBack();
    }

    public void checkPermission(Activity activity, String[] permissions) {
        checkPermission(activity, permissions, null);
    }

    /** Calls listener at once when all permissions are granted, else asks for the missing ones. */
    public void checkPermission(Activity activity, String[] permissions, CallBackListener listener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.CallBack();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
    }
}
