/*
 * Emits the given float as one value through floatWriter.
 */
package org.koin.generated.DefaultKy

suspend fun EmitOwner.emitFloat(value: Float) {
    floatWriter.emit(value)
}
