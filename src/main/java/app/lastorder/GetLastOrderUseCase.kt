/*
 * Reads the last order from the DAO as an id pair, or null.
 */
package app.lastorder

import database.LastOrderDao

internal class GetLastOrderUseCase(private val lastOrderDao: LastOrderDao) {

  suspend operator fun invoke(): OrderIdCarIdPair? {
    return lastOrderDao.findLastOrder()?.toPair()
  }
}
