package com.talrera.lib.http;

/**
 * http response
 * @param <T>
 */
public interface HttpResponse2<T> {
  /**
   * whether success
   * @return
   */
  boolean isSuccess();

  /**
   * headers
   * @return
   */
  TalreraHeaders getHeaders();

  /**
   * body
   * @return
   */
  T getData();
}
