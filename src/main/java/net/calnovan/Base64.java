/*
 * Converts bytes to standard Base64 text with '=' padding, and back. encode packs each three bytes
 * into a 24-bit int and emits four ALPHABET characters, adding CRLF after every 15 groups. decode
 * skips whitespace between four-character groups and stops at the first padded group.
 */
package net.calnovan;

import java.io.ByteArrayOutputStream;

/**
 * Base64工具类
 */
public class Base64 {

    /**
     * Each position is the 6-bit value: 0-25 uppercase, 26-51 lowercase, 52-61 digits, 62 '+', 63
     * '/'. decodeChar inverts this order.
     */
    static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * 编码
     * @param aBuffer
     * @return
     */
    public static String encode(final byte[] aBuffer){
        return encode(aBuffer, 0, aBuffer.length, null).toString();
    }
    
    /**
     * 编码
     * @param aBuffer
     * @param aStart
     * @param aLength
     * @param aBuilder
     * @return
     */
    public static StringBuffer encode(final byte[] aBuffer, final int aStart, final int aLength,
        StringBuffer aBuilder){
        
        if (aBuilder == null)
            aBuilder = new StringBuffer(aBuffer.length * 3 / 2);

        // end is the last index where a full triple still fits. For a zero-length range end falls
        // below aStart, no tail branch matches, and the result is empty.
        int end = aStart + aLength - 3;
        int i = aStart;
        int n = 0;

        while (i <= end){
            // Example: bytes 77, 97, 110 ('Man') give d = 0x4D616E, which slices into 19, 22, 5,
            // 46, i.e. "TWFu".
            int d =
                ((aBuffer[i++] & 0x0ff) << 16) |
                ((aBuffer[i++] & 0x0ff) <<  8) |
                 aBuffer[i++] & 0x0ff;

            aBuilder.append(ALPHABET[(d >> 18) & 0x3f]);
            aBuilder.append(ALPHABET[(d >> 12) & 0x3f]);
            aBuilder.append(ALPHABET[(d >>  6) & 0x3f]);
            aBuilder.append(ALPHABET[d & 0x3f]);

            // Add a newline after every 15 encoded groups (60 characters)
            if (n++ >= 14){
                // The break comes after the group, so output for a multiple of 15 groups, e.g. 45
                // bytes, ends with CRLF.
                n = 0;
                aBuilder.append("\r\n");
            }
        }

        // Two bytes left give three characters plus '=': "Ma" gives d = 0x4D6100 and "TWE=". One
        // byte left gives two characters plus "==".
        if (i == aStart + aLength - 2){
            int d = ((aBuffer[i++] & 0x0ff) << 16) | ((aBuffer[i] & 0x0ff) << 8);
            aBuilder.append(ALPHABET[(d >> 18) & 0x3f]);
            aBuilder.append(ALPHABET[(d >> 12) & 0x3f]);
            aBuilder.append(ALPHABET[(d >> 6) & 0x3f]);
            aBuilder.append("=");
        } else if (i == aStart + aLength - 1){
            int d = (aBuffer[i] & 0x0ff) << 16;
            aBuilder.append(ALPHABET[(d >> 18) & 0x3f]);
            aBuilder.append(ALPHABET[(d >> 12) & 0x3f]);
            aBuilder.append("==");
        }

        return aBuilder;
    }

    /**
     * 解析单个Base64字符
     * @param aCode
     * @return
     */
    static int decodeChar(final char aCode){
        if (aCode >= 'A' && aCode <= 'Z')
            return aCode - 65;
        else if (aCode >= 'a' && aCode <= 'z')
            return aCode - 97 + 26;
        else if (aCode >= '0' && aCode <= '9')
            return aCode - 48 + 26 + 26;

        switch (aCode){
            case '+': return 62;
            case '/': return 63;
            // Padding counts as zero so the group still combines into tri; decode then drops the
            // bytes it pads.
            case '=': return 0;
            default:
                throw new RuntimeException(
                    new StringBuffer().append("unexpected code: ").append(aCode).toString());
        }
    }

    /**
     * 解码
     * @param aString
     * @return
     */
    public static byte[] decode(final String aString){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
        int i = 0;
        int len = aString.length();
        
        while (true){
            // This also skips the CRLF that encode inserts.
            while (i < len && aString.charAt(i) <= ' ')
                i++;

            if (i == len){
                break;
            }

            // A trailing group shorter than four characters makes charAt throw
            // StringIndexOutOfBoundsException.
            int tri =
                decodeChar(aString.charAt(i + 0)) << 18 |
                decodeChar(aString.charAt(i + 1)) << 12 |
                decodeChar(aString.charAt(i + 2)) << 6  |
                decodeChar(aString.charAt(i + 3));

            bos.write((tri >> 16) & 255);
            
            if (aString.charAt(i + 2) == '=')
                break;
            
            bos.write((tri >> 8) & 255);
            
            if (aString.charAt(i + 3) == '=')
                break;
            
            bos.write(tri & 255);
            i += 4;
        }

        return bos.toByteArray();
    }

}
