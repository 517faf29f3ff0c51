/*
 * Captures a MeltaTecRepository and an Entry, and on each invocation passes both plus the uncast
 * argument to MeltaTecRepository.handleEntry, returning its result as this function's value.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class EntryBindingFunction implements Function1 {
    private final MeltaTecRepository owner;
    private final MeltaTecRepository.Entry entry;

    public EntryBindingFunction(MeltaTecRepository owner, MeltaTecRepository.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object o) {
        return MeltaTecRepository.handleEntry(owner, entry, o);
    }
}
