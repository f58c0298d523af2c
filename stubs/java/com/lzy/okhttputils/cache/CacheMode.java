// Stand-in for okhttputils: REQUEST_FAILED_READ_CACHE answers a failed request with the last good body for its URL.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE
}
