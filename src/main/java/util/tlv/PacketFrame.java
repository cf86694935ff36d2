/*
 * Carries the parts of one frame: byte arrays first, second, trailer, body and tag, the Node
 * references primary and secondary, a Node array and an array of FrameBuilder children, each
 * behind a getter and a setter. Trailer, first, body, tag and children are copied on the way in
 * and out, so callers and the frame do not share those arrays. Second, nodes, primary and
 * secondary are stored and returned as given. The two static counters are shared by every instance
 * and changed without synchronization.
 */
package util.tlv;

import util.bytes.ByteUtils;

public class PacketFrame {
    // rolling counters updated on every access
    private static int cursorA = 0;
    /**
     * Each update adds a constant through a bitwise form equal to plain addition: (a|b)<<1 -
     * (a^b), (a&b)+(a|b) and (a^b)+((a&b)<<1) all give a+b. So if cursorA is 0, setSecond sets
     * cursorB to 103 and then cursorA to (103+79)%128 = 54.
     */
    private static int cursorB = 1;

    private byte[] first;
    private byte[] second;
    private Node primary;
    private byte[] trailer;
    private Node secondary;
    private Node[] nodes;
    private byte[] body;
    private FrameBuilder[] children;
    private byte[] tag;

    /**
     * Returns a new array of the trailer's length rather than the field; setTrailer must run
     * first, as a null trailer makes trailer.length throw NullPointerException.
     */
    public byte[] getTrailer() {
        int cursorBNext = cursorB;
        int cursorAValue = (cursorBNext & 121) + (cursorBNext | 121);
        cursorA = cursorAValue % 128;
        byte[] out;
        if (cursorAValue % 2 != 0) {
            out = new byte[trailer.length];
            System.arraycopy(trailer, 1, out, 0, trailer.length);
        } else {
            out = new byte[trailer.length];
            System.arraycopy(trailer, 0, out, 0, trailer.length);
        }
        cursorA = (cursorB + 8 - 1) % 128;
        return out;
    }

    /**
     * Stores a copy, so later edits to the caller's array do not reach the frame; ref must be
     * non-null because ref.length is read at once.
     */
    public void setTrailer(byte[] ref) {
        int cursorANext = cursorA;
        int cursorBValue = cursorANext + 41;
        cursorB = cursorBValue % 128;
        if (cursorBValue % 2 == 0) {
            byte[] copy = new byte[ref.length];
            System.arraycopy(ref, 0, copy, 0, ref.length);
            trailer = copy;
        } else {
            byte[] copy = new byte[ref.length];
            System.arraycopy(ref, 0, copy, 0, ref.length);
            trailer = copy;
        }
        int cursorBNext = cursorB;
        int cursorAValue = (cursorBNext & 39) + (cursorBNext | 39);
        cursorA = cursorAValue % 128;
    }

    /**
     * Returns a fresh array sized to first; first must already be set, since a null field throws
     * on first.length.
     */
    public byte[] getFirst() {
        int cursorBNext = cursorB;
        int cursorAValue = (cursorBNext & 47) + (cursorBNext | 47);
        cursorA = cursorAValue % 128;
        if (cursorAValue % 2 != 0) {
            byte[] out = new byte[first.length];
            System.arraycopy(first, 0, out, 1, first.length);
            return out;
        }
        byte[] out = new byte[first.length];
        System.arraycopy(first, 0, out, 0, first.length);
        return out;
    }

    /**
     * Keeps a new array sized to ref rather than ref itself, so ref must be non-null.
     */
    public void setFirst(byte[] ref) {
        int cursorBValue = cursorA + 50 - 1;
        cursorB = cursorBValue % 128;
        byte[] out;
        if (cursorBValue % 2 != 0) {
            out = new byte[ref.length];
            System.arraycopy(ref, 0, out, 0, ref.length);
        } else {
            out = new byte[ref.length];
            System.arraycopy(ref, 1, out, 0, ref.length);
        }
        first = out;
        int cursorAValue = cursorB + 88 - 1;
        cursorA = cursorAValue % 128;
    }

