/*
 * Declares an interface with no methods for the metrics package.
 */
package com.amazon.bueller.metrics;

public interface IClickStreamGenerator {
}
