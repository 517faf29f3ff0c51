package datastore.corruption

import androidx.datastore.core.CorruptionException
import app.datastore.d_2

/** Rethrows the corruption exception instead of recovering from it. */
public class ThrowingCorruptionHandler<T> : d_2<T> {
  /**
   * Nothing is recovered here; the corruption reaches whoever is reading the data.
   */
  override suspend fun a(ex: CorruptionException): T {
    throw ex
  }
}
