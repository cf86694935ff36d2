/*
 * Lets an implementer hand back a single result of type T.
 */
package com.galtador.tpcsdk.model;

public interface ResultProvider<T> {
    T getResult();
}
