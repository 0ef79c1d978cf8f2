/*
 * Writes one string to its XmlWriter's writer and flushes it, logging the sent data when
 * App.isLogEnable() is on. XmlWriter.send hands it to TaskExecutor when called on the thread named
 * main. An IOException is printed and swallowed.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;

class XmlWriteTask implements Runnable {
    String data;
    final XmlWriter owner;

    @Override
    public void run() {
        try {
            owner.writer.write(data);
            owner.writer.flush();
            if (App.isLogEnable()) {
                Logger.t("SEND").i(data);
                LogUtil.logToSD("INFO", "XmlWriter", "[ SEND:" + data + " ]");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    XmlWriteTask(XmlWriter owner, String data) {
        super();
        this.owner = owner;
        this.data = data;
    }
}
