/*
 * Has a single method that injects a ValnoViaFragment instance.
 */
package dalrodex.today.feature.valnovia;

public interface ValnoViaFragmentComponent {
    void injectValnoViaFragment(ValnoViaFragment valnoViaFragment);
}
