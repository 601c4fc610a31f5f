package com.amazon.weblab.mobile.settings;

import com.amazon.weblab.mobile.service.MobileWeblabStage;

import java.util.Map;

/**
 * This interface provides access to weblab environment data and joined weblabs/launches.
 */
public interface IMobileWeblabClientAttributes {
    
    /**
     * Returns the weblab identifier.
     * 
     * @return The weblab identifier.
     */
    String getIdentifier();
    
    /**
     * Returns the operating system name.
     * 
     * @return The operating system name.
     */
    MobileWeblabOS getOSName();
    
    /**
     * Returns the operating system version.
     * 
     * @return The operating system version.
     */
    String getOSVersion();

    /**
     * Returns the application name.
     * 
     * @return The application name.
     */
    String getApplicationName();

    /**
     * Returns the application version.
     * 
     * @return The application version.
     */
    String getApplicationVersion();

    /**
     * Returns the client attributes.
     * 
     * @return The client attributes.
     */
    Map<String, String> getClientAttributes();

    /**
     * Returns the weblab client stage.
     * 
     * @return The weblab client stage.
     */
    MobileWeblabStage getStage();

    /**
     * Returns the joined weblabs/launches.
     * 
     * @return The joined weblabs/launches.
     */
    Map<String, String> getWeblabs();
}
