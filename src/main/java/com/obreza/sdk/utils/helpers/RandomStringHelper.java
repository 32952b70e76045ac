package com.obreza.sdk.utils.helpers;

import java.util.Random;

/**
 * A simple random {@link String} generator.
 */
public class RandomStringHelper {

	/**
	 * Digits first, then lowercase letters: 36 characters in all.
	 */
	public static final char[] ALPHABET = new char[36];
	static {
		// 0-9
		for (int i = 0; i < 10; ++i) ALPHABET[i] = (char) ('0' + i);

		// a-z
		for (int i = 10; i < 36; ++i) ALPHABET[i] = (char) ('a' + i - 10);
	}

	public final Random random = new Random();

	/**
	 * Shared between calls, so concurrent nextString calls on one instance write into the same
	 * array.
	 */
	public final char[] buffer;

	/**
	 * Create a new {@link RandomStringHelper} with the given {@code length}.
	 */
	public RandomStringHelper(int length) {
		// Rejects zero and negative lengths.
		if (length < 1) {
			throw new IllegalArgumentException("length < 1: " + length);
		}
		buffer = new char[length];
	}

	/**
	 * Generate a new random {@link String}.
	 */
	public String nextString() {
		for (int idx = 0; idx < buffer.length; ++idx)
			buffer[idx] = ALPHABET[random.nextInt(ALPHABET.length)];
		return new String(buffer);
	}
}
