/*
 * Every instance shares one static Jackson mapper; parse and parseList read a string into
 * modelClass or a List of it, and serialize writes any object. A null input to parse or parseList
 * returns null without logging, so a null result alone does not show whether parsing failed.
 */
package com.amazon.gallery.framework.model;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Turns model objects of one class into JSON strings and back, e.g. to pass them in a Bundle.
 * Failures are logged and give null.
 */
public class ModelStringConverter<T> {

    private static final String TAG = ModelStringConverter.class.getSimpleName();
    /**
     * Turning off FAIL_ON_UNKNOWN_PROPERTIES makes JSON fields that have no match in the model
     * class get skipped instead of failing the whole parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Class<T> modelClass;
    private final Logger logger;

    public ModelStringConverter(Class<T> modelClass, Logger logger) {
        this.modelClass = modelClass;
        this.logger = logger;
    }

    public T parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return MAPPER.readValue(value, modelClass);
        } catch (IOException e) {
            logger.e(TAG, "Could not parse " + modelClass.getSimpleName(), e);
            return null;
        }
    }

    public List<T> parseList(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The element type must be given through constructCollectionType; with List.class
            // alone Jackson would fill the list with maps instead of modelClass objects.
            return MAPPER.readValue(value, MAPPER.getTypeFactory().constructCollectionType(List.class, modelClass));
        } catch (IOException e) {
            logger.e(TAG, "Could not parse a list of " + modelClass.getSimpleName(), e);
            return null;
        }
    }

    /**
     * Takes any Object, not only T; the failure log still names modelClass.
     */
    public String serialize(Object model) {
        try {
            return MAPPER.writeValueAsString(model);
        } catch (IOException e) {
            logger.e(TAG, "Could not serialize " + modelClass.getSimpleName(), e);
            return null;
        }
    }
}
