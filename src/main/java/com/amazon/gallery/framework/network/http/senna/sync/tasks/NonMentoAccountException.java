package com.amazon.gallery.framework.network.http.senna.sync.tasks;

/**
 * thrown while syncing all media items if we detect that the account is not a Mento account.
 */
public final class NonMentoAccountException extends RuntimeException { }
