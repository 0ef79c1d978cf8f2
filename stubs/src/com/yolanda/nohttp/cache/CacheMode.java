// Stand-in for the NoHttp library (not served by any registry): how a request uses the response
// cache.
package com.yolanda.nohttp.cache;

public enum CacheMode {
    /** Always asks the network; nothing is read from the cache. */
    DEFAULT,
    /** Asks the network and falls back to the cached response when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** Uses the cached response when there is one, else asks the network. */
    IF_NONE_CACHE_REQUEST,
    /** Uses only the cached response; fails when there is none. */
    ONLY_READ_CACHE
}
