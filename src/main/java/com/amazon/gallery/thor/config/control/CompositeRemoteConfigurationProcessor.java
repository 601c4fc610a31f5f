/*
 * Presents a list of processors as a single processor. Every callback is forwarded to each member
 * in insertion order with the same arguments. The two scheduling checks are an OR across the
 * members, and the file name comes from the first member. Members are added through
 * addRemoteConfigurationProcessor before the composite is handed out, as the provider does in its
 * constructor.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CompositeRemoteConfigurationProcessor implements RemoteConfigurationProcessor {
    /**
     * This is a plain ArrayList with no synchronization, so adding members while callbacks iterate
     * it raises ConcurrentModificationException.
     */
    public final List<RemoteConfigurationProcessor> processors;

    public CompositeRemoteConfigurationProcessor() {
        this.processors = new ArrayList<>();
    }

    public void addRemoteConfigurationProcessor(RemoteConfigurationProcessor processor) {
        this.processors.add(processor);
    }

    @Override
    public boolean shouldScheduleJob() {
        // Short-circuits: once one member returns true, the later members are not asked. An empty
        // composite returns false.
        for (RemoteConfigurationProcessor processor : processors) {
            if (processor.shouldScheduleJob()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldRescheduleJob(RemoteConfiguration config) {
        // Same OR logic as shouldScheduleJob, with the config passed unchanged to each member
        // until one says yes.
        for (RemoteConfigurationProcessor processor : processors) {
            if (processor.shouldRescheduleJob(config)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRetrieveCompleted() {
        for (RemoteConfigurationProcessor processor : processors) {
            processor.onRetrieveCompleted();
        }
    }

    @Override
    public void onRetrieveNext(RemoteConfiguration config, boolean firstJobFinished) {
        // An exception thrown by one member stops the loop, so later members do not see this
        // config.
        for (RemoteConfigurationProcessor processor : processors) {
            processor.onRetrieveNext(config, firstJobFinished);
        }
    }

    @Override
    public void onRetrieveError(Throwable exception, boolean firstJobFinished) {
        for (RemoteConfigurationProcessor processor : processors) {
            processor.onRetrieveError(exception, firstJobFinished);
        }
    }

    @Override
    public void onRetrieveEmpty(boolean processorIsEmpty) {
        for (RemoteConfigurationProcessor processor : processors) {
            processor.onRetrieveEmpty(processorIsEmpty);
        }
    }

    @Override
    public String getRemoteConfigFileName() {
        // An empty composite throws instead of returning a name. With members, only the first
        // one's name is reported.
        if (processors.size() > 0) {
            // All remote configuration processors within this composite processor should share the same configuration file.
            // No safeguard exists to ensure that they are correct. Proceed at your own risk.
            return processors.get(0).getRemoteConfigFileName();
        } else {
            throw new UnsupportedOperationException("CompositeRemoteConfigurationProcessor should contain at least one processor.");
        }
    }
}
