package app.compression;

import com.draranor.image_compressor._enums.CompressionProfile;

/**
 * Receives compression setting changes: file size, resolution, profile preset and quality, plus
 * the custom size and custom resolution choices.
 */
public interface CompressionListener {
    void onFileSizeSelected(String fileSize, int sizeIndex);

    void onResolutionSelected(String resolution, int value);

    void onCustomSize();

    void onCustomResolution();

    void onProfileSelected(CompressionProfile compressionProfile);

    void onQualitySelected(int quality, int percentage);
}
