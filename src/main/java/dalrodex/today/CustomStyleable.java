package dalrodex.today;

/**
 * Attribute arrays of the app's own custom views, read with obtainStyledAttributes; index 0 is the
 * view's first attribute.
 */
public final class CustomStyleable {
  public static final int[] CircleOverlayView = R.styleable.CircleOverlayView;

  public static final int[] RadarScanView = R.styleable.RadarScanView;

  private CustomStyleable() {
  }
}
