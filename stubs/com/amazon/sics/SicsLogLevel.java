// Stand-in for the SICS image cache: how much the cache logs.
package com.amazon.sics;

public enum SicsLogLevel {
    Info,
    Error
}
