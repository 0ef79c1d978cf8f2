package com.talrera.lib.http;

import android.app.Application;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Logger;

/**
 * http
 *
 */
public abstract class TalreraHttp {
  /**
   * Set by init and read by NoHttpClient to open certificate assets, so init must run before any
   * request that names a certificate.
   */
  public static Application application;

  /**
   * create a new http instance
   *
   * @return the new
   */
  public static TalreraHttp createHttp() {
    // Always returns a NoHttpClient, which is the only concrete client here.
    return new NoHttpClient();
  }

  /**
   * get request
   *
   * @param requestParams
   *            the request params
   * @param clazz
   *            this's return type
   * @param callback
   *            the callback
   */
  public void get(TalreraRequestParams requestParams, Class clazz, HttpCallback callback) {
    // The base class only builds the request through onTransform and ignores the callback; the
    // subclass sends it afterwards.
    onTransform(requestParams, TalreraRequestMethod.GET, clazz);
  }

  /**
   * post request
   *
   * @param params
   *            the request params
   * @param clazz
   *            this's return type
   * @param callback
   *            the callback
   */
  public void post(TalreraRequestParams params, Class clazz, HttpCallback callback) {
    // Same as get: builds the request only, and the subclass queues it after this returns.
    onTransform(params, TalreraRequestMethod.POST, clazz);
  }

  /**
   * cancel the request if it's still running
   */
  public void cancel() {
  };

  /**
   * init the framework
   *
   * @param application
   *            application
   * @param debug
   *            is debug
   */
  public static void init(Application application, boolean debug) {
    // Stored before NoHttp.init so the application is available as soon as the framework starts.
    TalreraHttp.application = application;
    NoHttp.init(application);
    Logger.setDebug(debug);
  }

  /**
   * this is a file download demo,for more specific api,you should see NoHttp
   *
   * @param url
   *            url
   * @param saveToDirName
   *            saveToDirName
   * @param saveToFileName
   *            saveToFileName
   * @param isContinue
   *            isContinue
   * @param isDeleteOld
   *            isDeleteOld
   * @param callback
   *            callback
   */
  public void download(String url, String saveToDirName, String saveToFileName, boolean isContinue,
      boolean isDeleteOld, final DownloadListener callback) {
  }

  /**
   * Empty hook. NoHttpClient overrides it to build and store the request that get and post then
   * send.
   */
  public void onTransform(TalreraRequestParams params, TalreraRequestMethod method, Class clazz) {

  }

}
