/*
 * Injection hook that Hilt_RadarContentFragment calls on its generated component during attach.
 */
package dalrodex.today.feature.radar;

public interface RadarContentInjector {

    void injectRadarContentFragment(RadarContentFragment radarContentFragment);
}
