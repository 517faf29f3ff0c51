package analytics

/** The analytics event store; the splash releases it when its view-model is cleared. */
interface RegistrationPresenter {
    fun onDestroy()
}
