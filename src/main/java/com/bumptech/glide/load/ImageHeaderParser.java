package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads an image's type and orientation from its header; written from its caller
 * ({@link ImageHeaderParserUtils}), with only the members it calls.
 */
public interface ImageHeaderParser {
    /** The image type; UNKNOWN where a parser cannot tell. */
    enum ImageType {
        UNKNOWN
    }

    @NonNull
    ImageType a(@NonNull ByteBuffer buffer) throws IOException;

    @NonNull
    ImageType c(@NonNull InputStream is) throws IOException;

    /** The EXIF orientation, or -1 where there is none. */
    int d(@NonNull InputStream is, @NonNull b_2 byteArrayPool) throws IOException;
}
