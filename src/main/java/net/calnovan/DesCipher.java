/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both methods use the key's bytes as the DES key and as the IV, so the same key
 * string must be given to both.
 */
package net.calnovan;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des加密/解密工具类
 * 
 */
public class DesCipher {
    /**
     * 使用Des算法加密
     * @param aString  原始字符串
     * @param aKey     密钥
     * @return  加密后的字符串
     * @throws Exception  加密过程异常时抛出异常
     */
	public static String encryptDes(String aString, String aKey)
        throws Exception {

        // DES CBC needs an 8-byte IV, so the key must encode to exactly 8 bytes in the default
        // charset, or init throws.
        IvParameterSpec ivSpec = new IvParameterSpec(aKey.getBytes());
        SecretKeySpec  sks    = new SecretKeySpec(aKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sks, ivSpec);

        byte[] cipherData = cipher.doFinal(aString.getBytes());
        
        return Base64.encode(cipherData);
    }
	/**
	 * 使用Des算法解密
	 * @param aString  加密后的字符串
	 * @param aKey     密钥
	 * @return  解密后的字符串
     * @throws Exception  解密过程异常时抛出异常
	 */
    public static String decryptDes(String aString, String aKey)
        throws Exception {

        Base64 b64 = new Base64();
        // The CRLF breaks that Base64.encode puts into long ciphertext are skipped here.
        byte[] bits = b64.decode(aString);

        IvParameterSpec ivSpec = new IvParameterSpec(aKey.getBytes());
        SecretKeySpec  sks = new SecretKeySpec(aKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, sks, ivSpec);

        byte[] buffer = cipher.doFinal(bits);
        // This uses the platform default charset, matching getBytes in encryptDes, so a round trip
        // holds on one platform.
        return new String(buffer);
	}
}
