package com.amazon.mixtape.provider.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the SQLite table a contract class describes, the MIME types of its rows, and the selection that
 * picks one row (a format with one %s for the item id).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    String contentMimeType();

    String contentItemMimeType();

    String contentItemSelection() default "";
}
