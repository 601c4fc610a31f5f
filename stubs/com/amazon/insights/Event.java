// Stand-in for the Insights SDK: a named event with attributes.
package com.amazon.insights;

public interface Event {
    void addAttribute(String name, String value);
}
