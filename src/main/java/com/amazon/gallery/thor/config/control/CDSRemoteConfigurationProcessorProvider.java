/*
 * Registers a single composite processor under job id 5235 in the inherited jobIdsToProcessors
 * map. The composite holds the CDS processor first and a RemoteFetchConfigurationProcessor second,
 * both built from the same manager and preferences. The fetch processor receives the same job id
 * and the CDS processor's file name, so both handle the same configuration file.
 */
package com.amazon.gallery.thor.config.control;

public class CDSRemoteConfigurationProcessorProvider extends NoOpRemoteConfigurationProcessorProvider{

    public CDSRemoteConfigurationProcessorProvider(
            RemoteConfigurationManager remoteConfigurationManager,
            RemoteConfigurationPrefs remoteConfigPrefs) {
        CompositeRemoteConfigurationProcessor compositeRemoteConfigurationProcessor = new CompositeRemoteConfigurationProcessor();

        // Set up remote configuration
        RemoteConfigurationProcessor cdsRemoteConfigurationProcessor = getCDSRemoteConfigurationProcessor(remoteConfigurationManager, remoteConfigPrefs);
        compositeRemoteConfigurationProcessor.addRemoteConfigurationProcessor(cdsRemoteConfigurationProcessor);
        // Order matters here: the composite reports the first processor's file name and runs
        // callbacks in insertion order, so the CDS processor handles each result before the fetch
        // processor does.
        compositeRemoteConfigurationProcessor.addRemoteConfigurationProcessor(getRemoteFetchConfigurationProcessor(remoteConfigurationManager, remoteConfigPrefs,
                cdsRemoteConfigurationProcessor.getRemoteConfigFileName()));
        jobIdsToProcessors.append(5235, compositeRemoteConfigurationProcessor);
    }

    /**
     * Wraps construction of the fetch processor with the job id fixed at 5235.
     */
    public RemoteFetchConfigurationProcessor getRemoteFetchConfigurationProcessor(RemoteConfigurationManager remoteConfigurationManager, RemoteConfigurationPrefs remoteConfigPrefs, String remoteConfigFileName) {
        return new RemoteFetchConfigurationProcessor(
                remoteConfigurationManager,
                remoteConfigPrefs,
                5235, // This is the CDS/Senna exception job
                remoteConfigFileName);
    }

    public CDSRemoteConfigurationProcessor getCDSRemoteConfigurationProcessor(RemoteConfigurationManager remoteConfigurationManager, RemoteConfigurationPrefs remoteConfigPrefs) {
        throw null;
    }

}
