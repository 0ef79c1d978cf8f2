/*
 * Holds the registration logic. register builds a jabber:iq:register request with DES-encrypted
 * identifiers and sends it over XMPP. The third-party path caches the current vcard, context and
 * count, loads the third-party avatar, and then uploadPhoto and saveAvatar carry a photo through
 * UploadManager into a first vcard edit. keepThirdRegisterInfo sets the fields that
 * ThirdPartyRegisterListener later reads, so it has to run before that listener fires.
 */
package com.talrera.live.module.register;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.constant.Constant;
import com.talrera.live.constant.UploadManager;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.register.bean.ImgThumbBean;
import com.talrera.live.module.register.bean.OpenplatParams;
import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.module.register.bean.ReqRegisterParams;
import com.talrera.live.module.userinfo.bean.Avatar;
import com.talrera.live.module.userinfo.bean.EditVcard;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.app.AppUtils;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.device.DeviceInfoUtils;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.security.DES;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 有关注册相关的逻辑:函数的封装
 */
public class RegisterLogic {

    /**
     * Context kept by keepThirdRegisterInfo; ThirdPartyRegisterListener starts the next activity
     * from it.
     */
    Context context;

    /**
     * Snapshot of the current vcard taken in keepThirdRegisterInfo; ThirdPartyRegisterListener
     * fills third-party fields into it and saves it.
     */
    Vcard thirdVcard;

    /**
     * Avatar URL taken from that vcard; when it is empty, no avatar load starts.
     */
    private String thirdAvatar;

    File photoFile;

    /**
     * Count passed to keepThirdRegisterInfo; it is copied into the vcard's currency count only
     * when non-empty.
     */
    String currencyCount;

    /**
     * 昵称重复
     */
    public static final int ERROR_NICK_EXISTED = 500;
    /**
     * 邮箱重复
     */
    public static final int ERROR_EMAIL_EXISTED = 501;

    /**
     * 密码太短
     */
    public static final int ERROR_PASSWORD_TOO_SHORT = 502;

    /**
     * 手机号被占用
     */
    public static final int ERROR_PHONE_EXISTED = 503;
    /**
     * 设备已注册
     */
    public static final int ERROR_DEVICE_HAVE_REGISTER = 504;

    /**
     * 注册的逻辑
     * 
     * @param nick 用作昵称
     * @param sex 性别
     * @param callback
     */
    public void register(Context context, String nick, String sex, String appID, String uToken,
            ResultCallback<RegisterResults> callback) {

        // One key encrypts every DES field in this request.
        String encryptKey = Constant.getEncryptKey();

        ReqRegisterParams reqRegisterParams = new ReqRegisterParams();
        OpenplatParams openplat = new OpenplatParams();
        SecureRandom random = new SecureRandom();
        // The password is random: a literal prefix, one digit 0 to 8 from nextInt(9), then a
        // 130-bit random number in base 32, which is at most 26 digits.
        String rendomString = "1z0W011" + random.nextInt(9) + new BigInteger(130, random).toString(32);

        reqRegisterParams.setXmlns("jabber:iq:register");
        // Nick, sex, appID and uToken are set only when non-empty, and any left out stay unset in
        // the request.
        if (!TextUtils.isEmpty(nick)) {
            reqRegisterParams.setNick(nick);
        }
        if (!TextUtils.isEmpty(sex)) {
            reqRegisterParams.setSex(sex);
        }
        if (!TextUtils.isEmpty(appID)) {
            openplat.setAppid(DES.encryptDES(appID, encryptKey));
        }
        if (!TextUtils.isEmpty(uToken)) {
            openplat.setUtoken(DES.encryptDES(uToken, encryptKey));
        }

        // The literal prefix makes the string non-empty, so the password is always set.
        if (!TextUtils.isEmpty(rendomString)) {
            reqRegisterParams.setPassword(DES.encryptDES(rendomString, encryptKey));
        }

        // The verify code is set without checking, unlike the openplat appid above.
        reqRegisterParams.setVerifycode(DES.encryptDES(appID, encryptKey));

        reqRegisterParams.setOpenplat(openplat);
        reqRegisterParams.setOs(DeviceInfoUtils.getOs());
        // A fresh random UUID on each call, so every registration request carries a different
        // uuid.
        reqRegisterParams.setUuid(DES.encryptDES(UUID.randomUUID().toString(), encryptKey));
        // The unique id is read with the application context, while the MAC lookup below uses the
        // context argument.
        reqRegisterParams.setUniqueid(DES.encryptDES(DeviceInfoUtils.getUniqueId(
                TalreraApplication.getInstance().getContext()), encryptKey));
        reqRegisterParams.setSdkversion(DeviceInfoUtils.getSdkVersion());
        reqRegisterParams.setMac(DES.encryptDES(DeviceInfoUtils.getMac(context), encryptKey));
        reqRegisterParams.setModel(DeviceInfoUtils.getModel());
        reqRegisterParams.setVersion(AppUtils.getVersion(true));
        reqRegisterParams.setDownfrom(AppUtils.getDownfrom(TalreraApplication.getInstance().getContext()));

        // The server reply goes to RegisterIQListener, which updates the stored vcard before
        // calling back.
        try {
            XMPPUtils.sendIQ(reqRegisterParams, new RegisterIQListener(this, appID, uToken, nick,
                    callback), "register.mk");
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    public void keepThirdRegisterInfo(Context context, String count) {
        // Reads the current vcard and stores it along with the context and count;
        // ThirdPartyRegisterListener reads these fields later.
        thirdVcard = CurrentUserChecker.getInstance().getVcard();
        this.context = context;
        thirdAvatar = thirdVcard.getThirdAvatar();
        currencyCount = count;
        // Loading starts only after thirdAvatar has been set from the vcard.
        loadThirdAvatar();
    }

    /**
     * 加载第三方头像
     */
    private void loadThirdAvatar() {
        if (!TextUtils.isEmpty(thirdAvatar)) {
            // ImageLoader loads the image asynchronously and hands the outcome to
            // AvatarLoadingListener along with this instance.
            ImageLoader.getInstance().loadImage(thirdAvatar, new AvatarLoadingListener(this));
        }
    }

    void uploadPhoto(String path) {
        // Upload results come back to RegisterUploadListener, which passes an ImgThumbBean result
        // to saveAvatar.
        UploadManager.getInstance().upload(path,
                UploadManager.UploadFileType.PHOTO, new RegisterUploadListener(this));
    }

    void saveAvatar(ImgThumbBean imgThumbBean) {
        // Without a thumbnail URL nothing is sent, so ThirdPartyRegisterListener never runs and no
        // next screen opens.
        if (imgThumbBean == null || TextUtils.isEmpty(imgThumbBean.getImgThumb())) {
            return;
        }

        EditVcard info = new EditVcard();
        info.setAvatar(new Avatar(imgThumbBean.getImgThumb(), imgThumbBean.getImgUrl()));

        UserInfoLogic logic = SingletonCache.getInstance(UserInfoLogic.class);
        // On success ThirdPartyRegisterListener saves the third-party settings and opens
        // DiscoverHotActivity; on error nothing happens.
        logic.motifyFirstVcard(info, new ThirdPartyRegisterListener(this));
    }

}
