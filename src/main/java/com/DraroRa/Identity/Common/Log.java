package com.DraroRa.Identity.Common;

public final class Log {

    /**
     * Defaults to a silent output with the level off, so nothing prints until both are set.
     */
    private static ILogOutput sLogOutput = new DefaultLogOutput();
    private static SdkLogLevel sLogLevel = SdkLogLevel.SdkLogLevelOff;

    /**
     * Sets ILogOutput object that will be used for printing logs
     */
    public static void setLogOutput(ILogOutput logOutput) {
        // Null resets to the silent default so printLogMessage never dereferences null.
        if (logOutput != null) {
            sLogOutput = logOutput;
        } else {
            sLogOutput = new DefaultLogOutput();
        }
    }

    /**
     * Sets log level that will printed out
     */
    public static void setLogLevel(SdkLogLevel logLevel) {
        sLogLevel = logLevel;
    }

    /**
     * Prints a debug output string
     */
    public static void debug(String logMessage, Object... args) {
        printLogMessage(SdkLogLevel.SdkLogLevelDebug, LogType.NormalLogType, logMessage, args);
    }

    /**
     * Prints an info output string
     */
    public static void info(String logMessage, Object... args) {
        printLogMessage(SdkLogLevel.SdkLogLevelInfo, LogType.NormalLogType, logMessage, args);
    }

    /**
     * Prints a warning output string
     */
    public static void warn(String logMessage, Object... args) {
        printLogMessage(SdkLogLevel.SdkLogLevelWarn, LogType.NormalLogType, logMessage, args);
    }

    /**
     * Prints an error output string
     */
    public static void error(String logMessage, Object... args) {
        printLogMessage(SdkLogLevel.SdkLogLevelError, LogType.NormalLogType, logMessage, args);
    }

    /**
     * Prints an info output string of a specified type
     */
    public static void info(LogType logType, String logMessage, Object... args) {
        printLogMessage(SdkLogLevel.SdkLogLevelInfo, logType, logMessage, args);
    }


    /**
     * The level check runs before formatting, so filtered messages cost no String.format.
     */
    private static void printLogMessage(SdkLogLevel logLevel, LogType logType, String logMessage, Object... args) {
        if (sLogLevel.shouldShowLogWithLevel(logLevel)) {
            // Formats only when args are given, so a message holding a literal % prints as is
            // without args.
            if (args.length > 0) {
                logMessage = String.format(logMessage, args);
            }

            sLogOutput.printOutput(logMessage, logLevel, logType);
        }
    }
}
