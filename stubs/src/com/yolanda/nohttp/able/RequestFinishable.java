// Stand-in for the NoHttp library (not served by any registry): the request type that
// com.yolanda.nohttp.able.Requestable extends; it adds nothing to finish.
package com.yolanda.nohttp.able;

public interface RequestFinishable extends Finishable {
}
