package com.ixvonix.lib;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A lazy value's unset marker, a null check that hands back its value, ids and today's day. */
public final class ReflectionUtils {
    /** What a lazy value holds before it is first computed. */
    public static final Object UNINITIALIZED_VALUE = new Object();

    private ReflectionUtils() {
    }

    /** The value; null throws. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The MD5 of the text as 32 lowercase hex digits. */
    public static String hashId(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return CommonHelper.today();
    }
}
