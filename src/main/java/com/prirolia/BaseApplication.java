/*
 * Runs once when the process starts. It stores itself in a static field and gives the context to
 * Tool_Utlis, then sets up, in this order, the database, the SDK's WAN, LAN and log parts (the log
 * with false), and JDManager.
 */
package com.prirolia;

import android.app.Application;

import com.prirolia.database.PriroliaDBOperation;
import com.prirolia.sdk.interf.PublicServer;
import com.prirolia.ui.activity.device.music.manager.JDManager;
import com.prirolia.utils.Tool_Utlis;

/**
 * The app's start: sets up what the screens and the SDK take as given.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * Returns null until onCreate has run, because instance is a plain static field that is first
     * set there.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so any code they run that calls getInstance() gets this
        // object, not null.
        instance = this;
        Tool_Utlis.context = this;
        PriroliaDBOperation.getInstance().init(this);
        PublicServer.getInstance().initWlan();
        PublicServer.getInstance().initLan();
        PublicServer.getInstance().initLog(false);
        JDManager.INSTANCE.init(this);
    }
}
