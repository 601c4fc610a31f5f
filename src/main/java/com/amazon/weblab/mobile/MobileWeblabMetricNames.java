package com.amazon.weblab.mobile;

/**
 * An utility class consisting of auxiliary methods to generate metric names based on a client identifier
 *
 */
public final class MobileWeblabMetricNames {

    /**
     * Returns the metric name for Weblabs with a service policy that applied to the weblab.
     * @param identifier client identifier
     * @return String
     */
    public static String policyApplied(String identifier) {
        // For example, the identifier "Foo" gives "ClientSideFooPolicyApplied".
        return "ClientSide" + identifier + "PolicyApplied";
    }

    /**
     * Returns the metric name for Weblabs with a service policy denied the getTreatment() request to the Weblab
     * @param identifier client identifier
     * @return String
     */
    public static String policyDeniedRequest(String identifier) {
        // For example, "Foo" gives "ClientSideFooDeniedRequest"; note that "Policy" does not
        // appear in this name.
        return "ClientSide" + identifier + "DeniedRequest";
    }

    /**
     * Returns the metric name for Weblab with a service policy allowed the getTreatment() request to the Weblab
     * @param identifier client identifier
     * @return String
     */
    public static String policyAllowRequest(String identifier) {
        return "ClientSide" + identifier + "AllowedRequest";
    }
}
