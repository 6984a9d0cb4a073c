package app.compression;

import com.draranor.image_compressor._enums.CompressionProfile;

/**
 * Receives compression setting changes: level, text value, profile, dimensions, plus reset and
 * cancel.
 */
public interface CompressionListener {
    void onValueChanged(String source, int compressionLevel);

    void onTextChanged(String source, int strVal);

    void onReset();

    void onCancel();

    void onProfileSelected(CompressionProfile compressionProfile);

    void onDimensionsChanged(int width, int height);
}
