package dalrodex.today;

/**
 * Carries no members; it only gathers the listed interfaces under one abstract type.
 */
public abstract class ModuleBase implements wi.e_2, aj.c_2.d_2, ej.a_2 {

}
