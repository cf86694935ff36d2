/*
 * Wraps a two-dimensional byte array given at construction and returns that same array reference
 * from its getter, without copying it.
 */
package util.enrollment.data;

public final class ByteMatrixHolder {
    private byte[][] matrix;
    private static int counterA = 0;
    private static int counterB = 1;

    public ByteMatrixHolder(byte[][] bArr) {
        this.matrix = bArr;
    }

    public final byte[][] getMatrix() {
        int i = counterA + 25;
        counterB = i % 128;
        boolean z = i % 2 == 0;
        return this.matrix;
    }
}
