package util.codec.text;

class NativeLoader {

    static {
        System.loadLibrary("");
    }
}
