/*
 * After a delay and once any pending resolution jobs finish, this fetches the configuration. On
 * success it stores the resolved model and registers the response; on error it logs.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun loadConfig(coroutineScope: CoroutineScope, delayMillis: Long, presenter: ResolvedDependencies) {
  delay(delayMillis)
  presenter.resolution.primaryJob?.join()
  presenter.resolution.fallbackJob?.join()
  // The stand name is read only after both joins, once those jobs have completed.
  val standName = presenter.resolution.standName
  val result = presenter.fetcher.fetchConfig()
  when (result) {
    is LoadSuccess -> {
      // A config that is not a ConfigResponse throws ClassCastException here. Result types other
      // than these two branches are ignored.
      val response = result.config as ConfigResponse
      val model = ResolverUtil.resolve(response, presenter.resolution.baseUrl(), standName)
      presenter.holder.store(model)
      presenter.provider.register(response, standName)
      Logger2.info("LoadConfigUseCase", "Config was loaded", false, 12)
    }
    is ErrorResponse2 -> {
      Log.e("LoadConfigUseCase", result.message)
    }
  }
}
