package com.meltatec.client.android.sdk

import android.app.Activity
import android.app.Application
import com.meltatec.android.commonsdk.collection.collectors.Collector
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.backend.DataItem
import com.meltatec.client.android.sdk.backend.WupSender
import com.meltatec.android.commonsdk.collection.CollectorRepository
import com.meltatec.android.commonsdk.collection.CollectorService
import com.meltatec.client.android.sdk.collection.CollectionControlBoard
import com.meltatec.client.android.sdk.collection.CollectionOrchestrator
import com.meltatec.client.android.sdk.collection.DataHarvester
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.collection.collectors.context.ContextChangeCollector
import com.meltatec.client.android.sdk.collection.collectors.hardware.DeviceCoresCollector
import com.meltatec.client.android.sdk.collection.collectors.hardware.MemoryCollector
import com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist.SensorListCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimDataCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimService
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataCollector
import com.meltatec.client.android.sdk.collection.collectors.simData.SingleSimService
import com.meltatec.client.android.sdk.core.device.HardwareService
import com.meltatec.client.android.sdk.core.lifecycle.State
import com.meltatec.client.android.sdk.collection.collectors.device.manufacturer.DeviceManufacturerCollector
import com.meltatec.client.android.sdk.collection.collectors.device.model.DeviceModelCollector
import com.meltatec.client.android.sdk.collection.collectors.device.product.DeviceProductCollector
import com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage.MainLanguageCollector
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneCollector
import com.meltatec.client.android.sdk.wrappers.Locale
import com.meltatec.client.android.sdk.wrappers.TimeZone
import com.meltatec.client.android.sdk.core.ActivityCache
import com.meltatec.client.android.sdk.core.ApplicationCache
import com.meltatec.client.android.sdk.core.ExtendedOptions
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.core.session.CsidCache
import com.meltatec.client.android.sdk.di.clientModule
import com.meltatec.client.android.sdk.events.ContextChangedEvent
import counter.Counter
import app.eventbus.EventBusService
import com.meltatec.client.android.sdk.wrappers.BuildInfo
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The SDK's front: [start] opens a collection session for a customer on the app's Application and
 * activity; while it runs, the collectors gather items and each harvest sends what they hold to
 * the wup URL. Every other call acts on the running session.
 */
object MeltaTecClient {
    /** How often a running session sends what its collectors gathered. */
    @JvmStatic var harvestPeriodMs: Long = 5000

    private val applicationCache = ApplicationCache()
    private val activityCache = ActivityCache()
    private val csidCache = CsidCache()
    private var session: Session? = null

    private class Session(
        val customerId: String,
        val options: ExtendedOptions,
        val sender: WupSender,
        val collectors: List<Collector>,
        val controlBoard: CollectionControlBoard
    ) {
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        val harvester = DataHarvester(executor, harvestPeriodMs) { harvest(this) }
        val orchestrator = CollectionOrchestrator(CollectorService(), CollectorRepository(collectors), controlBoard,
            harvester, GlobalContext.get().get())
        var sessionId: String = UUID.randomUUID().toString()
        var context: String = "default"
        var messageNumber = 0
    }

    @JvmStatic
    @Synchronized
    fun start(wupUrl: String, customerId: String, application: Application, customerSessionId: String?,
              options: ExtendedOptions, activity: Activity?) {
        if (session != null) throw InvalidOperationException("The session is already started")
        applicationCache.set(application)
        activity?.let { activityCache.set(it) }
        csidCache.set(customerSessionId)
        val koin = GlobalContext.getOrNull()
        if (koin == null) startKoin { modules(clientModule) } else loadKoinModules(clientModule)
        val buildInfo = GlobalContext.get().get<BuildInfo>()
        val collectors = listOf<Collector>(
            DeviceModelCollector(buildInfo),
            DeviceManufacturerCollector(buildInfo),
            DeviceProductCollector(buildInfo),
            MainLanguageCollector(Locale()),
            TimeZoneCollector(TimeZone(), GlobalContext.get().get()),
            ContextChangeCollector(GlobalContext.get().get(), GlobalContext.get().get()),
            DeviceCoresCollector(HardwareService(applicationCache)),
            MemoryCollector(HardwareService(applicationCache)),
            SensorListCollector(SensorService(applicationCache)),
            SimDataCollector(SingleSimService(applicationCache)),
            MultiSimDataCollector(MultiSimService(applicationCache))
        )
        val s = Session(customerId, options, WupSender(wupUrl, options.externalHttpClientFactory),
            collectors, GlobalContext.get().get())
        session = s
        CollectionLogger.get().info("Starting the session for $wupUrl (hybrid: ${options.enableHybridSolution})")
        s.orchestrator.startNewSessionCollection()
    }

    /** Collects from the collectors still pending (static ones once per session) and the queued ones, and sends it. */
    private fun harvest(s: Session) {
        try {
            val pending = s.controlBoard.pending
            val items = mutableListOf<DataItem>()
            for (collector in s.collectors) {
                if (collector !is QueuedCollector<*> && collector.collectorID !in pending) continue
                val data = collector.collect()
                s.controlBoard.markCompleted(collector.collectorID)
                if (!data.isNullOrEmpty()) items.add(DataItem(collector.collectorID.key, data))
            }
            if (items.isEmpty()) return
            val header = linkedMapOf<String, Any?>(
                "cid" to s.customerId, "csid" to csidCache.get(), "sid" to s.sessionId,
                "context" to s.context, "ots" to System.currentTimeMillis(), "mid" to ++s.messageNumber
            )
            s.sender.send(s.sender.buildMessage(header, items))
        } catch (e: Exception) {
            CollectionLogger.get().error("Harvesting the collected data failed", e)
        }
    }

    /** Where the session stands: none, collecting, or paused. */
    internal val state: State
        get() = session.let { if (it == null) State.STOPPED else if (!it.harvester.isStarted) State.PAUSED else State.STARTED }

    private fun running(): Session =
        session ?: throw InvalidOperationException("The session is not started")

    @JvmStatic
    @Synchronized
    fun updateCustomerSessionID(customerSessionId: String?) {
        running()
        csidCache.set(customerSessionId)
    }

    @JvmStatic
    @Synchronized
    fun changeContext(contextName: String) {
        val s = running()
        s.executor.execute { s.context = contextName }
        val koin = GlobalContext.get()
        koin.get<Counter>().increment()
        val className = activityCache.get()?.javaClass?.name ?: ""
        koin.get<EventBusService>().post(ContextChangedEvent(className, contextName))
    }

    @JvmStatic
    @Synchronized
    fun startNewSession(customerSessionId: String?) {
        val s = running()
        csidCache.set(customerSessionId)
        s.executor.execute {
            s.sessionId = UUID.randomUUID().toString()
            s.messageNumber = 0
            for (collector in s.collectors) s.controlBoard.markPending(collector.collectorID)
        }
        flush()
    }

    @JvmStatic
    @Synchronized
    fun pause() {
        running().orchestrator.pause()
    }

    @JvmStatic
    @Synchronized
    fun resume() {
        val s = running()
        if (!s.harvester.isStarted) s.orchestrator.resume()
    }

    /** Sends at once what the collectors hold. */
    @JvmStatic
    @Synchronized
    fun flush() {
        val s = running()
        s.executor.execute { harvest(s) }
    }

    /** Ends the session: what was gathered is sent, then collection stops. */
    @JvmStatic
    @Synchronized
    fun stop() {
        val s = session ?: return
        session = null
        s.executor.execute { harvest(s) }
        s.orchestrator.stop()
        s.executor.shutdown()
    }
}
