// Stand-in for Tiny's (com.zxy.android:tiny) file compression engine: decodes, rotates, scales and encodes with android.graphics.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileCompressEngine {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(Object source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    public void compress(final FileCallback callback) {
        compress((bitmap, error) -> callback.callback(bitmap != null, bitmap != null ? options.outfile : null, error));
    }

    public void compress(final FileWithBitmapCallback callback) {
        compress((bitmap, error) -> callback.callback(bitmap != null, bitmap, bitmap != null ? options.outfile : null, error));
    }

    /** Runs the compression off the main thread and hands the bitmap (null on failure) back on it. */
    private void compress(final java.util.function.BiConsumer<Bitmap, Throwable> done) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = run();
            } catch (Throwable t) {
                error = t;
            }
            final Bitmap result = bitmap;
            final Throwable t = error;
            MAIN.post(() -> done.accept(result, t));
        });
    }

    private Bitmap run() throws IOException {
        byte[] bytes = readSource();
        int w = options.width, h = options.height;
        boolean crop = w > 0 && h > 0;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image");

        int rotation = rotationOf(bytes);
        int srcW = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int srcH = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;
        // the largest power of two that still leaves the decoded image at least the asked size;
        // with no size asked the image keeps its own
        int sample = 1;
        if (crop) {
            while (srcW / (sample * 2) >= w && srcH / (sample * 2) >= h) sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
        if (bitmap == null) throw new IOException("decode failed");

        Matrix matrix = new Matrix();
        if (rotation != 0) matrix.postRotate(rotation);
        int outW = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        int outH = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        float scale = crop ? Math.max((float) w / outW, (float) h / outH) : 1f;
        if (scale != 1f) matrix.postScale(scale, scale);
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (crop && (bitmap.getWidth() != w || bitmap.getHeight() != h)) {
            int cw = Math.min(w, bitmap.getWidth()), ch = Math.min(h, bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cw) / 2, (bitmap.getHeight() - ch) / 2, cw, ch);
            if (cw != w || ch != h) bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }

        boolean png = options.outfile != null && options.outfile.toLowerCase().endsWith(".png");
        if (!png && bitmap.hasAlpha()) {
            // JPEG has no alpha: flatten onto white
            Bitmap flat = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(flat);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = flat;
        }
        int quality = options.quality < 0 || options.quality > 100 ? 100 : options.quality;
        // A null outfile makes this File constructor throw, so the callback reports a failure;
        // Tiny itself writes to a file it names in its own directory when no outfile is given.
        File out = new File(options.outfile);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        write(bitmap, png, quality, out);
        if (options.size > 0 && !png) {
            while (out.length() > options.size * 1024 && quality > 25) {
                quality -= 5;
                write(bitmap, false, quality, out);
            }
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, boolean png, int quality, File out) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream)) {
                throw new IOException("encode failed");
            }
        }
    }

    private byte[] readSource() throws IOException {
        InputStream in;
        if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
            in = Tiny.getInstance().getApplication().getContentResolver().openInputStream((Uri) source);
            if (in == null) throw new IOException("cannot open " + source);
        } else {
            String path = source instanceof Uri ? ((Uri) source).getPath() : String.valueOf(source);
            in = new FileInputStream(path);
        }
        try (InputStream stream = in; ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] chunk = new byte[16384];
            int n;
            while ((n = stream.read(chunk)) > 0) buffer.write(chunk, 0, n);
            return buffer.toByteArray();
        }
    }

    private static int rotationOf(byte[] bytes) {
        try {
            return new ExifInterface(new ByteArrayInputStream(bytes)).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
