/*
 * Converts FileFormat to and from its text form, with null text giving a null format.
 */
package app.convert;

import com.draranor.image_compressor._enums.FileFormat;

import kotlin.jvm.internal.Intrinsics;

public final class FileFormatConverter {
    public final FileFormat fromString(String str) {
        if (str != null) {
            // valueOf needs an exact constant name and throws IllegalArgumentException for any
            // other text, unlike the lenient state converter.
            return FileFormat.valueOf(str);
        }
        return null;
    }

    public final String toName(FileFormat fileFormat) {
        Intrinsics.checkNotNullParameter(fileFormat, "compressionState");
        return fileFormat.toString();
    }
}
