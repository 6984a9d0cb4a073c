/*
 * Resolves a layout resource id and an inflated root view to the matching binding object for this
 * app's layouts. Each call first turns the resource id into a local id through the shared static
 * LAYOUT_IDS table, then compares the root view's tag against one exact string per layout before
 * building the binding. Layouts outside the table yield null rather than an error. The table is
 * filled once when the class is initialized and only read afterwards, and the JVM runs the static
 * block before either getDataBinder method can read LAYOUT_IDS.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes.
 */
public class AppBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Maps layout resource ids to the local ids 1 to 32 used by the switches in the two getDataBinder methods.
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this mapper" and
   * no entry may use it. The initial capacity matches the 32 entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(32);

  static {
    // Each local id must match exactly one case in getDataBinder(). Adding a layout needs both a put here and
    // a case there, or getDataBinder() falls through and returns null.
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.dialog_file_size_input, 1);
    // Local ids run consecutively in put order; a repeated local id would send two layouts to one
    // case, whose tag check only one of them could pass.
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.dialog_resolution_input, 2);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_folder_list, 3);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_full_screen_preview, 4);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_image_compressor_screen, 5);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_image_cropper, 6);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_image_picker, 7);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_image_selection_screen, 8);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_permission_screen, 9);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_processing_screen, 10);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_purchase_dialog, 11);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_purchase_screen, 12);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_quality_input, 13);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_rewarded_dialog, 14);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.fragment_selected_image_list_screen, 15);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_folder_list, 16);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_image_list, 17);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_output_list, 18);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_purchase_feature, 19);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_purchase_layout, 20);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_radio_options, 21);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.item_success_list, 22);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.layout_empty_state, 23);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.loaing_fragment, 24);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.modal_share_type_screen, 25);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.new_purchase_screen_fragment, 26);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.preview_screen_fragment, 27);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.processing_layout, 28);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.processing_success_layout, 29);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.sub_layout_fixed_profile, 30);
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.sub_layout_res_quality_profile, 31);
    // This last put makes 32 the highest local id; a new layout would take 33 with a matching case
    // 33 in the single-view switch, since the array variant builds no bindings.
    LAYOUT_IDS.put(com.draranor.image_compressor.R.layout.sub_layout_small_profile, 32);
  }

  /**
   * Lists the two mappers that accompany this one: the data binding library's base adapters mapper
   * and app.core.DataBinderMapper. A fresh list and fresh mapper instances are built on every
   * call.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
      // Capacity 2 matches the two add calls below, so the list never grows.
      List<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      // The returned list keeps this order, with the base adapters mapper first.
      result.add(new app.core.DataBinderMapper());
      return result;
    }

  /**
   * Single-root variant. For a layoutId in the table it returns a binding or throws; for any other
   * id it returns null without touching the view, so a null view is tolerated only in that case.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any resource id not put in the static block reads as 0, the SparseIntArray default, and
    // skips straight to the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, and a missing tag fails with a
      // plain RuntimeException before any layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // and a local id from 1 to 32 never reaches the return after the switch.
      switch(localizedLayoutId) {
        // Trace: passing dialog_file_size_input's resource id gives local id 1; a tag equal to
        // layout/dialog_file_size_input_0 returns a DialogFileSizeInputBinding over the given
        // component and view, while any other tag throws IllegalArgumentException.
        case  1: {
          // equals is called on the literal, so a non-String tag such as an Integer is accepted by
          // the call but never matches and goes to the throw; the same pattern holds in every case
          // below.
          if ("layout/dialog_file_size_input_0".equals(tag)) {
            return new app.binding2.DialogFileSizeInputBinding(bindingComponent, view);
          }
          // The message concatenates the tag, so it shows the tag's toString() value and names the
          // layout whose check failed.
          throw new IllegalArgumentException("The tag for dialog_file_size_input is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_resolution_input_0".equals(tag)) {
            return new app.binding2.DialogResolutionInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resolution_input is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_folder_list_0".equals(tag)) {
            return new app.binding2.FolderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_full_screen_preview_0".equals(tag)) {
            return new app.binding2.PhotoViewerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_screen_preview is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_image_compressor_screen_0".equals(tag)) {
            return new app.binding2.ImageCompressorScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_compressor_screen is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_image_cropper_0".equals(tag)) {
            return new app.binding2.FrameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_cropper is invalid. Received: " + tag);
        }
        // Trace: fragment_image_picker maps to 7 in the static block, so its root view must carry
        // the tag layout/fragment_image_picker_0 to get an ImagePickerBinding.
        case  7: {
          if ("layout/fragment_image_picker_0".equals(tag)) {
            return new app.binding2.ImagePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_picker is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_image_selection_screen_0".equals(tag)) {
            return new app.binding2.ImageSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_selection_screen is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_permission_screen_0".equals(tag)) {
            return new app.binding2.PermissionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_screen is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_processing_screen_0".equals(tag)) {
            return new app.binding2.ProcessingScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_processing_screen is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_purchase_dialog_0".equals(tag)) {
            return new app.binding2.PurchaseDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_purchase_screen_0".equals(tag)) {
            return new app.binding2.FragmentPurchaseScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_screen is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_quality_input_0".equals(tag)) {
            return new app.binding2.QualityOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quality_input is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_rewarded_dialog_0".equals(tag)) {
            return new app.binding2.PurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewarded_dialog is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_selected_image_list_screen_0".equals(tag)) {
            return new app.binding2.OutputListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selected_image_list_screen is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_folder_list_0".equals(tag)) {
            return new app.binding2.SummaryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_list is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_image_list_0".equals(tag)) {
            return new app.binding2.SelectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_output_list_0".equals(tag)) {
            return new app.binding2.SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_output_list is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_purchase_feature_0".equals(tag)) {
            return new app.binding2.ItemPurchaseFeatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_feature is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_purchase_layout_0".equals(tag)) {
            return new app.binding2.SkuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_radio_options_0".equals(tag)) {
            return new app.binding2.RadioButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_options is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_success_list_0".equals(tag)) {
            return new app.binding2.CompressionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_success_list is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_empty_state_0".equals(tag)) {
            return new app.binding2.LayoutEmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
        }
        // Tag string and message use loaing_fragment exactly as the resource name is spelled in
        // the static block.
        case  24: {
          if ("layout/loaing_fragment_0".equals(tag)) {
            return new app.binding2.ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loaing_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/modal_share_type_screen_0".equals(tag)) {
            return new app.binding2.ProcessingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for modal_share_type_screen is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/new_purchase_screen_fragment_0".equals(tag)) {
            return new app.binding2.PremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_purchase_screen_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/preview_screen_fragment_0".equals(tag)) {
            return new app.binding2.ComparisonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_screen_fragment is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/processing_layout_0".equals(tag)) {
            return new app.binding2.ProcessingScreenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for processing_layout is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/processing_success_layout_0".equals(tag)) {
            return new app.binding2.SummaryScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for processing_success_layout is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/sub_layout_fixed_profile_0".equals(tag)) {
            return new app.binding2.ImageCompressorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_layout_fixed_profile is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/sub_layout_res_quality_profile_0".equals(tag)) {
            return new app.binding2.SubLayoutResQualityProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_layout_res_quality_profile is invalid. Received: " + tag);
        }
        // Last case; a layout added to the table without a case here would pass the null-tag check
        // and then leave the switch to return null.
        case  32: {
          if ("layout/sub_layout_small_profile_0".equals(tag)) {
            return new app.binding2.CompressOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_layout_small_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table; a mapped id always returns or throws
    // above.
    return null;
  }

  /**
   * Multi-root variant. No branch constructs a binding: it returns null for every input except a
   * mapped layoutId whose first view has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array; such input
    // returns null even for a mapped layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A mapped layout whose first view lacks a tag fails here the same way as in the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every non-throwing path ends here, whether or not the layout id is mapped.
    return null;
  }
}
