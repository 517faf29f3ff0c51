package app.qualifiers

import di.DiScope

/**
 * Scope marker for objects kept for the whole app's lifetime.
 */
@DiScope
annotation class AppScope
