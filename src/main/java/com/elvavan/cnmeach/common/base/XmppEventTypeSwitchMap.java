/*
 * Builds a lookup table that turns each ALXmppEventType constant into a fixed integer from 1 to
 * 239, indexed by that constant's runtime ordinal. The field initializer sizes the array from the
 * enum's constant count. The static block then fills it once, when this class is first
 * initialized. Each assignment sits in its own try, so a constant absent from the enum at run time
 * raises NoSuchFieldError only for that entry, and its slot keeps Java's default 0, a value no
 * entry writes. Readers index the array with ordinal() and branch on the stored number instead of
 * the ordinal itself.
 */
package com.elvavan.cnmeach.common.base;

import net.calnovan.ALXmppEventType;

/* synthetic */ class XmppEventTypeSwitchMap {
    /**
     * The array has one int slot per enum constant, so any ordinal() from ALXmppEventType is a
     * valid index; with N constants, the indexes run 0 to N-1. This initializer comes before the
     * static block in the class, so it runs first and the array exists before any assignment.
     * Calling values() first initializes ALXmppEventType. An error thrown there is not a
     * NoSuchFieldError and is not caught below. Every element starts at 0. Each present constant
     * has a distinct ordinal, so if all 239 listed constants resolve, N is at least 239.
     */
    static final /* synthetic */ int[] $SwitchMap$net$util$ALXmppEventType = new int[ALXmppEventType.values().length];

    static {
        // The JVM runs this block once, under the class-initialization lock. Other threads that
        // touch the class wait until the block finishes, so none sees a half-filled table. If
        // ORG_SET_ZHAOMU is missing from the loaded enum, resolving the reference throws
        // NoSuchFieldError before ordinal() runs. The catch discards it without logging, and
        // execution continues with the next try.
        try {
            // Stores 1, the first number, in the slot for this constant's ordinal. For example, if
            // ORG_SET_ZHAOMU had ordinal 37 in the loaded enum, slot 37 would hold 1. The value
            // comes from this line's place in the block, not from the constant's declared position
            // in the enum.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_SET_ZHAOMU.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // Giving each assignment its own try is what keeps failures local. If several assignments
        // shared one try, a single unresolved constant would jump to the catch and leave every
        // later slot in that try at 0.
        try {
            // Numbers rise by one per entry in block order, so ORG_ZHAOMU_LIST_INFO gets 2
            // wherever it sits in the enum. Changing this value changes which number a reader
            // finds for the constant, and so which branch it takes.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_ZHAOMU_LIST_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_ZHAOMU_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // REUQEST_JIEHUN is written exactly as the enum must spell it. The reference binds by
            // name at run time, so if the enum spelled the constant any other way, this line would
            // throw NoSuchFieldError and the slot would stay 0 instead of 4.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REUQEST_JIEHUN.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REQUEST_WEDDING_DETAILS_RESULT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.RESPONSE_QIUHUN.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REQUEST_WEDDING_BUZHI_INFO.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QINGTIE_PRICE_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BUY_QINGTIE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.COMMIT_WEDDING_BUZHI.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.INVITE_WEDDING_USER_RESULT.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QINGTIE_FAST_YAOQING.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QINGTIE_DETAILS.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_INFO.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SEND_LOVEHOME_GIFT.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // RESPONSE_LIHUN gets 16 and CANCLE_LIHUN, three entries later, gets 19. Names that
            // share a suffix get unrelated numbers, because only the position in this block
            // decides the value.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.RESPONSE_LIHUN.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_MEILI.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_CD.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CANCLE_LIHUN.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_GIFT.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_SUGAR_AND_REDPACKT.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_VIP_COMING.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_GIFT_RANK.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_PAOMADENG_JOIN.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_PAOMADENG_SERVER.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEDDING_EFFECT.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.PERSION_TUIJIAN_BACKGROUND.ordinal()] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CITY_IN_AREA.ordinal()] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SEND_BIND_EMAIL_AGAIN.ordinal()] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REQUEST_INVITE_CODE.ordinal()] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // WEIBO_BIND takes 31 and UN_WEIBO_BIND takes 32 on the next entry. They are separate
            // constants with separate ordinals, so their slots never coincide even though one name
            // contains the other.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEIBO_BIND.ordinal()] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.UN_WEIBO_BIND.ordinal()] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BIND_EMAIL.ordinal()] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BIND_PHONE.ordinal()] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHOOICE_TRUE_WORD.ordinal()] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_XUNZHANG.ordinal()] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_SIGN.ordinal()] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REQUEST_XIEHOU.ordinal()] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BUY_YUEHUI_COUNT.ordinal()] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.PICK_QUICKLY_XUEHUI_FREE_COUNT.ordinal()] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QUICKLY_XUEHUI_COUNT.ordinal()] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XIUQIU_RANK.ordinal()] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.EDIT_ORG.ordinal()] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XIE_REN_FU_ORG_BOSS.ordinal()] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REN_MING_FU_ORG_BOSS.ordinal()] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_MEMBER_LSIT.ordinal()] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QUERY_SPECT_ORG.ordinal()] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REQUEST_ORG.ordinal()] = 48;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CREATE_ORG.ordinal()] = 49;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ALL_ORGS.ordinal()] = 50;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.OTHER_TUDI_LIST.ordinal()] = 51;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.MY_ZUJI.ordinal()] = 52;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.MINGREN_DETAILS.ordinal()] = 53;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ACTIVE_MEDAL.ordinal()] = 54;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.MEDAL_LIST.ordinal()] = 55;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SEARCH_ORG.ordinal()] = 56;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORG_K_GE_RANK.ordinal()] = 57;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ZHI_ZUN_FORBIT_USER.ordinal()] = 58;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GE_REN_K_GE_DETAILS.ordinal()] = 59;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // From here through entry 102, most names begin with SHOW_. The prefix has no effect
            // on the table, which only links each ordinal to the number written beside it, here
            // 60.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_DELETE_MSG.ordinal()] = 60;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SYSTEM_MSG.ordinal()] = 61;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_RENAME_ROOM.ordinal()] = 62;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.TASK_COMPLETED_NOTIFY_UI.ordinal()] = 63;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ADD_ROSE_RESULT.ordinal()] = 64;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.NOTICE_SHOW_PAO_MA_DENG.ordinal()] = 65;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.NOTICE_RECEIVE_SHOW_GIFT_NOTIFY.ordinal()] = 66;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_FREE_RED_PACKET.ordinal()] = 67;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_USER_JOIN_ROOM takes 68, and SHOW_USER_JOIN takes 87 further down. Resolution
            // matches the whole name, so these are two fields with two ordinals, and each fills
            // its own slot.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_USER_JOIN_ROOM.ordinal()] = 68;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_USER_QUIT_ROOM.ordinal()] = 69;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_GIFT_lIST, with a lowercase l, receives 70, while SHOW_GIFT_LIST receives 93.
            // Java names are case-sensitive, so these are two constants with two slots. If either
            // spelling were edited to match the other, both lines would write the same slot, and
            // the later write, 93, would remain.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_GIFT_lIST.ordinal()] = 70;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_KICK_OUT_NOTIFY.ordinal()] = 71;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SHOWER_SWITCH.ordinal()] = 72;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.PLAZA_ANIMATION_END.ordinal()] = 73;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SLIP_TIP.ordinal()] = 74;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SEND_MSG.ordinal()] = 75;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_APPLY_SHOWER.ordinal()] = 76;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SET_APPLY_SHOWER.ordinal()] = 77;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SEND_SHOT.ordinal()] = 78;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SEND_BONUS_RAIN.ordinal()] = 79;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEW_BONUS_RAIN.ordinal()] = 80;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_GRAB_BONUS_RAIN.ordinal()] = 81;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_SEND_GIFT.ordinal()] = 82;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_MODIFY_ROOM.ordinal()] = 83;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_OPEN_PHOTOS.ordinal()] = 84;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_REPORT_USER.ordinal()] = 85;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_CONFIG_VALUE.ordinal()] = 86;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_USER_JOIN is the shorter of the two join names and gets 87, nineteen entries
            // after SHOW_USER_JOIN_ROOM. A reader that wants both cases must test both numbers,
            // since the table gives them no shared value.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_USER_JOIN.ordinal()] = 87;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_MSG_HISTORY.ordinal()] = 88;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEW_MSG.ordinal()] = 89;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_APPLY_SHOWER_LIST.ordinal()] = 90;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_UPDATE_DETAIL.ordinal()] = 91;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEW_SHOT.ordinal()] = 92;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_GIFT_LIST, all uppercase, is the partner of entry 70's mixed-case name and gets
            // its own number, 93. A lookup by either constant's ordinal returns only its own
            // number.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_GIFT_LIST.ordinal()] = 93;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_DANMU_HISTORY.ordinal()] = 94;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_VIG_LIST.ordinal()] = 95;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ONLINE_USERS.ordinal()] = 96;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_KICK_USER.ordinal()] = 97;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_FOLLOW_RESULT.ordinal()] = 98;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_PRAISE_RESULT.ordinal()] = 99;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // This shows why the table is keyed by ordinal() at load time. Suppose a constant were
            // inserted into the enum ahead of SHOW_LOGIN_SUCCESS. That constant's ordinal would
            // grow by one, and this line would write 100 into the shifted slot, so a lookup by
            // ordinal() still yields 100.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_LOGIN_SUCCESS.ordinal()] = 100;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ROOM_INFO.ordinal()] = 101;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_LOGIN_FAILED takes 102, not 101, because SHOW_ROOM_INFO sits between the two
            // login entries. Names that look like neighbours do not necessarily get neighbouring
            // numbers.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_LOGIN_FAILED.ordinal()] = 102;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Entries 103 through 144 all begin with XMPP_, except UI_EVENT_RECORDE_AUDIO_ERROR at
            // 113. The table handles every constant of the enum the same way, whatever its prefix.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_UPDATE_LOCAL_GIFT_EVENT.ordinal()] = 103;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_RSP_ORG_INVITE.ordinal()] = 104;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_HORSE_MATCH_MY_MATCH_RECORD_EVENT.ordinal()] = 105;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_HORSE_MATCH_RANK_DETAIL_EVENT.ordinal()] = 106;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_HORSE_MATCH_STATE_CHANGED_EVENT.ordinal()] = 107;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_HORSE_MATCH_TAKE_STAKIN_EVENT.ordinal()] = 108;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // XMPP_CONNECTION_ESTABLISHED_EVENT gets 109, and the lost event takes 110 on the next
            // entry. As with every entry, a missing constant leaves its slot at 0 without stopping
            // class initialization, so the other slots still fill.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CONNECTION_ESTABLISHED_EVENT.ordinal()] = 109;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CONNECTION_LOST_EVENT.ordinal()] = 110;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_MARRIAGE_HECI.ordinal()] = 111;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_MARRIAGE_HECI_UPDATE.ordinal()] = 112;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // UI_EVENT_RECORDE_AUDIO_ERROR sits among XMPP_ names and simply takes the next
            // number, 113. Its spelling must match the enum's exactly for the slot to be written.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.UI_EVENT_RECORDE_AUDIO_ERROR.ordinal()] = 113;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_WEDDING_GREET_PRICE.ordinal()] = 114;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_UPDATE_LOCAL_MONEY_EVENT.ordinal()] = 115;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CHARGE_INDEX_INFO.ordinal()] = 116;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CHECK_RECHARGE_ITEMS.ordinal()] = 117;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_DAY_LOGIN_REWARD.ordinal()] = 118;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GET_USER_CENTER.ordinal()] = 119;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GIFT_SENDER_RANK.ordinal()] = 120;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_UI_REFRESH_XIANGHU.ordinal()] = 121;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GET_MY_HOT_RANK_INFO.ordinal()] = 122;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_RENMING_ORG_BOSS.ordinal()] = 123;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GET_MINI_VCARD.ordinal()] = 124;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GET_HORSE_STATUS.ordinal()] = 125;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_KGE_HISTORY_INFO.ordinal()] = 126;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_NEW_XIEHOU_EVENT.ordinal()] = 127;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // From this entry on, the values pass 127, the top of a signed byte. The slots are
            // int, so every value up to 239 is stored unchanged, with no overflow or sign flip.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_WEDDING_LIST.ordinal()] = 128;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_ROBBER_STAT.ordinal()] = 129;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_ROBBER_START.ordinal()] = 130;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_SHARE_UNLOCK_RESULT.ordinal()] = 131;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_REQUEST_DATI.ordinal()] = 132;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_DATI_RIGHT_REQUEST.ordinal()] = 133;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_EXIT_DATI.ordinal()] = 134;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_GET_ORG_BOX_INFO.ordinal()] = 135;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_OPEN_ORG_BOX.ordinal()] = 136;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CHECK_ADS_WALL.ordinal()] = 137;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CREATE_PHONE_REGISTER_VERIFY_CODE.ordinal()] = 138;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CREATE_PHONE_RESET_PWD_VERIFY_CODE.ordinal()] = 139;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_PHONE_RESET_PWD_RESULT.ordinal()] = 140;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CHECK_PHONE_EXIST.ordinal()] = 141;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_CHECK_VERIFY_CODE.ordinal()] = 142;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_IN_BLACKLIST_NOTICE.ordinal()] = 143;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_TODAY_JIANGLI.ordinal()] = 144;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SHOW_ZONE_MAIN_HOME_PAGER starts a run of four SHOW_ZONE_MAIN_ constants numbered
            // 145 to 148 in block order. Moving any of these lines would renumber the ones around
            // it only if the written values were edited too, since each value is a literal.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ZONE_MAIN_HOME_PAGER.ordinal()] = 145;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ZONE_MAIN_THREE_RANK.ordinal()] = 146;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ZONE_MAIN_SEARCH_ROOM.ordinal()] = 147;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_ZONE_MAIN_RECOMMEND.ordinal()] = 148;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CREATE_SHOW_ROOM.ordinal()] = 149;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ORGANIZATION_FILL_DATING.ordinal()] = 150;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.RECHARGE_ALIPAY_AUTHCODE.ordinal()] = 151;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REPORT_USER_RESULT.ordinal()] = 152;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_RANK_DATA.ordinal()] = 153;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LITANG_WED_INFO.ordinal()] = 154;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LITANG_WED_RANK_LIST.ordinal()] = 155;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LITANG_JIEYI_RANK_LIST.ordinal()] = 156;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LITANG_JIYYI_INFO.ordinal()] = 157;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_USER_HOME_RELATIVE.ordinal()] = 158;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_USER_BASE_INFO.ordinal()] = 159;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_USER_HOME_ACHIEVEMENT.ordinal()] = 160;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_HOME_DATA.ordinal()] = 161;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_VAUTH_LIST.ordinal()] = 162;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_INTERESTED_LIST.ordinal()] = 163;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_NEARBY_LIST.ordinal()] = 164;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // GOTO_MEACH_FRAGMENT is used as spelled and gets 165. The table attaches no meaning
            // to the name beyond linking that constant's ordinal to this number.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GOTO_MEACH_FRAGMENT.ordinal()] = 165;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_HELP_VIDEO.ordinal()] = 166;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEI_PAGER.ordinal()] = 167;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEW_BALL_MESSAGE.ordinal()] = 168;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_REORDER_CHAT_HISTORY.ordinal()] = 169;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_PIAZZA_SUPER_BROADCAST.ordinal()] = 170;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GOTO_MY_FRAGMENT.ordinal()] = 171;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_NEW_MESSAGE_HINT.ordinal()] = 172;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GOTO_PLAZA.ordinal()] = 173;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // GOTO_Org keeps its mixed-case spelling. A constant spelled GOTO_ORG would be a
            // different field, so if only that spelling existed in the enum, this line would throw
            // NoSuchFieldError and leave 0 instead of 174.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GOTO_Org.ordinal()] = 174;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_LEFT.ordinal()] = 175;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHOW_CENTER.ordinal()] = 176;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CLEAR_PLAZA_VIEW_ORG_TRACE.ordinal()] = 177;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_KEY_ATTENTION_LIST.ordinal()] = 178;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.KEY_ATTENTION.ordinal()] = 179;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_DUIMIAN_F1_DATA.ordinal()] = 180;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_SPEED_PASSION_LIST.ordinal()] = 181;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LAST_WEEK_TOTAL_MILEAGE_LIST.ordinal()] = 182;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.UPGRADE_CAR.ordinal()] = 183;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SET_SUBSCRIBE_CAR_NOTICE.ordinal()] = 184;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.USER_CAR_CHANGE_NOTICE.ordinal()] = 185;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_PACKAGE_LIST.ordinal()] = 186;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SET_CAR_ADD_OIL.ordinal()] = 187;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CHAT_SCENE_LIST.ordinal()] = 188;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_PACKAGE_PRICE.ordinal()] = 189;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.EXPANSION_PACKAGE.ordinal()] = 190;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.DELETE_PACKAGE_PROPS.ordinal()] = 191;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.USE_PACKAGE_PROPS.ordinal()] = 192;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SET_DEFAULT_SCENE.ordinal()] = 193;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BUY_SCENE.ordinal()] = 194;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // GET_SKILL_LIST1 gets 195, and GET_CHATBAR_SKILL_LIST gets 225 further down. Similar
            // names still mean distinct ordinals and distinct numbers, so one cannot stand in for
            // the other when reading the table.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_SKILL_LIST1.ordinal()] = 195;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.USE_SKILL.ordinal()] = 196;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.PRAISE_APP.ordinal()] = 197;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.HALL_OF_FAME.ordinal()] = 198;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.UPLOAD_AVATAR.ordinal()] = 199;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_LOOK_LIST.ordinal()] = 200;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // CREATE_LIAOBA takes 201, and CREATE_LIAOBA_SUCCESS takes 228 later on. As with the
            // other prefixed pairs, each exact name resolves to its own field and slot.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CREATE_LIAOBA.ordinal()] = 201;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.LIAOBA_TAGS.ordinal()] = 202;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SEND_HONGBAO.ordinal()] = 203;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHAKE_ENTER_CHATBAR.ordinal()] = 204;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Entries 205 through 226 all contain CHATBAR in their names, with the word at the
            // start, middle or end. That grouping comes only from the order of these lines; the
            // table treats each entry independently.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CHATBAR_LIST.ordinal()] = 205;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CHATBAR_MSG_LIST.ordinal()] = 206;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CLICK_ENTER_CHATBAR.ordinal()] = 207;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_MSG_NEW.ordinal()] = 208;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_GRAB_PACKET.ordinal()] = 209;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_PACKET_DETAIL.ordinal()] = 210;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_GRAB_PACKET_HISTORY.ordinal()] = 211;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_SEND_PACKET_HISTORY.ordinal()] = 212;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_MEMBER_LIST.ordinal()] = 213;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_USER_ENTER.ordinal()] = 214;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_USER_QUIT.ordinal()] = 215;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_INFO_MODIFY.ordinal()] = 216;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_INFO_REFRESH.ordinal()] = 217;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_HISTORY_LIST.ordinal()] = 218;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_AVILABLE_PACKET_COUNT.ordinal()] = 219;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.SHARE_CHATBAR_MSG.ordinal()] = 220;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_AUTO_GRAB_PACKET.ordinal()] = 221;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MY_CHATBAR_INFO.ordinal()] = 222;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CHATBAR_AD_INFO.ordinal()] = 223;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.QUIT_CHATBAR.ordinal()] = 224;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_CHATBAR_SKILL_LIST.ordinal()] = 225;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CHATBAR_REPORT.ordinal()] = 226;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // RECOMMEND_CHARBAR is spelled with CHARBAR, not CHATBAR, and is matched by that exact
            // name. If the enum spelled it the other way, this entry would fail to resolve and
            // slot 227 would stay 0.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.RECOMMEND_CHARBAR.ordinal()] = 227;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.CREATE_LIAOBA_SUCCESS.ordinal()] = 228;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.BACK_TO_CHATBAR_LIST.ordinal()] = 229;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.WEIBO_SHARE_CALLBACK.ordinal()] = 230;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_HONGBAO_FREE_TIME.ordinal()] = 231;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MY_INFO.ordinal()] = 232;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MY_VCARD_2.ordinal()] = 233;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_VIPCENTER_INFO.ordinal()] = 234;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // REMOVE_COPILOT comes before ADD_COPILOT in this block, so it gets the lower number,
            // 235, and ADD_COPILOT gets 236. Line order here fixes the numbers, not meaning.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.REMOVE_COPILOT.ordinal()] = 235;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.ADD_COPILOT.ordinal()] = 236;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MARRIAGE_RANK_LIST.ordinal()] = 237;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MARRIAGE_CERTIFICATE.ordinal()] = 238;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The last entry writes 239. Values run consecutively from 1, one per entry, so every
            // written value lies between 1 and 239 and 0 marks a constant that is unlisted or
            // missing at run time. A constant added to the enum but not to this block reads 0.
            // Adding it here means a new try with the next number, 240, which any reader comparing
            // values would have to test for.
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.GET_MARRIAGE_MEMORRY.ordinal()] = 239;
        } catch (NoSuchFieldError unused) {
        }
    }
}
