package app.payment

/**
 * Parent of the states that a fraud-monitoring check result maps to.
 */
abstract class BasePolicy
