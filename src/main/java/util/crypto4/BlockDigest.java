/*
 * A digest that reports its internal block length, which HmacEngine uses to size its key pads.
 */
package util.crypto4;

interface BlockDigest extends Digest {
    int getBlockLength();
}
