// Stand-in for the WhisperLink SDK: a service a WhisperLink host runs.
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;

import org.apache.thrift.TProcessor;

public interface WPProcessor {
    Description getDescription();

    /** Handles one connection's Thrift calls. */
    TProcessor createProcessor();

    void onServerStart();

    void onServerStop();
}
