/*
 * Pairs a MeltaTecRepository with an Options object; invoking it casts the argument to
 * MeltaTecRepository.Entry and returns MeltaTecRepository.applyOptions(owner, options, entry), so
 * non-Entry input throws ClassCastException.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

import settings.Options;

class OwnerOptionsFunction implements Function1 {
    private final MeltaTecRepository owner;
    private final Options options;

    public OwnerOptionsFunction(MeltaTecRepository owner, Options options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public Object invoke(Object o) {
        return MeltaTecRepository.applyOptions(owner,
                options, (MeltaTecRepository.Entry) o);
    }
}
