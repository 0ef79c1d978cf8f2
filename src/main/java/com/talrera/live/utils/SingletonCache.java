/*
 * Caches one instance per Class key for the life of the process. getOrCreateInstance first reads
 * the concurrent map without a lock. On a miss it locks on the key's Class object and reads again,
 * so concurrent first calls for the same key create one instance. The instance comes from the
 * factory when one is given, otherwise from valueClass's no-arg constructor.
 */
package com.talrera.live.utils;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingletonCache {


    /**
     * Private, so callers outside this class can only pass null as the factory.
     */
    private interface SingletonFactory<T> {
        T create();
    }


    /**
     * No method here removes an entry, so cached instances stay for the life of the process.
     */
    private static Map<Object, Object> instances = new ConcurrentHashMap<Object, Object>(32);

    /**
     * Uses the class as both key and value type, so it needs a no-arg constructor that newInstance
     * can reach.
     */
    public static <T> T getInstance(Class<T> key) {
        return getOrCreateInstance(key, key, null);
    }


    public static <T> T getOrCreateInstance(Class<T> key,Class<? extends  T> valueClass,SingletonFactory<T> factory) {

        T result = (T) instances.get(key);
        if (result == null) {
            synchronized (key) {
                // 加锁后再查一次，避免重复创建
                result = (T) instances.get(key);
                if (result == null) {
                    try {
                        if (factory != null) {
                            result = factory.create();
                        }
                        else {
                            result = valueClass.newInstance();
                        }
                        instances.put(key,result);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Singlton",e.toString());
                    }
                }
            }
        }
        return result;
    }
}
