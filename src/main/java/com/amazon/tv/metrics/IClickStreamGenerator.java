package com.amazon.tv.metrics;

/**
 * Interface implemented by classes that generate ClickStream data.
 */
public interface IClickStreamGenerator {
}
