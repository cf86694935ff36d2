package com.qualevik.sdk.face.module;

/** A named part of the face SDK that a licence may enable. */
public interface Module {
    String getName();
}
