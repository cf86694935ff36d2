/*
 * Loads a native library through System.loadLibrary when the class initializes, then steps state.
 */
package util.codec3;

class NativeLoader {
    private static int cursor = 0;
    private static int state = 1;
    
    static {
        System.loadLibrary("");
        
        int next = cursor + 46 - 1;
        state = next % 128;
    }
}
