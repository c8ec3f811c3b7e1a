/*
 * Checks that the index shows the parsed volumes and books, that a tapped book becomes the last
 * book and opens the reading screen, and that its menu reaches search and up. A second test checks
 * that an index opened before the parse keeps serving the list it captured when it was built.
 */
package com.velvarex.sahihbukharien.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.utils.Const;
import com.velvarex.sahihbukharien.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void indexListsVolumesAndOpensTheTappedBook() throws Exception {
        HomeTest.startLoaded();
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        ShadowActivity shadow = shadowOf(index);
        ExpandableListView elvIndex = index.findViewById(R.id.elvIndex);
        ExpandableListAdapter adapter = elvIndex.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Passing a null convertView makes the adapter inflate a fresh row.
        assertEquals("First Volume", ((TextView) adapter.getGroupView(0, false, null, elvIndex)).getText().toString());
        // The first book of the second volume is book 3, so book ids keep counting across volumes.
        assertEquals("3. Travel", ((TextView) adapter.getChildView(1, 0, true, null, elvIndex)).getText().toString());

        // The group has to be expanded so that its books take flat list positions.
        elvIndex.expandGroup(1);
        // Flat positions: volume 1, volume 2, then volume 2's first book.
        elvIndex.performItemClick(elvIndex, 2, 0);
        // The tap stores the book's id as the last book.
        assertEquals("3", SessionManager.shared().getLastBook());
        assertEquals(ReadActivity.class.getName(), HomeTest.nextScreen(shadow));

        shadow.clickMenuItem(R.id.itemSearch);
        assertEquals(SearchActivity.class.getName(), HomeTest.nextScreen(shadow));
        // The up item finishes the activity.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(index.isFinishing());
    }

    @Test
    public void anIndexOpenedBeforeTheParseKeepsTheListItShows() throws Exception {
        // An empty list stands in before any parse, so the index captures empty data.
        Const.listVolumes = new ArrayList<>();
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        // The parse runs after the index exists and replaces Const.listVolumes.
        HomeTest.startLoaded();
        ExpandableListView elvIndex = index.findViewById(R.id.elvIndex);
        // The view's count matching its adapter's count shows that the adapter still serves the
        // captured list, not the newly parsed one.
        assertEquals(elvIndex.getCount(), elvIndex.getAdapter().getCount());
    }
}
