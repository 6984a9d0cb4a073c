/*
 * Six plain constants with no data; their order here gives their ordinals.
 */
package com.draranor.image_compressor._enums;

/**
 * The three profile cards of the compression screen, and the presets of the smaller profile.
 */
public enum CompressionProfile {
    SMALLER_PROFILE,
    FIXED_SIZE_PROFILE,
    RES_QUALITY_PROFILE,
    SMALL,
    MEDIUM,
    HIGH
}
