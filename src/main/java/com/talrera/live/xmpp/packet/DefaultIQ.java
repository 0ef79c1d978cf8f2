package com.talrera.live.xmpp.packet;

/**
 * 通用 IQ：发出时带请求参数的 XML，收到时带按 xmlns 解析好的数据对象
 */
public class DefaultIQ extends IQ {

    private String queryXmlns;
    private String childXML;
    private Object data;

    public DefaultIQ() {
    }

    public DefaultIQ(String queryXmlns, String childXML) {
        this.queryXmlns = queryXmlns;
        this.childXML = childXML;
    }

    @Override
    public String getQueryXmlns() {
        return queryXmlns;
    }

    public void setQueryXmlns(String queryXmlns) {
        this.queryXmlns = queryXmlns;
    }

    @Override
    public String getChildElementXML() {
        return childXML;
    }

    public void setChildElementXML(String childXML) {
        this.childXML = childXML;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
