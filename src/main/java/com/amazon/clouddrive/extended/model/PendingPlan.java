/*
 * Holds one pending plan as three text values (plan id, end date, start date) in public fields
 * with matching getters and setters. equals, hashCode and compareTo all read the fields through
 * the getters, so equality means every field matches, and ordering runs plan id, then end date,
 * then start date. Nothing is validated: any field may be null or hold any text.
 */
package com.amazon.clouddrive.extended.model;

public class PendingPlan implements Comparable<PendingPlan>
{
    /**
     * The `planId` of the pending plan.
     */
    public String planId;

    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId( final String planId )
    {
        this.planId = planId;
    }

    /**
     * The end date of the pending plan.
     */
    public String endDate;

    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate( final String endDate )
    {
        this.endDate = endDate;
    }

    /**
     * The start date of the pending plan.
     */
    public String startDate;

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate( final String startDate )
    {
        this.startDate = startDate;
    }

    /**
     * Starts at 1 and adds each field's String hash, counting null as 0, so a plan with all fields
     * null hashes to 1. The plain sum ignores which field a value sits in, so swapping the end and
     * start date values gives the same hash. Plans that compare equal hold equal strings, so they
     * always hash alike.
     */
    @Override
    public int hashCode()
    {
        int hash = 1;
        hash = hash + ( getPlanId() == null ? 0 : getPlanId().hashCode() );
        hash = hash + ( getEndDate() == null ? 0 : getEndDate().hashCode() );
        hash = hash + ( getStartDate() == null ? 0 : getStartDate().hashCode() );
        return hash;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Equality is defined by compareTo returning 0, which keeps equals, hashCode and sorting
        // in step.
        return obj == this || obj instanceof PendingPlan && compareTo( (PendingPlan)obj ) == 0;
    }

    /**
     * A null argument returns -1, so null sorts after every plan. Each field is checked in turn,
     * and the first difference decides the result.
     */
    @Override
    public int compareTo( final PendingPlan that )
    {
        if ( that == null )
            return -1;
        if ( that == this )
            return 0;

        final Object thisPlanId = getPlanId();
        final Object thatPlanId = that.getPlanId();
        // The same reference, including both null, moves on to the next field; otherwise a null
        // value sorts before any non-null one.
        if ( thisPlanId != thatPlanId )
        {
            if ( thisPlanId == null )
                return -1;
            else if ( thatPlanId == null )
                return 1;

            if ( thisPlanId instanceof Comparable )
            {
                // Values are Strings, so this is text order by character code; dates are not
                // parsed, so "10" sorts before "9".
                final int comparison = ( (Comparable<Object>)thisPlanId ).compareTo( thatPlanId );
                if ( comparison != 0 )
                    return comparison;
            }
            else if ( !thisPlanId.equals( thatPlanId ) )
            {
                final int thisHash = thisPlanId.hashCode();
                final int thatHash = thatPlanId.hashCode();
                if ( thisHash < thatHash )
                    return -1;
                if ( thisHash > thatHash )
                    return 1;
            }
        }

        // Reached only when the plan ids tie.
        final Object thisEndDate = getEndDate();
        final Object thatEndDate = that.getEndDate();
        if ( thisEndDate != thatEndDate )
        {
            if ( thisEndDate == null )
                return -1;
            else if ( thatEndDate == null )
                return 1;

            if ( thisEndDate instanceof Comparable )
            {
                final int comparison = ( (Comparable<Object>)thisEndDate ).compareTo( thatEndDate );
                if ( comparison != 0 )
                    return comparison;
            }
            else if ( !thisEndDate.equals( thatEndDate ) )
            {
                final int thisHash = thisEndDate.hashCode();
                final int thatHash = thatEndDate.hashCode();
                if ( thisHash < thatHash )
                    return -1;
                if ( thisHash > thatHash )
                    return 1;
            }
        }

        final Object thisStartDate = getStartDate();
        final Object thatStartDate = that.getStartDate();
        if ( thisStartDate != thatStartDate )
        {
            if ( thisStartDate == null )
                return -1;
            else if ( thatStartDate == null )
                return 1;

            if ( thisStartDate instanceof Comparable )
            {
                final int comparison = ( (Comparable<Object>)thisStartDate ).compareTo( thatStartDate );
                if ( comparison != 0 )
                    return comparison;
            }
            else if ( !thisStartDate.equals( thatStartDate ) )
            {
                final int thisHash = thisStartDate.hashCode();
                final int thatHash = thatStartDate.hashCode();
                if ( thisHash < thatHash )
                    return -1;
                if ( thisHash > thatHash )
                    return 1;
            }
        }
        // All three fields tie, which equals treats as equal.
        return 0;
    }
}
