// Stand-in for the device OS trace logger: one logger per component name.
package com.amazon.android.trapz;

import java.util.HashMap;
import java.util.Map;

public final class TLoggerFactory {
    private static final Map<String, TLogger> LOGGERS = new HashMap<>();

    private TLoggerFactory() {
    }

    public static synchronized TLogger getLogger(String component) {
        TLogger logger = LOGGERS.get(component);
        if (logger == null) {
            logger = new TLogger(component);
            LOGGERS.put(component, logger);
        }
        return logger;
    }
}
