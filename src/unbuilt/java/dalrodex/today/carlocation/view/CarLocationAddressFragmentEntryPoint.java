/*
 * Hilt_CarLocationAddressFragment casts its component to this type and calls its one method once.
 */
package dalrodex.today.carlocation.view;

public interface CarLocationAddressFragmentEntryPoint {
    void injectCarLocationAddressFragment(CarLocationAddressFragment carLocationAddressFragment);
}
