package dalrodex.today;

/**
 * Abstract aggregate of the retained-scope interfaces. A concrete subclass must implement all of
 * their methods. It shares ej.a_2 with ActivityComponent and FragmentComponent.
 */
public abstract class ActivityRetainedComponent
    implements wi.b_2, bj.a_2.a_3, bj.b_2.d_2,
    ej.a_2 {
}
