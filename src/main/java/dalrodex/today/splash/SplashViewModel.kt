/*
 * Runs the launch screen's start-up and publishes a single SplashState through uiState. initialize
 * checks the location permission and starts location updates. It then starts the force-update
 * lookup and several setup steps at the same time, and works through the session, config refresh,
 * device registration and authorization. The final state is Login, Done or Registration, unless
 * the force-update lookup returns a URL, in which case ForceUpdate is published instead.
 * Exceptions on these paths are turned into error states by mapErrorToState, which reads HTTP and
 * backend status codes. Several step objects are built with this view model as their argument.
 */
package dalrodex.today.splash

import analytics7.RegistrationPresenter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import authorization.AuthorizationDetails
import authorization.AuthorizationResult
import carlocation.CarLocationRepository
import repository.ConfigRepository
import app.config3.UpdateAllConfigsUseCase
import app.deeplinks.AnalyticsTracker
import fetch.Fetcher
import app.finishorder.FinishOrderRepository
import app.forceupdate.ForceUpdateRepository
import location.LocationProvider
import hasheduserid.HashedUserIdRepository
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.api4.LastLocationRepository
import messaging.MessagingTokenRepository
import messaging.RegisterDeviceUseCase
import app.notification.Notification.NotificationType.DEEPLINK_FROM_PUSH
import app.notification.Notification.NotificationType.RADAR
import app.notification.NotificationRepository
import app.notificationcount.repository.NotificationCountRepository
import permission.LocationPermissions
import registration.RegistrationStep
import registration.RegistrationStep.DONE
import registration.RegistrationStep.UNDEFINED
import app.registration3.NewRegistrationFlowRepository
import app.registration2.NewRegistrationFlowModel
import retrofit2.HttpException
import evrolor.EvroLorRepository
import session.SessionIdUseCase
import app.user.data.UserRepository
import userid.UserIdRepository
import dalrodex.today.DalroDexApplication
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.splash.SplashState.AccountDeleted
import dalrodex.today.splash.SplashState.Done
import dalrodex.today.splash.SplashState.Error
import dalrodex.today.splash.SplashState.ForceUpdate
import dalrodex.today.splash.SplashState.Loading
import dalrodex.today.splash.SplashState.Login
import dalrodex.today.splash.SplashState.Malfunction
import dalrodex.today.splash.SplashState.Registration
import dalrodex.today.splash.SplashState.Reject
import dalrodex.today.splash.SplashState.RequestLocationAccess
import dalrodex.today.splash.SplashState.Unauthorized

