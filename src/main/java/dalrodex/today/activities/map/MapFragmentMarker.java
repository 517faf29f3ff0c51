/*
 * Empty final class with no members, fields or behavior of its own.
 */
package dalrodex.today.activities.map;

public final class MapFragmentMarker {
}
