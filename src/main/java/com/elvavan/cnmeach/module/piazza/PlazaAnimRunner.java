/*
 * Each call to run starts at most one queued plaza animation, or drops the head of a queue when
 * the plaza cannot show it. Both queues, SHOW_TYPE and the other shared settings are static fields
 * of CopyOfPlazaaaaView, while the view's isOpened, isViewScrolledIn and isAnimating flags decide
 * whether anything may start. The gold egg queue is served first, and if it starts an animation
 * the call returns; otherwise the general animation queue is tried. Starting an animation sets
 * isAnimating and hides the audio buttons, and run clears the flag itself only in branches that
 * end up playing nothing. When the plaza is not both opened and scrolled in, each queue's head may
 * instead be removed, subject to ownership and type filters.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.module.animation.NewShareCropMagicViewActivity;

import net.dalrira.Gifts;
import net.dalrira.GoldEgg;

/**
 * Runnable that checks the plaza queues and starts whatever the view's current state allows; it
 * keeps no state of its own beyond the view reference.
 */
class PlazaAnimRunner implements Runnable {
    /**
     * View whose isOpened, isViewScrolledIn and isAnimating flags gate every start and removal,
     * and whose activity is passed to the event logging in the MAGIC cases.
     */
    final CopyOfPlazaaaaView plazaView;

    PlazaAnimRunner(CopyOfPlazaaaaView checkQueue) {
		this.plazaView = checkQueue;
	}

