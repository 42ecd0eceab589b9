/* Stand-in for the huantansheng helper module's DesUtil (not served by any registry):
   DES/ECB/PKCS5Padding decryption of Base64 text, keyed by the first 8 bytes of the key string. */
package com.huantansheng.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String decrypt(String data, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
