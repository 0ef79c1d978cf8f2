package com.talrera.lib.http;

/**
 * http call back adpter
 * @param <T>
 */
public abstract class HttpCallbackAdapter<T> implements HttpCallback<T> {

  /**
   * Empty lifecycle hooks; subclasses still implement onSuccess and onFailure.
   */
  @Override
  public void onStart() {
  }

  @Override
  public void onFinish() {
  }

}
