package dalrodex.today.camera

import android.view.LayoutInflater
import dalrodex.today.databinding.FragmentInspectionSelfieCameraBinding

/**
 * Stateless singleton, passed where a function from inflater to binding is expected.
 */
internal object BindingInflater: (LayoutInflater) -> FragmentInspectionSelfieCameraBinding {
    override fun invoke(inflater: LayoutInflater): FragmentInspectionSelfieCameraBinding {
        return FragmentInspectionSelfieCameraBinding.inflate(inflater)
    }
}
