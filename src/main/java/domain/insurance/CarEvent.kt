package domain.insurance

/** What the insurance repository reports after the server confirms a change. */
sealed class CarEvent {
    data object InsuranceChanged : CarEvent()
}
