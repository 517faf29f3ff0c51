/*
 * Models a balance load outcome as either a loaded amount or an error response.
 */
package app.balance.result

import money.Money
import dalrodex.today.api.response.ErrorResponse

sealed class LoadResult {
    class Loaded(val balance: Money) : LoadResult()
    class Failure(val error: ErrorResponse) : LoadResult()
}
