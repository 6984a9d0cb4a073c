/*
 * Holds one compression outcome: the output path and compressed size next to the source path, size
 * and resolution, plus the state and output format. equals, hashCode and toString all work over
 * the same ten constructor fields, so two results built from equal arguments compare equal and
 * hash alike. height, width and originalResolution are mutable yet take part in equality, so
 * changing one on an instance already stored in a hash-based set or map can leave it filed under a
 * stale hash.
 */
package app.compress.result;

import com.draranor.image_compressor._enums.CompressionState;
import com.draranor.image_compressor._enums.FileFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one compression result. height, width, originalResolution and key can
 * change after construction.
 */
public final class CompressionResult {
    public final int compressionId;
    public final CompressionState compressionState;
    /**
     * May be null; equals compares it with the null-safe areEqual, and hashCode adds 0 for null.
     */
    public final Long compressedSize;
    public int height;
    public final String filePath;
    public final FileFormat outputFormat;
    public int width;
    public final String originalFilePath;
    public final long originalSize;
    public String originalResolution;
    /**
     * key is left out of equals, hashCode and toString, so updating it never changes
     * equality.
     */
    public int key;

    public CompressionResult(int compressionId, String filePath, String originalFilePath, int height, int width, long originalSize, String originalResolution, Long compressedSize, CompressionState compressionState, FileFormat outputFormat) {
        // Only the two enum fields are checked for null, which lets hashCode call their hashCode
        // with no guard; the paths, resolution and compressedSize may all be null.
        Intrinsics.checkNotNullParameter(compressionState, "compressionState");
        Intrinsics.checkNotNullParameter(outputFormat, "outputFormat");
        this.compressionId = compressionId;
        this.filePath = filePath;
        this.originalFilePath = originalFilePath;
        this.height = height;
        this.width = width;
        this.originalSize = originalSize;
        this.originalResolution = originalResolution;
        this.compressedSize = compressedSize;
        this.compressionState = compressionState;
        this.outputFormat = outputFormat;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompressionResult)) {
            return false;
        }
        CompressionResult compressionResult = (CompressionResult) other;
        // Fields are compared in the same order hashCode folds them. areEqual treats two nulls as
        // equal, and the enums are compared by reference.
        if (this.compressionId != compressionResult.compressionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, compressionResult.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalFilePath, compressionResult.originalFilePath)) {
            return false;
        }
        if (this.height != compressionResult.height) {
            return false;
        }
        if (this.width != compressionResult.width) {
            return false;
        }
        long size = this.originalSize;
        if (size != compressionResult.originalSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalResolution, compressionResult.originalResolution)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compressedSize, compressionResult.compressedSize)) {
            return false;
        }
        if (this.compressionState != compressionResult.compressionState) {
            return false;
        }
        return this.outputFormat == compressionResult.outputFormat;
    }

    public int hashCode() {
        // Each field is added and the running total multiplied by 31, with null fields adding 0
        // and int overflow wrapping. For compressionId 2 and a null filePath: 2 * 31 = 62, then
        // (62 + 0) * 31 = 1922 before originalFilePath is added.
        int hash = this.compressionId * 31;
        String path = this.filePath;
        int hash2 = (hash + (path == null ? 0 : path.hashCode())) * 31;
        String originalPath = this.originalFilePath;
        String resolution = this.originalResolution;
        int hash3 = (((((((((hash2 + (originalPath == null ? 0 : originalPath.hashCode())) * 31) + this.height) * 31) + this.width) * 31) + Long.hashCode(this.originalSize)) * 31) + (resolution == null ? 0 : resolution.hashCode())) * 31;
        Long compressed = this.compressedSize;
        return ((((hash3 + (compressed != null ? compressed.hashCode() : 0)) * 31) + this.compressionState.hashCode()) * 31) + this.outputFormat.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the ten equality fields under the label SuccessInfoModel rather than the class
        // name, with null fields written as null.
        sb.append("SuccessInfoModel(compressionId=");
        sb.append(this.compressionId);
        sb.append(", filePath=");
        sb.append(this.filePath);
        sb.append(", originalFilePath=");
        sb.append(this.originalFilePath);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", originalSize=");
        sb.append(this.originalSize);
        sb.append(", originalResolution=");
        sb.append(this.originalResolution);
        sb.append(", compressedSize=");
        sb.append(this.compressedSize);
        sb.append(", compressionState=");
        sb.append(this.compressionState);
        sb.append(", outputFormat=");
        sb.append(this.outputFormat);
        sb.append(')');
        return sb.toString();
    }
}
