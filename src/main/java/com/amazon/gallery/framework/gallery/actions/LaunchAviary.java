/*
 * Empty marker interface: it declares no methods, so implementing it adds only a type.
 */
package com.amazon.gallery.framework.gallery.actions;

public interface LaunchAviary {
}
