/*
 * Turns a string into an encoded text form in two ways. xorEncrypt XORs the string's UTF-8 bytes
 * with a repeating key and formats each result byte. md5Encrypt runs the bytes through a
 * MessageDigest and formats the first sixteen digest bytes.
 */
package com.alsavia.ui.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crypto utility. <p>
 *
 */
public class CryptoUtil {

    /**
     * XOR cipher 13
     *
     * @param value parameter to encrypt
     * @return the value encrypted
     */
    public static String xorEncrypt(final String value) {
        final StringBuilder bulder = new StringBuilder();
        // The key repeats over the input, so its length sets the cycle: with thirteen entries,
        // input byte 13 uses key[0] again.
        final byte[] key = {
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
        };
        byte[] data = {};

        try {
            // A null value throws here; the catch leaves data as an empty array, so the loop
            // appends nothing.
            data = value.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            data = new byte[0];
        }

        for (int i = 0; i < data.length; i++) {
            // The int casts sign-extend each byte before the XOR, and the cast back to byte keeps
            // the low eight bits.
            bulder.append(String.format("", (byte) (((int) data[i]) ^ ((int) key[i % key.length]))));
        }
        return bulder.toString();
    }

    /**
     * Return a md5 value
     *
     * @param value parameter to encrypt
     * @return the md5 value
     */
    public static String md5Encrypt(final String value) {
        try {
            byte[] data = value.getBytes(StandardCharsets.UTF_8);
            // A null value or a digest error lands in the catch below, which prints the stack
            // trace and falls through to the fallback return.
            byte[] digest = MessageDigest.getInstance("").digest(data);
            // Reads indexes 0 to 15, so the digest must be at least sixteen bytes long.
            return String.format("", digest[0], digest[1], digest[2], digest[3], digest[4], digest[5], digest[6], digest[7], digest[8], digest[9], digest[10], digest[11], digest[12], digest[13], digest[14], digest[15]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
