/*
 * Carries one page of collections on top of the pagination state held by
 * PaginatedCloudDriveResponse, with Lombok supplying setters, builder and constructors. compareTo
 * checks the inherited pagination state first and the collection lists second, and equals relies
 * on it.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Response for a listing of contained collections.
 */
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ListCollectionsResponse extends PaginatedCloudDriveResponse {

	@Getter
	public List<Collection> collections;

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof ListCollectionsResponse && compareTo((ListCollectionsResponse) other) == 0;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The collections hash is scaled by 31 and added to the parent's hash.
		return Objects.hash(collections) * 31 + super.hashCode();
	}

	/**
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(CloudDriveResponse obj) {
		// Null fails instanceof too, so it gives 1 here.
		if (!(obj instanceof ListCollectionsResponse)) {
			return 1;
		}
		int paginatedCloudDriveResponseValue = super.compareTo(obj);
		if (paginatedCloudDriveResponseValue != 0) {
			return paginatedCloudDriveResponseValue;
		}
		// The lists are compared only when the pagination state ties.
		return ObjectComparator.compareCollections(collections, ((ListCollectionsResponse) obj).getCollections());
	}
}
