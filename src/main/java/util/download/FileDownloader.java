/*
 * Downloads a gzip-compressed resource over HTTP, checks a digest of its uncompressed content
 * against a hex checksum, and writes the uncompressed bytes to a file. downloadToFile drives the
 * flow: it calls fetchVerified (which calls fetchBytes, then verifyChecksum) in a retry loop, then
 * passes the compressed bytes to saveDecompressed. The static initializer sets key before it
 * resolves three string fields through decryptString, which works on shared state in CipherState2
 * under its lock. Failures surface as DownloadException codes: -1 connection I/O, -2 digest
 * mismatch, -4 bad gzip data, -5 write failure, -7 file not found, -8 other read failure.
 */
package util.download;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import cipher.CipherState2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import util.codec2.HexCodec;

public class FileDownloader {
    private static final String className = FileDownloader.class.getName();
    // Counters stepped along the code paths; they only choose between equivalent branches.
    private static int phase =  1;
    private static long key;
    /**
     * Message used for the -2 digest-mismatch exception in fetchVerified.
     */
    private static String failureMessage;
    /**
     * Passed to setRequestMethod in fetchBytes.
     */
    private static String requestMethod;
    /**
     * Algorithm name given to MessageDigest.getInstance in verifyChecksum.
     */
    private static String digestAlgorithm;
    private static int phaseMirror =  0;


    static void initKey()
    {
        // Must be assigned before any decryptString call, because every decoded character is XORed
        // with part of this value; the static block therefore calls initKey first.
        key = -7841406962303698369L;
    }


    static
    {
        initKey();
        failureMessage = decryptString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern();
        requestMethod = decryptString("", TextUtils.indexOf("", "", 0, 0) + 1).intern();
        float minVolume = AudioTrack.getMinVolume();
        digestAlgorithm = decryptString("", 1 - ((minVolume > 0.0f) ? 1 : ((minVolume == 0.0f) ? 0 : -1))).intern();

        // With phase still at its initial 1, this yields 52, which is even, so the throw below is
        // not reached during class initialization.
        phaseMirror = (phase + 51)%128;
        if (phaseMirror%2 != 0) {
            throw null;
        }
    }


    /**
     * Download a file to the requested location. Tries up to 3 times if needed.
     *
     * @param url The url
     * @param saveTo The file to write the uncompressed contents into
     * @param checksum The expected checksum of the uncompressed contents
     * @throws DownloadException if any error
     */
    public void downloadToFile(URL url, File saveTo, String checksum) throws DownloadException {

        // Allows three attempts in total.
        int retryCount = 3;
        boolean success = false;
        byte[] downloaded = null;

        phaseMirror = (phase + 17)%128;
        while (!success && retryCount > 0) {
            phase = (phaseMirror + 31)%128;
            try {
                downloaded = fetchVerified(url, checksum);
            } catch (DownloadException e) {
                // The second test is true only for -4, because 76 differs from 56. So -7 (not
                // found) and -4 (bad gzip) are rethrown at once, while -1, -2 and -8 are retried.
                if (e.getErrorCode() == -7 || (e.getErrorCode() == -4 ? 76 : 56) != 56) {
                    throw e;
                }
                retryCount--;

                try {
                    // The 15-second wait also happens after the last failed attempt, before the
                    // exception is rethrown; an interrupt only cuts the wait short.
                    Thread.sleep(15000);
                } catch (InterruptedException ignored) {
                }

                if (retryCount == 0) {
                    phase = (phaseMirror + 61)%128;
                    e.getMessage();
                    throw e;
                }
                continue;
            }
            phase = (phaseMirror + 87)%128;
            success = true;
        }

        // Only reached after a successful attempt, so downloaded is non-null here. A write failure
        // (-5) is thrown from this call and is not retried.
        saveDecompressed(saveTo, downloaded);
    }


