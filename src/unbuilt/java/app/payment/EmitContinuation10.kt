package app.payment

// Resumes the suspended emit of the owner.
class EmitContinuation10(
    private val owner: SeveralCardsFilterFlow
) {
    /**
     * Emits null into the owner flow on resumption.
     */
    suspend operator fun invoke(): Any? = owner.emit(null)
}
