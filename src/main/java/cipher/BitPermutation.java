package cipher;

/**
 * Utility for permuting an array of characters based on a 64-bit permutation mask.
 */
public final class BitPermutation {

    /**
     * Characters whose mask bit is set move to the first four slots (at most four);
     * the rest follow from index 4 on.
     *
     * @param permutationMask mask defining the permutation
     * @param inputArray      array of characters to permute
     * @return a new array with characters permuted according to the mask
     */
    public static char[] permute(long permutationMask, char[] inputArray) {
        // Slots 0–3 receive masked characters and slots from 4 on receive the rest. For example,
        // mask 0b101 on "abc" fills slots 0 and 1 with 'a' and 'c', and 'b' goes to slot 4.
        char[] leftPart = new char[inputArray.length];
        int leftIndex = 0;
        int rightIndex = 4;

        for (int sourceIndex = 0; sourceIndex < inputArray.length; sourceIndex++) {
            boolean shouldGoLeft = ((permutationMask >>> sourceIndex) & 1L) == 1L && leftIndex < 4;
            // Once the right side passes the array end, the remaining characters fill the left
            // slots instead.
            boolean mustGoRight = rightIndex >= leftPart.length;

            if (shouldGoLeft || mustGoRight) {
                leftPart[leftIndex++] = inputArray[sourceIndex];
            } else {
                leftPart[rightIndex++] = inputArray[sourceIndex];
            }
        }

        return leftPart;
    }
}
