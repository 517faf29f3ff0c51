package dalrodex.today.activities.other;

/**
 * Component contract that fills PeldeDexActivity's injected fields.
 */
public interface PeldeDexActivityInjector {
  void inject(PeldeDexActivity peldeDexActivity);
}
