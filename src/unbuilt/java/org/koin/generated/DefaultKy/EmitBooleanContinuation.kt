/*
 * Suspends while passing a Boolean to holder.writer.emit and returns that call's result.
 */
package org.koin.generated.DefaultKy

suspend fun emitEnabled(holder: AuthStateHolder, data: Boolean) = holder.writer.emit(data)
