package com.galtador.tpcsdk.model;

/**
 * The store a {@link DocumentRecord} names as its own (set and read back through setStore/getStore).
 * No code reads anything from it, so it carries no members.
 */
public class RecordStore {
}
