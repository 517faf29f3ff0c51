/*
 * Supplies the IO dispatcher, so work handed to it runs off the main thread.
 */
package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherModule {

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
