/*
 * Stores the running application in a static field during onCreate, so code that has no context of
 * its own can reach one through getInstance().
 */
package com.velvarex.sahihbukharien;

import android.app.Application;

/**
 * The application, named in the manifest. SessionManager reads its context through getInstance().
 */
public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
