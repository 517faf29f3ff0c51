package altevel;

import dalrodex.today.tariffs.altevel.AlteVelPerMinuteFragment;

/** Implemented by the fragment component; Hilt_AlteVelPerMinuteFragment casts its component to it. */
public interface AlteVelPerMinuteComponent {
    void injectAlteVelPerMinuteFragment(AlteVelPerMinuteFragment fragment);
}
