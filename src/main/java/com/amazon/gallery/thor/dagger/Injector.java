/*
 * Generic one-method contract for anything that can supply dependencies to a target of type T.
 */
package com.amazon.gallery.thor.dagger;

public interface Injector<T> {
    void inject(T target);
}
