// Stand-in for the NoHttp library (not served by any registry): the response cache, one file per
// request key under the app's cache folder (in memory until NoHttp.init gives the folder).
package com.yolanda.nohttp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

final class ResponseCache {

    static final class Entry {
        final int code;
        final Headers headers;
        final byte[] body;

        Entry(int code, Headers headers, byte[] body) {
            this.code = code;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final Map<String, Entry> memory = new HashMap<String, Entry>();
    static volatile File folder;

    static synchronized Entry get(String key) {
        Entry entry = memory.get(key);
        if (entry != null || folder == null)
            return entry;
        File file = new File(folder, name(key));
        if (!file.isFile())
            return null;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                int code = in.readInt();
                Headers headers = new Headers();
                int count = in.readInt();
                for (int i = 0; i < count; i++)
                    headers.add(in.readUTF(), in.readUTF());
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                entry = new Entry(code, headers, body);
                memory.put(key, entry);
                return entry;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    static synchronized void put(String key, Entry entry) {
        memory.put(key, entry);
        if (folder == null)
            return;
        try {
            folder.mkdirs();
            DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, name(key))));
            try {
                out.writeInt(entry.code);
                int count = 0;
                for (String n : entry.headers.keySet())
                    count += entry.headers.getValues(n).size();
                out.writeInt(count);
                for (String n : entry.headers.keySet())
                    for (String value : entry.headers.getValues(n)) {
                        out.writeUTF(n);
                        out.writeUTF(value);
                    }
                out.writeInt(entry.body.length);
                out.write(entry.body);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.log("cache write failed: " + e);
        }
    }

    private static String name(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
