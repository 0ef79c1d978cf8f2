/*
 * Builds XMPP IQ requests for phone-based verification: requesting a code, checking registration,
 * requesting a password-reset code, resetting the password, checking a code and binding a phone.
 * Each public method encrypts its sensitive values with DesCipher, using
 * TalreraService.getUsbPort() as the key argument. It packs them as RequestParam entries and
 * builds the IQ with the module name that IqNamespaceRegistry maps to the namespace. Most methods
 * send over the live session through XmppSender.send when isLoggedIn reports a connected adapter,
 * and otherwise pass the string to TalreraService.instance.processOpenStreamFunc;
 * requestVerifyCode always takes the second route. An empty phone makes every method return
 * without sending, and any exception is printed and swallowed.
 */
package net.calnovan;

import android.text.TextUtils;

import java.util.ArrayList;

public class PhoneVerifyManager {

    private static PhoneVerifyManager instance;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static PhoneVerifyManager getInstance() {
        if (instance == null) {
            instance = new PhoneVerifyManager();
        }

        return instance;
    }

    public void requestVerifyCode(String phone, String type) {
        try {
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                // Every encrypted field in this class uses this same DesCipher call with the same
                // key argument.
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                // The uniqueid parameter is added only when the service exists and reports a
                // non-empty uuid; otherwise the request goes out without it.
                if (TalreraService.instance != null) {
                    String uuid = TalreraService.instance.getUuid();

                    if (!TextUtils.isEmpty(uuid)) {
                        RequestParam uuidParam = new RequestParam("uniqueid");
                        uuidParam.setValue(DesCipher.encryptDes(uuid, TalreraService.getUsbPort()));
                        value.add(uuidParam);
                    }
                }

                RequestParam verParam = new RequestParam("version");
                // The version is sent in plain text, unlike phone and uniqueid.
                verParam.setValue("V5.5.7");
                value.add(verParam);

                RequestParam typeParam = new RequestParam("type");
                // The type is passed through as given, without encryption.
                typeParam.setValue(type);
                value.add(typeParam);

                // buildIq receives both the module name looked up for the namespace and the
                // namespace itself.
                String xmppString = XmppSender.buildIq(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:createverifycode"), "jabber:iq:registercheck:createverifycode");

                // Unlike the other senders, this one never checks the login state. If the service
                // instance is null, the request is dropped without any report.
                if (TalreraService.instance != null) {
                    TalreraService.instance.processOpenStreamFunc(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendRegisterCheck(String phone) {
        try {
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                String xmppString = XmppSender.buildIq(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:phone"), "jabber:iq:registercheck:phone");
                // When not connected, the IQ goes to the service's stream-opening path; when
                // connected, it is sent on the live session. A null service while disconnected
                // drops the request.
                if (!isLoggedIn()) {
                    if (TalreraService.instance != null) {
                        TalreraService.instance.processOpenStreamFunc(xmppString);
                    }
                } else {
                    XmppSender.send(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendPasswdVerifyCode(String phone) {
        try {
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                if (TalreraService.instance != null) {
                    String uuid = TalreraService.instance.getUuid();

                    if (!TextUtils.isEmpty(uuid)) {
                        RequestParam uuidParam = new RequestParam("uniqueid");
                        uuidParam.setValue(DesCipher.encryptDes(uuid, TalreraService.getUsbPort()));
                        value.add(uuidParam);
                    }
                }

                RequestParam verParam = new RequestParam("version");
                verParam.setValue("V5.5.7");
                value.add(verParam);

                // Same as a code request except for the namespace and the missing type parameter;
                // the routing below follows isLoggedIn.
                String xmppString = XmppSender.buildIq(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:createpasswdverifycode"), "jabber:iq:registercheck:createpasswdverifycode");

                if (!isLoggedIn()) {
                    if (TalreraService.instance != null) {
                        TalreraService.instance.processOpenStreamFunc(xmppString);
                    }
                } else {
                    XmppSender.send(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void resetPasswordByPhone(String phone, String code, String newPassword) {
        try {
            // Only phone is checked for emptiness; code and newPassword are encrypted as given.
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                RequestParam codeParam = new RequestParam("verifycode");
                codeParam.setValue(DesCipher.encryptDes(code, TalreraService.getUsbPort()));
                value.add(codeParam);

                RequestParam passParam = new RequestParam("newpasswd");
                passParam.setValue(DesCipher.encryptDes(newPassword, TalreraService.getUsbPort()));
                value.add(passParam);

                // buildIqWithCode is used here, as in checkVerifyCode and bindPhone, for the
                // requests that carry a verifycode; the three requests without one use buildIq.
                String xmppString = XmppSender.buildIqWithCode(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:phoneresetpasswd"), "jabber:iq:registercheck:phoneresetpasswd");
                if (!isLoggedIn()) {
                    if (TalreraService.instance != null) {
                        TalreraService.instance.processOpenStreamFunc(xmppString);
                    }
                } else {
                    XmppSender.send(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 检测验证码是否有效，有效则返回相应的result
     *
     * @param phone
     * @param code
     */
    public void checkVerifyCode(String phone, String code, boolean isRegister) {
        try {
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                RequestParam codeParam = new RequestParam("verifycode");
                codeParam.setValue(DesCipher.encryptDes(code, TalreraService.getUsbPort()));
                value.add(codeParam);

                RequestParam typeParam = new RequestParam("type");
                // true sends type "register" and false sends "passwd"; no other value is possible.
                if (isRegister) {
                    typeParam.setValue("register");
                } else {
                    typeParam.setValue("passwd");
                }
                value.add(typeParam);

                String xmppString = XmppSender.buildIqWithCode(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:checkverifycode"), "jabber:iq:registercheck:checkverifycode");
                if (!isLoggedIn()) {
                    if (TalreraService.instance != null) {
                        TalreraService.instance.processOpenStreamFunc(xmppString);
                    }
                } else {
                    XmppSender.send(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isLoggedIn() {
        // True only when the static adapter exists and its login state equals
        // STATE_XMPP_CONNECTED. Any other state, including a null adapter, routes requests through
        // processOpenStreamFunc.
        if (TalreraService.adapter != null && TalreraService.adapter.xmppCheckLoginState() == XmppAdapter.STATE_XMPP_CONNECTED) {
            return true;
        }

        return false;
    }

    public void bindPhone(String phone, String code) {
        try {
            // Only phone is checked for emptiness; an empty code is still encrypted and sent.
            if (!TextUtils.isEmpty(phone)) {
                ArrayList<RequestParam> value = new ArrayList<RequestParam>();

                RequestParam phoneParam = new RequestParam("phone");
                phoneParam.setValue(DesCipher.encryptDes(phone, TalreraService.getUsbPort()));
                value.add(phoneParam);

                RequestParam codeParam = new RequestParam("verifycode");
                codeParam.setValue(DesCipher.encryptDes(code, TalreraService.getUsbPort()));
                value.add(codeParam);

                String xmppString = XmppSender.buildIqWithCode(value, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:registercheck:bindphone"), "jabber:iq:registercheck:bindphone");

                if (!isLoggedIn()) {
                    if (TalreraService.instance != null) {
                        TalreraService.instance.processOpenStreamFunc(xmppString);
                    }
                } else {
                    XmppSender.send(xmppString);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
