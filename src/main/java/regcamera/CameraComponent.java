package regcamera;

import dalrodex.today.registration.presentation.additional.camera.AdditionalCameraFragment;

/** What the fragment component does for the additional documents camera screen: fills its fields (and those of its base). */
public interface CameraComponent {
    void inject(AdditionalCameraFragment fragment);
}
