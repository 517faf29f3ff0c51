/*
 * An abstract class with an empty body that merges Hilt's ViewModelComponent, the view-model
 * factories entry point and GeneratedComponent into one type.
 */
package dalrodex.today;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ModuleBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
