package com.amazon.sau.inspector;

/**
 * Any object that implements this interface becomes inspectable using the Inspector framework.
 */
public interface IInspectable {
}
