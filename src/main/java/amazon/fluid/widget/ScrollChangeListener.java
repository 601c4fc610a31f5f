package amazon.fluid.widget;

/**
 * Implement this callback to be notified when the view scrolls.
 */
public interface ScrollChangeListener {
  /**
   * Reports the new horizontal and vertical scroll positions.
   */
  public void onScrollChanged(int l, int t);
}
