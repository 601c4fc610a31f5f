package com.amazon.clouddrive.extended.model;

/**
 * The kind of contact a contacts list is filtered by.
 */
public enum ContactKind {
	/**
	 * a group of people
	 */
	GROUP,
	/**
	 * an individual person
	 */
	PERSON
}
