package datastore.corruption

import androidx.datastore.core.CorruptionException
import app.datastore.d_2

/** Recovers from corruption by returning the data built by [produceNewData]. */
public class ReplacingCorruptionHandler<T>(
  private val produceNewData: (ex: CorruptionException) -> T
) : d_2<T> {
  /**
   * The exception is handed over so the replacement data can depend on the failure.
   */
  override suspend fun a(ex: CorruptionException): T {
    return produceNewData(ex)
  }
}
