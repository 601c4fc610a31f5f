package com.amazon.diskcache;

import java.io.File;

/**
 * FileStatus Class
 *
 * Tracks the status of a file for the DiskCache - if it is the reference file to be used, and if eviction is
 * needed.
 */
public final class FileStatus
{
	private static enum StatusCode
	{
		EVICTION_NEEDED, EVICTION_NOT_NEEDED;
	}

	public File      file;
	private StatusCode statusCode;

	public FileStatus(File file)
	{
		this.file = file;
	}

	public final void setStatusCode(boolean eviction) {
		if( eviction )
		{
			this.statusCode = StatusCode.EVICTION_NEEDED;
		}
		else
		{
			this.statusCode = StatusCode.EVICTION_NOT_NEEDED;
		}
	}
}
