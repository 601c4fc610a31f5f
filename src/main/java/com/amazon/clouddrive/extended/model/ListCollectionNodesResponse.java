package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;

import java.util.List;

import lombok.Data;

@Data
public class ListCollectionNodesResponse implements CloudDriveResponse {
	public List<GroupNode> groupNodes;
	public String nextToken;
	public Long count;

	@Override
	public int compareTo(CloudDriveResponse obj) {
		// Ordering comes only from the hash codes, so two responses with equal hashes compare
		// as 0 even when their fields differ.
		if (obj instanceof ListCollectionNodesResponse) {
			return Integer.compare(obj.hashCode(), this.hashCode());
		}
		return -1;
	}
}
