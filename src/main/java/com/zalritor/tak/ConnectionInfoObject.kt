package com.zalritor.tak

/**
 * Internal use only
 */
internal data class ConnectionInfoObject(val socketDescriptor:Int,
                                         val peerCertificate:String?)
