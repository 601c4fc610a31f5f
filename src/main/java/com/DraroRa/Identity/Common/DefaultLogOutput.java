/*
 * Discards every log message; Log uses it by default and whenever given null.
 */
package com.DraroRa.Identity.Common;

public final class DefaultLogOutput extends ILogOutput {
    @Override
    public final void printOutput(String logMessage, SdkLogLevel logLevel, LogType logType) {
        // do nothing
    }
}
