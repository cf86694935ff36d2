package com.renvoza.sdk

import android.content.Context
import android.content.Intent
import android.device.PiccManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.TagTechnology
import app.syveren.CardBalanceResponse
import app.syveren.CardUpdateResponse
import app.reader.model.OperationType
import app.reader.model.ReaderType
import com.google.gson.Gson
import com.renvoza.sdk.model.ClsReaderMessage
import app.reader.model.RawResponse
import app.reader.model.ReaderError
import app.reader.model.ReaderMessage
import com.renvoza.sdk.repositories.ApiRepository
import com.renvoza.sdk.util.HexUtils
import com.renvoza.sdk.util.TaskRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Drives a server-led APDU dialogue: the server sends a command, the card's reply is posted back,
 * and this repeats until the server returns a final response or an error. One instance holds the
 * state for one dialogue at a time.
 */
class NfcCardReader(private val apiBaseUrl: String) {

    // ──────────────────────────────────────────────────────────────
    // Estado interno del reader
    // ──────────────────────────────────────────────────────────────

    private var operation: OperationType = OperationType.LeerSaldo
    private var listener: ReaderListener? = null
    private var taskName: String? = null
    private var params: Map<String, String> = HashMap()
    private var headers: Map<String, String> = HashMap()
    private var httpMethod: HttpMethod = HttpMethod.GET
    private var transactionId: String? = null
    private var lastMessage: ClsReaderMessage? = null
    private var busy = false
    private var dialogue = 0

    // Tags / PICC
    private var tagTech: TagTechnology? = null
    private var piccManager: PiccManager? = null

    // ──────────────────────────────────────────────────────────────
    // Tipos públicos
    // ──────────────────────────────────────────────────────────────

    /**
     * Listener genérico. onMessage se dispara en cada paso del diálogo APDU.
     * Para obtener el resultado final usa [ReaderListener.onRawResponse] cuando el servidor
     * retorna una respuesta con formato desconocido, o los listeners tipados:
     * [BalanceListener], [CreditListener].
     */
    interface ReaderListener {
        fun onStart()
        fun onMessage(message: ReaderMessage)
        fun onError(event: ReaderError)
        /**
         * Se dispara cuando el servidor responde con un formato JSON que no
         * coincide con el DTO esperado, o cuando el listener no es el tipado
         * para la operación en curso.
         */
        fun onRawResponse(reader: RawResponse)
    }

    /** Listener tipado para [creditBalance] / [creditBalanceManual]. */
    interface CreditListener : ReaderListener {
        fun onCredit(message: CardBalanceResponse)
    }

    /** Listener tipado para [readBalance] / [readBalanceManual]. */
    interface BalanceListener : ReaderListener {
        fun onBalance(message: CardUpdateResponse)
    }

    enum class HttpMethod { GET, POST }

    // ──────────────────────────────────────────────────────────────
    // API pública
    // ──────────────────────────────────────────────────────────────

    /** Verifica qué tipo de lector NFC está disponible en el dispositivo. */
    fun checkSupport(context: Context): ReaderType {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        if (nfcAdapter != null) return ReaderType.Native

        val manager = PiccManager()
        piccManager = manager
        val ret = manager.open()
        // The device is opened only to test that it exists and is closed again at once. The
        // manager stays stored, so transmitApdu may later route to it.
        piccManager?.close()
        // A null or negative result from open() means the PICC reader is not available.
        return if (ret != null && ret.toInt() >= 0) ReaderType.CustomI9000S
        else ReaderType.NotSupported
    }

    /** Establece los headers HTTP de las peticiones. */
    fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    /** Marca la operación en curso como cancelada; las respuestas pendientes se ignoran. */
    fun reset() {
        dialogue++
        transactionId = null
        releaseDevices()
        clearBusy()
    }

    // ── Acreditar saldo ──────────────────────────────────────────

    fun creditBalance(intent: Intent, listener: CreditListener) =
        readFromIntent(intent, OperationType.AcreditarSaldo, listener)

    fun creditBalanceManual(listener: CreditListener) =
        startWithListener(OperationType.AcreditarSaldo, listener)

    // ── Leer saldo ────────────────────────────────────────────────

    fun readBalance(intent: Intent, listener: BalanceListener) =
        readFromIntent(intent, OperationType.LeerSaldo, listener)

    fun readBalanceManual(listener: BalanceListener) =
        startWithListener(OperationType.LeerSaldo, listener)

