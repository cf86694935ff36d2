/*
 * Names the nine NFC scan prompts and status texts that LocalizationUtils translates per language.
 */
package com.qualevik.trustsdk.utils.localization

enum class LocalizationKeys {
  NFC_CONNECTING,

  NFC_CANCEL_DIALOG,

  NFC_READY_TO_SCAN,

  NFC_READING,
  NFC_READING_DG,
  NFC_READING_WAIT,
  NFC_READING_INFO_STATUS,

  NFC_SCAN_FINISHED,
  NFC_SCAN_FAILED
}
