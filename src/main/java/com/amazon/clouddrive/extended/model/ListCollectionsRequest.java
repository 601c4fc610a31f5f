/*
 * Holds the paging and filter parameters for listing collections, built through the Lombok builder
 * or constructors and read through the generated getters. compareTo checks the eight fields one at
 * a time in a fixed order and returns the first nonzero result. equals is defined through
 * compareTo, and hashCode hashes the same eight fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A request for listing Amazon Drive collections.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class ListCollectionsRequest implements CloudDriveRequest {
	public String nextToken;
	public Integer limit;
	public Integer coverPhotoCount;
	public Collection.CollectionType collectionType;
	public String deviceAccount;
	public String collectionSelectedFilter;
	public String locale;
	public String collectionSet;

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Keep this field list matched with the fields compareTo checks, so that requests equal
		// under compareTo also hash alike.
		return Objects.hash(nextToken, limit, coverPhotoCount, collectionType, deviceAccount, collectionSelectedFilter, locale, collectionSet);
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// A null or non-request argument fails the instanceof test and yields false before
		// compareTo runs.
		return other instanceof ListCollectionsRequest && compareTo((ListCollectionsRequest) other) == 0;
	}

	/**
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(CloudDriveRequest obj) {
		// A null argument gives -1.
		if (obj == null) {
			return -1;
		}
		if (obj == this) {
			return 0;
		}
		// A request of any other type gives 1, so this request sorts after it.
		if (!(obj instanceof ListCollectionsRequest)) {
			return 1;
		}
		ListCollectionsRequest r = (ListCollectionsRequest) obj;

		// Fields are compared in declaration order and the first difference decides; two requests
		// with the same nextToken but limits 10 and 20 are settled at the limit step and never
		// reach coverPhotoCount.
		int cmpNameToken = ObjectComparator.compare(nextToken, r.getNextToken());
		if (cmpNameToken != 0) {
			return cmpNameToken;
		}

		int cmpLimit = ObjectComparator.compare(limit, r.getLimit());
		if (cmpLimit != 0) {
			return cmpLimit;
		}

		int cmpCoverPhotoCount = ObjectComparator.compare(coverPhotoCount, r.getCoverPhotoCount());
		if (cmpCoverPhotoCount != 0) {
			return cmpCoverPhotoCount;
		}

		int cmpCollectionType = ObjectComparator.compare(collectionType, r.getCollectionType());
		if (cmpCollectionType != 0) {
			return cmpCollectionType;
		}

		int cmpDeviceAccount = ObjectComparator.compare(deviceAccount, r.getDeviceAccount());
		if (cmpDeviceAccount != 0) {
			return cmpDeviceAccount;
		}

		int cmpCollectionSelectedFilter = ObjectComparator.compare(collectionSelectedFilter, r.getCollectionSelectedFilter());
		if (cmpCollectionSelectedFilter != 0) {
			return cmpCollectionSelectedFilter;
		}

		int cmpLocale = ObjectComparator.compare(locale, r.getLocale());
		if (cmpLocale != 0) {
			return cmpLocale;
		}

		int cmpCollectionSet = ObjectComparator.compare(collectionSet, r.getCollectionSet());
		if (cmpCollectionSet != 0) {
			return cmpCollectionSet;
		}

		// All eight fields tie, so the requests compare as equal.
		return 0;
	}
}
