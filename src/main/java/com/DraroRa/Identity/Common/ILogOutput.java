package com.DraroRa.Identity.Common;

/**
 * Where the identity code's log messages are written.
 */
public abstract class ILogOutput {
    public abstract void printOutput(String logMessage, SdkLogLevel logLevel, LogType logType);
}
