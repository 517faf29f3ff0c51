/*
 * Hilt entry point that injects a StatusFragment's dependencies.
 */
package dalrodex.today.fragments.map;

public interface StatusFragmentEntryPoint {
    void injectStatusFragment(StatusFragment statusFragment);
}
