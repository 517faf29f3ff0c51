package timerinject;

import dalrodex.today.registration.presentation.timer.TimerVerificationFragment;

/** What the fragment component does for the verification timer screen: fills its fields. */
public interface MelleVio {
    void injectTimerVerificationFragment(TimerVerificationFragment fragment);
}
