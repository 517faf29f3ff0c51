/*
 * Implements Hilt's component holder by hand, so that a fragment attached to this activity gets
 * injected and gets its view-models from test code. Both componentManager and generatedComponent
 * hand out the same ActivityComponent. When a fragment asks it for a fragment component, it
 * returns the static component whatever the fragment is. View-model lookups go through keys() and
 * a ViewModels object, which turns each function in viewModels into a provider bound to the saved
 * state handle Hilt passes in. Both statics are shared by every instance, so a test sets component
 * and fills viewModels before the fragment attaches, and entries stay until they are removed.
 */
package dalrodex.today.feature;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import javax.inject.Provider;

/**
 * Hosts a Hilt fragment the way the app's graph does (in Java: the activity's view-model entry point is
 * package-private): the fragment gets {@link #component}, its injector, and the view-models, from the
 * fragment's factory or compose's hiltViewModel, come from {@link #viewModels}.
 */
public class HiltFragmentHost extends FragmentActivity implements GeneratedComponentManagerHolder {
    /** The fragment component that the next fragment attached gets: the test's injector. */
    public static FragmentComponentBase component;
    /** The view-models the graph builds, from their saved state. */
    public static Map<Class<?>, Function<SavedStateHandle, ViewModel>> viewModels = new HashMap<>();

    /**
     * Marks every class in viewModels as one Hilt's factory may build. The map is rebuilt on each
     * call, so classes added later are seen by the next lookup.
     */
    private static Map<Class<?>, Boolean> keys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> key : viewModels.keySet()) keys.put(key, true);
        return keys;
    }

    /**
     * Keeps only the SavedStateHandle, and ignores the lifecycle passed in without storing it.
     */
    private static ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override public ViewModelComponent build() {
                // Each build binds a new ViewModels to the handle set just before, so view-models
                // from different builds see different handles.
                return new ViewModels(handle);
            }
        };
    }

    private static final class ViewModels implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final SavedStateHandle handle;

        ViewModels(SavedStateHandle handle) {
            this.handle = handle;
        }

        @Override public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            // Each provider calls the test's function only when invoked, with this component's
            // handle, and the map is rebuilt per call from the current viewModels.
            viewModels.forEach((key, create) -> map.put(key, () -> create.apply(handle)));
            return map;
        }

        @Override public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No class is given an assisted factory here.
            return new HashMap<>();
        }
    }

    private static final class ActivityComponent implements GeneratedComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        @Override public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                // The fragment is ignored, so every fragment attached gets the same component.
                @Override public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override public FragmentComponent build() {
                    // This returns the static as it is at build time, which is null if the test
                    // never set it.
                    return component;
                }
            };
        }

        @Override public Map<Class<?>, Boolean> getViewModelKeys() {
            // This is the same key set that getHiltInternalFactoryFactory passes on.
            return keys();
        }

        @Override public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return viewModelComponentBuilder();
        }
    }

    /** A fragment component; the test's object adds the fragment's injector type. */
    public abstract static class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint {
        @Override public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds the factory from the current keys and a new view-model builder on each call.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys(), viewModelComponentBuilder());
        }
    }

    /**
     * There is one per activity instance, and both component accessors return it.
     */
    private final ActivityComponent activityComponent = new ActivityComponent();

    @Override public GeneratedComponentManager<?> componentManager() {
        // The lambda implements GeneratedComponentManager's single method, so the manager always
        // yields this activity's component.
        return () -> activityComponent;
    }

    @Override public Object generatedComponent() {
        return activityComponent;
    }
}
