/*
 * Picks a string label for a Collection from the first of its checked fields that is set. If none
 * of the first three is set, it falls back to fixed names, and finally to an underscore.
 */
package com.amazon.photos.services;

public class ThriftUtils {
    public static final String TAG = ThriftUtils.class.getSimpleName();
    
    public static String getIdentifierFromCollection(Collection coll) {
    	if (coll.isSetCollectionId()) {
    		return coll.getCollectionId();
    	} else if (coll.isSetMediaProperty()) {
    		return coll.getMediaProperty();
    	} else if (coll.isSetMediaType()) {
    		return coll.getMediaType();
    	} else if (coll.isSetCustomDataSet()) {
    		return "CUSTOM";
    	} else if (coll.isSetAll()) {
    		return "ALL";
    	} else {
    		return "_";
    	}
    }
}
