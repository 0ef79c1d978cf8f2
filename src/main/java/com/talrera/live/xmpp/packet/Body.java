package com.talrera.live.xmpp.packet;

import com.talrera.live.db.annotation.Id;
import com.talrera.live.db.annotation.Table;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;
import java.util.UUID;

/**
 * 消息体：文字内容，或语音/图片的文件名，附带时长与缩略图
 */
@Table(name = "table_body")
@XMLElement("body")
public class Body implements Serializable {

    @Id
    private String id = UUID.randomUUID().toString();

    @XMLContent
    private String message;

    @XMLAttr
    private String len;

    @XMLAttr
    private String smallpic;

    public Body() {
    }

    public Body(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }
}
