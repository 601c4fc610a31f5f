// Stand-in for the WhisperLink SDK: base of a hosted service with a fixed service id.
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;

public abstract class DefaultService implements WPProcessor {
    private final Description description;

    protected DefaultService(String sid) {
        description = new Description(sid);
    }

    @Override
    public Description getDescription() {
        return description;
    }

    @Override
    public void onServerStart() {
    }

    @Override
    public void onServerStop() {
    }

    /** The object that implements the service's calls. */
    public abstract Object getProcessorImpl();
}
