/*
 * Hashes text with MD5 and prints the digest as hex.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * String helpers of the app's own.
 */
object StringUtils {

    /** The MD5 of the string's bytes in the charset, as 32 lower-case hex digits. */
    @JvmStatic
    @JvmOverloads
    fun md5(text: String?, charset: String = "utf-8"): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charset.forName(charset)))
        val sb = StringBuilder()
        for (b in digest) {
            // The and 0xff turns a negative byte into 0..255, so byte -1 prints as ff. %02x pads
            // small values, so 10 prints as 0a and every byte keeps two digits.
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
