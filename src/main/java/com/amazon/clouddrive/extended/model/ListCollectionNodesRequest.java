package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import lombok.Data;

@Data
public class ListCollectionNodesRequest implements CloudDriveRequest {
	public String groupId;
	public String collectionId;
	public String sort;
	public String direction;
	public Integer maxResults;
	public String nextToken;


	@Override
	public int compareTo(CloudDriveRequest obj) {
		// Ordering comes only from the hash codes, so two requests with equal hashes compare
		// as 0 even when their fields differ.
		if (obj instanceof ListCollectionNodesRequest) {
			return Integer.compare(obj.hashCode(), this.hashCode());
		}
		return -1;
	}
}
