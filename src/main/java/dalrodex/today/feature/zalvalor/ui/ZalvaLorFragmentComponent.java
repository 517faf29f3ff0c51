/*
 * Declares the injection entry point for a ZalvaLorFragment's dependencies.
 */
package dalrodex.today.feature.zalvalor.ui;

public interface ZalvaLorFragmentComponent {
    void inject(ZalvaLorFragment fragment);
}
