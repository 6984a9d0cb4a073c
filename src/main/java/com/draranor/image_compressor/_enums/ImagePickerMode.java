/*
 * Serializable like every enum, so it travels in a fragment argument Bundle as is.
 */
package com.draranor.image_compressor._enums;

/**
 * What a FolderListFragment page lists: every image, or folders that open into their images.
 * Passed as the Serializable "im_mode" argument.
 */
public enum ImagePickerMode {
    IMAGE_ONLY,
    SHOW_FOLDER
}
