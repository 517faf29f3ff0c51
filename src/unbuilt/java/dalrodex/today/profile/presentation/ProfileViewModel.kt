/*
 * Runs a profile screen: it loads the profile through a use case and publishes the mapped header,
 * details, settings and two flags on replaying shared flows, while loading state goes through
 * sendAction and reduce into ViewState. Most user actions run through launchWithLoader, which
 * raises a loading flag around the work and sends any exception to handleError, which in turn
 * emits a mapped error on errorEvents. onStart loads the profile and starts the payment status
 * job, onResume reloads only after resetProfile has set needsReload, and onStopMainContent cancels
 * the payment job.
 */
package dalrodex.today.profile.presentation

import Ft.DeleteUserUseCase
import Ft.GetProfileUseCase
import Ft.LogoutUseCase
import Ft.SendPushUseCase
import Ft.UploadAvatarUseCase
import Et.ProfileDetails
import Et.ProfileHeader
import Et.ProfileMapper
import Et.ProfileSettings
import Gt.LoyaltyPoint
import Jo.LauncherOnActivityResult
import Qo.DebugSettingsRepository
import Ro.PreferencesStorage
import Rs.ClosePaymentSnackbarUseCase
import Rs.GetBalanceUseCase
import Rs.GetPaymentsInProcessUseCase
import Co.CrashReporter
import app.errormapping.ErrorMapper as ErrorHandler
import app.viewmodel.BaseViewModel
import kr.ImageHelper
import on.PushRequest
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import dalrodex.today.api.response.ErrorResponse

