/*
 * A suspend function object whose call runs the owner's emit.
 */
package app.payment

private class OrderScreenEmitContinuation(
	private val owner: OrderScreenStateMapper,
) : suspend () -> Unit by owner::emit
