/*
 * Holds app-wide constants and static state shared across screens: the store link, loaded volumes,
 * favourites and pending share text.
 */
package com.velvarex.sahihbukharien.utils;

import android.text.TextUtils;

import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.VolumeModel;

import java.util.ArrayList;
import java.util.List;

public class Const {
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.velvarex.sahihbukharien";
    /**
     * Static and mutable, so every caller reads and changes the same list for the whole process
     * lifetime.
     */
    public static List<VolumeModel> listVolumes = new ArrayList<>();
    public static List<BookModel> listFavourites = new ArrayList<>();
    public static String shareText = "";
    /**
     * True for null or "", but false for " " because whitespace is not trimmed.
     */
    public static boolean isEmpty(String str) {
        return (str == null || TextUtils.isEmpty(str));
    }

}
