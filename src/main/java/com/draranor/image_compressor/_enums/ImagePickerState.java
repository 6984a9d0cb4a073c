/*
 * Plain two-value state with no fields or behaviour of its own.
 */
package com.draranor.image_compressor._enums;

/**
 * Whether a FolderListFragment page currently shows folders or files.
 */
public enum ImagePickerState {
    SHOWING_FOLDER_STATE,
    SHOWING_FILE_STATE
}
