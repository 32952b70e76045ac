/*
 * Generates fixed-length strings of digits and lowercase letters, drawing each character uniformly
 * from a 36-symbol table with java.util.Random.
 */
package com.obreza.sdk.helpers;

import java.util.Random;

public class RandomStringHelper {

    /**
     * Indexes 0 to 9 hold '0' to '9' and 10 to 35 hold 'a' to 'z', so index 12 is 'c'.
     */
    public static final char[] symbols = new char[36];
    static {
        for (int idx = 0; idx < 10; ++idx)
            symbols[idx] = (char) ('0' + idx);
        for (int idx = 10; idx < 36; ++idx)
            symbols[idx] = (char) ('a' + idx - 10);
    }
    public final char[] buffer;
    public final Random random = new Random();

    public RandomStringHelper(int length) {
        if (length < 1) throw new IllegalArgumentException("length < 1: " + length);
        // Every nextString call reuses this buffer. new String copies it, so strings already
        // returned keep their value.
        buffer = new char[length];
    }

    public String nextString() {
        for (int idx = 0; idx < buffer.length; ++idx)
            buffer[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buffer);
    }
}
