package ru.fendatia.cbr.internal.core.presentation

import ru.fendatia.cbr.internal.core.ServiceLocator

/** A context (the SDK's activity) that holds the SDK's service locator. */
interface PicassoProvider {
    val serviceLocator: ServiceLocator?
}
