package com.selrelix.shortcuts.badge;

public final class R {

    private R(){

    }
}
