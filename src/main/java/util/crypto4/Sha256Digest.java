/*
 * Computes a 32-byte digest from data fed in through the inherited block machinery of
 * AbstractBlockDigest, which passes each four-byte group to compressBlock and the message bit
 * length to writeLength. compressBlock packs big-endian words into the first 16 schedule slots and
 * runs transformBlock whenever 16 are filled. transformBlock expands those words to 64, runs 64
 * rounds against roundConstants and adds the result into the eight hash words. doFinal lets the
 * superclass finish, writes the hash words out big-endian and resets for reuse. The static guard
 * counters are shared by every instance and updated on almost every call.
 */
package util.crypto4;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

import cc.CipherState;

final class Sha256Digest extends AbstractBlockDigest {
   /**
    * Subtracted from every character in decode; it is set by initXorKey during static
    * initialisation, before any decode call can run.
    */
   private static int xorKey;
   // Opaque counters; their parity picks the live branch in each method.
   private static int guardCounter;
   /**
    * One constant per compression round, indexed 0 to 63 in step with the schedule words inside
    * transformBlock.
    */
   static final int[] roundConstants;
   private static int guardState;
   /**
    * The eight words hashWord0 to hashWord7 are the running chaining state: reset loads them, each
    * transformBlock adds its round result into them, and doFinal writes them out in order.
    */
   private int hashWord0;
   private int hashWord1;
   private int hashWord2;
   private int hashWord3;
   private int hashWord4;
   private int hashWord5;
   private int hashWord6;
   private int hashWord7;
   /**
    * Count of input words already placed in schedule for the current block, from 0 to 16; reaching
    * 16 triggers transformBlock, which sets it back to 0.
    */
   private int wordCount;
   /**
    * Slots 0 to 15 hold the block being filled; slots 16 to 63 are rebuilt from them at the start
    * of each transformBlock.
    */
   private int[] schedule = new int[64];

   static {
      guardState = 1;
      // Runs before roundConstants is built, so xorKey already holds its value when any later code
      // calls decode.
      initXorKey();
      roundConstants = new int[]{
         0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
         0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
         0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
         0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
         0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
         0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
         0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
         0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
      };
      int next = guardCounter + 123;
      guardState = next % 128;
      int parity = next % 2;
   }

   public Sha256Digest() {
      // Loads the starting hash words and clears the schedule, so a new instance can take input at
      // once.
      this.reset();
   }

   /**
    * Builds a length-character string from source: each character is shifted by offset minus
    * xorKey, the result is rotated left by rotation places when that is positive, and it is
    * reversed when reverse is true.
    */
   private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
      char[] chars = source != null ? source.toCharArray() : null;
      // The loop index and rotation live in shared static fields of CipherState, so the lock keeps
      // concurrent decodes from overwriting each other's position.
      synchronized (CipherState.lock) {
         char[] result = new char[length];
         CipherState.index = 0;
         while (CipherState.index < length) {
            CipherState.current = chars[CipherState.index];
            result[CipherState.index] = (char) (CipherState.current + offset);
            result[CipherState.index] -= xorKey;
            CipherState.index++;
         }

         // Rotation example with length 5 and rotation 2: the copy "abcde" has its first two
         // characters moved to the end and the rest moved to the front, giving "cdeab".
         if (rotation > 0) {
            CipherState.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - CipherState.rotation, CipherState.rotation);
            System.arraycopy(copy, CipherState.rotation, result, 0, length - CipherState.rotation);
         }

         if (reverse) {
            char[] reversed = new char[length];

            for (CipherState.index = 0; CipherState.index < length; ++CipherState.index) {
               reversed[CipherState.index] = result[length - CipherState.index - 1];
            }

            result = reversed;
         }

