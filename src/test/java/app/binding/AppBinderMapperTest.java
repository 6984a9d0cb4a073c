/*
 * Robolectric tests that inflate every layout known to AppBinderMapper and check that each yields
 * its registered binding, accepts its view model and settles after one pass, then drive the
 * file-size dialog's two-way binding in both directions.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.draranor.image_compressor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding2.DialogFileSizeInputBinding;
import app.list.OutputListAdapter;
import app.loading.LoadingViewModel;
import app.settings.SettingsViewModel;
import app.ui.callback.ItemActionCallback;
import app.ui.quality.QualityViewModel;
import app.ui.result.CompressionResultViewModel;

@RunWith(RobolectricTestRunner.class)
public class AppBinderMapperTest {

    /**
     * Material widgets refuse to inflate without a MaterialComponents theme, so the application
     * context is wrapped in one.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    /** Every layout of the mapper inflates into its binding, which binds its view model. */
    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // LAYOUT_IDS is walked by index and its keys are the layout ids; each entry name becomes
        // the failure message.
        for (int i = 0; i < AppBinderMapper.LAYOUT_IDS.size(); i++) {
            int layoutId = AppBinderMapper.LAYOUT_IDS.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            // getBinding on the root returning the same object shows the root was tagged with this
            // binding.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            Object viewModel = viewModelOf(name);
            if (viewModel != null) {
                // setVariable returns true only when the layout declares a variable with that id,
                // so false here means the view model would be ignored.
                assertTrue(name, binding.setVariable(4, viewModel));
            }
            if (name.equals("fragment_image_picker")) {
                // the picker's grid adapter, which its screen sets before the first pass
                assertTrue(name, binding.setVariable(1, new OutputListAdapter(new ItemActionCallback() {
                    @Override
                    public void onItemAction(View view, Object item) {
                    }
                })));
            }
            // Other variables stay null, so every expression in these layouts must tolerate a
            // missing value.
            binding.executePendingBindings();
            assertFalse(name, binding.hasPendingBindings());
        }
    }

    /** The file-size dialog follows its view model both ways. */
    @Test
    public void fileSizeDialogBindsBothWays() {
        DialogFileSizeInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_file_size_input, null, false);
        SettingsViewModel viewModel = new SettingsViewModel();
        Owner owner = new Owner();
        // The owner starts unstarted, so LiveData changes do not reach the binding yet, while
        // executePendingBindings reads the current values directly.
        binding.setLifecycleOwner(owner);
        binding.setVariable(4, viewModel);
        binding.executePendingBindings();
        // 100 is the view model's starting quality as the binding reads it.
        assertEquals("100", binding.inputField.getText().toString());

        binding.inputField.setText("250");
        // The two-way binding copies the typed text into quality synchronously, with no looper
        // step.
        assertEquals("250", viewModel.quality.getValue());

        viewModel.enabled.setValue(false);
        // Reaching RESUMED activates the observers, and idling the main looper runs the rebind
        // that the change scheduled.
        owner.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) binding.getRoot().findViewById(R.id.mbOption)).isChecked());
    }

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Returns the view model each layout is bound to in the first test, or null for layouts bound
     * without one.
     */
    private static Object viewModelOf(String layout) {
        switch (layout) {
            case "dialog_file_size_input":
                return new SettingsViewModel();
            case "dialog_resolution_input":
                return new CompressionResultViewModel();
            case "fragment_quality_input":
                return new QualityViewModel();
            case "fragment_permission_screen":
                return new LoadingViewModel();
            default:
                return null;
        }
    }
}
