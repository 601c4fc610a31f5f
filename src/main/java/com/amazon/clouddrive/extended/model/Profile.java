/*
 * Carries a customer's profile: avatar, capabilities, customer id, display names, preferences and
 * unseen-content counts. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. Only the ordering is written by hand, and it hands each field to ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class Profile implements Comparable<Profile> {

    /**
     * An avatar for myProfile.
     */
    public Avatar avatar;

    /**
     * The capabilities available for this account.
     */
    public List<String> capabilities;

    /**
     * The customerId of this profile.
     */
    public String customerId;

    /**
     * The display names for this profile.
     */
    public Names names;

    /**
     * User preferences for the customer.
     */
    public ProfilePreferences preferences;

    /**
     * Aggregated counts of unseen content.
     */
    public UnseenAggregations unseenAggregations;

    /**
     * Orders by avatar, capabilities, customerId, names, preferences and unseenAggregations, in
     * that order, and returns the first non-zero result. A null argument returns -1, so null sorts
     * after any profile.
     */
    @Override
    public int compareTo( final Profile that )
    {
        if ( that == null )
            return -1;
        if ( that == this )
            return 0;

        int comparison;

        comparison = ObjectComparator.compare( this.getAvatar(), that.getAvatar() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( this.getCapabilities(), that.getCapabilities() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( this.getCustomerId(), that.getCustomerId() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( this.getNames(), that.getNames() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( this.getPreferences(), that.getPreferences() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( this.getUnseenAggregations(), that.getUnseenAggregations() );
        if ( comparison != 0 )
            return comparison;

        // Reached only when all six fields compare as 0.
        return 0;
    }

}