class SplashViewModel(
    private val context: Context,
    private val notificationsRepository: NotificationRepository,
    private val evroLorRepository: EvroLorRepository,
    private val deeplinkHandler: AnalyticsTracker,
    private val notificationCountRepository: NotificationCountRepository,
    internal val carLocationRepository: CarLocationRepository,
    internal val finishOrderRepository: FinishOrderRepository,
    private val mobileServices: Fetcher,
    internal val messagingServiceTokenRepository: MessagingTokenRepository,
    internal val forceUpdateRepository: ForceUpdateRepository,
    internal val getSessionIdUseCase: SessionIdUseCase,
    internal val fusedLocationClient: LocationProvider,
    internal val authorizationRepository: AuthorizationRepository,
    internal val userRepository: UserRepository,
    private val userIdRepository: UserIdRepository,
    internal val lastLocationRepository: LastLocationRepository,
    private val hashedUserIdRepository: HashedUserIdRepository,
    internal val updateAllConfigsUseCase: UpdateAllConfigsUseCase,
    internal val registerDeviceUseCase: RegisterDeviceUseCase,
    private val newRegistrationFlowRepository: NewRegistrationFlowRepository,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: RegistrationPresenter,
) : ViewModel() {

  /**
   * Starts as Loading. Permission handling, the force-update check and error mapping all write to
   * it. Observers read uiState, which is a read-only view of this flow.
   */
  internal val mutableUiState: MutableStateFlow<SplashState> = MutableStateFlow(Loading)
  val uiState: StateFlow<SplashState> = mutableUiState.asStateFlow()

  @SuppressLint("MissingPermission")
  internal fun startLocationIfGranted(): Boolean {
    // When this returns false, initialize stops right after setting RequestLocationAccess, so no
    // setup step, session lookup or push-token work is started.
    return if (LocationPermissions.isGranted(context)) {
      fusedLocationClient.start()
      true
    } else {
      mutableUiState.value = RequestLocationAccess
      false
    }
  }

  internal suspend fun handlePushIntent(intent: Intent) {
    // With no pending notification the method returns at once, even if the intent carries a
    // messageId extra.
    val notification = notificationsRepository.getNextNotification() ?: return

    // The push id and deeplinks are recorded, and all notifications are marked read, only when the
    // intent lacks the launcher category.
    if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
      notification.pushID?.let(evroLorRepository::savePushId)
      notification.deeplink?.let(deeplinkHandler::setCurrentLink)
      // For DEEPLINK_FROM_PUSH, value1 is passed after the deeplink field, so it is the last link
      // handed to setCurrentLink.
      if (notification.type == DEEPLINK_FROM_PUSH) {
        notification.value1?.let(deeplinkHandler::setCurrentLink)
      }
      notificationsRepository.markAllRead()
    }
    // This check does not depend on the launcher category. Any intent with a messageId extra
    // increments the counter, and it sets the global initialized flag unless the notification type
    // is RADAR.
    if (intent.extras?.containsKey("messageId") == true) {
      notificationCountRepository.incrementCounter()
      if (notification.type != RADAR) DalroDexApplication.initialized = true
    }
  }

  /**
   * Both a config failure and a failure of the force-update deferred are caught here and mapped to
   * an error state. The ForceUpdate state built on this path has a null session id.
   */
  internal suspend fun initializeNoSessionId(forceUpdateUrl: Deferred<String?>) {
    try {
      configRepository.initConfig()
      checkForceUpdateAndUpdateUiState(Login, forceUpdateUrl, null)
    } catch (exception: Exception) {
      mapErrorToState(exception)
    }
  }

  internal suspend fun updateHashedUserId(hashedUserId: String?) {
    hashedUserId?.let { hashedUserIdRepository.save(it) }
  }

  internal fun observePushToken() {
    // The callback may receive null, and only a non-null token starts SavePushTokenStep. That step
    // runs in viewModelScope, so it is cancelled along with the view model.
    mobileServices.fetchAsync { token: String? ->
      token?.let { viewModelScope.launch(block = SavePushTokenStep(this@SplashViewModel, token)) }
    }
  }

  internal fun trackUserProfile(model: AuthorizationResult) {
    // Copies six fields of the authorization result into the registration-flow model. initialize
    // calls this only when the registration step is not DONE.
    newRegistrationFlowRepository.setModel(
        NewRegistrationFlowModel(
            step = model.step,
            tokenSDK = model.tokenSDK,
            userId = model.userId,
            countryLevel = model.countryLevel,
            email = model.email,
            locale = model.locale,
        )
    )
  }

  internal suspend fun prepareUserData(user: AuthorizationDetails): Job {
    // coroutineScope does not return until the block and every child it launched have completed.
    // The Job returned is whatever SaveUserCoroutine produces.
    return coroutineScope(SaveUserCoroutine(user, this))
  }

  internal fun mapErrorToState(throwable: Throwable) {
    // Only HttpException or BackendException reach the status switch, and HttpException.code() is
    // never null, so the cast to BackendException is only evaluated for a BackendException.
    // Examples: HTTP 407 gives Unauthorized, a backend 419 gives Reject, and 500 gives Error
    // wrapping the original throwable.
    mutableUiState.value =
        when (throwable) {
          is HttpException, is BackendException ->
              when ((throwable as? HttpException)?.code() ?: (throwable as BackendException).statusCode) {
                403, 407 -> Unauthorized
                411 -> Reject
                414 -> AccountDeleted
                429 -> Malfunction
                417, 418, 419, 420, 421 -> Reject
                else -> Error(throwable)
              }

          else -> Error(throwable)
        }
  }

  internal suspend fun setUserId(id: String) {
    // The Sentry user is set before the id is persisted, so events reported while the save is
    // suspended already carry the id.
    User().apply { this.id = id }.also { Sentry.setUser(it) }
    return userIdRepository.save(id)
  }

  internal fun isSplashSkipped() = false

  internal suspend fun checkForceUpdateAndUpdateUiState(
      targetState: SplashState,
      forceUpdateUrl: Deferred<String?>,
      sessionId: String?,
  ) {
    // Suspends until the force-update lookup finishes. For example, a null URL with target Done
    // publishes Done, while a non-null URL publishes ForceUpdate with that URL and the given
    // session id.
    val url = forceUpdateUrl.await()
    mutableUiState.value =
        url?.let { ForceUpdate(url, sessionId) } ?: targetState
  }

  fun initialize(intent: Intent): Job {
    return viewModelScope.launch {
      // Each call resets the screen to Loading before any checks run.
      mutableUiState.value = Loading
      if (isSplashSkipped()) return@launch

      if (!startLocationIfGranted()) return@launch

      observePushToken()

      // Started before the setup steps so the lookup runs alongside them. It is awaited only when
      // the final state is chosen.
      val forceUpdateUrl = async(block = FetchForceUpdateUrl(this@SplashViewModel))

      // The Done and Registration branches join these jobs before publishing, so their steps
      // finish first. The no-session and error paths publish without joining them.
      val jobs = mutableListOf<Job>()
      jobs.add(launch(block = InitializeStepOne(this@SplashViewModel)))
      jobs.add(launch(block = InitializeStepTwo(this@SplashViewModel)))
      jobs.add(launch(block = InitializeIntentStepThree(this@SplashViewModel, intent)))

      // A missing location is skipped rather than saved.
      val location = fusedLocationClient.fetchLocation()
      location?.let { lastLocationRepository.saveLocation(it) }

      val sessionId = getSessionIdUseCase.execute()
      if (sessionId == null) {
        initializeNoSessionId(forceUpdateUrl)
        return@launch
      }
      // Both calls run concurrently but are awaited in order. getOrThrow rethrows a failed Result
      // into the catch below.
      val updateConfigs = async(block = UpdateAllConfigsDeferred(this@SplashViewModel, sessionId))
      val registerDevice = async(block = RegisterDeviceDeferred(this@SplashViewModel, sessionId))

      try {
        updateConfigs.await().getOrThrow()
        registerDevice.await().getOrThrow()
        val authorization = authorizationRepository.fetchAuthorization(23).getOrThrow()
        val step = RegistrationStep.fromString(authorization.step)
        // require throws IllegalArgumentException for an UNDEFINED step, and the catch maps it to
        // Error.
        require(step != UNDEFINED)

        // A completed registration adds two user-data steps and waits for all steps before
        // choosing between Done and ForceUpdate.
        if (step == DONE) {
          val user = authorization.details
          jobs.add(launch(block = InitializeStepFour(this@SplashViewModel, user)))
          jobs.add(launch(block = InitializeStepFive(this@SplashViewModel, authorization)))
          jobs.joinAll()
          checkForceUpdateAndUpdateUiState(Done, forceUpdateUrl, sessionId)
        } else {
          // An update step is added only when the authorization carries an updateUrl.
          authorization.updateUrl?.let { updateUrl ->
            jobs.add(launch(block = InitializeUpdateStepSix(this@SplashViewModel, updateUrl)))
          }
          trackUserProfile(authorization)
          jobs.joinAll()
          checkForceUpdateAndUpdateUiState(Registration(step), forceUpdateUrl, sessionId)
        }
      } catch (exception: Exception) {
        mapErrorToState(exception)
      }
    }
  }

  override fun onCleared() {
    // Schedules the analytics upload when the view model is cleared.
    analyticsRepository.scheduleUpload()
  }
}
