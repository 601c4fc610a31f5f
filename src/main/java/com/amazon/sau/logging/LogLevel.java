package com.amazon.sau.logging;

import com.amazon.sau.system.BuildVariant;

/**
 * An enumeration of log levels. These map to Android system log levels.
 */
public enum LogLevel {
	Verbose, Debug, Info, Warning, Error, Wtf;

	/**
	 * Debug builds log from Debug upward; all other builds, including Unknown, log from Info
	 * upward.
	 */
	public static LogLevel getDefault() {
		return BuildVariant.isDebugBuild() ? Debug : Info;
	}
}
