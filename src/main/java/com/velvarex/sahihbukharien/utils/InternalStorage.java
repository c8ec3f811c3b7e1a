package com.velvarex.sahihbukharien.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * {@link java.io.Serializable} Object Helper Class using internal apps storage
 */
public final class InternalStorage {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private InternalStorage() {
    }

    /**
     * Writes to an {@link ObjectOutputStream} to a file
     * @param context Another {@link Context}
     * @param fileName Name of the file to write to
     * @param object Object to write to file
     * @throws IOException Exception
     */
    public static void writeObject(final Context context, final String fileName, final Object object) throws IOException {

        // MODE_PRIVATE replaces any existing file of this name and keeps it readable only by this
        // app.
        final FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        final ObjectOutputStream o = new ObjectOutputStream(file);
        o.writeObject(object);
        // Closing the object stream flushes its buffered bytes before the file stream is closed.
        o.close();
        file.close();
    }

    /**
     * Reads an object from a file
     * @param context Another {@link Context}
     * @param fileName Name of the file to read from
     * @throws IOException Exception
     * @throws ClassNotFoundException
     */
    public static Object readObject(final Context context, final String fileName) throws IOException, ClassNotFoundException {

        final FileInputStream fileInputStream = context.openFileInput(fileName);
        try {
            final ObjectInputStream o = new ObjectInputStream(fileInputStream);
            // Callers must cast the result; a missing file surfaces as FileNotFoundException.
            return o.readObject();
        } finally {
            fileInputStream.close();
        }
    }
}
