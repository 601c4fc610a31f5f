// Stand-in for the device's policy (parental controls) service: one attribute of a policy, a set of values.
package com.amazon.policy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PolicyAttribute {
    private final Set<String> values;

    PolicyAttribute(Set<String> values) {
        this.values = Collections.unmodifiableSet(new HashSet<>(values));
    }

    public boolean contains(String value) {
        return values.contains(value);
    }
}
