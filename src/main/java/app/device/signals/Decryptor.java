/*
 * Decrypts a byte array with AES in CBC mode and returns the plaintext as a string, or null on any
 * failure. decryptToString builds the key from the KEY_CODES table through toKeyBytes, hands it to
 * aesCbcDecrypt, and turns the resulting bytes into text with the platform default charset.
 */
package app.device.signals;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {
    private static final int[] KEY_CODES = {};

    public static String decryptToString(byte[] cipherText) {
        try {
            // The key is rebuilt on every call; nothing is cached between calls.
            byte[] keyBytes = toKeyBytes(KEY_CODES);
            byte[] data = aesCbcDecrypt(keyBytes, cipherText);
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] aesCbcDecrypt(byte[] keyBytes, byte[] encryptedData) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a zeroed array one cipher block long, which is 16 bytes for AES.
        byte[] ivBytes = new byte[cipher.getBlockSize()];
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, secretKey, iv);
        return cipher.doFinal(encryptedData);
    }

    private static byte[] toKeyBytes(int[] codes) {
        // Only whole 16-character blocks of the codes are used for the key.
        int blockLen = codes.length / 16 * 16;

        StringBuilder sb = new StringBuilder();
        // With 20 codes blockLen is 16, so the last four codes are dropped; with 35 codes it is
        // 32.
        for (int index = 0; index < blockLen; index++){
            sb.append((char) codes[index]);
        }
        // Each code becomes one char, and the string is encoded with the platform default charset.
        return sb.toString().getBytes();
    }

}
