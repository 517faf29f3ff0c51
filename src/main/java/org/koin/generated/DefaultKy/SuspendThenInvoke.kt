/*
 * Suspends while a bitmap for the key loads, then passes it to the action.
 */
package org.koin.generated.DefaultKy

class SuspendThenInvoke(
    private val action: (Any?) -> Unit,
    private val key: String
) {
    suspend fun run() {
        val bitmap = ImageCacheHelper.loadBitmap(key)
        action(bitmap)
    }
}
