package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * No-op `() -> Unit` lambda; [INSTANCE] is the shared instance.
 */
class EmptyUnitLambda : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Does nothing, so one shared instance can stand in wherever a callback is required.
     */
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyUnitLambda()
    }
}
