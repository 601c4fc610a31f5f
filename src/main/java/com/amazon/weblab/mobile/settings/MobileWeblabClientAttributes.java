package com.amazon.weblab.mobile.settings;

import com.amazon.weblab.mobile.TooManyRegisteredWeblabsException;
import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.service.MobileWeblabStage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * This class defines weblab environment data and joined weblabs/launches.
 * <p>
 * <strong>mClientAttr</strong>: optional key-value pairs describing the context of the client application.
 * <p>
 * <strong>mPlatformWeblabsCount</strong>: MobileWeblabClientAttributes allows up to 3000 weblabs, not counting 
 * platform weblabs.
 */
public final class MobileWeblabClientAttributes implements IMobileWeblabClientAttributes {
    
    /*
     * Regular expression used to validate version fields
     */
    public static final Pattern VERSION_REGEX_PATTERN = Pattern.compile("^(\\d+\\.)*\\d+$");
    
    public String mIdentifier;
    public MobileWeblabOS mOsName;
    public String mOsVersion;
    public String mAppName;
    public String mAppVersion;
    public final Map<String, String> mClientAttr;
    public MobileWeblabStage mWeblabStage;
    public int mPlatformWeblabsCount = 0;
    public final Map<String, String> mWeblabs = new ConcurrentHashMap<String, String>();
    
    /**
     * Class constructor.
     * 
     * @param identifier Weblab identifier.
     * @param appName Application name.
     * @param appVersion Application version.
     * @param osName The operating system.
     * @param osVersion The operating system version.
     * @param stage The weblab stage.
     */
    public MobileWeblabClientAttributes(final String identifier, final String appName, final String appVersion, 
            final MobileWeblabOS osName, final String osVersion, final MobileWeblabStage stage) {
        mClientAttr = new HashMap<String, String>();
        
        // Setters run before any field is read, so an invalid argument throws before the instance
        // escapes; the version is checked first, so a bad version is reported even if other fields
        // are also bad.
        setApplicationVersion(appVersion);
        setApplicationName(appName);
        setOSName(osName);
        setOSVersion(osVersion);
        setIdentifier(identifier);
        
        // Stage is not validated here and may be null, which would make hashCode throw.
        mWeblabStage = stage;
    }
    
    /**
     * Class constructor, using production stage by default.
     * 
     * @param identifier Weblab identifier.
     * @param appName Application name.
     * @param appVersion Application version.
     * @param osName The operating system.
     * @param osVersion The operating system version.
     */
    public MobileWeblabClientAttributes(final String identifier, final String appName, final String appVersion, 
            final MobileWeblabOS osName, final String osVersion) {
        this(identifier, appName, appVersion, osName, osVersion, MobileWeblabStage.PROD_STAGE);
    }
    
    /**
     * Class constructor.
     * 
     * @param identifier Weblab identifier.
     * @param appName Application name.
     * @param appVersion Application version.
     * @param osName The operating system.
     * @param osVersion The operating system version.
     * @param clientAttributes Dictionary of client attributes.
     * @param stage The weblab stage.
     * @param weblabs Dictionary of weblab names and their default treatments.
     */
    public MobileWeblabClientAttributes(final String identifier, final String appName, final String appVersion, 
            final MobileWeblabOS osName, final String osVersion, final Map<String, String> clientAttributes, 
            final MobileWeblabStage stage, final Map<String, String> weblabs) {
        this(identifier, appName, appVersion, osName, osVersion, stage);
        
        // Client attributes are copied, so later changes to the caller's map do not reach this
        // instance.
        mClientAttr.putAll(clientAttributes);
        
        // Each entry goes through addWeblab, so null or empty names or treatments and the weblab
        // limit apply to the constructor as well.
        for (Map.Entry<String, String> w : weblabs.entrySet()) {
            addWeblab(w.getKey(), w.getValue());
        }
    }
    
