/*
 * Hilt component contract that injects a FolderListFragment; FolderListHiltBase casts its
 * component to this type.
 */
package app.folders;

import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment;

public interface FolderListInjector {
void inject(FolderListFragment fragment);
}
