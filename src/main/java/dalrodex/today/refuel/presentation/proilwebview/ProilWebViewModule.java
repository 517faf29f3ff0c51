/*
 * Empty final class with no fields, methods or behavior.
 */
package dalrodex.today.refuel.presentation.proilwebview;

public final class ProilWebViewModule {
}
