/*
 * Saves the last volume and book ids in a private SharedPreferences file so they survive restarts.
 * Setters write through one reused editor, and getters read the same keys back.
 */
package com.velvarex.sahihbukharien.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvarex.sahihbukharien.App;

/**
 * SessionManager of the App.
 * Handles all saved settings.
 */
public class SessionManager {
    private static final String KEY_LAST_VOLUME ="Last_Volume";
    private static final String KEY_LAST_BOOK ="Last_Book";

    private static final String PREF_NAME = "SBE";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;


    private static SessionManager sessionManager;


    /**
     * Returns the cached instance when it is set; otherwise builds one from the App's application
     * context.
     */
    public static SessionManager shared(){
        return sessionManager!= null ? sessionManager : new SessionManager(App.getInstance().getApplicationContext());
    }

    /**
     * Private Constructor
     * @param context is Context of the class
     */
    private SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setLastVolume(String volumeId) {
        editor.putString(KEY_LAST_VOLUME,volumeId);
        // apply() updates memory at once and writes to disk asynchronously, so getLastVolume sees
        // the value immediately.
        editor.apply();
    }

    public String getLastVolume(){
        // Gives "1" until setLastVolume has stored a value.
        return pref.getString(KEY_LAST_VOLUME,"1");
    }

    public void setLastBook(String bookId) {
        editor.putString(KEY_LAST_BOOK,bookId);
        editor.apply();
    }

    public String getLastBook(){
        // Gives "1" until setLastBook has stored a value.
        return pref.getString(KEY_LAST_BOOK,"1");
    }




}
