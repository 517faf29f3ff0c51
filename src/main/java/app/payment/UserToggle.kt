package app.payment

/**
 * Parent of the states of a switch that the user or the merchant sets.
 */
abstract class UserToggle : FeatureState
