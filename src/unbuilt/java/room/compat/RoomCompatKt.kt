/*
 * Exposes extension functions on RoomDatabase and Set<Int> that forward their arguments unchanged
 * to CompatTransactionKt or TransactionCompat. Callers get receiver syntax, while the transaction
 * work itself is done by those objects.
 */
package room.compat

import androidx.room.RoomDatabase

public suspend fun <R> RoomDatabase.compatTransactionCoroutineExecute(block: suspend () -> R): R {
    return CompatTransactionKt.compatTransactionCoroutineExecute(this, block)
}

public fun RoomDatabase.beginTransaction(options: DatabaseOptions) {
    TransactionCompat.begin(this, options)
}

public fun Set<Int>.copyIds(target: Set<Int>) {
    TransactionCompat.copy(this, target)
}

public fun RoomDatabase.endTransaction(options: DatabaseOptions) {
    TransactionCompat.end(this, options)
}

public suspend fun <R> RoomDatabase.executeTransaction(block: suspend () -> R): R {
    return CompatTransactionKt.execute(this, block)
}
