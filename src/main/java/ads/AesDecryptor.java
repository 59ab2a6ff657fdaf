/*
 * Decrypts a "ciphertext:iv" string whose two parts are Base64, using AES in CBC mode with PKCS5
 * padding, and returns the UTF-8 plaintext or null on any failure.
 */
package ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(String key,String encryptedText) {
        try {

            // Forces the key to exactly 32 chars by appending '0' or truncating, which gives a
            // 256-bit key when every char is one byte in UTF-8; for example, a 30-char key gains
            // "00".
            if (key.length() < 32) { // add padding ...
                int d = 32 - key.length();
                for (int n = 0; n < d; n++) key = key + "0";
            } else if (key.length() > 32) {
                key = key.substring(0, 32);
            }

            // Part 0 is the ciphertext and part 1 the IV; without a colon, parts[1] throws, and
            // the exception is caught so null is returned.
            String[] parts = encryptedText.split(":");
            IvParameterSpec iv = new IvParameterSpec(android.util.Base64.decode(parts[1], Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decodedEncryptedData = android.util.Base64.decode(parts[0], Base64.DEFAULT);
            byte[] original = cipher.doFinal(decodedEncryptedData);

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


}