internal class ProfileViewModel(
    private val preferencesStorage: PreferencesStorage,
    private val imageHelper: ImageHelper,
    private val profileMapper: ProfileMapper,
    private val launcherOnActivityResult: LauncherOnActivityResult,
    private val sendPushUseCase: SendPushUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    internal val uploadAvatarUseCase: UploadAvatarUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val closePaymentSnackbarUseCase: ClosePaymentSnackbarUseCase,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val getPaymentsInProcessUseCase: GetPaymentsInProcessUseCase,
    private val getBalanceUseCase: GetBalanceUseCase,
    private val errorHandler: ErrorHandler,
    private val crashlytics: CrashReporter,
) : BaseViewModel<ProfileViewModel.ViewState, ProfileViewModel.ViewAction>(ViewState()) {

    /**
     * Set by resetProfile and cleared by onResume, so one reset causes at most one reload.
     */
    private var needsReload = false
    /**
     * Only the most recently launched payment job is held here, and that is the job
     * onStopMainContent cancels.
     */
    private var paymentStatusJob: Job? = null

    /**
     * Each event flow has replay 1 with DROP_OLDEST, so a new collector gets the latest value at
     * once and tryEmit never fails or suspends. Header and details are nullable so that
     * resetProfile can clear them.
     */
    val headerEvents = MutableSharedFlow<ProfileHeader?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val detailsEvents = MutableSharedFlow<ProfileDetails?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val settingsEvents = MutableSharedFlow<ProfileSettings>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val flagEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val messageEvents = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errorEvents = MutableSharedFlow<ErrorResponse>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val logoutEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val secondaryFlagEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loyaltyPoints = MutableStateFlow<LoyaltyPoint?>(null)
    val pairEvents = MutableSharedFlow<Pair<Int, Int>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The loading flag is set before the block runs and is cleared in finally, so it also resets
     * after an error. onFinally runs before the flag is cleared.
     */
    private fun launchWithLoader(
        showContentLoading: Boolean = false,
        onFinally: (() -> Unit)? = null,
        block: suspend () -> Unit,
    ) = viewModelScope.launch {
        try {
            updateLoading(showContentLoading = showContentLoading, isLoading = true)
            block()
        } catch (e: Exception) {
            handleError(e)
        } finally {
            onFinally?.invoke()
            updateLoading(showContentLoading = showContentLoading, isLoading = false)
        }
    }

    /**
     * Uses content loading rather than secondary loading. The mapped pieces are emitted in the
     * order settings, details, header, primary flag, secondary flag.
     */
    private fun onGetProfile() = launchWithLoader(showContentLoading = true) {
        val profile = getProfileUseCase.execute()
        settingsEvents.tryEmit(profileMapper.mapSettings(profile.settings()))
        detailsEvents.tryEmit(profileMapper.mapDetails(profile))
        headerEvents.tryEmit(profileMapper.mapHeader(profile))
        flagEvents.tryEmit(profile.primaryFlag())
        secondaryFlagEvents.tryEmit(profile.secondaryFlag())
    }

    /**
     * SetPhotoCoroutine is the block that runs inside the loader. onFinally passes the file path
     * to imageHelper.saveImage whether the upload succeeds or throws, and a null file passes a
     * null path.
     */
    internal fun uploadAvatar(file: File?) = launchWithLoader(
        onFinally = { imageHelper.saveImage(file?.absolutePath) },
        block = SetPhotoCoroutine(file, this),
    )

    /**
     * For example, showContentLoading true with isLoading false sends ContentLoading(false), and
     * showContentLoading false sends SecondaryLoading instead.
     */
    private fun updateLoading(showContentLoading: Boolean, isLoading: Boolean) {
        if (showContentLoading) {
            sendAction(ViewAction.ContentLoading(isContentLoading = isLoading))
        } else {
            sendAction(ViewAction.SecondaryLoading(isSecondaryLoading = isLoading))
        }
    }

    private fun checkPaymentStatuses() {
        // The launched job is stored so that onStopMainContent can cancel it.
        paymentStatusJob = viewModelScope.launch {
        }
    }

    internal sealed class ViewAction : Oo.ViewAction {
        data class ContentLoading(val isContentLoading: Boolean) : ViewAction()
        data class SecondaryLoading(val isSecondaryLoading: Boolean) : ViewAction()
    }

    internal data class ViewState(
        val isContentLoading: Boolean = false,
        val isSecondaryLoading: Boolean = false,
    ) : Oo.ViewState

    fun onActivityResult(
        requestCode: Int,
        activityResult: ActivityResult,
        currentUri: Uri?,
        absolutePath: String?,
    ) {
        // The error and success callbacks both wrap this view model, so a picked image can lead
        // back into the photo upload path.
        launcherOnActivityResult.handleResult(
            requestCode = requestCode,
            activityResult = activityResult,
            currentUri = currentUri,
            absolutePath = absolutePath,
            onError = ErrorReference(this),
            onSuccess = SetPhotoReference(this),
        )
    }

    fun onDeleteRequest() =
        launchWithLoader {
            // Only a successful result emits its value on messageEvents. A thrown exception goes
            // through handleError.
            deleteUserUseCase.execute()
                .doIfSuccess(messageEvents::tryEmit)
        }

    fun onLogoutClicked() = launchWithLoader {
        // logoutEvents gets true only when logout succeeds.
        logoutUseCase.execute()
            .doIfSuccess { logoutEvents.tryEmit(true) }
    }

    fun resetProfile() {
        // Emitting null replaces the replayed header and details, so new collectors see them as
        // cleared until the next load.
        needsReload = true
        detailsEvents.tryEmit(null)
        headerEvents.tryEmit(null)
    }

    fun onNotifyContainerClick(isChecked: Boolean) =
        launchWithLoader {
            // flagEvents gets the new value only after the request succeeds.
            sendPushUseCase
                .execute(SendPushUseCase.Params(PushRequest(isChecked)))
                .doIfSuccess { flagEvents.tryEmit(isChecked) }
        }

    /**
     * No loader is used here. Failures are recorded by crashlytics and are not passed to
     * handleError, so nothing is emitted on errorEvents.
     */
    fun onPaymentSnackbarClose(snackbarId: String) = viewModelScope.launch {
        try {
            closePaymentSnackbarUseCase.execute(snackbarId)
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    /**
     * Each loading action clears the other flag. For example, SecondaryLoading(true) on a state
     * with content loading true gives content false and secondary true.
     */
    override fun reduce(viewAction: ViewAction) =
        when (viewAction) {
            is ViewAction.ContentLoading -> currentState.copy(
                isContentLoading = viewAction.isContentLoading,
                isSecondaryLoading = false,
            )
            is ViewAction.SecondaryLoading -> currentState.copy(
                isSecondaryLoading = viewAction.isSecondaryLoading,
                isContentLoading = false,
            )
        }

    fun onCheckPaymentStatuses() {
        checkPaymentStatuses()
    }

    fun onSaveImageInGalleryChecked(checked: Boolean) {
        // The choice is stored under this fixed preferences key.
        preferencesStorage.putBoolean("SAVE_IMAGE_IN_GALLERY_V2", checked)
    }

    fun onStopMainContent() = viewModelScope.launch {
        // The cancel runs inside a newly launched coroutine on viewModelScope.
        paymentStatusJob?.cancel()
    }

    fun onStart() {
        onGetProfile()
        checkPaymentStatuses()
    }

    fun onResume() {
        // For example, resetProfile followed by two onResume calls reloads once, because the flag
        // is cleared before loading.
        if (needsReload) {
            needsReload = false
            onGetProfile()
        }
    }

    override fun handleError(error: Throwable) {
        // The base class handling runs first, and then the error is mapped to an ErrorResponse for
        // collectors of errorEvents.
        super.handleError(error)
        errorEvents.tryEmit(errorHandler.toErrorResponse(error))
    }

    companion object
}
