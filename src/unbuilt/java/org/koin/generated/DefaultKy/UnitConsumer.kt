package org.koin.generated.DefaultKy

import items.ItemCollection
import kotlin.jvm.internal.Lambda

/**
 * Accepts an ItemCollection and ignores it.
 */
object UnitConsumer : Lambda<Unit>(1), (ItemCollection) -> Unit {
    override fun invoke(collection: ItemCollection) = Unit
}
