package com.qualevik.sdk.face.liveness;

public final class R {
    private R() {

    }
}
