/*
 * Has one init method with an empty body, so calling it has no effect.
 */
package com.amazon.gallery.thor.discovery;

public class DiscoveryModuleBridge {
    public void init() {
    }
}
