/*
 * A suspend function object that delegates each call to the owner's setup.
 */
package app.payment

private class ResultContinuation(
	private val owner: ScreenSetup,
) : suspend () -> Unit by owner::setup
