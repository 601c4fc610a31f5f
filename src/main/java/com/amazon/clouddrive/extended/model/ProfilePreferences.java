/*
 * Wraps the customer's contact preferences as a string map, with Lombok generating accessors,
 * equals and hashCode.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.Data;

@Data
public class ProfilePreferences implements Comparable<ProfilePreferences> {

    /**
     * Contacts options.
     */
    public Map<String, String> contacts;

    /**
     * The contacts map alone decides the order, and a null argument returns -1.
     */
    @Override
    public int compareTo( final ProfilePreferences that )
    {
        if ( that == null )
            return -1;
        if ( that == this )
            return 0;

        int comparison;

        comparison = ObjectComparator.compare( this.getContacts(), that.getContacts() );
        if ( comparison != 0 )
            return comparison;

        return 0;
    }

}