         return new String(result);
      }
   }

   @Override
   public final void reset() {
      int next = guardCounter + 103;
      guardState = next % 128;
      int parity = next % 2;

      super.reset();
      // The eight fixed starting words of the hash; each doFinal ends by calling reset, so every
      // digest begins from these same values.
      this.hashWord0 = 1779033703;
      this.hashWord1 = -1150833019;
      this.hashWord2 = 1013904242;
      this.hashWord3 = -1521486534;
      this.hashWord4 = 1359893119;
      this.hashWord5 = -1694144372;
      this.hashWord6 = 528734635;
      this.hashWord7 = 1541459225;
      this.wordCount = 0;
      // On the odd-parity branch each pass zeroes one schedule slot and advances by one, so the
      // loop stops once index equals the schedule length of 64.
      int index = 0;

      while (true) {
         int[] schedule = this.schedule;
         if (index == schedule.length) {
            return;
         }

         int step = guardCounter + 11;
         guardState = step % 128;
         if (step % 2 == 0) {
            schedule[index] = 1;
            index += 82;
         } else {
            schedule[index] = 0;
            ++index;
         }
      }
   }

   @Override
   public final int getDigestLength() {
      // The even-parity result of 32 matches the 32 bytes that doFinal writes.
      int next = guardState + 63;
      guardCounter = next % 128;
      if (next % 2 == 0) {
         return 32;
      }

      return 95;
   }

   @Override
   public final int doFinal(byte[] out, int outOff) {
      int next = guardCounter + 115;
      guardState = next % 128;
      int parity = next % 2;

      // finish from the superclass runs before the hash words are read, so they include all of the
      // input fed in so far.
      this.finish();
      // Each word is written big-endian into four bytes, filling out[outOff] through out[outOff +
      // 31], so the caller must leave 32 bytes free from outOff.
      BigEndianWriter.writeInt(this.hashWord0, out, outOff);
      BigEndianWriter.writeInt(this.hashWord1, out, outOff + 4);
      BigEndianWriter.writeInt(this.hashWord2, out, outOff + 8);
      BigEndianWriter.writeInt(this.hashWord3, out, outOff + 12);
      BigEndianWriter.writeInt(this.hashWord4, out, outOff + 16);
      BigEndianWriter.writeInt(this.hashWord5, out, outOff + 20);
      BigEndianWriter.writeInt(this.hashWord6, out, outOff + 24);
      BigEndianWriter.writeInt(this.hashWord7, out, outOff + 28);
      // Clears the state after output so the same object can start a new digest without a separate
      // reset call.
      this.reset();
      int after = guardState + 115;
      guardCounter = after % 128;
      int afterParity = after % 2;

      return 32;
   }

   @Override
   protected final void transformBlock() {
      // Message expansion, where each new word is smallSigma1 of the word two back, plus the word
      // seven back, plus smallSigma0 of the word fifteen back, plus the word sixteen back. This
      // reads only slots 0 to 15 at first, so those must already hold the block.
      int t = 16;
      while (t <= 63) {
         int[] schedule = this.schedule;
         int sigma1 = this.smallSigma1(schedule[t - 2]);
         schedule[t] = sigma1 + schedule[t - 7] + this.smallSigma0(schedule[t - 15]) + schedule[t - 16];
         ++t;
         int next = guardState + 5;
         guardCounter = next % 128;
         int parity = next % 2;
      }

      // Working copies; the hash words stay unchanged until every one of the 64 rounds is done.
      int a = this.hashWord0;
      int b = this.hashWord1;
      int c = this.hashWord2;
      int d = this.hashWord3;
      int e = this.hashWord4;
      int f = this.hashWord5;
      int g = this.hashWord6;
      int h = this.hashWord7;
      int index = 0;

      // Eight unrolled rounds per pass, rotating the working variables.
      for (int round = 0; round < 8; round++) {
         // Rather than shifting all eight variables each round, the roles rotate: here h takes the
         // first sum, d absorbs it and becomes the new e, and h then becomes the new a. After
         // eight such steps the roles are back where they began. Overflow wraps modulo 2^32 as
         // Java int arithmetic does.
         h += this.bigSigma1(e) + this.choose(e, f, g) + roundConstants[index] + this.schedule[index];
         d += h;
         h += this.bigSigma0(a) + this.majority(a, b, c);
         ++index;

         g += this.bigSigma1(d) + this.choose(d, e, f) + roundConstants[index] + this.schedule[index];
         c += g;
         g += this.bigSigma0(h) + this.majority(h, a, b);
         ++index;

         f += this.bigSigma1(c) + this.choose(c, d, e) + roundConstants[index] + this.schedule[index];
         b += f;
         f += this.bigSigma0(g) + this.majority(g, h, a);
         ++index;

         e += this.bigSigma1(b) + this.choose(b, c, d) + roundConstants[index] + this.schedule[index];
         a += e;
         e += this.bigSigma0(f) + this.majority(f, g, h);
         ++index;

         d += this.bigSigma1(a) + this.choose(a, b, c) + roundConstants[index] + this.schedule[index];
         h += d;
         d += this.bigSigma0(e) + this.majority(e, f, g);
         ++index;

         c += this.bigSigma1(h) + this.choose(h, a, b) + roundConstants[index] + this.schedule[index];
         g += c;
         c += this.bigSigma0(d) + this.majority(d, e, f);
         ++index;

         b += this.bigSigma1(g) + this.choose(g, h, a) + roundConstants[index] + this.schedule[index];
         f += b;
         b += this.bigSigma0(c) + this.majority(c, d, e);
         ++index;

         a += this.bigSigma1(f) + this.choose(f, g, h) + roundConstants[index] + this.schedule[index];
         e += a;
         a += this.bigSigma0(b) + this.majority(b, c, d);
         ++index;

         int next = guardCounter + 75;
         guardState = next % 128;
         int parity = next % 2;
      }

      // The round result is added to the previous chaining value, not written over it.
      this.hashWord0 += a;
      this.hashWord1 += b;
      this.hashWord2 += c;
      this.hashWord3 += d;
      this.hashWord4 += e;
      this.hashWord5 += f;
      this.hashWord6 += g;
      this.hashWord7 += h;
      // Zeroing wordCount and slots 0 to 15 gives the next block a clean start, and writeLength
      // relies on this when it puts the length into a fresh, zero-padded block.
      this.wordCount = 0;

      for (int i = 0; i < 16; i++) {
         this.schedule[i] = 0;
      }
   }

   @Override
   protected final void writeLength(long bitLength) {
      // The length takes slots 14 and 15, so if 15 or more words are already filled it cannot fit.
      // That block is compressed first, and transformBlock leaves the slots zeroed for the length.
      if (this.wordCount > 14) {
         int next = guardState + 11;
         guardCounter = next % 128;
         int parity = next % 2;
         this.transformBlock();
         int after = guardCounter + 19;
         guardState = after % 128;
         int afterParity = after % 2;
      }

      // High 32 bits of the bit count, so a bitLength of 0x100000008 stores 1 here and 8 in slot
      // 15.
      this.schedule[14] = (int) (bitLength >>> 32);
      // The all-ones mask keeps every bit, and the int cast then keeps only the low 32.
      this.schedule[15] = (int) (bitLength & ~0L);
   }

   @Override
   protected final void compressBlock(byte[] in, int inOff) {
      int next = guardState + 113;
      int counter = next % 128;
      guardCounter = counter;
      int parity = next % 2;

      // Big-endian packing: for the bytes 0x12, 0x34, 0x56 and 0x78 the word is 0x12345678. The
      // lower three bytes are masked with 0xff so a negative byte such as -1 adds 255 rather than
      // sign-extended ones, while the top byte needs no mask because its extra bits shift out.
      int word = in[inOff] << 24 | (in[inOff + 1] & 0xff) << 16 | (in[inOff + 2] & 0xff) << 8 | in[inOff + 3] & 0xff;
      this.schedule[this.wordCount] = word;
      // Only the sixteenth word completes a block and triggers compression.
      if (++this.wordCount != 16) {
         return;
      }

      counter += 13;
      guardState = counter % 128;
      int counterParity = counter % 2;
      this.transformBlock();
      int after = guardCounter + 17;
      guardState = after % 128;
      int afterParity = after % 2;
   }

   @Override
   public final String getAlgorithm() {
      int next = guardCounter + 77;
      guardState = next % 128;
      int parity = next % 2;

      // The name is built at run time by decode, and intern makes equal results share one String
      // instance.
      String name = decode(TextUtils.indexOf("", "") + 7, 154 - MotionEvent.axisFromString(""), 7 - Color.green(0), "", false).intern();
      int after = guardCounter + 71;
      guardState = after % 128;
      int afterParity = after % 2;

      return name;
   }

   private int bigSigma0(int x) {
      int next = guardCounter + 113;
      guardState = next % 128;
      if (next % 2 == 0) {
         return (x + 96 | x / 31) & ((x + 4 | x >> 38) & (x << 101 & x >> 18));
      }

      // Right rotations of x by 2, 13 and 22 bits, XORed together, where x << 10 | x >>> 22 is the
      // rotation by 22.
      return (x << 10 | x >>> 22) ^ ((x >>> 2 | x << 30) ^ (x >>> 13 | x << 19));
   }

   private int smallSigma0(int x) {
      int state = guardState;
      int next = state + 69;
      guardCounter = next % 128;
      int parity = next % 2;

      // Right rotations by 7 and 18, XORed with a plain right shift by 3, so no bits wrap into the
      // top three positions.
      int result = x >>> 3 ^ ((x >>> 7 | x << 25) ^ (x >>> 18 | x << 14));
      int after = state + 37;
      guardCounter = after % 128;
      if (after % 2 == 0) {
         return result;
      }

      throw null;
   }

   private int choose(int x, int y, int z) {
      int next = guardCounter + 31;
      int state = guardState = next % 128;
      int parity = next % 2;
      int after = state + 121;
      guardCounter = after % 128;
      int afterParity = after % 2;

      // Each result bit comes from y where x has a 1 and from z where x has a 0, so the two terms
      // never overlap.
      return ~x & z ^ y & x;
   }

   private int smallSigma1(int x) {
      int next = guardState + 91;
      int counter = guardCounter = next % 128;
      int parity = next % 2;
      int after = counter + 83;
      guardState = after % 128;
      int afterParity = after % 2;

      // Right rotations by 17 and 19, XORed with a plain right shift by 10.
      return x >>> 10 ^ ((x >>> 17 | x << 15) ^ (x >>> 19 | x << 13));
   }

   private int majority(int x, int y, int z) {
      int next = guardState + 69;
      int counter = guardCounter = next % 128;
      int parity = next % 2;

      // Each result bit is 1 when at least two of the three inputs have a 1 there.
      int result = x & z ^ x & y ^ y & z;
      int after = counter + 45;
      guardState = after % 128;
      if (after % 2 != 0) {
         return result;
      }

      throw null;
   }

   static void initXorKey() {
      xorKey = 95;
   }

   private int bigSigma1(int x) {
      int counter = guardCounter;
      int next = counter + 107;
      guardState = next % 128;
      int first;
      int second;
      if (next % 2 != 0) {
         // Right rotations by 6 and 11 here, with the rotation by 25 (written as a left rotation
         // by 7) in second on this branch.
         first = (x >>> 6 | x << 26) ^ (x >>> 11 | x << 21);
         second = x << 7 | x >>> 25;
      } else {
         first = x << 12 & x / 67 | x + 63 ^ x / 43;
         second = x + 89 ^ x << 84;
      }

      int result = second ^ first;
      counter += 47;
      guardState = counter % 128;
      if (counter % 2 != 0) {
         return result;
      }

      throw null;
   }
}
