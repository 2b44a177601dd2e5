/*
 * Deletes everything inside the internal and external cache directories, while keeping the two
 * directories themselves.
 */
package com.zalletix.projects.util;

import android.content.Context;

import java.io.File;

/** Empties the app's cache directories (internal and external), including Glide's image cache. */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Works depth-first, removing a directory's children before the directory itself, because
     * File.delete fails on a non-empty directory. For a plain file listFiles gives null, which
     * ends the recursion, and a null dir (no external storage) is skipped. Failed deletions are
     * ignored and leave those entries in place.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
