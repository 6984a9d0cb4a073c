/*
 * One queued compression as stored and updated through CompressionDao. The fields are public and
 * mutable because the service rewrites some of them after the row is queued.
 */
package app.compress.result;

import com.draranor.image_compressor._enums.CompressionState;
import com.draranor.image_compressor._enums.FileFormat;

/**
 * One queued compression, a row of compression_history. compressId is the auto-increment key: 0
 * until the row is written and read back. The service overwrites outputWidth/outputHeight with
 * the size of the written bitmap and status with the outcome.
 */
public final class CompressionItem {
    public String fileName;
    public String fileUri;
    public String filePath;
    /**
     * The requested output size. The service replaces it with the written size, as the class
     * comment says.
     */
    public int outputHeight;
    public int outputWidth;
    public int outputQuality;
    public long originalSize;
    public String originalResolution;
    public int fixedSize;
    public FileFormat outputFormat;
    public CompressionState status;
    public long placingTime;
    /**
     * The constructor never sets this, so a new item always starts at 0.
     */
    public int compressId = 0;

    public CompressionItem(String fileName, String fileUri, String filePath, int outputHeight,
                           int outputWidth, int outputQuality, long originalSize,
                           String originalResolution, int fixedSize, FileFormat outputFormat,
                           CompressionState status, long placingTime) {
        this.fileName = fileName;
        this.fileUri = fileUri;
        this.filePath = filePath;
        this.outputHeight = outputHeight;
        this.outputWidth = outputWidth;
        this.outputQuality = outputQuality;
        this.originalSize = originalSize;
        this.originalResolution = originalResolution;
        this.fixedSize = fixedSize;
        this.outputFormat = outputFormat;
        this.status = status;
        this.placingTime = placingTime;
    }
}
