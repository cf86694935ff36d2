/* Written from its caller (com.bumptech.glide.load.ImageHeaderParserUtils): the marking stream by its shrunk name. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.b_2;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream that supports mark and reset over one that does not; it buffers on its own. */
public class b0_2 extends BufferedInputStream {
    public b0_2(InputStream in, b_2 byteArrayPool) {
        super(in);
    }
}
