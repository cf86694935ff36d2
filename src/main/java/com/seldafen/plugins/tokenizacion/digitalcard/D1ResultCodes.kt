/*
 * Defines integer result codes as constants: eleven positive ones from 201 to 211 and thirteen
 * negative ones from -301 to -289, each group in steps of one.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

/**
 * Each name spells its own value, so renumbering a constant breaks that match, and the values are
 * inlined at their use sites.
 */
object D1ResultCodes {
    // Positive result codes
    const val RESULT_201 = 201
    const val RESULT_202 = 202
    const val RESULT_203 = 203
    const val RESULT_204 = 204
    const val RESULT_205 = 205
    const val RESULT_206 = 206
    const val RESULT_207 = 207
    const val RESULT_208 = 208
    const val RESULT_209 = 209
    const val RESULT_210 = 210
    const val RESULT_211 = 211

    // Negative result codes
    const val RESULT_NEG_301 = -301
    const val RESULT_NEG_300 = -300
    const val RESULT_NEG_299 = -299
    const val RESULT_NEG_298 = -298
    const val RESULT_NEG_297 = -297
    const val RESULT_NEG_296 = -296
    const val RESULT_NEG_295 = -295
    const val RESULT_NEG_294 = -294
    const val RESULT_NEG_293 = -293
    const val RESULT_NEG_292 = -292
    const val RESULT_NEG_291 = -291
    const val RESULT_NEG_290 = -290
    const val RESULT_NEG_289 = -289
}
