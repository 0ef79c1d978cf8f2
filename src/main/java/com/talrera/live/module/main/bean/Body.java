/*
 * Message body with two picture references, largepic and smallpic, read as child elements, while
 * body takes the element's own text through @XMLContent, so text and images arrive in one element.
 */
package com.talrera.live.module.main.bean;

import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement
public class Body {
    @XMLElement
    private String largepic;
    @XMLElement
    private String smallpic;

    @XMLContent
    private String body;

    public String getLargepic() {
        return largepic;
    }

    public void setLargepic(String largepic) {
        this.largepic = largepic;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
