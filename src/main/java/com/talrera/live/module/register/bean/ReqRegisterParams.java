package com.talrera.live.module.register.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("query")
public class ReqRegisterParams extends BaseReqIQParams {

    @XMLElement
    private String nick;

    @XMLElement
    private String sex;

    @XMLElement
    private String password;

    @XMLElement
    private String verifycode;

    @XMLElement
    private String os;

    @XMLElement
    private String uuid;

    @XMLElement
    private String uniqueid;

    @XMLElement
    private String sdkversion;

    @XMLElement
    private String mac;

    @XMLElement
    private String model;

    @XMLElement
    private String version;

    @XMLElement
    private String downfrom;

    @XMLElement
    private OpenplatParams openplat;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDownfrom(String downfrom) {
        this.downfrom = downfrom;
    }

    public void setOpenplat(OpenplatParams openplat) {
        this.openplat = openplat;
    }
}
