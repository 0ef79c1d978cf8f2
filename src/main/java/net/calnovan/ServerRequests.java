/*
 * Builds XMPP IQ requests for vCards, car props and copilots, VIP info and wedding data. Each
 * method fills a list of RequestParam elements, some with a text value and some with attributes,
 * then has XmppSender wrap them in an IQ with an element name and namespace and send it. Queries
 * use get IQs and the copilot changes use set IQs; no method waits for or returns a reply.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

public class ServerRequests {

    /**
     * 请求查询VCARD关系
     */
    public static void queryVCardRelation(String jid) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("jid");
        param.setValue(jid);
        params.add(param);

        // Screen size is sent as attributes on one screen param, each number turned into a string,
        // e.g. width 720 becomes "720".
        param = new RequestParam("screen");
        param.addAttribute("width", App.screen_width + "");
        param.addAttribute("height", App.screen_height + "");
        params.add(param);

        XmppSender.sendPacket(XmppSender.createGetIq(params, "vcard2",
                "jabber:iq:moblove:vcard:relation"));
    }

    /**
     * 请求查询用户V卡
     */
    public static void queryUserVCard(String userName) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("username");
        param.setValue(userName);
        params.add(param);

        // The same screen param as the relation query goes with the username.
        param = new RequestParam("screen");
        param.addAttribute("width", App.screen_width + "");
        param.addAttribute("height", App.screen_height + "");
        params.add(param);

        XmppSender.sendPacket(XmppSender.createGetIq(params, "vcard2",
                "jabber:iq:moblove:uservcard2"));
    }

    /**
     * [ 道具可用性检测 ]
     */
    public static void checkCarProps(String propsId) {
        // A single props_id param identifies the prop to check.
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("props_id");
        param.setValue(propsId);
        params.add(param);

        XmppSender.sendPacket(XmppSender.createGetIq(params, "car",
                "jabber:moblove:car:props:check"));
    }

    /**
     * [ 购车检测 ]
     *
     * @param copilot 副驾
     */
    public static void checkCarBuy(String copilot) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("copilot");
        // Unlike the copilot set and delete calls, this check sends no usercar_id.
        param.setValue(copilot);

        params.add(param);

        XmppSender.sendPacket(XmppSender.createGetIq(params, "car",
                "jabber:moblove:car:buy:check"));
    }

    /**
     * [ 删除副驾 ]
     * usercar_id	当前登录用户所有车map中的id键
     * copilot	副驾用户的jid
     *
     * @param objId  当前登录用户所有车map中的id键
     * @param copilot 副驾用户的jid
     */
    public static void deleteCopilot(String objId, String copilot) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        // The order is usercar_id then copilot, matching setCopilot; only the namespace differs.
        RequestParam param = new RequestParam("usercar_id");
        param.setValue(objId);
        params.add(param);
        param = new RequestParam("copilot");
        param.setValue(copilot);
        params.add(param);

        // A set IQ, as XMPP uses for requests that change server state.
        XmppSender.sendPacket(XmppSender.createSetIq(params, "car",
                "jabber:moblove:car:copilot:del"));
    }

    /**
     * [ 设置副驾 ]
     * usercar_id	当前登录用户所有车map中的id键
     * copilot	副驾用户的jid
     *
     * @param objId  当前登录用户所有车map中的id键
     * @param copilot 副驾用户的jid
     */
    public static void setCopilot(String objId, String copilot) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("usercar_id");
        param.setValue(objId);
        params.add(param);
        param = new RequestParam("copilot");
        param.setValue(copilot);
        params.add(param);

        XmppSender.sendPacket(XmppSender.createSetIq(params, "car",
                "jabber:moblove:car:copilot:set"));
    }

    /**
     * 请求查询VIP详细信息
     */
    public static void queryVipInfo() {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        // The param list is left empty; only the element name and namespace define this query.
        XmppSender.sendPacket(
                XmppSender.createGetIq(params, "props", "jabber:props:vipinfo"));
    }

    /**
     * 请求查询婚礼求婚榜
     * @param offset 起始数量
     * @param size 前N个
     */
    public static void queryWeddingRank (int offset, int size) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("page");
        // Paging is carried as attributes of a page param, e.g. offset 0 and size 20 give start
        // "0" and count "20".
        param.addAttribute("start", offset + "");
        param.addAttribute("count", size + "");
        params.add(param);

        XmppSender.sendPacket(
                XmppSender.createGetIq(params, "marriage", "jabber:moblove:wedding:rank"));
    }

    /**
     * 请求查询结婚证
     * @param marryID 婚礼ID
     * @param uosJid 查询结婚证的Uos对应的用户名
     */
    public static void queryMarriageCertificate (String marryID, String uosJid) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("marryid");
        param.setValue(marryID);
        params.add(param);

        // Both the wedding id and the jid of the user whose certificate is wanted are sent, each
        // as a text value.
        param = new RequestParam("jid");
        param.setValue(uosJid);
        params.add(param);

        XmppSender.sendPacket(
                XmppSender.createGetIq(params, "marriage", "jabber:moblove:marriage:certificate"));
    }

    /**
     * 请求查询当前用户的结婚状态
     * @param marryID 婚礼ID
     */
    public static void queryWeddingStatus (String marryID) {
        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
        RequestParam param = new RequestParam("marryid");
        param.setValue(marryID);
        params.add(param);
        // Unlike the other wedding queries this one uses the wedding element rather than marriage.
        XmppSender.sendPacket(
                XmppSender.createGetIq(params, "wedding", "jabber:moblove:wedding:statc"));
    }
}
