/*
 * Immutable pair of cache settings made through a nested builder whose package-visible fields are
 * set directly and then copied by build().
 */
package com.amazon.bueller.photos;

public final class AppConfig {

	final int maxCacheSize;
	final long cacheCapacity;
	
    private AppConfig(Builder builder) {
    	maxCacheSize = builder.maxCacheSize;
    	cacheCapacity = builder.cacheCapacity;
    }
    
    public static final class Builder {
        int maxCacheSize;
        long cacheCapacity;
        
        public Builder() {
        	
        }
        
        /**
         * Fields left unset come through as zero.
         */
        public AppConfig build() {
			return new AppConfig(this);
        }
    }


}