    /**
     * Class constructor using attributes from MobileWeblabClientAttributes with additional platform weblabs.
     * 
     * @param clientAttrWeblab A MobileWeblabClientAttributes object that populates certain attributes.
     * @param platformWeblabs A list of platform weblabs to be added.
     */
    public MobileWeblabClientAttributes(final MobileWeblabClientAttributes clientAttrWeblab, 
            final PlatformWeblabs[] platformWeblabs) {
        // Platform weblabs are added after the copied weblabs, so they override any default
        // treatment of the same name and raise the platform count for new names.
        this(clientAttrWeblab);
        
        for (PlatformWeblabs weblab : platformWeblabs) {
            addWeblab(weblab.getWeblabName(), weblab.getDefaultTreatment());
        }
    }
    
    /**
     * Copy constructor.
     * 
     * @param attributes The MobileWeblabClientAttributes instance to be copied.
     */
    public MobileWeblabClientAttributes(final MobileWeblabClientAttributes attributes) {
        this(attributes.mIdentifier, attributes.mAppName, attributes.mAppVersion, attributes.mOsName, 
                attributes.mOsVersion, attributes.getStage());
        
        // Weblabs, attributes and the platform count are copied after the delegating constructor
        // has revalidated the scalar fields of the source.
        this.mWeblabs.putAll(attributes.mWeblabs);
        this.mClientAttr.putAll(attributes.mClientAttr);
        this.mPlatformWeblabsCount = attributes.mPlatformWeblabsCount;
    }
    
    /*
     * Verifies the version parameter is in the form of w.x.y.z, all others are considered invalid.
     */
    public final boolean validateVersion(final String version) {
        return VERSION_REGEX_PATTERN.matcher(version).matches();
    }
    
    public final void setIdentifier(final String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier cannot be null");
        }
        
        if (identifier.isEmpty()) {
            throw new IllegalArgumentException("identifier cannot be empty");
        }
        
