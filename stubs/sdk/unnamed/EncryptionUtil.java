package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for java-aes-crypto's AesCbcWithIntegrity: AES-128-CBC with an HMAC-SHA256 over iv and
 * cipher text, both keys derived from a password with PBKDF2.
 */
public final class EncryptionUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptionUtil() {
    }

    public static final class Keys {
        final SecretKeySpec cipherKey;
        final SecretKeySpec macKey;

        Keys(byte[] bytes) {
            cipherKey = new SecretKeySpec(bytes, 0, 16, "AES");
            macKey = new SecretKeySpec(bytes, 16, 32, "HmacSHA256");
        }
    }

    /** iv:mac:data, each Base64. */
    public static final class CipherText {
        final byte[] iv;
        final byte[] mac;
        final byte[] data;

        CipherText(byte[] iv, byte[] mac, byte[] data) {
            this.iv = iv;
            this.mac = mac;
            this.data = data;
        }

        public CipherText(String text) {
            String[] parts = text.split(":");
            if (parts.length != 3) throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
            iv = Base64.decode(parts[0], Base64.NO_WRAP);
            mac = Base64.decode(parts[1], Base64.NO_WRAP);
            data = Base64.decode(parts[2], Base64.NO_WRAP);
        }

        @Override public String toString() {
            return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(mac, Base64.NO_WRAP)
                    + ":" + Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static Keys generateKey(String password, String base64Salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(base64Salt, Base64.NO_WRAP), 10000, 384);
        return new Keys(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
    }

    public static CipherText encrypt(String plainText, Keys keys) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.cipherKey, new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return new CipherText(iv, mac(keys, iv, data), data);
    }

    public static String decrypt(CipherText text, Keys keys) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(mac(keys, text.iv, text.data), text.mac)) {
            throw new GeneralSecurityException("MAC mismatch");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.cipherKey, new IvParameterSpec(text.iv));
        return new String(cipher.doFinal(text.data), StandardCharsets.UTF_8);
    }

    private static byte[] mac(Keys keys, byte[] iv, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(keys.macKey);
        mac.update(iv);
        return mac.doFinal(data);
    }
}
