package com.amazon.clouddrive.extended.model;

/**
 * The dollar sign is part of this top-level enum's name and does not make it nested.
 */
public enum ListContactsRequest$Kind {
	/**
	 * a group of people
	 */
	GROUP,
	/**
	 * an individual person
	 */
	PERSON
}
