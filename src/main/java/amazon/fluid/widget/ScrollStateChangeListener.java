package amazon.fluid.widget;

/**
 * Implement this callback to be notified when the scroll state changes.
 */
public interface ScrollStateChangeListener {
  /**
   * Callback method to be invoked when the scroll state changes.
   *
   * @param scrollState The current scroll state.
   */
  void onScrollStateChanged(int scrollState);
}
