package com.meltatec.client.android.sdk.core.hash

/** Hashes collected values. Nothing in the tree asks it for a hash yet; the SDK's graph holds it. */
class HashService
