// Stand-in for Tiny (com.zxy.android:tiny, not served): entry point and compress options.
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.zxy.tiny.core.CompressEngine;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The application given to init, else the running one. */
    public Context getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return application;
    }

    public CompressEngine source(Uri uri) {
        return new CompressEngine(uri);
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }

    public static class FileCompressOptions {
        /** Output size; both above 0 to crop to it, else the image keeps its own size. */
        public int width;
        public int height;
        /** JPEG quality 0..100; other values mean 100. */
        public int quality = 100;
        /** Target size in KB; above 0 steps the quality down until the file fits (or quality 25). */
        public float size;
        public String outfile;
        public String compressDirectory;
    }
}
