/*
 * Has no fields: the constructor creates an empty list and map without keeping them.
 */
package com.amazon.photos.services;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderedCollection {
    public OrderedCollection() {
        new ArrayList<String>();
        new HashMap<String, Photo>();
    }
}
