/*
 * Response for bulk reaction summaries; it adds nothing to ReactionSummaries.
 */
package com.amazon.clouddrive.extended.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BulkGetReactionSummariesResponse extends ReactionSummaries {
}
