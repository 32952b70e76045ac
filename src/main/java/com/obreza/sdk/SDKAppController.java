package com.obreza.sdk;

import android.app.Application;

/**
 * Base Application of the SDK: holds the running application as a static singleton, so helpers
 * such as Storage and Logger reach a Context without one being handed in.
 */
public class SDKAppController extends Application {

    protected static SDKAppController singleton;

    public static SDKAppController getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
    }
}
