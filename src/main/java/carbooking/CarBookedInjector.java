package carbooking;

import dalrodex.today.fragments.map.cards.CarBookedFragment;

/**
 * Fragment-component entry that fills the booked-car card's fields.
 */
public interface CarBookedInjector {
    void injectCarBookedFragment(CarBookedFragment fragment);
}
