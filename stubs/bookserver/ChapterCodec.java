// Stand-in for the app's backend (no real server can be had): test book server, not app code.
package bookserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the "data" string of a chapter response. The app reads it back with
 * ChapterContentUtil.decode(data, key) and then takes the "content" field of the decoded JSON,
 * so this must stay the exact inverse of that method: AES/ECB/PKCS5Padding with the key's UTF-8
 * bytes, Base64 text.
 */
final class ChapterCodec {

    /** The key the app passes to ChapterContentUtil.decode (BookApi, AdMerchant.CHAPTER_DECODE_KEY). */
    static final String KEY = "ZKYm5vSUhvcG9IbXNZTG1pb2";

    private ChapterCodec() {
    }

    static String encode(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("chapter encoding failed", e);
        }
    }

    static String decode(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("chapter decoding failed", e);
        }
    }
}
