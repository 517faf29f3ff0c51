/*
 * Captures a DataSource at construction; each invocation casts the argument to Section.Builder and
 * returns BindingActions.applySource(source, builder) for that builder.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

import sources.DataSource;

class SourceFunctionTwo implements Function1 {
    private final DataSource source;

    public SourceFunctionTwo(DataSource source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applySource(source, (BindingModel.Section.Builder) o);
    }
}
