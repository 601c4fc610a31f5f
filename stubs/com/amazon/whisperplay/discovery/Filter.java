// Stand-in for the WhisperPlay SDK: which endpoints a discovery listener wants.
package com.amazon.whisperplay.discovery;

import com.amazon.whisperplay.ServiceEndpoint;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public final class Filter {
    public enum Key {
        /** Any of the given service ids. */
        SERVICE_ID,
        /** True: only endpoints signed in to this device's account. */
        SAME_ACCOUNT
    }

    private final Map<Key, Object[]> criteria;

    private Filter(Map<Key, Object[]> criteria) {
        this.criteria = criteria;
    }

    /** Endpoints hosted here all belong to this device's account, so SAME_ACCOUNT holds for each. */
    public boolean matches(ServiceEndpoint endpoint) {
        final Object[] ids = criteria.get(Key.SERVICE_ID);
        return ids == null || Arrays.asList(ids).contains(endpoint.getServiceId());
    }

    public static final class Builder {
        private final Map<Key, Object[]> criteria = new EnumMap<>(Key.class);

        public Builder addCriteria(Key key, Object[] values) {
            criteria.put(key, values.clone());
            return this;
        }

        public Filter build() {
            return new Filter(new EnumMap<>(criteria));
        }
    }
}
