package org.koin.generated.DefaultKy

import items.ItemCollection

object NoOpAction4 : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        // The cast throws ClassCastException for a non-null value that is not an ItemCollection.
        // Null passes.
        value as ItemCollection?
        Unit
    }
}
