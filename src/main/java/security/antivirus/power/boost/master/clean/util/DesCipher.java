package security.antivirus.power.boost.master.clean.util;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private static String DEFAULT_KEY = "security_default_secret_key";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public DesCipher(String rawKey) {
        try {
            byte rawKeyData[] = rawKey.getBytes();
            Key key = createKey(rawKeyData);
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {

        }
    }

    public DesCipher() {
        this(DEFAULT_KEY);
    }

    public String encrypt(String str) {
        byte[] bytes = str.getBytes();
        String result = "error_result";
        try {
            byte[] enBytes = encryptBytes(bytes);
            result = bytesToHex(enBytes);
        } catch (BadPaddingException e) {

        } catch (IllegalBlockSizeException e) {

        }
        return result;
    }

    private byte[] encryptBytes(byte[] bytes) throws BadPaddingException, IllegalBlockSizeException {
        return encryptCipher.doFinal(bytes);
    }

    public String decrypt(String str) {
        String result = "error_result";
        try {
            byte[] decBytes = decryptBytes(hexToBytes(str));
            result = new String(decBytes);
        } catch (BadPaddingException e) {

        } catch (IllegalBlockSizeException e) {

        }
        return result;
    }

    private byte[] decryptBytes(byte[] startBytes) throws BadPaddingException, IllegalBlockSizeException {
        return decryptCipher.doFinal(startBytes);
    }

    private String bytesToHex(byte[] bytes) {
        int i;
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (i = 0; i < bytes.length; i++) {
            int intVal = bytes[i];
            while (intVal < 0) {
                intVal = intVal + 256;
            }
            if (intVal < 0x10) {
                buf.append("0");
            }
            buf.append(Integer.toString(intVal, 16));
        }
        return buf.toString();
    }

    private byte[] hexToBytes(String hex) {
        byte[] bts = hex.getBytes();
        byte[] des = new byte[bts.length / 2];
        for (int i = 0; i < bts.length; i = i + 2) {
            String subStr = new String(bts, i, 2);
            des[i / 2] = (byte) Integer.parseInt(subStr, 16);
        }
        return des;
    }


    private Key createKey(byte[] rawKey) {
        byte[] key = new byte[8];
        for (int i = 0; i < rawKey.length && i < key.length; i++) {
            key[i] = rawKey[i];
        }
        SecretKeySpec skeySpec = new SecretKeySpec(key, "DES");
        return skeySpec;
    }

}
