package app.compressor.util;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class OutputPathResolver {

    /**
     * Returns the output folder for the given file, named after the file's parent folder,
     * and creates it if it does not exist yet.
     */
    public String createOutputPath(final String filePath) {
        // All output goes under a fixed folder in the public Pictures directory. mkdir creates
        // only that last level.
        File outputRoot = outputRoot();
        if (!outputRoot.exists()) {
            outputRoot.mkdir();
        }
        // The second-to-last "/" segment is the parent folder name, so "/sdcard/DCIM/a.jpg" gives
        // "DCIM". A path with no slash uses the base folder.
        final List<String> parentPathList = Arrays.asList(filePath.split("/", -1));
        String parentPath  = parentPathList.size() > 1 ?
                parentPathList.get(parentPathList.size() - 2) : null;
        String outPath = outputRoot.getPath();
        if (parentPath != null) {
            outPath += "/" + parentPath;
        }
        final File outDir = new File(outPath);
        if(!outDir.exists()) {
            // The path is returned whether or not the folder could be created.
            outDir.mkdirs();
        }
        return outPath;
    }

    /** The fixed folder in the public Pictures directory that every output goes under. */
    public static File outputRoot() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/Chitro Photo Compressor");
    }
}
