/*
 * Reads a whole file into memory on a new thread, encodes it as Base64 without line breaks, and
 * posts the result to the main thread. Each call ends in exactly one callback: onZipSuccess with
 * the text, or onZipError when reading fails.
 */
package com.dratevik.qjsmart.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file on a background thread and hands its Base64 text to the main thread.
 */
public final class FileToBase64 {

    public interface ZipImageCallback {
        void onZipSuccess(String base64);

        void onZipError();
    }

    private FileToBase64() {
    }

    public static void fileToBase64(final File file, final ZipImageCallback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread calls
        // fileToBase64.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String base64 = null;
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                // NO_WRAP gives a single line with no newlines; an empty file gives an empty
                // string and still counts as success.
                base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } catch (IOException | RuntimeException e) {
                base64 = null;
            }
            // Copied into a final local because the lambda below cannot capture base64, which is
            // reassigned.
            final String result = base64;
            mainHandler.post(() -> {
                if (result != null) callback.onZipSuccess(result);
                else callback.onZipError();
            });
        }, "FileToBase64").start();
    }
}
