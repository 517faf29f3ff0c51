package app.payment

// Записывает полученное значение в ViewModel.

class LongValueSetter(
    private val delegate: RedirectViewModel
) : (Long) -> Unit {

    /**
     * Only stores the value; any reaction to it is up to RedirectViewModel.
     */
    override operator fun invoke(value: Long) {
        delegate.redirectValue = value
    }
}
