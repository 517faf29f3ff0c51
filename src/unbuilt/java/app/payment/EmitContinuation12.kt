/*
 * Suspends on collector.emit with a null argument and returns its result.
 */
package app.payment

class EmitContinuation12(private val collector: LogoUrlCollector) {
    suspend operator fun invoke(): Any? {
        return collector.emit(null)
    }
}
