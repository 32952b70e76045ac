/*
 * Produces random identifiers: 130 bits from SecureRandom written in base 32, at most 26
 * characters.
 */
package com.obreza.sdk.utils.helpers;

import android.annotation.SuppressLint;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SessionIDHelper {
	@SuppressLint("TrulyRandom")
	public SecureRandom random = new SecureRandom();

	public String nextSessionId() {
		// Leading zero digits are dropped, so an id can be shorter than 26 characters.
		return new BigInteger(130, random).toString(32);
	}
}
