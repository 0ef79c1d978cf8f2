package com.talrera.lib.http;

/**
 * http call back
 * @param <T>
 */
public interface HttpCallback<T> {

  /**
   * the request Callback start
   */
  void onStart();

  /**
   * http response callback
   * @param response
   */
  void onSuccess(HttpResponse2<T> response);

  /**
   * http response error callback
   * @param exception
   * @param responseCode
   */
  void onFailure(Exception exception, int responseCode);

  /**
   * the request Callback finish
   */
  void onFinish();
}
