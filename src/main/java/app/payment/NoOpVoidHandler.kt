package app.payment

/**
 * Lambda для обработки void результата — no-op.
 */
class NoOpVoidHandler : Function1<Void?, Unit> {
    /**
     * Ignores its argument and returns Unit.
     */
    override fun invoke(v: Void?) { }

    companion object {
        /**
         * Shared instance, as the handler holds no state.
         */
        val INSTANCE = NoOpVoidHandler()
    }
}
