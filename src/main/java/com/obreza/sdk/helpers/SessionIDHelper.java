/*
 * Makes a random id from 130 SecureRandom bits written in base 32, at most 26 characters.
 */
package com.obreza.sdk.helpers;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SessionIDHelper {
    public final SecureRandom random = new SecureRandom();

    public String nextSessionId() {

        return new BigInteger(130, random).toString(32);
    }
}
