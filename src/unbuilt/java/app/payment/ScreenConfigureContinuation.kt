/*
 * Passes the MainActivity argument to the owner's configure when invoked.
 */
package app.payment

private class ScreenConfigureContinuation(
	private val owner: ScreenSetup,
) : suspend (MainActivity) -> Unit by owner::configure
