// Stand-in for the NoHttp library (not served by any registry): the request type that
// com.yolanda.nohttp.a.d extends; it adds nothing to finish.
package com.yolanda.nohttp.a;

public interface a_2 extends b_2 {
}
