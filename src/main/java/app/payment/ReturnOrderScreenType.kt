/*
 * A data class with one private field that defaults to the EmptyStateD object, so default
 * instances compare equal.
 */
package app.payment

internal data class ReturnOrderScreenType(
	private val orderScreenMode: EmptyStateD = EmptyStateD
) : ScreenType
