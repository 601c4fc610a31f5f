package com.amazon.tv.metrics;

/**
 * Provides utility functions for metrics
 *
 */
public class MetricsUtil {
  /**
   * Shared scratch buffer; its length, 64, caps every cleaned name, and the lock below guards it.
   */
  public static final char sCleanMetricName[] = new char[64];

  /**
   * Remove invalid character to metric name
   *
   * @param metricName string that needs to be scrubbed.
   */
  public static String cleanStringForMetricName(String metricName) {
    // Keep at most 64 characters and drop any character outside the accepted set.
    final int length = Math.min(metricName.length(), sCleanMetricName.length);
    // All callers share one buffer, so the copy, filter and String build must happen under one
    // lock.
    synchronized (sCleanMetricName) {
      metricName.getChars(0, length, sCleanMetricName, 0);
      int clean = 0;
      for (int ix = 0; ix < length; ix++) {
        final char ch = sCleanMetricName[ix];
        // Accepted characters: '@' to 'Z', 'a' to 'z', '-' to ':' (which covers '.', '/' and
        // digits), backslash and underscore. For example, "Wi-Fi On!" becomes "Wi-FiOn".
        if ((ch >= '@' && ch <= 'Z') ||
                (ch >= 'a' && ch <= 'z') || (ch >= '-' && ch <= ':') ||
                (ch == '\\') || (ch == '_')) {
          // Compacting in place is safe because clean never passes ix.
          sCleanMetricName[clean++] = ch;
        }
      }
      // An empty name or one with no accepted characters gives an empty string.
      return new String(sCleanMetricName, 0, clean);
    }
  }

}
