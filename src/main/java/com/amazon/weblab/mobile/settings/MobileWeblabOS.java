package com.amazon.weblab.mobile.settings;

/**
 * This enumeration lists the supported operating system names.
 */
public enum MobileWeblabOS {
    
    /**
     * Android operating system.
     */
    ANDROID("ANDROID"),
    
    /**
     * FireOS operating system.
     */
    FIRE_OS("FIRE-OS");
    
    /**
     * The service-facing name, which can differ from the constant name, e.g. FIRE_OS is "FIRE-OS".
     */
    public final String value;
    
    /*
     * Class constructor.
     * 
     * @param value The operating system name.
     */
    MobileWeblabOS(final String value) {
        this.value = value;
    }
    
    /**
     * Returns the operating system name.
     * 
     * @return The operating system name.
     */
    @Override
    public String toString() {
        // Returns the hyphenated value rather than the constant name, so string output matches the
        // service spelling.
        return value;
    }
}