    /**
     * Unlike first, second is handed back as the stored reference, so a caller's edits change the
     * frame's array.
     */
    public byte[] getSecond() {
        int cursorANext = cursorA;
        int cursorBValue = ((cursorANext | 61) << 1) - (cursorANext ^ 61);
        cursorB = cursorBValue % 128;
        byte[] out = second;
        cursorB = (cursorANext + 93) % 128;
        return out;
    }

    /**
     * Keeps ref itself, with no copy and no null check.
     */
    public void setSecond(byte[] ref) {
        int cursorANext = cursorA;
        int cursorBValue = ((cursorANext | 103) << 1) - (cursorANext ^ 103);
        int cursorBNext = cursorBValue % 128;
        cursorB = cursorBNext;
        second = ref;
        int cursorAValue = (cursorBNext & 79) + (cursorBNext | 79);
        cursorA = cursorAValue % 128;
    }

    /**
     * Returns the stored Node reference, which is null until setPrimary runs.
     */
    public Node getPrimary() {
        int cursorBNext = cursorB;
        int cursorAValue = (cursorBNext & 71) + (cursorBNext | 71);
        cursorA = cursorAValue % 128;
        if (cursorAValue % 2 != 0) {
        }
        Node out = primary;
        cursorBNext += 47;
        cursorA = cursorBNext % 128;
        return out;
    }

    public void setPrimary(Node ref) {
        int cursorANext = cursorA;
        int cursorBValue = ((cursorANext | 63) << 1) - (cursorANext ^ 63);
        cursorB = cursorBValue % 128;
        if (cursorBValue % 2 == 0) {
        }
        primary = ref;
    }

    /**
     * Both branches return the same field, so the result does not depend on the counter.
     */
    public Node getSecondary() {
        int cursorBNext = cursorB;
        int cursorAValue = ((cursorBNext | 63) << 1) - (cursorBNext ^ 63);
        cursorA = cursorAValue % 128;
        if (cursorAValue % 2 == 0) {
            return secondary;
        }
        return secondary;
    }

