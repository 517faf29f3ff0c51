package dalrodex.today.zones;

/**
 * Implemented by the fragment component; it fills the zones screen's fields.
 */
public interface ZonesFragmentInjector {
    void injectZonesFragment(ZonesFragment fragment);
}
