/*
 * Holds the shared helpers that start the home screen and read which screen was launched next,
 * plus tests of the parsed sample data and of the home buttons. startLoaded polls MainActivity's
 * dataLoadComplete flag while idling the main looper, so work the background parse posts back can
 * finish. The button test reaches into the interstitial by reflection on private field names, so
 * renaming those fields breaks it.
 */
package com.velvarex.sahihbukharien.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.models.NumberModel;
import com.velvarex.sahihbukharien.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts the home screen as the launcher does and waits for its background parse.
     */
    static MainActivity startLoaded() throws InterruptedException {
        // setupActivity drives the activity through create, start and resume, as a launch would.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Tries up to 500 times with a 10 ms sleep, so it waits about five seconds before the
        // assertion below fails.
        for (int i = 0; i < 500 && !home.dataLoadComplete; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(home.dataLoadComplete);
        return home;
    }

    /**
     * Consumes the next started intent, so each call sees the launch after the one before.
     */
    static String nextScreen(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startParsesBundledDataIntoVolumes() throws Exception {
        startLoaded();
        // A recreated home screen parses again.
        MainActivity home = startLoaded();
        assertNotNull(home.adViewBottom);
        assertEquals(2, Const.listVolumes.size());
        assertEquals("Second Volume", Const.listVolumes.get(1).getName());
        assertEquals(2, Const.listVolumes.get(0).getListBooks().size());
        // Picks the second number of the first book of the second volume.
        NumberModel number = Const.listVolumes.get(1).getListBooks().get(0).getListNumbers().get(1);
        assertEquals("Volume 2, Book 3, Number 6", number.getTitle());
        assertEquals("Sample Narrator B", number.getAuthor());
        // The parsed content keeps its line break.
        assertEquals("A sample entry about coming home.\nThe end.", number.getContent());
    }

    @Test
    public void buttonsOpenScreensAndEveryThirdTapGoesThroughTheInterstitial() throws Exception {
        MainActivity home = startLoaded();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.cdvStart).performClick();
        assertEquals(IndexActivity.class.getName(), nextScreen(shadow));
        home.findViewById(R.id.cdvLast).performClick();
        assertEquals(ReadActivity.class.getName(), nextScreen(shadow));
        // Start and last open their screens at once, but the favourites tap starts nothing until
        // the main looper has run posted work.
        home.findViewById(R.id.cdvFavourite).performClick();
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavouriteActivity.class.getName(), nextScreen(shadow));

        // Rate and more both launch view intents; rate points at Const.APP_LINK.
        home.findViewById(R.id.cdvRate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Const.APP_LINK, rate.getDataString());
        home.findViewById(R.id.cdvMore).performClick();
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        home.findViewById(R.id.cdvStart).performClick();
        assertEquals(IndexActivity.class.getName(), nextScreen(shadow));
        // Both fields are private, so they are read by reflection to reach the interstitial's
        // listener.
        Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        Field listener = InterstitialAd.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        ((AdListener) listener.get(ad.get(home))).onAdFailedToLoad(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IndexActivity.class.getName(), nextScreen(shadow));
        assertNull(shadow.getNextStartedActivity());
    }
}
