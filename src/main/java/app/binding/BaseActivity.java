package app.binding;

import android.os.Bundle;

import com.draranor.image_compressor.MainActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends app.core.base.BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile is needed for the double-checked locking in generatedComponent(). Without it, another thread could
     * see a reference to a manager that is not yet fully built.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once (double-checked locking).
        if (activityComponentManager == null) {

            synchronized (componentLock) {

                if (activityComponentManager == null) {

                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return activityComponentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final ActivityComponent appComponent = (ActivityComponent) generatedComponent();

        // Injection runs before super.onCreate, and the cast throws unless this is a MainActivity.
        appComponent.inject((MainActivity) this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        final ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getActivityFactory(this);

        // Falls back to the inherited factory when Hilt yields none.
        return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory : super.getDefaultViewModelProviderFactory();

    }
}
