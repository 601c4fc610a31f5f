// Stand-in for the Insights SDK: the variations assigned for a set of A/B test projects.
package com.amazon.insights;

public interface VariationSet {
    Variation getVariation(String projectName);
}
