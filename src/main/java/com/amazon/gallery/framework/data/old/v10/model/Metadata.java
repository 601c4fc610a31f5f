/*
 * Declares the ID and name that both albums and photos expose.
 */
package com.amazon.gallery.framework.data.old.v10.model;

public interface Metadata {

    ObjectID getId();

    String getName();
}
