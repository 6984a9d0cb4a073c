/*
 * Replaces MediaScannerConnection.scanFile with a loop that finishes before returning. Each path
 * goes to TestMediaStore.scan, which adds, keeps or removes its row, and the callback, when given,
 * is called once per path.
 */
package testsupport;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The device's media scanner over {@link TestMediaStore}: each scanned path gets (or keeps, or
 * loses) its MediaStore row, and the callback hears the row's uri, as on a device.
 * Apply with {@code @Config(shadows = [ShadowMediaScanner::class])}.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   OnScanCompletedListener callback) {
        for (String path : paths) {
            android.net.Uri uri = TestMediaStore.scan(context, new File(path));
            // mimeTypes is not read. The callback gets a null uri when the file is gone or is not
            // a decodable image.
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
