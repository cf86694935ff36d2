// Stand-in for Glide's cache key (Glide's own classes in this tree carry shrunk names, so the
// published library does not fit): a key feeds what identifies it into a disk cache digest.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface g_2 {
    void b(MessageDigest messageDigest);
}
