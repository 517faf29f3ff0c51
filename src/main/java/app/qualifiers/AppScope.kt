/*
 * Declares a scope annotation through the javax.inject Scope meta-annotation, imported under an
 * alias.
 */
package app.qualifiers

import javax.inject.Scope as DiScope

@DiScope
annotation class AppScope
