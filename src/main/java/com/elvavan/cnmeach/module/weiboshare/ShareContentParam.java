package com.elvavan.cnmeach.module.weiboshare;

import java.io.Serializable;

/**
 * What to share: mShareType picks the text and image builders of WeiboShareUtil (1 app use, 2
 * gold won, 3 VIP won, 4 voice score, 5 praise, 6 VIP, 8 magic, 9 home page, 11 invite, 12 dating
 * scene, 13 personal background, 14 own text and url); the other fields feed those builders.
 */
public class ShareContentParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public int mShareType;
    public String mSex;
    public String mGold;
    public int mScore;
    public String mPraise;
    public String mNick;
    public int mShareMagicType;
    public boolean isMyHomePage;
    public boolean isMale;
    public String shareContent;
    public String bareJid;
    public String shareUrl;
    public String weiXinToUrl;
    public boolean isShareUrl;
}
