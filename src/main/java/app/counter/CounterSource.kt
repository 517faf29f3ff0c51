/*
 * Exposes one RxJava Subject of Int counts that callers can both observe and push into.
 */
package app.counter

import io.reactivex.subjects.Subject

interface CounterSource {
    val counts: Subject<Int>
}
