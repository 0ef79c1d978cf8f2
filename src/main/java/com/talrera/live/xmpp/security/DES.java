package com.talrera.live.xmpp.security;

import android.util.Base64;

import com.talrera.live.constant.Constant;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC 加解密，密文为 Base64 文本
 */
public class DES {

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[8];
        System.arraycopy(k, 0, iv, 0, Math.min(8, k.length));
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(iv)), new IvParameterSpec(iv));
        return c;
    }

    /**
     * 加密；出错时为空
     */
    public static String encryptDES(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] enc = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(enc, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密；出错时为空
     */
    public static String decryptDES(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] dec = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(dec, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用本模块的密钥解密
     */
    public static String decryptDES4JNI(String data) {
        return decryptDES(data, Constant.getEncryptKey());
    }
}
