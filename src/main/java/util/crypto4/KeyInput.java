/*
 * Marker type for key material; HmacEngine.init casts it to KeyBytes.
 */
package util.crypto4;

interface KeyInput {
}
