package com.amazon.photos.services;

public enum Level
{
	VERBOSE,
	DEBUG, 
	INFO, 
	WARN, 
	ERROR;

	/**
	 * Shared threshold for every level; messages below it are dropped.
	 */
	private static Level level;

	static
	{
		// Default to Level.VERBOSE everywhere.
		level = VERBOSE;
	}

	/** Returns true if a message of this level is loggable. */
	public boolean isLoggable ( ) {
		// Ordinal order matters: with the threshold at VERBOSE, every level from VERBOSE to ERROR
		// passes.
		return (ordinal() >= level.ordinal());
	}
}
