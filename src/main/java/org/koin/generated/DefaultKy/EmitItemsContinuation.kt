/*
 * Emits the whole list as one value through itemWriter.
 */
package org.koin.generated.DefaultKy

suspend fun EmitOwner.emitItems(items: List<Any>) {
    itemWriter.emit(items)
}
