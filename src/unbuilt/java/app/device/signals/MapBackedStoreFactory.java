/*
 * Factory that turns a class-keyed map of ListenerSources into a StateSource, fetching the map
 * from its provider on every get().
 */
package app.device.signals;

import java.util.Map;

public final class MapBackedStoreFactory implements Factory<StateSource> {

   private final Provider<Map<Class<?>, ListenerSource>> mapProvider;

   public MapBackedStoreFactory(Provider<Map<Class<?>, ListenerSource>> mapProvider) {
      this.mapProvider = mapProvider;
   }

   public static MapBackedStoreFactory create(Provider<Map<Class<?>, ListenerSource>> mapProvider) {
      return new MapBackedStoreFactory(mapProvider);
   }

   public static StateSource provideStore(Map<Class<?>, ListenerSource> map) {
      // A null component fails here with the given message instead of being returned.
      return Preconditions.checkNotNull(ComponentFactory.createComponent(map), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public StateSource get() {
      return provideStore(this.mapProvider.get());
   }
}
