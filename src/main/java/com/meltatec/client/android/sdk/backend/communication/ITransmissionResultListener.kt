package com.meltatec.client.android.sdk.backend.communication

/** Told how the sending of a message ended. */
interface ITransmissionResultListener
