/*
 * Holds the result of one finished request, set once in the constructor; through HttpResponse2
 * only the success flag, headers and parsed data can be read, and toString renders the headers and
 * then the data for logging.
 */
package com.talrera.lib.http;

import java.util.Set;

/**
 * Represents a response message.
 *
 * @param <T>
 */
public class HttpResponseImpl<T> implements HttpResponse2<T> {

  private final String url;

  private final TalreraRequestMethod method;

  private final boolean success;

  private final TalreraHeaders headers;

  private final byte[] rawBody;

  private final Object extra;

  private final T data;

  private final long duration;

  private Exception error;

  public HttpResponseImpl(String url, TalreraRequestMethod method, boolean success, TalreraHeaders headers,
          byte[] rawBody, Object extra, T data, long duration, Exception error) {
    this.url = url;
    this.method = method;
    this.success = success;
    this.headers = headers;
    this.rawBody = rawBody;
    this.extra = extra;
    this.data = data;
    this.duration = duration;
    this.error = error;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public TalreraHeaders getHeaders() {
    return headers;
  }

  @Override
  public T getData() {
    return data;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    TalreraHeaders headers = getHeaders();
    if (headers != null) {
      Set<String> keys = headers.keySet();
      for (String key : keys) {
        // Every value of a multi-valued header gets its own line, and a null key prints the value
        // alone; for headers {Content-Type: [text/html]} and data "ok" the result is
        // "Content-Type: text/html\nok".
        for (String value : headers.getAll(key)) {
          if (key != null) {
            sb.append(key).append(": ");
          }
          sb.append(value).append("\n");
        }
      }
    }
    T object = getData();
    if (object != null) {
      // The data comes last, with no trailing newline; null data adds nothing.
      sb.append(object.toString());
    }
    return sb.toString();
  }
}
