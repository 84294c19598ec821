/*
 * Turns server text back into readable UTF-8 strings: decode undoes Base64 and then AES decryption
 * with a caller-supplied key, while deBase64 only undoes Base64. Neither throws; each turns bad
 * input into a fallback value instead.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Chapter texts come from the server encrypted: AES (ECB, PKCS5 padding) with the key's UTF-8
 * bytes, then Base64. Ad callback urls come Base64 only.
 */
object ChapterContentUtil {

    /** The clear text of an encrypted chapter, or null when it cannot be decrypted. */
    @JvmStatic
    fun decode(data: String?, key: String?): String? {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The key's UTF-8 bytes are used as they are, so only keys of 16, 24 or 32 bytes are
            // accepted. Any other length makes init throw, which lands in the catch and gives
            // null.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key!!.toByteArray(Charsets.UTF_8), "AES"))
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            MLog.e("ChapterContentUtil", "decode: $e")
            null
        }
    }

    /** A Base64 text decoded as UTF-8 ("" for an empty or broken one). */
    @JvmStatic
    fun deBase64(text: String?): String {
        if (TextUtils.isEmpty(text)) return ""
        return try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
