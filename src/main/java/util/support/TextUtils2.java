/*
 * Two StringBuilder editors: replaceLimited swaps single characters for a replacement while
 * stepping over a protected token, and wrapText deletes regex matches and then inserts a separator
 * every width characters. wrapText first obtains helper strings from decode, a 16-round Feistel
 * routine over pairs of ints that uses round keys cloned from codes and keeps its working halves
 * and index in WordTables under WordTables.lock. The static counters counter and decodeIndex are
 * stepped as both editors run.
 */
package util.support;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import crypto2.WordTables;

public final class TextUtils2 {

    public static int[] codes = {};
    private static int decodeIndex;

    private static void decode(int[] codes, int adjust, Object[] out) {
        String result;
        synchronized (WordTables.lock) {
            char[] block = new char[4];
            // Two chars come from each int, so every pair of ints yields four output chars.
            char[] chars = new char[codes.length << 1];
            // The keys are a cloned copy, so reversing them never touches the static codes array.
            int[] keys = TextUtils2.codes.clone();
            WordTables.index = 0;
            // Each pass consumes two ints, which means the input must have an even length; an odd
            // length reads past the end at codes[pos + 1].
            while (WordTables.index < codes.length) {
                int pos = WordTables.index;
                block[0] = (char) (codes[pos] >> 16);
                block[1] = (char) codes[pos];
                block[2] = (char) (codes[pos + 1] >> 16);
                block[3] = (char) codes[pos + 1];
                // Splitting an int into high and low chars and then rejoining them gives back the
                // same 32-bit value as each half of the block.
                WordTables.left = (block[0] << 16) + block[1];
                WordTables.right = (block[2] << 16) + block[3];
                WordTables.reverseInts(keys);
                // 16 Feistel rounds over the two halves
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with the round key, mixes the substituted
                    // result into the right half, and then swaps the halves.
                    WordTables.right = WordTables.substituteWord(WordTables.left ^= keys[round]) ^ WordTables.right;
                    int swap = WordTables.left;
                    WordTables.left = WordTables.right;
                    WordTables.right = swap;
                }
                // The last swap is undone, and then keys[16] and keys[17] are XORed into the two
                // halves.
                int swap = WordTables.left;
                WordTables.left = WordTables.right;
                WordTables.right = swap ^ keys[16];
                WordTables.left ^= keys[17];
                int left = WordTables.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = WordTables.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                WordTables.reverseInts(keys);
                int at = WordTables.index;
                chars[at << 1] = block[0];
                chars[(at << 1) + 1] = block[1];
                chars[(at << 1) + 2] = block[2];
                chars[(at << 1) + 3] = block[3];
                WordTables.index = at + 2;
            }
            // adjust sets the result length and trims the padded tail; it must not exceed
            // chars.length.
            result = new String(chars, 0, adjust);
        }
        out[0] = result;
    }

    private static int counter = 1;

    /**
     * Replaces up to num characters, one at a time, each with the text in with, and jumps over any
     * occurrence of find. Example: sb "abc", num 2, with "Z", find "b": 'a' becomes "Z", the "b"
     * is skipped, and 'c' is replaced, giving "ZbZ".
     */
    public static void replaceLimited(StringBuilder sb, int num, String with, String find) {
        if (num <= 0) return;

        if (with == null) return;

        // A null find is treated as empty, which turns the skip test off, unless the counter
        // parity makes the call throw first.
        if (find == null) {
            int stateB = counter + 13;
            decodeIndex = stateB % 128;
            if (stateB % 2 != 0) throw null;
            find = "";
        }

        int i = 0, idx = 0, l = num;

        while (i < l) {

            // Occurrences of find are skipped, not replaced.
            if (find.length() > 0 && idx + find.length() < sb.length()) {
                int mix = decodeIndex + 19;
                counter = mix % 128;
                if (find.equals(sb.substring(idx, idx + find.length()))) {
                    int narrow = decodeIndex + 113;
                    counter = narrow % 128;
                    idx += find.length();
                    continue;
                }
            }

            // Stops once the replacement, measured from idx, would run past the current end of the
            // builder.
            if (idx + with.length() > sb.length()) {
                break;
            }

            if (idx + 1 > sb.length()) {
                break;
            }

            sb.replace(idx, idx + 1, with);
            // Moving past the inserted text keeps it from being scanned or replaced again.
            idx += with.length();
            i++;
            int d = counter + 73;
            decodeIndex = d % 128;
        }
    }

    /**
     * Deletes every match of patStr from sb; if the result is still longer than width, seq is
     * inserted between chunks of width characters.
     */
    public static void wrapText(StringBuilder sb, String seq, String patStr, int width) {
        if (seq == null) {
            int z = counter + 27;
            decodeIndex = z % 128;
            return;
        }
        // A null pattern throws when the parity is even and otherwise becomes "", which matches
        // with zero length at every position.
        if (patStr == null) {
            int z = decodeIndex + 9;
            counter = z % 128;
            int parity = z % 2;
            if (!(parity != 0)) throw null;
            else patStr = "";
        }
        if (width <= 0) return;
        if (sb.length() <= 0) return;

        int[] raw = {};
        // The lengths passed to decode are derived from the return values of platform calls.
        int black = Color.rgb(0, 0, 0);
        int codeA = black + 16777235;
        Object[] boxA = new Object[1];
        decode(raw, codeA, boxA);

        int[] emptyCtl = {};
        int metaMask = KeyEvent.getModifierMetaStateMask();
        int lengthB = 18 - (byte) metaMask;
        Object[] boxB = new Object[1];
        decode(emptyCtl, lengthB, boxB);
        // If the decoded check string contains patStr, the pattern is rewritten before it is
        // compiled.
        String check = ((String) boxB[0]).intern();

        if (check.contains(patStr)) {
            int[] thinkPos = {};
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            int signum = (packed < 0) ? -1 : ((packed == 0) ? 0 : 1);
            int usedGroup = 1 - signum;

            Object[] outG = new Object[1];
            decode(thinkPos, usedGroup, outG);
            String grp = (String) outG[0];
            grp = grp.intern();

            int[] off = {};
            int resolved = View.resolveSize(0, 0);
            int lengthR = 4 - resolved;
            Object[] outR = new Object[1];
            decode(off, lengthR, outR);
            String rep = (String) outR[0];
            rep = rep.intern();

            // replaceAll reads grp as a regex and rep as a replacement string in which '$' and '\'
            // are special.
            String replaced = patStr.replaceAll(grp, rep);
            patStr = replaced;
        }

        Pattern patt = Pattern.compile(patStr);
        Matcher m = patt.matcher(sb);
        int from = 0;

        while ((from < sb.length()) && (m.find(from))) {

            sb.delete(m.start(), m.end());
            // Searching resumes at the start of the deleted match; after a zero-length match it
            // moves one position on so the loop still advances.
            from = m.end() > m.start() ? m.start() : m.start() + 1;
            // The matcher is rebuilt because the builder it scans has just changed.
            m = patt.matcher(sb);
        }

        if (sb.length() <= width) {
            int basez = decodeIndex + 71;
            counter = basez % 128;
            return;
        }

        // Chunk count is ceil(length / width): length 10 and width 4 give 3 chunks, so separators
        // go in at 8 and then 4, producing "abcd|efgh|ij" with seq "|".
        double z1 = (double) sb.length() / (double) width;
        double z2 = Math.ceil(z1);
        int total = (int) z2;

        int j;
        j = total - 1;

        // Inserting from the back keeps the earlier offsets j * width valid.
        while (j > 0) {

            int r = counter + 97;
            decodeIndex = r % 128;

            sb.insert(j * width, seq);
            --j;
        }
    }
}
