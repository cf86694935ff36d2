package com.google.android.libraries.barhopper;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for ML Kit's native barcode decoder (libbarhopper_v3, JNI; not served for a JVM): it answers the native
 * members of BarhopperV3 that ML Kit's bundled scanner calls. Under Robolectric that class is instrumented
 * (robolectric.properties names this shadow), so its System.loadLibrary call does nothing and these members run
 * instead. The models ML Kit hands to create are not used: the bitmap's pixels are decoded with ZXing, for the
 * formats the options ask for, and the answer is a BarhopperResponse in protobuf wire format: field 1 the code found
 * (format, raw bytes, display text, value type, always text), none when ZXing finds nothing; field 2 the status.
 */
@Implements(value = BarhopperV3.class, isInAndroidSdk = false)
public class ShadowBarhopperV3 {

    /** ZXing's formats in the order of the decoder's format enum (1 = CODE_128 ... 13 = AZTEC; its mask bit is 2^(v-1)). */
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private static final int VALUE_TYPE_TEXT = 7;
    private static final int STATUS = 0;

    private static long lastHandle;

    @Implementation
    protected long createNativeWithClientOptions(byte[] options) {
        synchronized (ShadowBarhopperV3.class) {
            return ++lastHandle;
        }
    }

    @Implementation
    protected void closeNative(long handle) {
    }

    @Implementation
    protected byte[] recognizeBitmapNative(long handle, Bitmap bitmap, RecognitionOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int v = 1; v <= FORMATS.length; v++) {
            if ((options.getBarcodeFormats() & (1 << (v - 1))) != 0) {
                formats.add(FORMATS[v - 1]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream barcode = new ByteArrayOutputStream();
            varintField(barcode, 1, Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat()) + 1);
            bytesField(barcode, 2, text);
            bytesField(barcode, 3, text);
            varintField(barcode, 4, VALUE_TYPE_TEXT);
            bytesField(response, 1, barcode.toByteArray());
        } catch (NotFoundException e) {
            // no code read: the response holds no barcode
        }
        varintField(response, 2, STATUS);
        return response.toByteArray();
    }

    private static void varintField(ByteArrayOutputStream out, int field, int value) {
        varint(out, field << 3);
        varint(out, value);
    }

    private static void bytesField(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, field << 3 | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
