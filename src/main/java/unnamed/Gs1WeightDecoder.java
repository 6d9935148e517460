/*
 * Decodes a field of exactly 84 bits into text. It writes a GTIN read from bit 8, then a weight,
 * then an optional date read from 16 bits at bit 68. The date is printed under dateCode as year,
 * month and day. The two overrides control how the superclass's appendWeight prints the weight
 * prefix and the remaining digits.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class Gs1WeightDecoder extends WeightDecoder {

    public final String dateCode;
    public final String weightCompaction;

    public Gs1WeightDecoder(FixedBitSet information, String weightCompaction, String dateCode) {
        super(information, 0);
        this.dateCode = dateCode;
        this.weightCompaction = weightCompaction;
    }

    @Override
    public final void appendWeightPrefix(int newValue, StringBuilder buf) {
        buf.append('(');
        buf.append(weightCompaction);
        // Only the part of the value at or above 100000 goes in the prefix. For example, 123456
        // gives weightCompaction followed by 1, inside parentheses.
        buf.append(newValue / 100000);
        buf.append(')');
    }

    @Override
    public final int reduceWeight(int threeDigits) {
        // Keeps the part below 100000, so 123456 becomes 23456.
        return threeDigits % 100000;
    }

    @Override
    public final String decode() throws NotFoundException {
        // Any other bit length is rejected with the shared NotFoundException instance.
        if (((FixedBitSet) information).size != 84) {
            throw NotFoundException.c;
        }
        StringBuilder buf = new StringBuilder();
        appendGtin(8, buf);
        appendWeight(buf, 48, 20);

        int dayOfWeek = FileInserter.extractNumber(68, 16, (FixedBitSet) ((FileInserter) decoder).bits);
        // The value 38400 means no date element follows the weight.
        if (dayOfWeek != 38400) {
            buf.append('(');
            buf.append(dateCode);
            buf.append(')');
            // Worked example: 10000 gives day 16 and leaves 312. That gives month 1 and year 26,
            // printed as 260116. Each part below 10 is padded with a leading zero.
            int day = dayOfWeek % 32;
            dayOfWeek /= 32;
            int month = (dayOfWeek % 12) + 1;
            int year = dayOfWeek / 12;

            if (year / 10 == 0) {
                buf.append('0');
            }
            buf.append(year);
            if (month / 10 == 0) {
                buf.append('0');
            }
            buf.append(month);
            if (day / 10 == 0) {
                buf.append('0');
            }
            buf.append(day);
        }
        return buf.toString();
    }

}
