/*
 * An unchecked exception for settings sync failures, so it can propagate through callers that do
 * not declare it; its constructors only forward to RuntimeException.
 */
package com.amazon.dcp.settings;

/**
 * An exception raised while syncing settings.
 */
public class SettingsSyncException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public SettingsSyncException()
    {
        super();
    }

    public SettingsSyncException(final String message)
    {
        super(message);
    }

    public SettingsSyncException(final Throwable throwable)
    {
        super(throwable);
    }

    public SettingsSyncException(final String message, final Throwable throwable)
    {
        super(message, throwable);
    }
}
