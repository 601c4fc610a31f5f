package com.DraroRa.Identity.Common;

/**
 * What a log message is about.
 */
public enum LogType {
    NormalLogType
}
