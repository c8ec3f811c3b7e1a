/*
 * Starts the home screen through HomeTest.startLoaded, prints the label of each button directly
 * inside the content root, then counts the loaded volumes, books and numbers and prints the
 * totals. It asserts nothing beyond what startLoaded checks.
 */
package com.velvarex.sahihbukharien.activities;

import android.view.ViewGroup;
import android.widget.Button;

import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.VolumeModel;
import com.velvarex.sahihbukharien.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, in Robolectric, and prints its home screen and the loaded
 * data. Not part of the suite: run it with mvn -q test -Dtest=LaunchHome.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHome {

    @Test
    public void launch() throws Exception {
        MainActivity home = HomeTest.startLoaded();
        ViewGroup content = home.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity layout's root.
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Only direct children are inspected, so buttons nested inside other groups are not
            // printed.
            if (buttons.getChildAt(i) instanceof Button) {
                System.out.println("Button: " + ((Button) buttons.getChildAt(i)).getText());
            }
        }
        int books = 0;
        int numbers = 0;
        for (VolumeModel volume : Const.listVolumes) {
            for (BookModel book : volume.getListBooks()) {
                books++;
                // Each book adds its number count to the running total.
                numbers += book.getListNumbers().size();
            }
        }
        System.out.println("Loaded " + Const.listVolumes.size() + " volumes, " + books + " books, " + numbers + " numbers");
    }
}