        mIdentifier = identifier;
    }
    
    public final void setApplicationVersion(final String appVersion) throws IllegalArgumentException {
        if (appVersion == null) {
            throw new IllegalArgumentException("appVersion cannot be null");
        }
        
        if (appVersion.isEmpty()) {
            throw new IllegalArgumentException("appVersion cannot be empty");
        }
        
        if (!validateVersion(appVersion)) {
            throw new IllegalArgumentException("appVersion must be in the form of w.x.y.z");
        }
        
        mAppVersion = appVersion;
    }
    
    public final void setApplicationName(final String appName) throws IllegalArgumentException {
        if (appName == null) {
            throw new IllegalArgumentException("appName cannot be null");
        }
        
        if (appName.isEmpty()) {
            throw new IllegalArgumentException("appName cannot be empty");
        }
        
        mAppName = appName;
    }
    
    public final void setOSVersion(final String osVersion) throws IllegalArgumentException {
        if (osVersion == null) {
            throw new IllegalArgumentException("osVersion cannot be null");
        }
        
        if (osVersion.isEmpty()) {
            throw new IllegalArgumentException("osVersion cannot be empty");
        }
        
        if (!validateVersion(osVersion)) {
            throw new IllegalArgumentException("osVersion must be in the form of w.x.y.z");
        }
        
        mOsVersion = osVersion;
    }
    
    public final void setOSName(final MobileWeblabOS osName) throws IllegalArgumentException {
        if (osName == null) {
            throw new IllegalArgumentException("osName cannot be null");
        }
        
        mOsName = osName;
    }
    
    /**
     * Adds a weblab into the weblab list.
     * 
     * @param name Weblab name.
     * @param treatment Weblab default treatment.
     * @throws TooManyRegisteredWeblabsException number of weblabs reached 3000
     */
    public void addWeblab(final String name, final String treatment)
            throws IllegalArgumentException, TooManyRegisteredWeblabsException {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        if (name.isEmpty()) {
            throw new IllegalArgumentException("name cannot be empty");
        }

        if (treatment == null) {
            throw new IllegalArgumentException("value cannot be null");
        }

        if (treatment.isEmpty()) {
            throw new IllegalArgumentException("value cannot be empty");
        }

        // Replacing an existing treatment never changes the size, so it skips the limit check and
        // the lock.
        if (mWeblabs.containsKey(name)) {
            mWeblabs.put(name, treatment);
            return;
        }

        /* Add lock at this point */
        synchronized (this) {
            if (mWeblabs.containsKey(name)) {
                mWeblabs.put(name, treatment);
                return;
            }

            // A platform weblab raises the allowance by one before the size check, so it never
            // consumes one of the 3000 regular slots.
            if (isPlatformWeblab(name)) {
                mPlatformWeblabsCount++;
            }

            // The limit is 3000 regular weblabs plus the platform weblabs seen: with 2 platform
            // weblabs, the 3003rd distinct name is rejected.
            if (mWeblabs.size() >= (3000 + mPlatformWeblabsCount)) {
                // The platform count has already been incremented when this throws, so a rejected
                // platform name still raises the allowance.
                throw new TooManyRegisteredWeblabsException(
                        "Maximum number of weblabs has been reached at 3000. No aditional weblabs can be added");
            }

            // The check and the insert share the lock so concurrent adds cannot both pass the size
            // check and exceed the limit.
            mWeblabs.put(name, treatment);
            return;
        }
    }
    
    /*
     * Tells whether the weblab name matches an existing platform weblab.
     */
    public final boolean isPlatformWeblab(final String weblabName) {
        // A linear scan over every platform weblab on each call; exact, case-sensitive name match.
        PlatformWeblabs[] platformWeblabs = PlatformWeblabs.values();
        
        for (PlatformWeblabs item : platformWeblabs) {
            if (item.getWeblabName().equals(weblabName)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public String getApplicationVersion() {
        return mAppVersion;
    }
    
    @Override
    public String getApplicationName() {
        return mAppName;
    }
    
    @Override
    public String getOSVersion() {
        return mOsVersion;
    }
    
    @Override
    public MobileWeblabOS getOSName() {
        return mOsName;
    }
    
    @Override
    public Map<String, String> getClientAttributes() {
        // Read-only views over live maps: callers see later additions but cannot modify them.
        return Collections.unmodifiableMap(mClientAttr);
    }
    
    @Override
    public Map<String, String> getWeblabs() {
        return Collections.unmodifiableMap(mWeblabs);
    }

    @Override
    public String getIdentifier() {
        return mIdentifier;
    }
    
    @Override
    public MobileWeblabStage getStage() {
        return mWeblabStage;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mAppName == null) ? 0 : mAppName.hashCode());
        result = prime * result + ((mAppVersion == null) ? 0 : mAppVersion.hashCode());
        result = prime * result + ((mClientAttr == null) ? 0 : mClientAttr.hashCode());
        result = prime * result + ((mIdentifier == null) ? 0 : mIdentifier.hashCode());
        result = prime * result + ((mOsName == null) ? 0 : mOsName.hashCode());
        result = prime * result + ((mOsVersion == null) ? 0 : mOsVersion.hashCode());
        result = prime * result + ((mWeblabs == null) ? 0 : mWeblabs.hashCode());
        result = prime * result + mPlatformWeblabsCount;
        // Unlike the other fields, stage has no null guard.
        result = prime * result + mWeblabStage.hashCode();
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MobileWeblabClientAttributes)) {
            return false;
        }
        
        MobileWeblabClientAttributes other = (MobileWeblabClientAttributes) o;
        
        // Fields are dereferenced on the other instance without null checks; equal values across
        // both instances give equal hash codes, as hashCode covers the same fields.
        return other.mAppName.equals(this.mAppName) && other.mAppVersion.equals(this.mAppVersion)
                && other.mClientAttr.equals(this.mClientAttr) && other.mIdentifier.equals(this.mIdentifier)
                && other.mOsName.equals(this.mOsName) && other.mOsVersion.equals(this.mOsVersion)
                && other.mWeblabs.equals(this.mWeblabs) && other.mPlatformWeblabsCount == this.mPlatformWeblabsCount
                && other.mWeblabStage == this.mWeblabStage;
    }
}
