package app.qualifiers

import di.DiScope

/**
 * Scope marker for objects kept only while a feature is alive.
 */
@DiScope
annotation class FeatureScope