    fun readFromIntent(intent: Intent, operation: OperationType, mobilibListener: ReaderListener) {
        this.operation = operation
        listener = mobilibListener
        // The !! throws if the intent carries no tag. If the tag lists neither IsoDep nor
        // MifareClassic, nothing connects and the listener gets an error.
        val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)!!
        for (techName in tag.techList) {
            when (techName) {
                // Only the first supported technology in the tag's list is used; the return stops
                // the loop so a tag exposing both is never connected twice.
                IsoDep::class.java.name -> { connectTag(IsoDep.get(tag)); return }
                MifareClassic::class.java.name -> { connectTag(MifareClassic.get(tag)); return }
            }
        }
        listener?.onError(ReaderError(-100, IllegalArgumentException("Unsupported tag"), "NFC Read Error"))
    }

    fun startWithListener(operation: OperationType, mobilibListener: ReaderListener) {
        this.operation = operation
        listener = mobilibListener
        initPicc()
    }

    // ──────────────────────────────────────────────────────────────
    // Internos
    // ──────────────────────────────────────────────────────────────

    private fun clearBusy() { busy = false }

    private fun connectTag(tag: TagTechnology) {
        tagTech = tag
        TaskRunner.execute {
            try {
                tag.connect()
                if (tag.isConnected) {
                    // Every dialogue opens with a GET of newComando; each later step is a POST of
                    // callBack carrying the card's reply.
                    setTask("newComando", HttpMethod.GET, HashMap())
                    sendRequest()
                }
            } catch (e: Exception) {
                releaseDevices()
                listener?.onError(ReaderError(-100, e, "NFC Read Error"))
            }
        }
    }

    private fun releaseDevices() {
        tagTech?.close()
        piccManager?.close()
    }

    /**
     * Intenta parsear el [textMessage] al DTO correcto según [operation].
     * Si el parse falla, o si el listener no implementa la interfaz tipada,
     * cae al [ReaderListener.onRawResponse] genérico.
     */
    private fun deliverResponse(textMessage: RawResponse, callback: ReaderListener?) {
        val gson = Gson()
        when {
            // The DTO is picked from the current operation. Any parse failure, or a listener that
            // is not the typed one, falls back to the raw JSON.
            operation == OperationType.LeerSaldo && callback is BalanceListener -> {
                try {
                    val dto: CardUpdateResponse = gson.fromJson(textMessage.json, CardUpdateResponse::class.java)
                    callback.onBalance(dto)
                } catch (_: Exception) {
                    callback.onRawResponse(textMessage)
                }
            }
            operation == OperationType.AcreditarSaldo && callback is CreditListener -> {
                try {
                    val dto: CardBalanceResponse = gson.fromJson(textMessage.json, CardBalanceResponse::class.java)
                    callback.onCredit(dto)
                } catch (_: Exception) {
                    callback.onRawResponse(textMessage)
                }
            }
            else -> callback?.onRawResponse(textMessage)
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Lógica APDU (privada)
    // ──────────────────────────────────────────────────────────────

    private fun setTask(taskName: String, httpMethod: HttpMethod, params: Map<String, String>) {
        this.taskName = taskName
        this.params = params
        this.httpMethod = httpMethod
    }

    private fun sendRequest() {
        val task = taskName ?: return
        busy = true
        // onStart fires on every round trip, not only once at the start of the dialogue.
        listener?.onStart()

        // One transaction id is kept for the whole APDU dialogue and is cleared when the
        // server or a card failure ends it, or on reset(). The format ddMMyyHHmmss has one-second resolution, so two dialogues
        // started in the same second get the same id.
        if (transactionId == null)
            transactionId = SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault()).format(Date())
        val serialId = transactionId ?: return
        val current = dialogue

        if (httpMethod == HttpMethod.GET) {
            val repository = ApiRepository(apiBaseUrl, headers)
            repository.get(operation, task, serialId, params) { readerMessage, dto, rawResponse, error ->
                if (current != dialogue) return@get
                lastMessage = dto
                when {
                    readerMessage != null -> {
                        // Each server step is acted on only while busy is set. Replies of a
                        // dialogue cancelled by reset() are dropped before this point.
                        if (busy) {
                            transmitApdu(readerMessage.apdu)
                            listener?.onMessage(readerMessage)
                        }
                    }
                    // A final response or an error ends the dialogue. The id is cleared so the
                    // next operation starts a new transaction, and the card is released before the
                    // listener is told.
                    rawResponse != null -> {
                        transactionId = null
                        releaseDevices()
                        if (busy) deliverResponse(rawResponse, listener)
                    }
                    error != null -> {
                        transactionId = null
                        releaseDevices()
                        if (busy) listener?.onError(error)
                    }
                    else -> {
                        transactionId = null
                    }
                }
            }
        } else {
            val queryParams = params.toMutableMap()
            // The next message id is the last server message id plus one; with a last id of 7 the
            // callback is sent with ClsReaderMessageId 8. On the GET branch lastMessage is set on
            // every reply, but here it only advances when a new APDU arrives.
            lastMessage?.let { queryParams["ClsReaderMessageId"] = (it.id + 1).toString() }
            val repository = ApiRepository(apiBaseUrl, headers)
            repository.post(operation, task, serialId, queryParams) { readerMessage, dto, rawResponse, error ->
                if (current != dialogue) return@post
                when {
                    readerMessage != null -> {
                        lastMessage = dto
                        if (busy) {
                            transmitApdu(readerMessage.apdu)
                            listener?.onMessage(readerMessage)
                        }
                    }
                    rawResponse != null -> {
                        transactionId = null
                        releaseDevices()
                        if (busy) deliverResponse(rawResponse, listener)
                    }
                    error != null -> {
                        transactionId = null
                        releaseDevices()
                        if (busy) listener?.onError(error)
                    }
                    else -> {
                        transactionId = null
                    }
                }
            }
        }
    }

    // Lee el número de serie y activa la tarjeta en el lector PICC
    private fun activateCard() {
        val atr = ByteArray(2)
        val snr = ByteArray(14)
        val data = ByteArray(10)
        val len = ByteArray(1)
        val uid = ByteArray(32)

        val ret = piccManager?.request(atr, snr)
        // A null result counts as 0, so only a positive result goes on to the anticollision step.
        if ((ret ?: 0) > 0) {
            val icLen = piccManager?.antisel(data, len)
            HexUtils.toHex(data, icLen)
        }

        val activated = piccManager?.activateEx(uid)
        // The uid is converted whenever activateEx does not return -1, including when it returns
        // null. The hex results here are not kept.
        if (activated == null || activated != -1)
            HexUtils.toHex(uid, activated)
    }

    private fun initPicc() {
        TaskRunner.execute {
            piccManager = PiccManager()
            // A missing manager counts as 0, so it would take the success branch.
            if ((piccManager?.open() ?: 0) >= 0) {
                activateCard()
                setTask("newComando", HttpMethod.GET, HashMap())
                sendRequest()
            } else {
                piccManager?.close()
                listener?.onError(ReaderError(-100, IllegalStateException("PICC open failed"), "NFC Read Error"))
            }
        }
    }

    private fun transmitApdu(apdu: String) {
        when {
            // A connected NFC tag takes priority over the PICC manager when both are set.
            tagTech != null -> transmitTag(apdu)
            piccManager != null -> transmitPicc(apdu)
        }
    }

    private fun transmitPicc(apdu: String) {
        val manager = piccManager ?: return
        try {
            // The response buffer holds 512 bytes; respLen bytes of it are sent back as upper-case
            // hex.
            val respApdu = ByteArray(512)
            val command = HexUtils.toBytes(apdu)
            val respLen = manager.apduTransmit(command, command.size, respApdu)
            // A negative length means the transmit failed. The dialogue then stops, its id is
            // cleared, the reader is released and the listener gets an error.
            if (respLen >= 0) {
                val resp = HexUtils.toHex(respApdu, respLen)
                setTask("callBack", HttpMethod.POST, hashMapOf("apdu" to resp.uppercase()))
                sendRequest()
            } else {
                transactionId = null
                releaseDevices()
                listener?.onError(ReaderError(-100, IllegalStateException("APDU transmit failed"), "NFC Read Error"))
            }
        } catch (e: Exception) {
            transactionId = null
            releaseDevices()
            listener?.onError(ReaderError(-100, e, "NFC Read Error"))
            e.printStackTrace()
        }
    }

    private fun transmitTag(apdu: String) {
        val tech = tagTech ?: return
        try {
            // Reconnects if the tag dropped between steps. A transceive failure such as the card
            // being removed surfaces as error -100.
            if (!tech.isConnected) tech.connect()
            if (tech.isConnected) {
                var respApdu: ByteArray? = null
                when (tech) {
                    is IsoDep -> respApdu = tech.transceive(HexUtils.toBytes(apdu))
                    is MifareClassic -> respApdu = tech.transceive(HexUtils.toBytes(apdu))
                }
                // A technology other than IsoDep or MifareClassic leaves respApdu null, and the
                // dialogue stops without a callback.
                if (respApdu != null) {
                    val resp = HexUtils.toHex(respApdu)
                    setTask("callBack", HttpMethod.POST, hashMapOf("apdu" to resp.uppercase()))
                    sendRequest()
                }
            }
        } catch (e: Exception) {
            transactionId = null
            releaseDevices()
            listener?.onError(ReaderError(-100, e, "NFC Read Error"))
            e.printStackTrace()
        }
    }
}
