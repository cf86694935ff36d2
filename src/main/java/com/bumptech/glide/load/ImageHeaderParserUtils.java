/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's type or orientation, and
 * takes the first answer that isn't UNKNOWN or -1. Each public method wraps its input (a stream, a
 * ByteBuffer or a ParcelFileDescriptorRewinder) in an OrientationParser or TypeParser callback. It
 * then passes that callback to one of two shared loops. Streams are marked once and reset after
 * every parser, so each parser reads from the same start. The descriptor variants instead open a
 * fresh stream for each parser. A null stream or buffer returns -1 or UNKNOWN without asking any
 * parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.b0_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility class that calls injected {@link ImageHeaderParser ImageHeaderParsers} to determine
 * the type and orientation of the image in a given {@link InputStream}.
 */
public final class ImageHeaderParserUtils {
  // 5MB, the most data that may be read from a marked stream while parsing the header.
  private static final int READ_LIMIT_BYTES = 5 * 1024 * 1024;

  private interface OrientationParser {
    int parseOrientation(ImageHeaderParser parser) throws IOException;
  }

  private interface TypeParser {
    ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException;
  }

  public static int getOrientation(
	  @NonNull List<ImageHeaderParser> parsers,
	  @Nullable final InputStream is,
	  @NonNull final com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
	  throws IOException {
	if (is == null) {
	  return -1;
	}

	// A stream without mark support is wrapped in b0_2 with byteArrayPool before mark is called
	// below. A stream that supports mark is used as is.
	final InputStream markedStream;
	if (!is.markSupported()) {
	  markedStream = new b0_2(is, byteArrayPool);
	} else {
	  markedStream = is;
	}
	markedStream.mark(READ_LIMIT_BYTES);
	return getOrientationFromParsers(
		parsers,
		new OrientationParser() {
		  @Override
		  public int parseOrientation(ImageHeaderParser parser) throws IOException {
			try {
			  return parser.d(markedStream, byteArrayPool);
			} finally {
			  // This runs whether the parser returns or throws. The next parser, and the caller
			  // afterwards, therefore start from the marked position rather than from wherever
			  // this parser stopped reading.
			  markedStream.reset();
			}
		  }
		});
  }

  /**
   * Stops at the first parser whose result isn't -1, and a parser that throws ends the loop with
   * its exception. Example: if the parsers return -1, 3 and 8, the result is 3 and the third
   * parser is never asked. An empty list gives -1.
   */
  private static int getOrientationFromParsers(
	  @NonNull List<ImageHeaderParser> parsers, OrientationParser parser) throws IOException {
	// noinspection ForLoopReplaceableByForEach
	for (int i = 0, size = parsers.size(); i < size; i++) {
	  ImageHeaderParser imageHeaderParser = parsers.get(i);
	  int orientation = parser.parseOrientation(imageHeaderParser);
	  if (orientation != -1) {
		return orientation;
	  }
	}

	return -1;
  }

  @NonNull
  public static ImageHeaderParser.ImageType getType(
	  @NonNull List<ImageHeaderParser> parsers,
	  @Nullable final InputStream is,
	  @NonNull final com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
	  throws IOException {
	if (is == null) {
	  return ImageHeaderParser.ImageType.UNKNOWN;
	}

	final InputStream markedStream;
	if (!is.markSupported()) {
	  markedStream = new b0_2(is, byteArrayPool);
	} else {
	  markedStream = is;
	}
	markedStream.mark(READ_LIMIT_BYTES);
	return getTypeFromParsers(
		parsers,
		new TypeParser() {
		  @Override
		  public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
			try {
			  return parser.c(markedStream);
			} finally {
			  markedStream.reset();
			}
		  }
		});
  }

  /**
   * There is no mark or reset here, because every parser is handed the same ByteBuffer object
   * directly.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromBuffer(
	  @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer)
	  throws IOException {
	if (buffer == null) {
	  return ImageHeaderParser.ImageType.UNKNOWN;
	}

	return getTypeFromParsers(
		parsers,
		new TypeParser() {
		  @Override
		  public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
			return parser.a(buffer);
		  }
		});
  }

  /**
   * This is the same first-match loop as getOrientationFromParsers, with UNKNOWN in the role of
   * -1, so an empty list yields UNKNOWN.
   */
  @NonNull
  private static ImageHeaderParser.ImageType getTypeFromParsers(
	  @NonNull List<ImageHeaderParser> parsers, TypeParser parser) throws IOException {
	// noinspection ForLoopReplaceableByForEach
	for (int i = 0, size = parsers.size(); i < size; i++) {
	  ImageHeaderParser imageHeaderParser = parsers.get(i);
	  ImageHeaderParser.ImageType type = parser.parseType(imageHeaderParser);
	  if (type != ImageHeaderParser.ImageType.UNKNOWN) {
		return type;
	  }
	}

	return ImageHeaderParser.ImageType.UNKNOWN;
  }

  private ImageHeaderParserUtils() {
	// Utility class.
  }

  @RequiresApi(21)
  public static int getOrientationFromFileDescriptor(
	  @NonNull List<ImageHeaderParser> parsers,
	  @NonNull final ParcelFileDescriptorRewinder fileDescriptorRewinder,
	  @NonNull final com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
	  throws IOException {
	return getOrientationFromParsers(
		parsers,
		new OrientationParser() {
		  @Override
		  public int parseOrientation(ImageHeaderParser parser) throws IOException {
			InputStream is = null;
			// Each parser gets its own FileInputStream over the rewinder's descriptor, wrapped in
			// b0_2, instead of a shared marked stream.
			try {
			  is =
				  new b0_2(
					  new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()),
					  byteArrayPool);
			  return parser.d(is, byteArrayPool);
			} finally {
			  if (is != null) {
				// A failure while closing is swallowed, so the parser's result, or the exception
				// it threw, is what leaves this method.
				try {
				  is.close();
				} catch (IOException ignored) {
				  // ignored
				}
			  }
			  // a() is called again after every parser, whatever the outcome, before the next
			  // parser opens its own stream.
			  fileDescriptorRewinder.a();
			}
		  }
		});
  }

  @RequiresApi(21)
  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromFileDescriptor(
	  @NonNull List<ImageHeaderParser> parsers,
	  @NonNull final ParcelFileDescriptorRewinder fileDescriptorRewinder,
	  @NonNull final com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
	  throws IOException {
	return getTypeFromParsers(
		parsers,
		new TypeParser() {
		  @Override
		  public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
			InputStream is = null;
			try {
			  is =
				  new b0_2(
					  new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()),
					  byteArrayPool);
			  return parser.c(is);
			} finally {
			  if (is != null) {
				try {
				  is.close();
				} catch (IOException ignored) {
				  // ignored
				}
			  }
			  fileDescriptorRewinder.a();
			}
		  }
		});
  }
}
