/*
 * Checks that the favourites screen reloads its list from the database when it resumes, and that
 * tapping a favourite opens the reading screen on that book. The book is saved through
 * ReadActivity's heart menu, so this test covers the path from the reading screen through the
 * database to FavouriteAdapter.
 */
package com.velvarex.sahihbukharien.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    @Test
    public void favouritesListTheSavedBooksOnResumeAndOpenTheTappedOne() throws Exception {
        // Parses the bundled data first, because ReadActivity needs the loaded volumes to show a
        // book.
        HomeTest.startLoaded();
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity favourites = controller.get();
        RecyclerView rcvFavourites = favourites.findViewById(R.id.rcvFavourites);
        assertEquals(0, rcvFavourites.getAdapter().getItemCount());

        // Book 2 is favourited by setting it as the last book before the reading screen opens.
        SessionManager.shared().setLastBook("2");
        shadowOf(Robolectric.setupActivity(ReadActivity.class)).clickMenuItem(R.id.itemFavourite);
        // The last book is moved away from 2 here, so the check after the tap proves the tap set
        // it back.
        SessionManager.shared().setLastBook("1");
        controller.pause().resume();
        // Lets the resumed list lay out its rows, so getChildAt(0) finds one.
        shadowOf(favourites.getMainLooper()).idle();
        assertEquals(1, rcvFavourites.getAdapter().getItemCount());
        assertEquals("2. Knowledge", ((TextView) rcvFavourites.getChildAt(0)).getText().toString());

        rcvFavourites.getChildAt(0).performClick();
        assertEquals("2", SessionManager.shared().getLastBook());
        assertEquals(ReadActivity.class.getName(), HomeTest.nextScreen(shadowOf(favourites)));
    }
}
