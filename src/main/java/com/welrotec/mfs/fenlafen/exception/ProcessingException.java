package com.welrotec.mfs.fenlafen.exception;

/**
 * A payment SDK operation that could not be processed (SDK initialisation, wallet or card file
 * operations, token building).
 */
public class ProcessingException extends Exception {
}
