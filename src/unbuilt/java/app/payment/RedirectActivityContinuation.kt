/*
 * A suspend function object whose call runs the owner's resolveFirst.
 */
package app.payment

private class RedirectActivityContinuation(
	private val owner: AuthFlowResolver,
) : suspend () -> Unit by owner::resolveFirst
