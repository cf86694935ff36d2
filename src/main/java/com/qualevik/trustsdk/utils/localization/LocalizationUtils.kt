/*
 * Builds a table of texts for each supported language on every call, then returns the table picked
 * by a language code. getStringsForLanguage creates twelve maps and fills each one with all nine
 * LocalizationKeys. It stores them in the shared translations map under their codes and then looks
 * the requested code up there. A code with no exact entry gets the English table instead. Callers
 * read single texts from the returned map by key, and the two READING texts hold a %s that the
 * caller must fill.
 */
package com.qualevik.trustsdk.utils.localization

import java.util.HashMap

/**
 * A single shared instance, visible only inside its module, that keeps the translations table
 * between calls.
 */
internal object LocalizationUtils {
    /**
     * Maps a language code to its table of texts. It stays empty until the first
     * getStringsForLanguage call, which puts all twelve codes. Each later call replaces every
     * table, so tables handed out earlier are no longer the ones stored here.
     */
    private var translations: HashMap<String, HashMap<LocalizationKeys, String>> = HashMap()
    /**
     * Fallback code. It must equal one of the codes put into translations below, or the fallback
     * branch of the return gets null and the !! throws a NullPointerException.
     */
    private val DEFAULT_LANGUAGE = "en"

    /**
     * Lookup uses the exact, case-sensitive key: "de" gives German, but "de-AT", "DE" and "pt_BR"
     * have no entry and fall back to English. The returned map is the same object stored in
     * translations, so a caller's changes to it show in later lookups only until the next call
     * rebuilds it.
     */
    fun getStringsForLanguage(languageCode: String): HashMap<LocalizationKeys, String> {
        // Fresh maps are built on every call. Each of the twelve below gets one text for every
        // LocalizationKeys constant, so reading any current key from a returned map gives a
        // non-null value. A new constant in LocalizationKeys needs a line in every block, or that
        // language returns null for it.
        val englishStrings = HashMap<LocalizationKeys, String>()
        val germanStrings = HashMap<LocalizationKeys, String>()
        val spanishStrings = HashMap<LocalizationKeys, String>()
        val frenchStrings = HashMap<LocalizationKeys, String>()
        val irishStrings = HashMap<LocalizationKeys, String>()
        val italianStrings = HashMap<LocalizationKeys, String>()
        val portugueseStrings = HashMap<LocalizationKeys, String>()
        val portugueseBrStrings = HashMap<LocalizationKeys, String>()
        val polishStrings = HashMap<LocalizationKeys, String>()
        val russianStrings = HashMap<LocalizationKeys, String>()
        val turkishStrings = HashMap<LocalizationKeys, String>()
        val romanianStrings = HashMap<LocalizationKeys, String>()

        // English
        englishStrings[LocalizationKeys.NFC_CONNECTING] = "Connecting"
        englishStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Cancel"
        englishStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Ready to Scan"
        // The %s here and in NFC_READING_DG is a java.util.Formatter placeholder that the caller
        // fills; for example, String.format on the DG entry with "14" gives "Reading DG 14".
        englishStrings[LocalizationKeys.NFC_READING] = "Reading %s"
        englishStrings[LocalizationKeys.NFC_READING_DG] = "Reading DG %s"
        englishStrings[LocalizationKeys.NFC_READING_WAIT] = "Place the back of your phone on the document."
        englishStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Reading NFC chip data from document"
        englishStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "NFC scan finished successfully"
        englishStrings[LocalizationKeys.NFC_SCAN_FAILED] = "NFC Scanning status: Interrupted"

        // German
        germanStrings[LocalizationKeys.NFC_CONNECTING] = "Verbinden"
        germanStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Abbrechen"
        germanStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Scanbereit"
        // Each language keeps exactly one %s in both READING entries, as the English does, so the
        // same format argument works whichever table was returned.
        germanStrings[LocalizationKeys.NFC_READING] = "Lesen %s"
        germanStrings[LocalizationKeys.NFC_READING_DG] = "Lesen von DG %s"
        germanStrings[LocalizationKeys.NFC_READING_WAIT] = "Legen Sie die Rückseite Ihres Telefons auf das Dokument."
        germanStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Lesen von NFC-Chipdaten aus dem Dokument"
        germanStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "NFC-Scan erfolgreich abgeschlossen"
        germanStrings[LocalizationKeys.NFC_SCAN_FAILED] = "NFC-Scanstatus: Unterbrochen"

        // Spanish
        spanishStrings[LocalizationKeys.NFC_CONNECTING] = "Conectando"
        spanishStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Cancelar"
        spanishStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Listo para escanear"
        spanishStrings[LocalizationKeys.NFC_READING] = "Leyendo %s"
        spanishStrings[LocalizationKeys.NFC_READING_DG] = "Leyendo DG %s"
        spanishStrings[LocalizationKeys.NFC_READING_WAIT] = "Coloque la parte posterior del teléfono sobre el documento."
        spanishStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Leyendo los datos del chip NFC del documento"
        spanishStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Escaneo NFC finalizado correctamente"
        spanishStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Estado del escaneo NFC: Interrumpido"

        // French
        frenchStrings[LocalizationKeys.NFC_CONNECTING] = "Connexion en cours"
        frenchStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Annuler"
        frenchStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Prêt à scanner"
        // The placeholder sits mid-sentence here, so callers must format the text and not append
        // the value: "Lecture du %s en cours" with "X" becomes "Lecture du X en cours".
        frenchStrings[LocalizationKeys.NFC_READING] = "Lecture du %s en cours"
        frenchStrings[LocalizationKeys.NFC_READING_DG] = "Lecture du DG %s en cours"
        frenchStrings[LocalizationKeys.NFC_READING_WAIT] = "Placez l’arrière de votre téléphone sur le document."
        frenchStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Lecture des données de la puce NFC à partir du document"
        frenchStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Scan NFC terminée avec succès"
        frenchStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Statut du scan NFC: Interrompu"

        // Irish
        irishStrings[LocalizationKeys.NFC_CONNECTING] = "Ag ceangal"
        irishStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Cealaigh"
        irishStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Réidh le Scanadh"
        irishStrings[LocalizationKeys.NFC_READING] = "Ag léamh %s"
        irishStrings[LocalizationKeys.NFC_READING_DG] = "Ag léamh DG %s"
        irishStrings[LocalizationKeys.NFC_READING_WAIT] = "Cuir cúl do ghuthán ar an doiciméad."
        irishStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Ag léamh sonraí sliseanna NFC ó dhoiciméad"
        // The straight apostrophe needs no escape inside a Kotlin double-quoted string literal.
        irishStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "D'éirigh le scanadh NFC"
        irishStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Stádas Scanta NFC: Cuireadh isteach air"

        // Italian
        italianStrings[LocalizationKeys.NFC_CONNECTING] = "Connessione"
        italianStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Annulla"
        italianStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Pronto per la scansione"
        italianStrings[LocalizationKeys.NFC_READING] = "Lettura %s"
        italianStrings[LocalizationKeys.NFC_READING_DG] = "Lettura DG %s"
        italianStrings[LocalizationKeys.NFC_READING_WAIT] = "Posiziona il retro del telefono sul documento."
        italianStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Lettura dati chip NFC da documento"
        italianStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Scansione NFC completata con successo"
        italianStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Stato scansione NFC: Interrotto"

        // Portuguese
        portugueseStrings[LocalizationKeys.NFC_CONNECTING] = "A estabelecer ligação"
        portugueseStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Cancelar"
        portugueseStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Pronto para digitalizar"
        portugueseStrings[LocalizationKeys.NFC_READING] = "Leitura %s"
        portugueseStrings[LocalizationKeys.NFC_READING_DG] = "Leitura DG %s"
        portugueseStrings[LocalizationKeys.NFC_READING_WAIT] = "Coloque a parte de trás do seu telemóvel sobre o documento."
        portugueseStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Leitura dos dados do chip NFC do documento"
        portugueseStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Digitalização NFC concluída com êxito"
        portugueseStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Estado da digitalização NFC: Interrompido"

        // Portuguese (Brazil)
        portugueseBrStrings[LocalizationKeys.NFC_CONNECTING] = "A estabelecer ligação"
        portugueseBrStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Cancelar"
        portugueseBrStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Pronto para digitalizar"
        portugueseBrStrings[LocalizationKeys.NFC_READING] = "Leitura %s"
        portugueseBrStrings[LocalizationKeys.NFC_READING_DG] = "Leitura DG %s"
        portugueseBrStrings[LocalizationKeys.NFC_READING_WAIT] = "Coloque a parte de trás do seu telemóvel sobre o documento."
        portugueseBrStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Leitura dos dados do chip NFC do documento"
        portugueseBrStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Digitalização NFC concluída com êxito"
        portugueseBrStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Estado da digitalização NFC: Interrompido"

        // Polish
        polishStrings[LocalizationKeys.NFC_CONNECTING] = "Łączenie"
        polishStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Anuluj"
        polishStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Gotowy do skanowania"
        polishStrings[LocalizationKeys.NFC_READING] = "Czytanie %s"
        polishStrings[LocalizationKeys.NFC_READING_DG] = "Czytanie DG %s"
        polishStrings[LocalizationKeys.NFC_READING_WAIT] = "Umieść tylną część telefonu na dokumencie."
        polishStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Odczytywanie danych z chipów NFC z dokumentu"
        polishStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Skanowanie NFC zakończone pomyślnie"
        polishStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Status skanowania NFC: Przerwano"

        // Russian
        russianStrings[LocalizationKeys.NFC_CONNECTING] = "Подключение"
        russianStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Отменить"
        russianStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Готов к сканированию"
        russianStrings[LocalizationKeys.NFC_READING] = "Чтение %s"
        russianStrings[LocalizationKeys.NFC_READING_DG] = "Чтение DG %s"
        russianStrings[LocalizationKeys.NFC_READING_WAIT] = "Поместите обратную часть телефона на документ."
        russianStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Чтение данных NFC-чипа из документа"
        russianStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Сканирование NFC завершено успешно"
        russianStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Состояние сканирования NFC: Прервано"

        // Turkish
        turkishStrings[LocalizationKeys.NFC_CONNECTING] = "Bağlanıyor"
        turkishStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "İptal"
        turkishStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Taramaya Hazır"
        turkishStrings[LocalizationKeys.NFC_READING] = "Okuyor %s"
        turkishStrings[LocalizationKeys.NFC_READING_DG] = "Okuma DG %s"
        turkishStrings[LocalizationKeys.NFC_READING_WAIT] = "Belgeyi telefonunuzun arka kamerasına yaklaştırın."
        turkishStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Belgeden NFC çip verilerini okuma"
        turkishStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "NFC taraması başarıyla tamamlandı"
        turkishStrings[LocalizationKeys.NFC_SCAN_FAILED] = "NFC Tarama durumu: Bağlantı kesintiye uğradı"

        // Romanian
        romanianStrings[LocalizationKeys.NFC_CONNECTING] = "Conectarea"
        romanianStrings[LocalizationKeys.NFC_CANCEL_DIALOG] = "Anulează"
        romanianStrings[LocalizationKeys.NFC_READY_TO_SCAN] = "Gata pentru scanare"
        romanianStrings[LocalizationKeys.NFC_READING] = "Citește %s"
        romanianStrings[LocalizationKeys.NFC_READING_DG] = "Citirea DG %s"
        romanianStrings[LocalizationKeys.NFC_READING_WAIT] = "Puneți partea din spate a telefonului pe document."
        romanianStrings[LocalizationKeys.NFC_READING_INFO_STATUS] = "Citerea datelor cipului NFC din document"
        romanianStrings[LocalizationKeys.NFC_SCAN_FINISHED] = "Scanare NFC finalizată cu succes"
        romanianStrings[LocalizationKeys.NFC_SCAN_FAILED] = "Stare de scanare NFC: Întreruptă"


        // add the language strings
        translations["en"] = englishStrings
        // Codes are plain strings with no normalisation. "ga" holds the Irish table, and "pt-BR"
        // with its hyphen is a separate key from "pt". Each put replaces the table left by the
        // previous call.
        translations["de"] = germanStrings
        translations["es"] = spanishStrings
        translations["fr"] = frenchStrings
        translations["ga"] = irishStrings
        translations["it"] = italianStrings
        translations["pt"] = portugueseStrings
        translations["pt-BR"] = portugueseBrStrings
        translations["pl"] = polishStrings
        translations["ru"] = russianStrings
        translations["tr"] = turkishStrings
        translations["ro"] = romanianStrings

        // The containsKey check comes first because get alone returns null for an unknown code.
        // Both !! targets were put just above, so "xx", for example, returns the "en" table stored
        // in this call.
        return if (translations.containsKey(languageCode)) translations[languageCode]!! else translations[DEFAULT_LANGUAGE]!!
    }
}
