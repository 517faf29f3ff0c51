package app.payment;

/** Theme of the bonus block (DefaultSyrovelTheme). */
public abstract class SyrovelTheme {
}
