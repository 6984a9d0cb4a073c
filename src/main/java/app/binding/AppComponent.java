package app.binding;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draranor.image_compressor.CustomApplication;

import java.util.Collections;
import java.util.Set;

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
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.components.ServiceComponent {

    private final Context context;

    public AppComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void inject(CustomApplication application) {
    }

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

    /** No view model is injected by key here, so the defaults of each activity and fragment stay. */
    @Override
    public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.emptySet();
    }

    @Override
    public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
        return Collections.emptySet();
    }
}
