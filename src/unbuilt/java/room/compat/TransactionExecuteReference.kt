/*
 * Packages a RoomDatabase as a suspend function object bound to compatTransactionCoroutineExecute.
 * The object carries the name and JVM signature that FunctionReferenceImpl reports for the
 * referenced function.
 */
package room.compat

import androidx.room.RoomDatabase
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to RoomDatabase.compatTransactionCoroutineExecute
internal class TransactionExecuteReference(receiver: Any) : FunctionReferenceImpl(2, receiver, CompatTransactionKt::class.java, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1), suspend (suspend () -> Any?) -> Any? {
    override suspend fun invoke(function1: suspend () -> Any?): Any? {
        // The receiver is stored as Any, so it is cast back here, and a receiver that is not a
        // RoomDatabase throws ClassCastException.
        val roomDatabase = this.receiver as RoomDatabase
        return roomDatabase.compatTransactionCoroutineExecute(function1)
    }
}
