/*
 * Checks, under Robolectric, that InternalStorage round-trips a list through a named file, closes
 * the stream it opens when reading, and throws FileNotFoundException for a name never written.
 */
package com.velvarex.sahihbukharien.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageTest {

    @Test
    public void writesAnObjectAndReadsItBackAndAMissingFileThrows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> books = new ArrayList<>(Arrays.asList("1", "3"));
        InternalStorage.writeObject(context, "books", books);
        // assertEquals compares with equals, so the list read back only needs to hold the same
        // strings in the same order.
        assertEquals(books, InternalStorage.readObject(context, "books"));
        // A one-slot array lets the anonymous wrapper pass out the stream it opened, since a
        // captured local must be effectively final.
        FileInputStream[] opened = new FileInputStream[1];
        InternalStorage.readObject(new ContextWrapper(context) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                return opened[0] = super.openFileInput(name);
            }
        }, "books");
        // Closing a FileInputStream closes its channel, so this fails if readObject leaves the
        // file open.
        assertFalse(opened[0].getChannel().isOpen());
        try {
            InternalStorage.readObject(context, "missing");
            throw new AssertionError("no FileNotFoundException");
        } catch (FileNotFoundException expected) {
        }
    }
}
