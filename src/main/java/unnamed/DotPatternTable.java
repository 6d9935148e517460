/*
 * Builds, once at class load, a 2787-row table with 8 relative run widths per row, taken from the
 * entries of PDF417Common.SYMBOL_TABLE.
 */
package unnamed;

public abstract class DotPatternTable {
    public static final float[][] PATTERN_TABLE;

    static {
        float[][] table = new float[2787][];
        float[] row;
        int index = 0;
        while (index < 2787) {
            row = new float[8];
            table[index] = row;
            index++;
        }
        PATTERN_TABLE = table;
        // Each code is split into 8 runs of equal bits; run lengths are stored right to left, scaled by 1/17.
        index = 0;
        while (index < 2787) {
            int bits = com.google.zxing.pdf417.PDF417Common.SYMBOL_TABLE[index];
            int parity = bits & 1;
            for (int position = 0; position < 8; position++) {
                int runLength = 0;
                // Counting starts at the lowest bit: for bits ending in binary 000111, this loop
                // counts 3 ones, so column 7 gets 3/17 ≈ 0.176, and the next pass counts the zeros
                // for column 6.
                while ((bits & 1) == parity) {
                    bits >>= 1;
                    runLength++;
                }
                parity = bits & 1;
                PATTERN_TABLE[index][7 - position] = ((float) runLength) / 17.0f;
            }
            index++;
        }
    }
}
