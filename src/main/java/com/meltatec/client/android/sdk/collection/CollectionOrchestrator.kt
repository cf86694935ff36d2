/*
 * Drives the collectors in CollectorRepository through configure, start and stop, asking
 * CollectorService which ones are managed. Only QueuedCollector instances are started or stopped.
 * New-session collection also records each managed collector as pending on CollectionControlBoard
 * and starts DataHarvester, and stop() and pause() halt the collectors and the harvester again.
 */
package com.meltatec.client.android.sdk.collection

import com.meltatec.android.commonsdk.collection.CollectionMode
import com.meltatec.android.commonsdk.collection.CollectorRepository
import com.meltatec.android.commonsdk.collection.CollectorService
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.configuration.ConfigurationRepository

class CollectionOrchestrator(private val collectorService: CollectorService,
                             private val collectorRepository : CollectorRepository,
                             private val collectionControlBoard: CollectionControlBoard,
                             private val dataHarvester: DataHarvester,
                             private val configurationRepository: ConfigurationRepository)
{

    /**
     * Managed collectors receive the current configuration, while unmanaged ones are gathered
     * first and removed in a second loop, so the repository is not changed while getCollectors()
     * is being iterated.
     */
    fun applyConfigurations()
    {
        // Collectors that are no longer managed are stopped and then removed from the repository
        val collectorsToUnregister = mutableListOf<com.meltatec.android.commonsdk.collection.collectors.Collector>();
        for (collector in collectorRepository.getCollectors())
        {
            if(collectorService.isManaged(collector)) {
                collector.configure(configurationRepository);
                continue;
            }
            if(collector is QueuedCollector<*>) collectorService.stop(collector)

            collectorsToUnregister.add(collector);
        }

        for(collector in collectorsToUnregister){
            // Dropping the ID from the control board keeps a removed collector from being left
            // pending.
            collectionControlBoard.unregister(collector.collectorID);
            collectorRepository.remove(collector);
        }
    }

    /**
     * Pausing does exactly what stop() does; resume() is its counterpart.
     */
    fun pause(){
        stop();
    }

    /**
     * Restarts managed queued collectors of any mode without marking them pending, then restarts
     * the harvester.
     */
    fun resume() {
        for(collector in collectorRepository.getCollectors())
        {
            if(collector is QueuedCollector<*> && collectorService.isManaged(collector))
            {
                collectorService.start(collector);
            }
        }

        dataHarvester.start();
    }

    /**
     * Unlike resume(), only Continuous-mode collectors are started, and neither the harvester nor
     * the control board is touched.
     */
    fun startImmediateCollection(){
        for(collector in collectorRepository.getCollectors())
        {
            if(collector is QueuedCollector<*> && collectorService.isManaged(collector) && collector.collectorID.mode == CollectionMode.Continuous)
            {
                collectorService.start(collector);
            }
        }
    }

    fun startNewSessionCollection() {
        for(collector in collectorRepository.getCollectors()){
            if(!collectorService.isManaged(collector)) continue;

            // Managed collectors that are not queued are not started here, but they are still
            // marked pending.
            if(collector is QueuedCollector<*>) collectorService.start(collector);
            collectionControlBoard.markPending(collector.collectorID);
        }
        dataHarvester.start()
    }

    fun stop(){
        for(collector in collectorRepository.getCollectors())
        {
            // Stops every queued collector in the repository, whether managed or not.
            if(collector is QueuedCollector<*>) collectorService.stop(collector);
        }

        dataHarvester.stop();
    }
}
