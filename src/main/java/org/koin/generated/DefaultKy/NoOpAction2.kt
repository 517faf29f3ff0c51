package org.koin.generated.DefaultKy

/**
 * Заглушка обратного вызова без действия.
 */
internal object NoOpAction2 : () -> Unit {
    /**
     * Intentionally empty; used where a callback is required but nothing should happen.
     */
    override fun invoke() {}
}
