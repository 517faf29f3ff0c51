package app.payment;

/**
 * Who set a switch's state (FeatureToggles.isEnabled asks a switch for the state one of them set).
 */
public enum ToggleSource implements EventKind {
    BY_SYSTEM,
    BY_USER
}
