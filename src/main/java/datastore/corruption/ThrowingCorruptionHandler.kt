package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/** Rethrows the corruption exception instead of recovering from it. */
public class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
  /**
   * Nothing is recovered here; the corruption reaches whoever is reading the data.
   */
  override suspend fun handleCorruption(ex: CorruptionException): T {
    throw ex
  }
}
