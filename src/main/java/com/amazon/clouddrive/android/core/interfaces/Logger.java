/*
 * Declares a logging contract with tag-and-message methods at five levels, each with an overload
 * that also takes a Throwable.
 */
package com.amazon.clouddrive.android.core.interfaces;

public interface Logger {
    void d(String tag, String message);

    void d(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void i(String tag, String message, Throwable throwable);

    void w(String tag, String message);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void wtf(String tag, String message);

    void wtf(String tag, String message, Throwable throwable);

    /**
     * Takes only an event string, with no tag, level or Throwable, unlike every other method here.
     */
    void logCustomerEvent(String event);
}
