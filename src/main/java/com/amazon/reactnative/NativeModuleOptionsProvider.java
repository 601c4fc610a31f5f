/*
 * A named subtype of TypeSafeGenericMap that adds no members.
 */
package com.amazon.reactnative;

import com.amazon.gallery.foundation.utils.collections.TypeSafeGenericMap;

public class NativeModuleOptionsProvider extends TypeSafeGenericMap {
}
