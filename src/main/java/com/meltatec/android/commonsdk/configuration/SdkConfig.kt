/*
 * Holds fixed default values in one Kotlin object: a log level, an on/off switch, and a long run
 * of compile-time constants, mostly grouped as a Boolean followed by companion Boolean, Int, Long
 * or Double values. Nothing here reads or changes them, so the object keeps no mutable state and
 * needs no call order.
 */
package com.meltatec.android.commonsdk.configuration

import com.meltatec.android.commonsdk.logging.LogLevel

// Built-in default configuration values.
object SdkConfig {
    /**
     * This is a plain val rather than const because const accepts only primitive and String types.
     * It is set once, when the object is first accessed.
     */
    val logLevel = LogLevel.WARNING
    /**
     * This is a runtime val, so callers read it through the object instead of getting a copy of
     * the value inlined into their code.
     */
    val enabled = true

    /**
     * Each const val is inlined into calling code at compile time. After changing one, every
     * dependent module must be rebuilt, or it keeps the old value.
     */
    const val flagA = true
    const val flagA0 = false

    const val flagB = true
    const val flagB0 = true

    const val flagC = true
    const val flagC0 = true

    const val flagD = true
    /**
     * The L suffix makes this a Long. Without it the literal becomes an Int and changes the type
     * that callers receive.
     */
    const val timeoutD0 = 5000L

    const val flagE = true
    const val sizeE0 = 16

    const val flagF = true
    const val sizeF0 = 16

    const val flagG = true
    const val sizeG0 = 16

    const val flagH = true
    const val sizeH0 = 300

    const val flagI = true
    const val sizeI0 = 0

    const val flagJ = true
    const val sizeJ0 = 0

    const val flagK = true
    const val sizeK0 = 0

    const val flagL = true
    const val sizeL0 = 0

    const val flagM = false
    const val sizeM0 = 0

    const val flagN = true
    const val sizeN0 = 0

    const val flagO = true
    /**
     * Written as 0.0 so the type is Double. Writing 0 would make it an Int and break callers that
     * expect a Double.
     */
    const val ratioO0 = 0.0

    const val flagP = true
    const val ratioP0 = 0.0

    const val flagQ = true
    const val timeoutQ0 = 5000L

    const val flagR = false
    const val sizeR0 = 1000

    const val flagS = true
    const val timeoutS0 = 10000L

    const val flagT = true
    const val timeoutT0 = 5L

    const val flagU = true
    const val sizeU0 = 5000

    const val flagV = true
    const val flagV0 = false

    const val flagW = true
    const val flagW0 = false

    const val flagX = true
    const val sizeX0 = 3

    const val flagY = true
    const val flagY0 = false

    const val flagZ = true
    const val flagZ0 = true

    /**
     * From here, groups may hold three members, and some start with a number before the flag. Keep
     * each value's literal form so its type stays the same.
     */
    const val flagLowerA0 = true
    const val sizeLowerA1 = 2

    const val sizeLowerB = 5000
    const val flagLowerB0 = true
    const val sizeLowerB1 = 2

    const val timeoutLowerC = 5000L
    const val flagLowerC0 = true
    const val sizeLowerC1 = 2

    const val flagLowerD0 = true
    const val sizeLowerD1 = 5

    const val sizeLowerE = 10000
    const val flagLowerE0 = true
    const val sizeLowerE1 = 1000

    const val sizeLowerF = 10000
    const val flagLowerF0 = true
    const val sizeLowerF1 = 3500

    const val sizeLowerG = 10
    const val flagLowerG0 = true
    const val sizeLowerG1 = 16000

    const val flagLowerH0 = true
    const val sizeLowerH1 = 3

    const val sizeLowerI = 1000
    const val flagLowerI0 = true
    const val sizeLowerI1 = 5

    const val sizeLowerJ = 1000
    const val flagLowerJ0 = true
    const val sizeLowerJ1 = 1000

    const val sizeLowerK = 1000
    const val flagLowerK0 = false
    const val sizeLowerK1 = 3500

    const val sizeLowerL = 1000
    const val flagLowerL0 = true
    const val sizeLowerL1 = 16000

    const val sizeLowerM = 128
    const val flagLowerM0 = true
    const val sizeLowerM1 = 3

    const val timeoutLowerN = 3000L
    const val flagLowerN0 = true
    const val flagLowerN1 = false

    const val timeoutLowerO = 20000L
    const val flagLowerO0 = true
    const val flagLowerO1 = false

    const val sizeLowerP = 4
    const val flagLowerP0 = true
    const val flagLowerP1 = false

    const val flagLowerQ = false
    const val flagLowerQ0 = false
    const val flagLowerQ1 = false

    const val flagLowerR = true
    const val flagLowerR0 = false

    const val flagLowerS = true
    const val flagLowerS0 = false

    const val flagLowerT = true
    const val flagLowerT0 = true

    const val flagLowerU = true
    const val flagLowerU0 = true

    const val flagLowerV = true
    const val flagLowerV0 = true

    const val timeoutLowerW = 100L
    const val flagLowerW0 = true

    const val flagLowerX = true
    const val flagLowerX0 = true

    const val flagLowerY = true
    const val flagLowerY0 = true

    /**
     * No member can be reassigned at runtime, so any changed values must be held outside this
     * object.
     */
    const val flagLowerZ = true
    const val flagLowerZ0 = true

}
