// Stand-in for the WhisperPlay SDK's Thrift: marks a struct field with its Thrift field id and its slot in the isset vector.
package com.amazon.whisperplay.thrift;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TFieldMetadata {
    short id();

    int isSetIndex() default -1;
}
