/*
 * Checks the reading screen on the parsed sample data: the shown book and its entries, the arrows
 * that step through book ids across volumes, the search and up menu items, sharing through a
 * chooser, and the heart item that adds and removes a favourite. Before each test, the data is
 * parsed and book 1 is set as the last book, so every test opens on book 1.
 */
package com.velvarex.sahihbukharien.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    ReadActivity read;

    @Before
    public void openFirstBook() throws Exception {
        HomeTest.startLoaded();
        SessionManager.shared().setLastBook("1");
        read = Robolectric.setupActivity(ReadActivity.class);
    }

    /**
     * Looks up a TextView by id under the given view and returns its text; a view matching the id
     * itself is returned by findViewById.
     */
    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLastBookAndArrowsStepBookIdsAcrossVolumes() {
        RecyclerView rcvContent = read.findViewById(R.id.rcvContent);
        assertEquals("1. Beginnings", text(read.txtBookTitle, R.id.txtBookTitle));
        // The left arrow is hidden on the first book.
        assertEquals(View.INVISIBLE, read.findViewById(R.id.imgLeft).getVisibility());
        assertEquals(2, rcvContent.getAdapter().getItemCount());
        View row = rcvContent.getChildAt(1);
        assertEquals("Volume 1, Book 1, Number 2", text(row, R.id.txtTitle));
        assertEquals("Narrated by Sample Narrator B", text(row, R.id.txtAuthor));
        assertEquals("A sample entry about walking to the River.", text(row, R.id.txtContent));

        // Each arrow tap updates the stored last book and the title together.
        read.findViewById(R.id.imgRight).performClick();
        assertEquals("2", SessionManager.shared().getLastBook());
        assertEquals("2. Knowledge", text(read.txtBookTitle, R.id.txtBookTitle));
        assertEquals(View.VISIBLE, read.findViewById(R.id.imgLeft).getVisibility());
        // Lets the list lay out the new book's rows before the first row is read.
        shadowOf(read.getMainLooper()).idle();
        assertEquals("Volume 1, Book 2, Number 3", text(rcvContent.getChildAt(0), R.id.txtTitle));
        // Stepping from book 2 to book 3 crosses into volume 2, and the stored last volume
        // follows.
        read.findViewById(R.id.imgRight).performClick();
        assertEquals("3. Travel", text(read.txtBookTitle, R.id.txtBookTitle));
        assertEquals("2", SessionManager.shared().getLastVolume());
        // Stepping back again returns the last volume to 1.
        read.findViewById(R.id.imgLeft).performClick();
        assertEquals("2. Knowledge", text(read.txtBookTitle, R.id.txtBookTitle));
        assertEquals("1", SessionManager.shared().getLastVolume());

        shadowOf(read).clickMenuItem(R.id.itemSearch);
        assertEquals(SearchActivity.class.getName(), HomeTest.nextScreen(shadowOf(read)));
        shadowOf(read).clickMenuItem(android.R.id.home);
        assertTrue(read.isFinishing());
    }

    /**
     * The shared text is built from every entry of the open book, wrapped in ACTION_SEND inside a
     * chooser.
     */
    @Test
    public void shareSendsTheBookTextThroughAChooser() {
        shadowOf(read).clickMenuItem(R.id.itemShare);
        Intent chooser = shadowOf(read).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each entry is a blank line, its title, a blank line, "Narrated by" with the author, a
        // blank line, then its content with line breaks run together, ending in a line of
        // asterisks.
        assertTrue(shared.startsWith("\n\nVolume 1, Book 1, Number 1\n\nNarrated by Sample Narrator A"
                + "\n\nA sample entry about the start of the day.It has a second line.\n****"));
        assertTrue(shared.contains("\n\nVolume 1, Book 1, Number 2\n\nNarrated by Sample Narrator B"));
        // The text ends with a line pointing to the app's store page.
        assertTrue(shared.endsWith("\n\nGet more on\nhttps://play.google.com/store/apps/details?id=com.velvarex.sahihbukharien"));
    }

    @Test
    public void heartAddsTheOpenBookToFavouritesAndRemovesIt() {
        // The first tap stores the book, fills the heart icon and shows the added toast.
        shadowOf(read).clickMenuItem(R.id.itemFavourite);
        assertTrue(read.db.checkBookFavourite("1"));
        assertEquals(R.drawable.ic_favorite, shadowOf(read.menuItem.getIcon()).getCreatedFromResId());
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());

        // The second tap deletes it, restores the outlined icon and shows the remove toast.
        shadowOf(read).clickMenuItem(R.id.itemFavourite);
        assertFalse(read.db.checkBookFavourite("1"));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(read.menuItem.getIcon()).getCreatedFromResId());
        assertEquals("Remove from Favourites", ShadowToast.getTextOfLatestToast());
    }
}
