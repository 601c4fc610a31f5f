package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;

/**
 * MWL service get treatment assignment response data structure.
 * 
 */
public class MobileWeblabGetTreatmentAssignmentResponse {
    /**
     * Treatment assignments returned in the response. Keys are weblab names, values are TreatmentAssignments of
     * those weblab names.
     */
    public Map<String, TreatmentAssignment> mTreatmentAssignments;

    /**
     * Deactivated weblabs in the response.
     */
    public Map<String, DeactivatedTreatmentAssignmentBuilder>  mDeactivatedWeblabs;

    /**
     * Constructor.
     * 
     * @param treatmentAssignments
     *            Treatment assignments of the assignments in the response.
     * @param deactivatedWeblabs
     *            Deactivated weblabs in the response.
     */
    public MobileWeblabGetTreatmentAssignmentResponse(Map<String, TreatmentAssignment> treatmentAssignments,
            Map<String, DeactivatedTreatmentAssignmentBuilder> deactivatedWeblabs) {
        // Both maps are stored by reference. Callers that change them change this response too.
        this.mTreatmentAssignments = treatmentAssignments;
        this.mDeactivatedWeblabs = deactivatedWeblabs;
    }

    /**
     * @return Return treatment assignments of all the assignments in the response.
     */
    public Map<String, TreatmentAssignment> getTreatmentAssignments() {
        // This returns the same map object, not a copy.
        return mTreatmentAssignments;
    }

    /**
     * @return All deactivated weblabs in the response.
     */
    public Map<String, DeactivatedTreatmentAssignmentBuilder> getDeactivatedWeblabs() {
        // Entries here hold builders, not assignments. A consumer gets an assignment by calling
        // build with the weblab name, which is the map key.
        return mDeactivatedWeblabs;
    }

    /**
     * Builder for those entries in treatment map which are deactivated weblabs. This builder has the purpose
     * to delay the building of deactivated weblab assignments, unless they are used from consumers.
     * 
     */
    public interface DeactivatedTreatmentAssignmentBuilder {
        /**
         * Builds the deactivated TreatmentAssignment if it is needed by mobile weblab client.
         * 
         * @param weblabName
         *            Name of the deactivated weblab.
         * 
         * @return
         *         Constructed TreatmentAssignment of the deactivated weblab.
         */
        TreatmentAssignment build(String weblabName);
    }
}