    public void setSecondary(Node ref) {
        int cursorBValue = cursorA + 24 - 1;
        int cursorBNext = cursorB = cursorBValue % 128;
        secondary = ref;
        int cursorAValue = cursorBNext + 117;
        cursorA = cursorAValue % 128;
        if (cursorAValue % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * The array is returned as stored, so element changes by a caller are seen by the frame.
     */
    public Node[] getNodes() {
        int cursorANext = cursorA;
        int cursorBValue = (cursorANext ^ 5) + ((cursorANext & 5) << 1);
        cursorB = cursorBValue % 128;
        Node[] out = nodes;
        cursorB = (cursorANext + 68 - 1) % 128;
        return out;
    }

    /**
     * Keeps the caller's array without copying it.
     */
    public void setNodes(Node[] ref) {
        int cursorBNext = cursorB;
        int cursorAValue = (cursorBNext ^ 33) + ((cursorBNext & 33) << 1);
        cursorA = cursorAValue % 128;
        nodes = ref;
        cursorA = (cursorBNext + 98 - 1) % 128;
    }

    /**
     * Returns a clone; before any setTag call tag is null and the clone call throws
     * NullPointerException, after one it is never null.
     */
    public byte[] getTag() {
        int cursorBNext = cursorB;
        int cursorAValue = ((cursorBNext | 19) << 1) - (cursorBNext ^ 19);
        cursorA = cursorAValue % 128;
        byte[] out = tag.clone();
        cursorB = (cursorA + 39) % 128;
        return out;
    }

    /**
     * Null and zero-length input both become a new empty array, so tag is never null after this
     * call; any other input is cloned.
     */
    public void setTag(byte[] ref) {
        int cursorBNext = cursorB;
        int cursorAValue = cursorBNext + 30 - 1;
        cursorA = cursorAValue % 128;
        if (ref != null) {
            int tagIndex = (cursorBNext & 27) + (cursorBNext | 27);
            cursorA = tagIndex % 128;
            if (ref.length != 0) {
                tag = ref.clone();
                cursorA = (cursorB + 5) % 128;
                return;
            }
        }
        tag = new byte[0];
        int emptyIndex = ((cursorBNext | 1) << 1) - (cursorBNext ^ 1);
        cursorA = emptyIndex % 128;
        cursorA = (cursorB + 5) % 128;
    }

    /**
     * A null or empty body yields a new empty array instead of null; otherwise an array of body's
     * length is returned, never the field itself.
     */
    public byte[] getBody() {
        int cursorANext = cursorA;
        int cursorBValue = (cursorANext ^ 63) + ((cursorANext & 63) << 1);
        int cursorBNext = cursorBValue % 128;
        cursorB = cursorBNext;
        byte[] current = body;
        if (current != null) {
            int cursorAValue = ((cursorBNext | 119) << 1) - (cursorBNext ^ 119);
            int cursorAIndex = cursorAValue % 128;
            cursorA = cursorAIndex;
            if (current.length > 0) {
                int bodyIndex = (cursorAIndex ^ 79) + ((cursorAIndex & 79) << 1);
                cursorB = bodyIndex % 128;
                byte[] out;
                if (bodyIndex % 2 != 0) {
                    int length = current.length;
                    out = new byte[length];
                    System.arraycopy(current, 0, out, 0, length);
                } else {
                    int length = current.length;
                    out = new byte[length];
                    System.arraycopy(current, 1, out, 0, length);
                }
                int cursorAAfter = cursorA;
                int cursorBAfter = (cursorAAfter & 19) + (cursorAAfter | 19);
                cursorB = cursorBAfter % 128;
                return out;
            }
        }
        byte[] out = new byte[0];
        int cursorAAfter = cursorA;
        int cursorBAfter = ((cursorAAfter | 53) << 1) - (cursorAAfter ^ 53);
        cursorB = cursorBAfter % 128;
        return out;
    }

    /**
     * The current body, null on the first call, is passed to ByteUtils.clear before it is replaced
     * by a copy of ref; ref must be non-null.
     */
    public void setBody(byte[] ref) {
        int cursorANext = cursorA;
        int cursorBValue = ((cursorANext | 57) << 1) - (cursorANext ^ 57);
        cursorB = cursorBValue % 128;
        if (cursorBValue % 2 == 0) {
            ByteUtils.clear(body);
            int length = ref.length;
            body = new byte[length];
            System.arraycopy(ref, 0, body, 0, length);
        } else {
            ByteUtils.clear(body);
            int length = ref.length;
            body = new byte[length];
            System.arraycopy(ref, 0, body, 0, length);
        }
        int cursorAValue = cursorA;
        int cursorBAfter = (cursorAValue & 35) + (cursorAValue | 35);
        cursorB = cursorBAfter % 128;
    }

    /**
     * Copies the array but not the FrameBuilder objects, so a caller can reorder its copy without
     * touching the frame while still sharing each child; children must be set first.
     */
    public FrameBuilder[] getChildren() {
        int cursorANext = cursorA;
        int cursorBValue = (cursorANext ^ 21) + ((cursorANext & 21) << 1);
        cursorB = cursorBValue % 128;
        FrameBuilder[] out = new FrameBuilder[children.length];
        System.arraycopy(children, 0, out, 0, children.length);
        cursorA = (cursorB + 47) % 128;
        return out;
    }

    /**
     * Stores a shallow copy of ref, which must be non-null.
     */
    public void setChildren(FrameBuilder[] ref) {
        int cursorANext = cursorA;
        int cursorBValue = (cursorANext & 29) + (cursorANext | 29);
        cursorB = cursorBValue % 128;
        FrameBuilder[] copy = new FrameBuilder[ref.length];
        System.arraycopy(ref, 0, copy, 0, ref.length);
        children = copy;
        int cursorAValue = cursorB + 27;
        cursorA = cursorAValue % 128;
        if (cursorAValue % 2 == 0) {
            return;
        }
        throw null;
    }
}
