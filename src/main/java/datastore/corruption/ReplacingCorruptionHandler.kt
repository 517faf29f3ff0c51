package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/** Recovers from corruption by returning the data built by [produceNewData]. */
public class ReplacingCorruptionHandler<T>(
  private val produceNewData: (ex: CorruptionException) -> T
) : CorruptionHandler<T> {
  /**
   * The exception is handed over so the replacement data can depend on the failure.
   */
  override suspend fun handleCorruption(ex: CorruptionException): T {
    return produceNewData(ex)
  }
}
