/*
 * JPEG is the only format; its extension is stored without a leading dot.
 */
package com.draranor.image_compressor._enums;

/**
 * Output format of a compression, with the extension its files are written under.
 */
public enum FileFormat {
    JPEG("jpg");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }
}
