/*
 * Types into SearchActivity's box and checks which entries the list shows. Mixed-case text finds
 * entries across both volumes in index order, text that no content holds gives an empty list, and
 * clearing the box also gives an empty list rather than every entry.
 */
package com.velvarex.sahihbukharien.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvarex.sahihbukharien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void listsTheNumbersWhoseContentHoldsTheTextIgnoringCase() throws Exception {
        HomeTest.startLoaded();
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        EditText edtSearch = search.findViewById(R.id.edtSearch);
        RecyclerView rcvSearch = search.findViewById(R.id.rcvSearch);

        // "rIVEr" matches one entry in volume 1 and one in volume 2, listed in that order.
        edtSearch.setText("rIVEr");
        // Idling lets the list lay out rows, so getChildAt finds them.
        shadowOf(search.getMainLooper()).idle();
        assertEquals(2, rcvSearch.getAdapter().getItemCount());
        assertEquals("Volume 1, Book 1, Number 2", ((TextView) rcvSearch.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Volume 2, Book 3, Number 5", ((TextView) rcvSearch.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());

        edtSearch.setText("mountain");
        // Counts come straight from the new adapter, so no idle is needed before checking them.
        assertEquals(0, rcvSearch.getAdapter().getItemCount());
        edtSearch.setText("");
        assertEquals(0, rcvSearch.getAdapter().getItemCount());
    }
}
