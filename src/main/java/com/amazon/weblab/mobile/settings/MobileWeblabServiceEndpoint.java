package com.amazon.weblab.mobile.settings;

/**
 * This enumeration lists the available Weblab service endpoints.
 */
public enum MobileWeblabServiceEndpoint {
    
    /**
     * Production Weblab service endpoint.
     */
    PROD,
    
    /**
     * Weblab service gamma endpoint.
     */
    GAMMA,
    
    /**
     * Weblab service beta endpoint.
     */
    BETA
}
