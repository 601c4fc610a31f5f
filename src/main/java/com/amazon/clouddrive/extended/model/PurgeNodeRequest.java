package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

/**
 * The request identifies its node by nodeId; recurse has no setter here, so it can only be set
 * through the public field.
 */
public class PurgeNodeRequest implements CloudDriveRequest
{
    /**
     * The ID of the node.
     */
    public String nodeId;

    /**
     * Whether the node is purged recursively.
     */
    public Boolean recurse;

    /**
     * The ID of the node.
     */
    public String getNodeId()
    {
        return this.nodeId;
    }

    /**
     * The ID of the node.
     */
    public void setNodeId( String nodeId )
    {
        this.nodeId = nodeId;
    }

    /**
     * Set the nodeId value of the current object and return this object.
     * 
     * @param nodeId The ID of the node.
     * @return The current object.
     */
    public PurgeNodeRequest withNodeId( String nodeId )
    {
        setNodeId( nodeId );
        return this;
    }

    /**
     * Whether the node is purged recursively.
     */
    public Boolean getRecurse()
    {
        return this.recurse;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;

        int hashCode = 1;

        // The first field is added without a multiplier; with the starting value of 1 this differs
        // from the usual 31-based form only by a constant, so equal requests still hash alike.
        hashCode = hashCode + ( ( getNodeId() == null ) ? 0 : getNodeId().hashCode() );
        hashCode = prime * hashCode + ( ( getRecurse() == null ) ? 0 : getRecurse().hashCode() );

        return hashCode;
    }

    @Override
    public boolean equals( Object another )
    {
        // Equality follows compareTo, so it holds only when both nodeId and recurse match.
        return this == another || another instanceof PurgeNodeRequest
                && compareTo( (PurgeNodeRequest)another ) == 0;
    }

    @Override
    public int compareTo( CloudDriveRequest that )
    {
        if ( that == null )
        {
            return -1;
        }
        if ( that == this )
        {
            return 0;
        }

        // A request of another CloudDriveRequest type always sorts after this one, whichever side
        // makes the call, so the order is not symmetric across request types.
        if ( !( that instanceof PurgeNodeRequest ) )
            return 1;

        PurgeNodeRequest thatCasted = (PurgeNodeRequest)that;

        int comparison;

        // nodeId is compared before recurse, so requests for the same node sit together when
        // sorted.
        comparison = ObjectComparator.compare( getNodeId(), thatCasted.getNodeId() );
        if ( comparison != 0 )
            return comparison;

        comparison = ObjectComparator.compare( getRecurse(), thatCasted.getRecurse() );
        if ( comparison != 0 )
            return comparison;

        return 0;
    }

}
