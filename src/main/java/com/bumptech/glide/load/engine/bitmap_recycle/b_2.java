/* Written from its caller (com.bumptech.glide.load.ImageHeaderParserUtils): the byte array pool by its shrunk name. */
package com.bumptech.glide.load.engine.bitmap_recycle;

/** A pool of byte arrays that readers of image headers may borrow. */
public interface b_2 {
}
