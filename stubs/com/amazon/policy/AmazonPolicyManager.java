// Stand-in for the device's policy (parental controls) service: policies set on this device, stored in the preferences file "amazon_policy" as "<policy>/<attribute>" string sets.
package com.amazon.policy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class AmazonPolicyManager {
    static final String PREFS = "amazon_policy";

    private final SharedPreferences prefs;

    private AmazonPolicyManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AmazonPolicyManager newInstance(Context context) {
        return new AmazonPolicyManager(context);
    }

    public Policy getPolicy(String name) {
        return new Policy(name);
    }

    public final class Policy {
        private final String name;

        Policy(String name) {
            this.name = name;
        }

        /** The attribute as set, or null when this policy doesn't set it. */
        public PolicyAttribute getAttribute(String attribute) {
            final Set<String> values = prefs.getStringSet(name + "/" + attribute, null);
            return values == null ? null : new PolicyAttribute(values);
        }
    }
}
