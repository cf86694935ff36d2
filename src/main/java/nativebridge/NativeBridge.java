/*
 * Implements CharCipher by sending each call through its own JNA buffer object: a new buffer is
 * created, filled with the arguments in a fixed order, invoked, and its status or pointer is
 * returned. No state is kept between calls. Int-returning methods report 1 when an exception is
 * thrown. Pointer-returning methods return null on an exception or when the native status is not
 * 1. The void methods discard exceptions and ignore the native result.
 */
package nativebridge;

import com.sun.jna.Pointer;

import app.jnabuffers.BufferPairA;
import app.jnabuffers.BufferPairB;
import app.jnabuffers.NativeParamBlock;
import app.jnabuffers.ParameterBlock;
import app.jnabuffers.ParamBuffer;
import app.jnabuffers.NativeCallFrame;
import app.jnabuffers.NativeCallIntFrame;
import app.jnabuffers.NativeCallSimpleFrame;
import app.jnabuffers.PointerParamBuffers;
import app.jnabuffers.StringParamBuffers;

/**
 * Wraps native calls; any failure is swallowed and reported as 1 or null.
 */
public class NativeBridge implements CharCipher {

    @Override
    public int initialize() {
        // Returns whatever status the buffer's native run reports; 1 stands in for any exception.
        try {
            BufferPairA bb1 = new BufferPairA();
            return bb1.runNativeWithBuffer();
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public void shutdown() {
        // Any exception from the native run is discarded, so callers get no signal that shutdown
        // failed.
        try {
            BufferPairB b2 = new BufferPairB();
            b2.runNativeWithBuffer();
        } catch (Exception e){

        }
    }

    @Override
    public Pointer openSession(Pointer devicePointer, String sessionName) {
        // Stays null unless the native call reports exactly 1. Any other status, or an exception,
        // yields null.
        Pointer bufferPointer = null;
        try{
            // The header is allocated before the device pointer and session name are written into
            // the block.
            ParameterBlock pb1 = new ParameterBlock();
            pb1.allocateHeader();
            pb1.bindPointer(devicePointer);
            pb1.writeString(sessionName);
            if(pb1.runNativeResult() == 1) {
                bufferPointer = pb1.getPointer();
            }
        } catch (Exception e) {
            bufferPointer = null;
        }

        return bufferPointer;

    }

    @Override
    public int verifyPin(Pointer p1, String pin) {
       int result = 1;
       // On an exception the result is 1; otherwise it is the frame's invoke status unchanged.
       try {
           NativeCallFrame callFrame1 = new NativeCallFrame();
           callFrame1.setPointerValue(p1);
           callFrame1.writeString(pin);
           result = callFrame1.invoke();
       } catch (Exception e){
           result = 1;
       }
        return result;
    }

    @Override
    public int setAttribute(Pointer param1, int param2, int param3) {
        int result;
        try {
            // The pointer goes in first, then the two ints in separate blocks, before invoking.
            NativeCallIntFrame nc = new NativeCallIntFrame();
            nc.setPointerValue(param1);
            nc.allocateBlockB(param2);
            nc.allocateBlockC(param3);
            result = nc.invoke();
        } catch (Exception e) {
            result = 1;

        }
        return result;
    }

    @Override
    public int getCount(Pointer ptrToDevice, int tokenLabel) {
        int result;
        try {
            // Same shape as setAttribute, with a single int block; an exception yields 1.
            NativeCallSimpleFrame nc = new NativeCallSimpleFrame();
            nc.setPointerValue(ptrToDevice);
            nc.allocateBlockB(tokenLabel);
            result = nc.invoke();
        } catch (Exception e) {
            result = 1;

        }
        return result;

    }

    @Override
    public Pointer createObject(Pointer pp1, String tlp1, int tlp2, byte[] tlp3, int tlp4, byte[] tlp5, int tlp6, String tlp7, String tlp8, int tlp9, int tlp10, Callback tlpd1) {
        // Returned only when invokeNative reports 1; a different status or any exception leaves it
        // null.
        Pointer result = null;
        try {
            NativeParamBlock b1 = new NativeParamBlock();
            b1.initBase();
            b1.setDataPointer(pp1);
            b1.setStrValue(tlp1);
            b1.allocFlags(tlp2);
            // A null array is replaced by an empty one, and its companion value is forced to -1
            // instead of the caller's. For example, tlp3 == null with tlp4 = 16 gives an empty
            // byte array and allocMode(-1).
            if (tlp3 != null) {
                b1.setBytesValue(tlp3);
            } else {
                b1.setBytesValue(new byte[0]);
            }
            if (tlp3 == null) {
                b1.allocMode(-1);
            } else {
                b1.allocMode(tlp4);
            }
            // tlp5 and tlp6 follow the same rule: a null tlp5 writes an empty array and
            // allocSize(-1).
            if (tlp5 != null) {
                b1.setArrValue(tlp5);
            } else {
                b1.setArrValue(new byte[0]);
            }
            if (tlp5 == null) {
                b1.allocSize(-1);
            } else {
                b1.allocSize(tlp6);
            }
            // For null strings, the text and wide slots get a null pointer instead of a written
            // string.
            if (tlp7 != null) {
                b1.setTextValue(tlp7);
            } else {
                b1.setTextPointer(null);
            }
            if (tlp8 != null) {
                b1.setWideValue(tlp8);
            } else {
                b1.setWidePointer(null);
            }
            b1.allocCount(tlp9);
            b1.allocLen(tlp10);
            b1.allocCallback(tlpd1);
            if (b1.invokeNative() == 1) {
                result = b1.getBasePointer();
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public CharCipher.Callback getCallback() {
        // Always returns null; no callback is held by this class.
        return null;
    }

    @Override
    public int getInfo(Pointer p1, int intValue) {
        int ret;
        try{
            // Pointer and int are set before executeCall. An exception yields 1.
            PointerParamBuffers pb = new PointerParamBuffers();
            pb.setPointerParam(p1);
            pb.setIntParam(intValue);
            ret = pb.executeCall();
        } catch (Exception e) {
            ret = 1;
        }
        return ret;
    }

    @Override
    public void configure(Pointer dataPointer, String name, String value, String bind0, String bind1, String bind2) {
        try {
            ParamBuffer pbNative = new ParamBuffer();
            pbNative.setNamePointer(dataPointer);
            // Each of the five strings is written only if it is non-null and non-empty; otherwise
            // its slot pointer is set to null. So "" and null are treated alike.
            if (name != null && !name.isEmpty()) {
                pbNative.writeValue(name);
            } else {
                pbNative.setValuePointer(null);
            }

            if (value != null && !value.isEmpty()) {
                pbNative.writeTag(value);
            } else {
                pbNative.setTagPointer(null);
            }

            if (bind0 != null && !bind0.isEmpty()) {
                pbNative.writeKey(bind0);
            } else {
                pbNative.setKeyPointer(null);
            }

            if (bind1 != null  && !bind1.isEmpty()) {
                pbNative.writeData(bind1);
            } else {
                pbNative.setDataPointer(null);
            }

            if (bind2 != null && !bind2.isEmpty()) {
                pbNative.writeLabel(bind2);
            } else {
                pbNative.setLabelPointer(null);
            }

            // The native return value is not read. Any exception in building or invoking is
            // swallowed.
            pbNative.invokeNative();
        } catch (Exception e) {

        }
    }

    @Override
    public int updateRecord(Pointer p1, int intArg, String text1, String text2) {
        // rc starts at 1 and is overwritten only by executeCall. With the empty catch block, any
        // earlier exception leaves it at 1.
        int rc = 1;
        try{
            StringParamBuffers stringParamBuffers = new StringParamBuffers();
            stringParamBuffers.setPointerParam(p1);
            stringParamBuffers.allocIntBuffer(intArg);
            stringParamBuffers.writeStringAltDefault(text1);
            stringParamBuffers.writeStringDefault(text2);
            rc =  stringParamBuffers.executeCall();

        } catch (Exception e) {

        }
        return rc;
    }
}
