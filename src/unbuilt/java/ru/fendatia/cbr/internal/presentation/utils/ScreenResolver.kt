/*
 * Maps a fragment instance to the Screen value that names it, using runtime type checks. Several
 * fragment types share one value, and any fragment not listed falls through to Screen.Other.
 */
package ru.fendatia.cbr.internal.presentation.utils

import androidx.fragment.app.Fragment
import ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet.CBRCountryPickerDialog
import ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet.CBRPickerDialog
import ru.fendatia.cbr.internal.camera.photo.presentation.DocTypeSelectorFragment
import ru.fendatia.cbr.internal.camera.photo.presentation.document.DocumentCameraFragment
import ru.fendatia.cbr.internal.camera.photo.presentation.selfie.SelfiePhotoFragment
import ru.fendatia.cbr.internal.camera.video.presentation.VideoFragment
import ru.fendatia.cbr.internal.core.analytics.Screen
import ru.fendatia.cbr.internal.core.presentation.screen.verification.ConfirmationContactFragment
import ru.fendatia.cbr.internal.core.presentation.support.SupportFragment
import ru.fendatia.cbr.internal.presentation.consent.ConsentFragment
import ru.fendatia.cbr.internal.presentation.dialogs.bottomsheet.TermsAndConditionsFragment
import ru.fendatia.cbr.internal.presentation.screen.applicantdata.ApplicantDataFragment
import ru.fendatia.cbr.internal.presentation.screen.intro.IntroFragment
import ru.fendatia.cbr.internal.presentation.screen.preview.photo.common.CommonPhotoPreviewFragment
import ru.fendatia.cbr.internal.presentation.screen.preview.photo.identity.IdentityPhotoPreviewFragment
import ru.fendatia.cbr.internal.presentation.screen.preview.selfie.SelfiePreviewFragment
import ru.fendatia.cbr.internal.presentation.screen.questionnary.CBRQuestionnaireFragment
import ru.fendatia.cbr.internal.presentation.screen.recheck.RecheckFragment
import ru.fendatia.cbr.internal.presentation.screen.verification.VerificationFragment
import ru.fendatia.cbr.internal.prooface.presentation.CBRLiveness3dFaceFragment

// Checks run in order, so a subclass listed earlier wins over its parent.
fun toScreen(fragment: Fragment): Screen {
    // fragment is typed as a plain Fragment, so this when has no exhaustiveness check, and a new
    // fragment class gets Screen.Other until a branch is added for it. The identity, selfie and
    // common photo preview fragments all map to PreviewScreen, and so does SelfiePhotoFragment,
    // while DocumentCameraFragment maps to CameraScreen. ConsentFragment and RecheckFragment both
    // report AgreementSelectorScreen, and TermsAndConditionsFragment reports AgreementScreen. The
    // two picker dialogs are matched here too: CBRCountryPickerDialog gives CountriesScreen and
    // CBRPickerDialog gives SystemImagePicker.
    return when (fragment) {
        is IntroFragment -> Screen.InstructionsScreen
        is VerificationFragment -> Screen.StatusScreen
        is TermsAndConditionsFragment -> Screen.AgreementScreen
        is CBRCountryPickerDialog -> Screen.CountriesScreen
        is IdentityPhotoPreviewFragment -> Screen.PreviewScreen
        is SelfiePreviewFragment -> Screen.PreviewScreen
        is ApplicantDataFragment -> Screen.ApplicantDataScreen
        is CommonPhotoPreviewFragment -> Screen.PreviewScreen

        is CBRLiveness3dFaceFragment -> Screen.LivenessScreen

        is ConfirmationContactFragment -> Screen.ConfirmationContactScreen

        is CBRQuestionnaireFragment -> Screen.QuestionnaireScreen

        is SupportFragment -> Screen.SupportScreen

        is CBRPickerDialog -> Screen.SystemImagePicker

        is DocTypeSelectorFragment -> Screen.DocTypeSelectorScreen
        is SelfiePhotoFragment -> Screen.PreviewScreen
        is DocumentCameraFragment -> Screen.CameraScreen

        is VideoFragment -> Screen.VideoScreen

        is ConsentFragment -> Screen.AgreementSelectorScreen
        is RecheckFragment -> Screen.AgreementSelectorScreen

        else -> Screen.Other
    }
}
