// Stand-in for the device OS trace logger: writes named trace marks to the Android log and the system trace.
package com.amazon.android.trapz;

import android.os.Trace;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TLogger {
    private final String component;
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<String> names = new ArrayList<>();
    private volatile boolean log;
    private volatile boolean trace;

    TLogger(String component) {
        this.component = component;
    }

    public TLogger enableLog(boolean enabled) {
        log = enabled;
        return this;
    }

    public TLogger enableTrapz(boolean enabled) {
        trace = enabled;
        return this;
    }

    /** The id of the mark with this name. */
    public synchronized int getTraceId(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            id = names.size();
            names.add(name);
            ids.put(name, id);
        }
        return id;
    }

    /** Writes the mark with this id. */
    public void l(int traceId) {
        final String name;
        synchronized (this) {
            name = names.get(traceId);
        }
        if (log) {
            Log.d(component, name);
        }
        if (trace) {
            Trace.beginSection(component + ":" + name);
            Trace.endSection();
        }
    }
}
