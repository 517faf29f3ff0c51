/*
 * Declares a second scope annotation, distinct from AppScope, so a container can tie bindings to a
 * different lifetime.
 */
package app.qualifiers

import javax.inject.Scope as DiScope

@DiScope
annotation class FeatureScope