	@Override
	public void run() {

        // While the static instance of NewShareCropMagicViewActivity is set, the whole call does
        // nothing: neither queue is played or pruned.
        if (NewShareCropMagicViewActivity.instance != null) {
            return;
        } else {
            // A null or empty gold egg queue skips straight to the general queue below.
            if (CopyOfPlazaaaaView.goldEggQueue != null && CopyOfPlazaaaaView.goldEggQueue.size() > 0) {
                CopyOfPlazaaaaView.AnimAction action = CopyOfPlazaaaaView.goldEggQueue.get(0);
                // Playback needs the view both opened and scrolled in; if either is false, the
                // head entry goes to the pruning branch instead.
                if (plazaView.isOpened && plazaView.isViewScrolledIn) {
                    // While an animation runs, nothing happens for this queue, and the general
                    // queue below also sees isAnimating set, so the call ends without starting
                    // anything.
                    if (!plazaView.isAnimating) {

                        // An entry flagged isEgg first plays the greeting animation; it stays at
                        // the head with isEgg cleared, so a later call treats it like any other
                        // entry.
                        if (action.isEgg) {
                            PlazaAnimationLauncher.playMerryChristmasPeopleCome();
                            action.isEgg = false;
                            plazaView.isAnimating = true;
                            plazaView.hideAudioButtons();
                            return;

                        } else {
                            CopyOfPlazaaaaView.AnimAction animAction = null;
                            // Scans the whole queue, not just the head, so an entry that does not
                            // match the current SHOW_TYPE cannot block later ones; every entry's
                            // obj is cast to GoldEgg here, whatever its type.
                            for (CopyOfPlazaaaaView.AnimAction action2 : CopyOfPlazaaaaView.goldEggQueue) {
                                GoldEgg goldEgg = (GoldEgg) action2.obj;
                                // && binds tighter than ||, so this reads (group 0 and SHOW_TYPE
                                // 0) or (group 1 and SHOW_TYPE 1 or 2). Example: group 1 with
                                // SHOW_TYPE 2 matches; group 0 with SHOW_TYPE 2 does not.
                                if (goldEgg.getGroup() == 0 && CopyOfPlazaaaaView.SHOW_TYPE == 0 || goldEgg.getGroup() == 1 && (CopyOfPlazaaaaView.SHOW_TYPE == 1 || CopyOfPlazaaaaView.SHOW_TYPE == 2)) {
                                    //是 可以播放的
                                    animAction = action2;
                                    break;
                                }
                            }
                            // The chosen entry leaves the queue before its animation starts, so it
                            // cannot be picked twice.
                            if (animAction != null) {
                                CopyOfPlazaaaaView.goldEggQueue.remove(animAction);
                            }

                            // If nothing matched, isAnimating stays as it was and control falls
                            // through to the general queue.
                            if (animAction != null) {

                                plazaView.isAnimating = true;
                                plazaView.hideAudioButtons();

                                switch (animAction.type) {
                                    case GOLDEGG: {
                                        GoldEgg goldEgg = (GoldEgg) animAction.obj;
                                        // Same rule as the selection, so a selected gold egg
                                        // always plays here.
                                        if (goldEgg.getGroup() == 0 && CopyOfPlazaaaaView.SHOW_TYPE == 0 || goldEgg.getGroup() == 1 && (CopyOfPlazaaaaView.SHOW_TYPE == 1 || CopyOfPlazaaaaView.SHOW_TYPE == 2)) {
                                            PlazaAnimationLauncher.playLotteryResult(goldEgg);
                                        } else {
                                            plazaView.isAnimating = false;
                                            CopyOfPlazaaaaView.goldEggQueue.add(animAction);
                                        }
                                        break;
                                    }
                                    case REDPACKET: {
                                        GoldEgg goldEgg = (GoldEgg) animAction.obj;
                                        if (goldEgg.getGroup() == 0 && CopyOfPlazaaaaView.SHOW_TYPE == 0 || goldEgg.getGroup() == 1 && (CopyOfPlazaaaaView.SHOW_TYPE == 1 || CopyOfPlazaaaaView.SHOW_TYPE == 2)) {
                                            PlazaAnimationLauncher.playGiftOfRain(goldEgg);
                                        } else {
                                            plazaView.isAnimating = false;
                                            CopyOfPlazaaaaView.goldEggQueue.add(animAction);
                                        }
                                        break;
                                    }
                                }
                                // Once a gold egg or red packet entry has been handled, the call
                                // returns, so the general queue waits for a later call.
                                return;
                            }
                        }
                    }
                } else {
                    //在非广场界面进来的消息，为侠客服务生成的消息，服务生生成的红包消息和金蛋都不用移除队列

                    if ((action.jid == null || !action.jid.equals(App.myVcard.getJid()))
                            && (action.sendJid == null || !action.sendJid.equals(App.myVcard.getJid()))
                            && !(action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.UFO) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.GOLDEGG)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.SWORN_COMPLETE) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.MERRY_CHRISTMAS_PWOPLE_COME)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.MERRY_CHRISMAS) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.HAPPY_NEW_YEAR))) {
                        // Only the head entry is considered, one per call. Entries whose jid or
                        // sendJid is the current user's, and the types listed above, stay;
                        // App.myVcard is dereferenced as soon as jid or sendJid is non-null. A red
                        // packet is removed only when idle and the plaza is closed, so one
                        // arriving while the plaza is open but scrolled out is kept; any other
                        // type is removed whenever idle.
                        if (action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.REDPACKET)) {
                            if (!plazaView.isAnimating && !plazaView.isOpened) {
                                CopyOfPlazaaaaView.goldEggQueue.remove(action);
                            }
                        } else {
                            if (!plazaView.isAnimating) {
                                CopyOfPlazaaaaView.goldEggQueue.remove(action);
                            }
                        }
                    }
                }
            }

            // Reached when the gold egg queue was empty, could not play right now, or held no
            // entry for the current SHOW_TYPE.
            if (CopyOfPlazaaaaView.animQueue != null && CopyOfPlazaaaaView.animQueue.size() > 0) {
                CopyOfPlazaaaaView.AnimAction action = CopyOfPlazaaaaView.animQueue.get(0);

                if (plazaView.isOpened && plazaView.isViewScrolledIn) {
                    if (!plazaView.isAnimating) {
                        // Unlike the gold egg path, the head is taken in strict FIFO order and
                        // removed before the switch, so it leaves the queue even when its case
                        // plays nothing (KONG_MING_DENG, COMING, or a UFO without a file id),
                        // unless the case appends it again.
                        action = CopyOfPlazaaaaView.animQueue.remove(0);

                        // isAnimating is set before dispatch; cases that start nothing clear it
                        // again so the next call can move on.
                        plazaView.isAnimating = true;
                        plazaView.hideAudioButtons();

                        // Most cases cast obj to a Tweet and pass its nick and avatar; MAGIC cases
                        // other than 1, 7 and 8 expect a MagicItem, UFO a Gifts, GOLDEGG and
                        // REDPACKET a GoldEgg and COMING a String, so an entry's obj must match
                        // its type or the cast throws.
                        switch (action.type) {
                            case NEW_PEOPLE_KING: {
                                Tweet tweet = (Tweet) action.obj;
                                PlazaAnimationLauncher.playNewPeopleCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            }
                            case RICH_PEOPLE_KING: {
                                Tweet tweet2 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playRichPeopleCome(tweet2.getNick(), tweet2.getAvatar());
                                break;
                            }
                            // Plays nothing; only clears the flag set above.
                            case KONG_MING_DENG:
                                plazaView.isAnimating = false;
                                break;

                            case GODDESS_COMING: {
                                Tweet tweet3 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playGoddessCome(tweet3.getNick(), tweet3.getAvatar());
                                break;
                            }
                            case VIP_COMING: {
                                Tweet tweet4 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playVipComing(tweet4.getNick(), tweet4.getAvatar());
                                break;
                            }
                            case VIP_NUMBER_ONE: {
                                Tweet tweet5 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playVipNoOneComing(tweet5.getNick(), tweet5.getAvatar());
                                break;
                            }
                            case MEILI_KING: {
                                Tweet tweet6 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playBeautyCome(tweet6.getNick(), tweet6.getAvatar());
                                break;
                            }
                            case QIXI_WELCOME: {//七夕
                                Tweet tweet7 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playQixiCome(tweet7.getNick(), tweet7.getAvatar());
                                break;
                            }
                            case SUPER_MINGREN: {
                                Tweet tweet5 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playSuperCelebrity(tweet5.getNick(), tweet5.getAvatar());
                                break;
                            }
                            case ZHIZUN_MINGREN: {
                                Tweet tweet5 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playMaxCelebrity(tweet5.getNick(), tweet5.getAvatar());
                                break;
                            }
                            case PUTONG_MINGREN: {
                                Tweet tweet7 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playNormalCelebrity(tweet7.getNick(), tweet7.getAvatar());
                                break;
                            }
                            // MAGIC_1 to MAGIC_6 log a PLAY_MAGIC event with their number as the
                            // category before playing.
                            case MAGIC_1:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"1"});

                                PlazaAnimationLauncher.playHappyFestival();
                                break;
                            case MAGIC_2:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"2"});

                                PlazaAnimationLauncher.playHappyBirthday(((MagicItem) action.obj).getAvatar());
                                break;
                            case MAGIC_3:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"3"});

                                PlazaAnimationLauncher.playLike(((MagicItem) action.obj).getAvatar());
                                break;
                            case MAGIC_4:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"4"});

                                PlazaAnimationLauncher.playILoveYou(((MagicItem) action.obj).getAvatar());
                                break;
                            case MAGIC_5:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"5"});

                                MagicItem item = (MagicItem) action.obj;
                                String avatar = item.getAvatar();
                                String gender = item.getSex();
                                boolean isMale = false;
                                // A gender of exactly "male" gives true; any other value, and an
                                // empty one, which skips the comparison, gives false.
                                if (!StringUtil.isEmpty(gender)) {
                                    isMale = gender.equals("male");
                                }
                                PlazaAnimationLauncher.playDropShit(avatar, isMale);
                                break;
                            case MAGIC_6:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"6"});

                                PlazaAnimationLauncher.playMagicYourBitch(((MagicItem) action.obj).getAvatar());
                                break;
                            case MAGIC_7:
                                PlazaAnimationLauncher.playGongxi();
                                break;
                            case MAGIC_8:
                                UmengUtils.onEvent(plazaView.activity, "PLAY_MAGIC", new String[]{"类别"}, new String[]{"1"});
                                PlazaAnimationLauncher.playHappyFestivalText(plazaView.activity.getString(R.string.string_org_fuli));
                                break;
                            case UFO: {
                                Gifts gifts = (Gifts) action.obj;
                                // With an empty file id nothing plays and isAnimating is reset.
                                if (!TextUtils.isEmpty(gifts.getFileId())) {
                                    PlazaAnimationLauncher.playUfo(gifts.getFileId());
                                } else {
                                    plazaView.isAnimating = false;
                                }
                                break;
                            }
                            case GOLDEGG: {
                                GoldEgg goldEgg = (GoldEgg) action.obj;
                                // Matches only when the group equals SHOW_TYPE exactly, a stricter
                                // rule than the gold egg queue's: group 1 with SHOW_TYPE 2 plays
                                // there but is re-queued here.
                                if (goldEgg.getGroup() == CopyOfPlazaaaaView.SHOW_TYPE) {
                                    PlazaAnimationLauncher.playLotteryResult(goldEgg);
                                } else {
                                    plazaView.isAnimating = false;
                                    // A mismatched entry is appended at the tail with isAnimating
                                    // cleared, so the next call tries the following entry; if
                                    // every entry is a mismatched gold egg or red packet, the
                                    // queue keeps rotating without playing anything.
                                    CopyOfPlazaaaaView.animQueue.add(action);
                                }
                                break;
                            }

                            case REDPACKET: {
                                GoldEgg goldEgg = (GoldEgg) action.obj;
                                if (goldEgg.getGroup() == CopyOfPlazaaaaView.SHOW_TYPE) {
                                    PlazaAnimationLauncher.playGiftOfRain(goldEgg);
                                } else {
                                    plazaView.isAnimating = false;
                                    CopyOfPlazaaaaView.animQueue.add(action);
                                }
                                break;
                            }
                            case SWORN_COMPLETE: {
                                PlazaAnimationLauncher.playSwornComplete();
                                break;
                            }
                            case MERRY_CHRISMAS: {
                                PlazaAnimationLauncher.playMerryChristmas();
                                break;
                            }
                            case HAPPY_NEW_YEAR: {
                                PlazaAnimationLauncher.playHappyNewYear();
                                break;
                            }
                            // The jid is read but nothing plays; the flag is cleared so the queue
                            // keeps moving.
                            case COMING: {
                                String jid = (String) action.obj;
                                plazaView.isAnimating = false;
                                break;
                            }
                            // Uses both the sender's and the receiver's avatar and nick from the
                            // Tweet.
                            case SUPER_PALACE: {
                                Tweet tweet = (Tweet) action.obj;
                                PlazaAnimationLauncher.playGoldZone(tweet.getPalaceSendAvatar(), tweet.getPalaceRecvAvatar(), tweet.getPalaceSendNick(), tweet.getPalaceRecvNick());
                                break;
                            }
                            case FLY_PIG: {
                                Tweet tweet2 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playFlyPigOrHorse(tweet2.getNick(), tweet2.getAvatar(), false);
                                break;
                            }
                            case FLY_HORSE: {
                                Tweet tweet2 = (Tweet) action.obj;
                                PlazaAnimationLauncher.playFlyPigOrHorse(tweet2.getNick(), tweet2.getAvatar(), true);
                                break;
                            }
                        }

                    }
                } else {

                    //在非广场界面进来的消息，为侠客服务生成的消息，服务生生成的广播都不用移除队列

                    if ((action.jid == null || !action.jid.equals(App.myVcard.getJid()))
                            && (action.sendJid == null || !action.sendJid.equals(App.myVcard.getJid()))
                            && !(action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.UFO) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.GOLDEGG)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.SWORN_COMPLETE) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.MERRY_CHRISTMAS_PWOPLE_COME)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.MERRY_CHRISMAS) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.PUTONG_MINGREN)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.SUPER_MINGREN) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.ZHIZUN_MINGREN)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.GODDESS_COMING) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.VIP_COMING)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.MEILI_KING) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.NEW_PEOPLE_KING)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.RICH_PEOPLE_KING) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.SUPER_PALACE)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.KONG_MING_DENG) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.QIXI_WELCOME)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.VIP_NUMBER_ONE) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.FLY_PIG) || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.FLY_HORSE)
                            || action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.HAPPY_NEW_YEAR))) {
                        // Same pruning rule as the gold egg queue, with a longer list of kept
                        // types: of the types the switch above handles, only MAGIC_1 to MAGIC_8,
                        // REDPACKET and COMING can be removed here. Example: another user's
                        // MAGIC_3 arriving while the plaza is closed is removed once it reaches
                        // the head on an idle call.
                        if (action.type.equals(CopyOfPlazaaaaView.ANIMTYPE.REDPACKET)) {
                            if (!plazaView.isAnimating && !plazaView.isOpened) {
                                CopyOfPlazaaaaView.animQueue.remove(action);
                            }
                        } else {
                            if (!plazaView.isAnimating) {
                                CopyOfPlazaaaaView.animQueue.remove(action);
                            }
                        }
                    }
                }
            }
        }


	}
}
