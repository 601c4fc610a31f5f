package com.amazon.gallery.framework.data.old.v10.metadata;

public abstract class ImmutableCursorListImpl {
}
