package com.galtador.tpcsdk.model;

/**
 * Base of the SDK's model objects.
 */
public abstract class SdkBaseModel {
}
