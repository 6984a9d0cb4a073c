/*
 * New states belong after PROCESSING, so stored ordinals keep their meaning.
 */
package com.draranor.image_compressor._enums;

/**
 * State of one queued compression. The order is fixed: CompressionStateConverter maps by ordinal.
 */
public enum CompressionState {
    QUEUED,
    FAILED,
    SUCCESS,
    PROCESSING
}
