/*
 * Serves as every component and entry point at once: each builder call returns this same object,
 * and the injection methods run on it directly. The constructor fills a map from view-model class
 * name to an assisted factory. The single ViewModelProvider.Factory consults that map before
 * falling back to the Android default. The activity and fragment entry points both return that one
 * factory. The service injection methods set the repository from ImageStore, and the other
 * injection methods have empty bodies.
 */
package app.binding;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draranor.image_compressor.CustomApplication;
import com.draranor.image_compressor.MainActivity;
import com.draranor.image_compressor.SharedViewModel;
import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment;
import com.draranor.image_compressor.screens.folderListFragment.FolderListViewModel;
import com.draranor.image_compressor.screens.imagePicker.ImagePicker;
import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel;
import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreen;
import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreenVM;
import com.draranor.image_compressor.screens.outputList.SelectedImageListScreen;
import com.draranor.image_compressor.screens.outputList.SelectedImageListScreenVM;

import app.folders.FolderListInjector;
import app.folders.FolderListViewModelFactory;
import app.imageselection.ImageSelectionInjector;
import app.imageselection.ImageSelectionViewModelFactory;
import app.media.ImageStore;
import app.media.MediaRepository;
import app.outputlist.SelectedImageListInjector;
import app.outputlist.SelectedImageListViewModelFactory;
import app.picker.ImagePickerInjector;
import app.picker.ImagePickerViewModelFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The component that Hilt would generate, written by hand: the Hilt-shaped bases reach it through
 * their component managers, and it hands out the app's singletons. There is one instance for the
 * application, which also serves as the retained, activity, fragment and service component, since
 * every member it hands out is application-wide.
 */
public final class AppComponent implements ApplicationComponent,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        ActivityRetainedComponentBuilder, ActivityComponentBuilder, FragmentComponentBuilder, ServiceComponentBuilder,
        dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.components.ServiceComponent,
        ActivityComponent, FolderListInjector, ImagePickerInjector, ImageSelectionInjector, SelectedImageListInjector,
        app.compressor.service.ServiceInjector, app.service.CompressorServiceInjector, app.ui.quality.QualityInputEntryPoint {

    /**
     * Holds the application context, taken in the constructor. The factory's cast to Application
     * depends on this being the application itself.
     */
    private final Context context;

    /** The view models that take constructor arguments, by class name, as Hilt's assisted map. */
    private final Map<String, ViewModelAssistedFactory<?>> assistedFactories = new HashMap<>();

    /** Builds those view models, and every other one the way the default factory would. */
    private final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The lookup uses the full class name, the same key the constructor uses. A view model
            // with no entry falls through to the default factory.
            ViewModelAssistedFactory<?> factory = assistedFactories.get(modelClass.getName());
            // Every assisted view model gets a new, empty SavedStateHandle, so no saved state
            // reaches it through this path.
            if (factory != null) return (T) factory.create(new SavedStateHandle());
            // The default factory handles classes with a no-argument or Application constructor,
            // and any other class fails here.
            return ViewModelProvider.AndroidViewModelFactory.getInstance((Application) context).create(modelClass);
        }
    };

    public AppComponent(Context context) {
        // Taking the application context keeps this long-lived object from holding on to an
        // activity that is passed in.
        this.context = context.getApplicationContext();
        // The providers are lambdas that run on every get(): imageStore goes through
        // ImageStore.getInstance each time, while mediaRepository builds a new MediaRepository on
        // each call.
        Provider<ImageStore> imageStore = () -> ImageStore.getInstance(this.context);
        Provider<MediaRepository> mediaRepository = () -> new MediaRepository(this.context);
        // The handle is ignored, and SharedViewModel receives only the image store.
        assistedFactories.put(SharedViewModel.class.getName(), handle -> new SharedViewModel(imageStore.get()));
        // These factories receive providers rather than built objects, so their own code decides
        // when the repository or store is made.
        assistedFactories.put(FolderListViewModel.class.getName(), new FolderListViewModelFactory(mediaRepository));
        assistedFactories.put(ImagePickerViewModel.class.getName(), new ImagePickerViewModelFactory(imageStore, mediaRepository));
        assistedFactories.put(ImageSelectionScreenVM.class.getName(), new ImageSelectionViewModelFactory(imageStore));
        assistedFactories.put(SelectedImageListScreenVM.class.getName(), new SelectedImageListViewModelFactory(mediaRepository));
    }

    /**
     * Kept empty to satisfy ApplicationComponent, so no members of the application are set here.
     */
    @Override
    public void inject(CustomApplication application) {
    }

    @Override
    public void inject(MainActivity activity) {
    }

    @Override
    public void attachService(com.draranor.image_compressor.latest.service.ImageCompressorService service) {
        // The repository is fetched through ImageStore.getInstance with the application context,
        // the same way the view-model providers reach it.
        service.repository = ImageStore.getInstance(context);
    }

    @Override
    public void inject(com.draranor.image_compressor.service.CompressorService service) {
        service.repository = ImageStore.getInstance(context);
    }

    @Override
    public void inject(com.draranor.image_compressor.screens.qualityInput.QualityInputFragment fragment) {
    }

    @Override
    public void inject(FolderListFragment fragment) {
    }

    @Override
    public void inject(ImagePicker picker) {
    }

    @Override
    public void injectImageSelectionScreen(ImageSelectionScreen imageSelectionScreen) {
    }

    @Override
    public void injectSelectedImageListScreen(SelectedImageListScreen selectedImageListScreen) {
    }

    /**
     * Every builder step returns this, so a chain such as
     * activityComponentBuilder().activity(a).build() ends at this same component, and the
     * activity, fragment or service passed in is dropped.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return this;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return this;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public AppComponent build() {
        return this;
    }

    @Override
    public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Collections.singleton gives an immutable one-element set, so callers can't add factories
        // to it. Fragments receive the same factory from the method below.
        return Collections.singleton(viewModelFactory);
    }

    @Override
    public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
        return Collections.singleton(viewModelFactory);
    }
}
