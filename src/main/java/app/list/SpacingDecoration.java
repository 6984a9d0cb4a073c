/*
 * Gives every item view the same pixel insets on its left, top, right and bottom, whatever its
 * position. Insets of neighbouring items add up: with top and bottom both 8, consecutive rows in a
 * vertical list sit 16 pixels apart, while the first row's top edge gets only 8.
 */
package app.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
  
  public final int left;
  
  public final int top;
  
  public final int right;
  
  public final int bottom;
  
  @Override
  public void getItemOffsets(Rect out, View view,
                             RecyclerView parent,
                             RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(out, "out");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    out.set(this.left, this.top, this.right, this.bottom);
  }
  
  public SpacingDecoration(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
