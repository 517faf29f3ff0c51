/*
 * Inflates the camera screen binding from a given inflater, wrapped as a plain function object.
 */
package dalrodex.today.camera

import android.view.LayoutInflater
import app.binding.CameraScreenBinding

internal object BindingInflater: (LayoutInflater) -> CameraScreenBinding {
    override fun invoke(inflater: LayoutInflater): CameraScreenBinding {
        return CameraScreenBinding.inflate(inflater)
    }
}