    /**
     * Downloads the file and checks the checksum of its uncompressed contents.
     *
     * @param url The url to fetch
     * @param checksum The expected checksum of the uncompressed contents
     * @return The downloaded (compressed) bytes
     * @throws DownloadException if anything goes wrong
     */
    private byte[] fetchVerified(URL url, String checksum) throws DownloadException {
        byte[]          fetched;
        InputStream     stream = null, unzipped = null;
        try {
            // The whole body is held in memory; the digest is checked on the inflated stream, but
            // the compressed array is what gets returned.
            fetched = fetchBytes(url);
            stream = new ByteArrayInputStream(fetched);

            unzipped = new GZIPInputStream(stream);

            // A DownloadException thrown here is not an IOException, so it passes the catch blocks
            // below unchanged. If verifyChecksum returns false after a read error, that also ends
            // up as -2.
            if (!verifyChecksum(unzipped, HexCodec.hexToBytes(checksum))) {
                throw new DownloadException(-2, failureMessage);
            }
        } catch (ZipException e) {
            throw new DownloadException(-4, e.getMessage());
        } catch (IOException e) {
            throw new DownloadException(-8, e.getMessage());

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }

            phaseMirror = (phase + 101)%128;
            if (unzipped != null) {
                try {
                    unzipped.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The caller inflates these bytes a second time when it writes them out.
        return fetched;
    }


    /**
     * Uncompresses the file and writes it to the specified location
     *
     * @param destinationFile Where to store the uncompressed file
     * @param compressed The bytes to decompress
     * @throws DownloadException if anything goes wrong when writing to disk
     */
    private void saveDecompressed(File destinationFile, byte[] compressed) throws DownloadException {
        InputStream stream = null, unzipped = null;
        OutputStream destination = null;
        try {

            stream = new ByteArrayInputStream(compressed);
            unzipped = new GZIPInputStream(stream);

            final byte[] buffer = new byte[1024];

            int length;
            // Opening the file creates or truncates it; any failure from here on, including a bad
            // gzip stream, becomes code -5.
            destination = new FileOutputStream(destinationFile);
            while (true) {
                if (!((length = unzipped.read(buffer)) == -1)) {
                    destination.write(buffer, 0, length);
                } else {
                    break;
                }
            }

            // Flushes buffered output before the finally block closes the stream.
            destination.flush();
        } catch (IOException e) {
            throw new DownloadException(-5, e.getMessage(), e);
        } finally {
            if (stream != null) {

                phaseMirror = (phase + 31)%128;
                if (!((phaseMirror%2) == 0)) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                } else {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            phase = (phaseMirror + 57)%128;
            if (unzipped != null) {
                try {
                    unzipped.close();
                } catch (IOException ignored) {
                }
            }

            if (destination != null) {
                phase = (phaseMirror + 125)%128;
                if (!((phase%2) == 0)) {
                    try {
                        destination.close();
                    } catch (IOException ignored) {
                    }
                } else {
                    try {
                        destination.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }


    /**
     * Fetch data from the url and return it as bytes
     *
     * @param url The url to fetch data from
     * @return The fetched data
     * @throws DownloadException Download exception
     */
    private byte[] fetchBytes(URL url) throws DownloadException {
        HttpURLConnection client = null;
        BufferedInputStream inputStream = null;
        byte[] buffer = new byte[1024];
        int len;
        try {

            phase = (phaseMirror + 83)%128;

            URLConnection con = url.openConnection();
            com.dynatrace.android.callback.a_2.w(con);
            client = (HttpURLConnection)con;

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // The counter argument is the sign of the elapsed-time reading, so it is 1 whenever
            // that clock is positive.
            String headerName = decryptString("", (elapsedRealtimeNanos < 0L) ? -1 : ((elapsedRealtimeNanos == 0L) ? 0 : 1)).intern();

            String headerValue = decryptString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern();

            client.setRequestProperty(headerName, headerValue);
            client.setInstanceFollowRedirects(true);

            // Only the connect timeout is set; reads use the connection's default.
            client.setConnectTimeout(60_000); // one minute

            client.setRequestMethod(requestMethod);

            inputStream = new BufferedInputStream(com.dynatrace.android.callback.a_2.a(client));

            ByteArrayOutputStream dataOutputLog = new ByteArrayOutputStream();
            // Copies the body in 1024-byte chunks until read returns -1.
            while (true) {
                if ((len = inputStream.read(buffer)) == -1) {
                    break;
                }

                phase = (phaseMirror + 11)%128;

                dataOutputLog.write(buffer, 0, len);
            }
            dataOutputLog.flush();
            return dataOutputLog.toByteArray();

        } catch (FileNotFoundException notFound) {
            // Code -7 is one of the two that downloadToFile rethrows without retrying. The message
            // is a decoded prefix followed by the original message.
            throw new DownloadException(-7, decryptString("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern() + notFound.getMessage());
        } catch (IOException io) {
            throw new DownloadException(-1, io.getMessage(), io);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // If closing the input stream throws, control jumps to the catch and disconnect is
                // skipped.
                if (client != null) {
                    client.disconnect();
                }
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Read the stream and verify that its digest equals the expected hash.
     *
     * @param stream The stream to read
     * @param expected The expected hash
     * @return true if the calculated hash matches the expected hash
     */
    private boolean verifyChecksum(InputStream stream, byte[] expected) {
        phaseMirror = (phase + 69)%128;
        byte[] data;
        boolean areEqual = true;
        MessageDigest digest;
        try {
            // The buffer size only changes how the data is chunked into update calls, not the
            // resulting digest.
            if (phaseMirror%2 == 0) {
                digest = MessageDigest.getInstance(digestAlgorithm);
                data = new byte[1024];
            } else {
                digest = MessageDigest.getInstance(digestAlgorithm);
                data = new byte[11911];
            }

            phaseMirror = (phase + 111)%128;

            while (true) {
                // Reading stops at the first read of zero or fewer bytes; only then is the digest
                // finished and compared byte for byte with the expected hash.
                int read = stream.read(data);
                if (read <= 0) {
                    areEqual = Arrays.equals(expected, digest.digest());
                    break;
                }
                digest.update(data, 0, read);
            }


            if (areEqual) {
                phase = (phaseMirror + 101)%128;
                return true;
            }

        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm is unchecked, so it bypasses the DownloadException handling and
            // the retry loop and propagates out of downloadToFile.
            throw new RuntimeException(e);
        } catch (IOException e) {
            return false;
        }

        return false;
    }


    /**
     * Decodes an obfuscated string constant.
     *
     * @param text String which needs to be decoded
     * @param methodInvocationCounter value passed on to the decoder
     * @return Decoded string
     */
    private static String decryptString(String text, int methodInvocationCounter) {
        char[] textArray = (text != null) ? text.toCharArray() : null;
        // CipherState2.index and offset are shared static fields written during the loop, so
        // concurrent calls must hold this lock or they would overwrite each other's positions.
        synchronized (CipherState2.lock) {
            // The first four characters of the expanded array act as a repeating key for the rest
            // and are not part of the returned string.
            char[] result = CipherState2.expand(key, textArray, methodInvocationCounter);
            CipherState2.index = 4;
            for (; CipherState2.index < result.length;) {
                CipherState2.offset = CipherState2.index - 4;
                // The char-char XOR gives an int, and XORing that with a long gives a long; the
                // cast keeps its low 16 bits. For example, at index 5 the offset is 1, so the
                // character is XORed with result[1] and with the low 16 bits of key.
                result[CipherState2.index] = (char) (result[CipherState2.index] ^ result[CipherState2.index % 4] ^ CipherState2.offset * key);
                CipherState2.index++;
            }

            // Drops the four key characters; an expanded array of exactly four characters yields
            // an empty string.
            return new String(result, 4, result.length - 4);
        }
    }
}
