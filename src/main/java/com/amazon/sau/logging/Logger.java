package com.amazon.sau.logging;

import android.util.Log;

/**
 * Simple Logger class.
 */
public final class Logger {
    
    /**
     * Sized from the enum so the enabled array always has one slot per level, indexed by ordinal.
     */
    private static final int NUM_LEVELS = LogLevel.values().length;
    
    /** The base message tag (without contextual tag) */
    private final String tag;

    /** The name of this log object */
    private final String name;
    
    /** The log message tag, including any log name */
    private final transient String contextualTag;

    /** One boolean per log level; true means messages of that level will be logged */
    private final boolean[] enabled;
    
    /**
     * Constructor that builds an enabled logging object
     * @param tag The tag used in logcat
     * @param name The name this Logger can be addressed with
     */
    private Logger(String tag, String name) {
        this.tag = tag;
        this.name = name;
        
        // First determine what the contextual tag should be
        if (this.name == null) {
            this.contextualTag = this.tag;
        } else {
            // A tag "App" with name "net" yields the contextual tag "App[net]".
            final StringBuilder sb = new StringBuilder(this.tag);
            sb.append("[").append(name).append("]");
            this.contextualTag = sb.toString();
        }
        
        this.enabled = new boolean[NUM_LEVELS];
        
        // This switch falls through like crazy. This is on purpose. Each level defined
        // in LogLevel corresponds to all the levels below it; in other words, 
        // LogLevel.Warning implies enabling the Warning, Error, And Wtf levels.
        final LogLevel level = LogLevel.getDefault();
        // Every slot starts false so that only the default level and those after it are switched
        // on below.
        this.resetToDefaults();
        // The cases deliberately have no break until Wtf. Reordering the constants in LogLevel
        // changes which levels each default enables.
        switch (level) {
            case Verbose:
                this.enabled[LogLevel.Verbose.ordinal()] = true;
            case Debug:
                this.enabled[LogLevel.Debug.ordinal()] = true;
            case Info:
                this.enabled[LogLevel.Info.ordinal()]= true;
            case Warning:
                this.enabled[LogLevel.Warning.ordinal()] = true;
            case Error:
                this.enabled[LogLevel.Error.ordinal()] = true;
            case Wtf:
                this.enabled[LogLevel.Wtf.ordinal()] = true;
                break;
        }
        
        // Verbose is never enabled by getDefault, so this message is never written as things
        // stand.
        this.log(LogLevel.Verbose, "Log level set to: "+level.name());
    }

    /**
     * The byte parameter is ignored; it only gives this public constructor a different signature
     * from the private one.
     */
    public Logger(String tag, String name, byte unused) {
        this(tag, name);
    }

    /** Disables all log levels */
    private void resetToDefaults() {
        for (LogLevel level : LogLevel.values()) {
            this.enabled[level.ordinal()] = false;
        }
    }

    public final void e(String format, Object... args) { this.log(LogLevel.Error, format, args); }

    /**
     * The guts of the logging functionality. If a given log level is enabled,
     * create a log message with string formatting and log to logcat.
     * @param level The log level of this message
     * @param format A string containing formatting placeholders
     * @param args  Zero or more arguments to inject into the formatted string
     */
    private void log(LogLevel level, String format, Object... args) {
        // The message is only formatted when the level is enabled, so disabled levels cost no
        // String.format call.
        if (this.enabled[level.ordinal()]) {
            switch (level) {
                // String.format throws if the format has a placeholder with no matching argument.
                case Verbose: Log.v(contextualTag, String.format(format, args), null); break;
                case Debug: Log.d(contextualTag, String.format(format, args), null); break;
                case Info: Log.i(contextualTag, String.format(format, args), null); break;
                case Warning: Log.w(contextualTag, String.format(format, args), null); break;
                case Error: Log.e(contextualTag, String.format(format, args), null); break;
                case Wtf: Log.wtf(contextualTag, String.format(format, args), null); break;
            }
        }
    }
    
}
