package app.payment

// Prefers the text of the second source, falling back to the first one.
class SuspendPairSelector {
    suspend operator fun invoke(first: TextSource, second: TextSource?): TextSpec? {
        if (second != null) {
            // A second source that resolves to null still falls back to the first.
            val resolved = second.resolve()
            if (resolved != null) return resolved
        }
        return first.resolve()
    }
}
