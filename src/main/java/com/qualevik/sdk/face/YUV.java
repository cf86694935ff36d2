package com.qualevik.sdk.face;

import android.graphics.Bitmap;

/** An NV21 camera frame (Y plane followed by interleaved V/U), stamped with the time it was taken. */
public class YUV {

    private final byte[] data;
    private final int width;
    private final int height;
    private final long timestamp;

    public YUV(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = System.currentTimeMillis();
    }

    /** Converts the bitmap's pixels to NV21. */
    public YUV(Bitmap bitmap) {
        this(toNv21(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEmpty() {
        return data == null || data.length < width * height || width <= 0 || height <= 0;
    }

    /** The same frame turned upside down. */
    public YUV rotate180() {
        byte[] out = new byte[data.length];
        int ySize = width * height;
        for (int i = 0; i < ySize; i++) {
            out[ySize - 1 - i] = data[i];
        }
        int uvSize = data.length - ySize;
        for (int i = 0; i + 1 < uvSize; i += 2) {
            int j = uvSize - 2 - i;
            out[ySize + j] = data[ySize + i];
            out[ySize + j + 1] = data[ySize + i + 1];
        }
        return new YUV(out, width, height);
    }

    public Bitmap toBitmap() {
        int[] argb = new int[width * height];
        int ySize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = data[y * width + x] & 0xff;
                int uvIndex = ySize + (y >> 1) * width + (x & ~1);
                int v = uvIndex + 1 < data.length ? (data[uvIndex] & 0xff) - 128 : 0;
                int u = uvIndex + 1 < data.length ? (data[uvIndex + 1] & 0xff) - 128 : 0;
                int r = clamp(lum + (int) (1.402f * v));
                int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                int b = clamp(lum + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    private static byte[] toNv21(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        int uvIndex = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                out[y * w + x] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0 && uvIndex + 1 < out.length) {
                    out[uvIndex++] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    out[uvIndex++] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                }
            }
        }
        return out;
    }
}
