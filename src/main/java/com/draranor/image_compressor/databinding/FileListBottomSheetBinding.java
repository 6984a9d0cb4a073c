/*
 * Inflates file_list_bottom_sheet and wraps its root and its filesList list in one object; only
 * inflate is offered, with no bind for an existing view.
 */
package com.draranor.image_compressor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

/**
 * Holds a LinearLayout root and its RecyclerView. getRoot returns that same LinearLayout.
 */
public final class FileListBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filesList;

  public FileListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filesList) {
    this.rootView = rootView;
    this.filesList = filesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params from parent; attaching
    // is then done by hand, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.file_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RecyclerView filesList = root.findViewById(R.id.filesList);
    // A layout without filesList fails here, with the id's resource name in the message.
    if (filesList == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.filesList));
    }
    // The layout's root must be a LinearLayout, or this cast throws.
    return new FileListBottomSheetBinding((LinearLayout) root, filesList);
  }

}
