package altevel;

import dalrodex.today.tariffs.altevel.AlteVelPerPackageAndTravelFragment;

/** Implemented by the fragment component; Hilt_AlteVelPerPackageAndTravelFragment casts its component to it. */
public interface AlteVelPerPackageAndTravelComponent {
    void injectAlteVelPerPackageAndTravelFragment(AlteVelPerPackageAndTravelFragment fragment);
}
