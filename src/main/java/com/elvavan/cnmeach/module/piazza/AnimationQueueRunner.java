/*
 * Chooses the next plaza animation to launch from two shared static lists. When the plaza cannot
 * show anything, it instead trims the head of those lists. The priority list is always handled
 * first. Control falls through to the regular list unless a priority entry was started or a
 * consumed head returned early. Both lists use one gate: playback happens only when the fragment
 * is opened, hasNewTweet is set and animRunning is clear. animRunning is the one flag that later
 * runs check before starting another animation. While the plaza is open, an entry whose group does
 * not suit SHOW_TYPE is kept in place or re-appended at the tail rather than dropped.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.module.animation.NewShareCropMagicViewActivity;

import java.util.Iterator;

import net.dalrira.Gifts;
import net.dalrira.GoldEgg;

/**
 * Runnable that starts at most one plaza animation per run, drawing first from
 * PlazaFragment.priorityAnimQueue (red packets and gold eggs) and then from
 * PlazaFragment.animQueue. It reads and writes those shared static lists and the fragment's flags
 * without locking, so it relies on running on the same thread as whoever else mutates them.
 */
class AnimationQueueRunner implements Runnable {
    /**
     * Its isOpened, hasNewTweet and animRunning flags gate every step of run(), and its mActivity
     * supplies the strings for two text animations.
     */
    final PlazaFragment plazaFragment;

    AnimationQueueRunner(PlazaFragment fragment) {
        this.plazaFragment = fragment;
    }

    @Override
    public void run() {
        // While NewShareCropMagicViewActivity.instance is non-null, the whole run does nothing and
        // both lists stay untouched, so every queued entry waits for a later run.
        if(NewShareCropMagicViewActivity.instance == null) {
            // Gold egg and red packet animations are served before the regular queue
            if(PlazaFragment.priorityAnimQueue != null && PlazaFragment.priorityAnimQueue.size() > 0) {
                // Only this head is checked for the consumed shortcut and for pruning; the
                // selection loop below may still pick a different entry further down the list.
                PlazaFragment.AnimAction head = PlazaFragment.priorityAnimQueue.get(0);
                boolean handled = false;
                // Playback needs both flags; if either is false, the else-if branch below may
                // prune the head instead. When both are true but an animation is already running,
                // nothing happens here and control reaches the regular list, where the same
                // animRunning check also blocks playback.
                if(this.plazaFragment.isOpened && this.plazaFragment.hasNewTweet) {
                    if(!this.plazaFragment.animRunning) {
                        // A consumed head plays its one-off animation and has the flag reset, but
                        // it is not removed. A later run with the flag clear therefore treats it
                        // like any other entry. Returning here also skips the regular list for
                        // this run.
                        if(head.consumed) {
                            PlazaAnimationLauncher.playMerryChristmasPeopleCome();
                            head.consumed = false;
                            this.plazaFragment.animRunning = true;
                            return;
                        }

                        PlazaFragment.AnimAction action;
                        // Takes the first entry whose group fits SHOW_TYPE: group 0 needs
                        // SHOW_TYPE 0, and group 1 needs SHOW_TYPE 1 or 2. Every entry is cast to
                        // GoldEgg, so priorityAnimQueue must hold only GoldEgg payloads. Removing
                        // the entry and breaking right away keeps the iterator from ever advancing
                        // after a structural change.
                        Iterator iterator = PlazaFragment.priorityAnimQueue.iterator();

                        while(true) {
                            if(iterator.hasNext()) {
                                PlazaFragment.AnimAction candidate = (PlazaFragment.AnimAction)iterator.next();
                                GoldEgg candidateEgg = (GoldEgg)candidate.obj;
                                // Example: with SHOW_TYPE 2 and entries of groups [0, 1], the
                                // group-0 entry is skipped and the group-1 entry is taken; with
                                // SHOW_TYPE 0 the group-0 entry is taken. An entry of any group
                                // other than 0 or 1 is never taken and stays in the list.
                                if(candidateEgg.getGroup() != 0 || PlazaFragment.SHOW_TYPE != 0) {
                                    if(candidateEgg.getGroup() != 1 || PlazaFragment.SHOW_TYPE != 1 && PlazaFragment.SHOW_TYPE != 2) {
                                        continue;
                                    }

                                    PlazaFragment.priorityAnimQueue.remove(candidate);
                                    action = candidate;
                                    break;
                                }

                                PlazaFragment.priorityAnimQueue.remove(candidate);
                                action = candidate;
                                break;
                            }

                            action = null;
                            break;
                        }

                        // With no suitable entry, action is null and handled stays false, so the
                        // run moves on to the regular list.
                        if(action != null) {
                            // Set before the switch so that a case which cannot play can clear it
                            // again; the value left afterwards becomes handled.
                            this.plazaFragment.animRunning = true;
                            switch(action.type) {
                                case REDPACKET: {
                                    GoldEgg packet = (GoldEgg)action.obj;
                                    // This repeats the selection rule exactly, so a red packet
                                    // picked by the loop above passes here and plays.
                                    if(packet.getGroup() == 0 && PlazaFragment.SHOW_TYPE == 0 || packet.getGroup() == 1 && (PlazaFragment.SHOW_TYPE == 1 || PlazaFragment.SHOW_TYPE == 2)) {
                                        PlazaAnimationLauncher.playGiftOfRain(packet);
                                        break;
                                    }

                                    this.plazaFragment.animRunning = false;
                                    PlazaFragment.priorityAnimQueue.add(action);
                                    break;
                                }
                                case GOLDEGG: {
                                    GoldEgg egg = (GoldEgg)action.obj;
                                    // This check is stricter than the selection rule. A group-1
                                    // gold egg taken while SHOW_TYPE is 2 fails here and goes to
                                    // the tail. Later runs can pick it again, and it keeps moving
                                    // to the tail until SHOW_TYPE becomes 1.
                                    if(egg.getGroup() == PlazaFragment.SHOW_TYPE) {
                                        PlazaAnimationLauncher.playLotteryResult(egg);
                                        break;
                                    }

                                    // Re-appending after the earlier removal moves the entry to
                                    // the end instead of losing it. animRunning is cleared, so
                                    // handled is false and the regular list still gets its turn in
                                    // this same run.
                                    this.plazaFragment.animRunning = false;
                                    PlazaFragment.priorityAnimQueue.add(action);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // A found action that starts playing ends this run before the regular
                            // queue is touched.
                            handled = this.plazaFragment.animRunning;
                        }
                    }
                } else if((head.jid == null || !head.jid.equals(App.myVcard.getJid()))
                        && (head.sendJid == null || !head.sendJid.equals(App.myVcard.getJid()))
                        && !head.type.equals(PlazaFragment.ANIMTYPE.UFO)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.GOLDEGG)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.SWORN_COMPLETE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.MERRY_CHRISTMAS_PWOPLE_COME)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.MERRY_CHRISMAS)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.HAPPY_NEW_YEAR)) {
                    // Reached when the plaza is not opened or has no new tweet. The head is kept
                    // if its jid or sendJid equals the current user's jid, or if it has one of the
                    // listed kept types. Otherwise it is removed once no animation runs. At most
                    // one entry is pruned per run.
                    if(head.type.equals(PlazaFragment.ANIMTYPE.REDPACKET)) {
                        // A red packet is dropped only when the plaza is also closed. Example:
                        // isOpened=false with animRunning=false removes it, while isOpened=true
                        // with hasNewTweet=false keeps it queued.
                        if(!this.plazaFragment.animRunning && !this.plazaFragment.isOpened) {
                            PlazaFragment.priorityAnimQueue.remove(head);
                        }
                    } else if(!this.plazaFragment.animRunning) {
                        // remove(Object) deletes the first equal element, which is the head itself
                        // because it sits at index 0.
                        PlazaFragment.priorityAnimQueue.remove(head);
                    }
                }

                // handled is true only when a priority action was started; the consumed head has
                // already returned above, and pruning never sets it.
                if(handled) {
                    return;
                }
            }

            // Reached when the priority list is missing or empty, or when its branch started
            // nothing in this run.
            if(PlazaFragment.animQueue != null && PlazaFragment.animQueue.size() > 0) {
                // head is used only by the pruning branch; the playing branch takes index 0 itself
                // through remove(0).
                PlazaFragment.AnimAction head = PlazaFragment.animQueue.get(0);
                PlazaFragment.AnimAction action;
                GoldEgg egg;
                MagicItem item;
                Gifts gifts;
                Tweet tweet;
                // Unlike the priority path, there is no group-based search: the first entry is
                // always the one dispatched.
                if(this.plazaFragment.isOpened && this.plazaFragment.hasNewTweet) {
                    if(!this.plazaFragment.animRunning) {
                        // The entry leaves the list before dispatch, so each case either plays it,
                        // re-appends it or consumes it without playing; nothing stays at index 0
                        // after this step.
                        action = PlazaFragment.animQueue.remove(0);
                        this.plazaFragment.animRunning = true;
                        switch(action.type) {
                            case REDPACKET:
                                egg = (GoldEgg)action.obj;
                                // Here a red packet needs an exact group match, unlike the looser
                                // rule used for priorityAnimQueue.
                                if(egg.getGroup() == PlazaFragment.SHOW_TYPE) {
                                    PlazaAnimationLauncher.playGiftOfRain(egg);
                                } else {
                                    // Example: list [egg of group 1, B] with SHOW_TYPE 0 becomes
                                    // [B, egg]. Nothing plays in this run, and the next run takes
                                    // B.
                                    this.plazaFragment.animRunning = false;
                                    PlazaFragment.animQueue.add(action);
                                }
                                break;
                            case GOLDEGG:
                                egg = (GoldEgg)action.obj;
                                if(egg.getGroup() == PlazaFragment.SHOW_TYPE) {
                                    PlazaAnimationLauncher.playLotteryResult(egg);
                                } else {
                                    this.plazaFragment.animRunning = false;
                                    PlazaFragment.animQueue.add(action);
                                }
                                break;
                            // Every MAGIC case reads its payload as a MagicItem. The celebrity,
                            // car and upgrade cases read it as a Tweet, so a payload of another
                            // type fails the cast.
                            case MAGIC_1:
                                PlazaAnimationLauncher.playHappyFestival();
                                break;
                            case MAGIC_2:
                                PlazaAnimationLauncher.playHappyBirthday(((MagicItem)action.obj).getAvatar());
                                break;
                            case MAGIC_3:
                                PlazaAnimationLauncher.playLike(((MagicItem)action.obj).getAvatar());
                                break;
                            case MAGIC_4:
                                PlazaAnimationLauncher.playILoveYou(((MagicItem)action.obj).getAvatar());
                                break;
                            case MAGIC_5:
                                item = (MagicItem)action.obj;
                                String avatar = item.getAvatar();
                                String sex = item.getSex();
                                boolean isMale;
                                // isMale is true only for an exact, case-sensitive "male"; an
                                // empty sex or any other value passes false.
                                if(StringUtil.isEmpty(sex)) {
                                    isMale = false;
                                } else {
                                    isMale = sex.equals("male");
                                }

                                PlazaAnimationLauncher.playDropShit(avatar, isMale);
                                break;
                            case MAGIC_6:
                                PlazaAnimationLauncher.playMagicYourBitch(((MagicItem)action.obj).getAvatar());
                                break;
                            case MAGIC_7:
                                PlazaAnimationLauncher.playGongxi();
                                break;
                            case MAGIC_8:
                                // These two cases use the same text animation and differ only in
                                // the string resource; mActivity must be non-null when either
                                // runs.
                                PlazaAnimationLauncher.playHappyFestivalText(this.plazaFragment.mActivity.getString(R.string.string_org_fuli));
                                break;
                            case MAGIC_9:
                                PlazaAnimationLauncher.playHappyFestivalText(this.plazaFragment.mActivity.getString(R.string.string_plaza_fuli));
                                break;
                            case MAGIC_10:
                                item = (MagicItem)action.obj;
                                PlazaAnimationLauncher.playSorryBoy(item.getAvatar(), item.getNick());
                                break;
                            case MAGIC_11:
                                item = (MagicItem)action.obj;
                                PlazaAnimationLauncher.playSorryGirl(item.getAvatar(), item.getNick());
                                break;
                            case MAGIC_12:
                                PlazaAnimationLauncher.playRich(((MagicItem)action.obj).getAvatar());
                                break;
                            case MAGIC_13:
                                PlazaAnimationLauncher.playJackfruit(((MagicItem)action.obj).getAvatar());
                                break;
                            case UFO:
                                // A UFO with an empty file id plays nothing, so animRunning is
                                // cleared again.
                                gifts = (Gifts)action.obj;
                                if(!TextUtils.isEmpty(gifts.getFileId())) {
                                    PlazaAnimationLauncher.playUfo(gifts.getFileId());
                                } else {
                                    this.plazaFragment.animRunning = false;
                                }
                                break;
                            case SWORN_COMPLETE:
                                PlazaAnimationLauncher.playSwornComplete();
                                break;
                            case MERRY_CHRISMAS:
                                PlazaAnimationLauncher.playMerryChristmas();
                                break;
                            case HAPPY_NEW_YEAR:
                                PlazaAnimationLauncher.playHappyNewYear();
                                break;
                            // COMING and KONG_MING_DENG start nothing. The entry is consumed, and
                            // animRunning is cleared so that the next run can dispatch at once.
                            case COMING:
                                String message = (String)action.obj;
                                this.plazaFragment.animRunning = false;
                                break;
                            // The arrival cases below read the nick and avatar from the Tweet
                            // payload. SUPER_PALACE instead passes the sender and receiver avatars
                            // and nicks.
                            case VIP_COMING:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playVipComing(tweet.getNick(), tweet.getAvatar());
                                break;
                            case VIP_NUMBER_ONE:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playVipNoOneComing(tweet.getNick(), tweet.getAvatar());
                                break;
                            case NEW_PEOPLE_KING:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playNewPeopleCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            case RICH_PEOPLE_KING:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playRichPeopleCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            case GODDESS_COMING:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playGoddessCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            case MEILI_KING:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playBeautyCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            case SUPER_MINGREN:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playSuperCelebrity(tweet.getNick(), tweet.getAvatar());
                                break;
                            case ZHIZUN_MINGREN:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playMaxCelebrity(tweet.getNick(), tweet.getAvatar());
                                break;
                            case PUTONG_MINGREN:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playNormalCelebrity(tweet.getNick(), tweet.getAvatar());
                                break;
                            case SUPER_PALACE:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playGoldZone(tweet.getPalaceSendAvatar(), tweet.getPalaceRecvAvatar(), tweet.getPalaceSendNick(), tweet.getPalaceRecvNick());
                                break;
                            case KONG_MING_DENG:
                                this.plazaFragment.animRunning = false;
                                break;
                            case QIXI_WELCOME:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playQixiCome(tweet.getNick(), tweet.getAvatar());
                                break;
                            case FLY_PIG:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playFlyPigOrHorse(tweet.getNick(), tweet.getAvatar(), false);
                                break;
                            case FLY_HORSE:
                                tweet = (Tweet)action.obj;
                                PlazaAnimationLauncher.playFlyPigOrHorse(tweet.getNick(), tweet.getAvatar(), true);
                                break;
                            // Every car case hands the whole Tweet to playCar. Because the
                            // animation type is not passed, the Tweet itself must carry whatever
                            // tells the cars apart.
                            case CAR_BYD:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case Car_dan:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case Car_shuang:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case Car_pao:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case Car_hao:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_QQ:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_XL:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_XMAO:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_BENBEN:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_ENZO:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_KONE:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_LP:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_BSJ:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_WEIHANG:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_REGAL_GS:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_CC:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_CAMRY:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_MONDEO:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            case CAR_MALIBU:
                                PlazaAnimationLauncher.playCar((Tweet)action.obj);
                                break;
                            // The upgrade cases likewise pass only the Tweet to playCarUpgrade.
                            // This includes the pig and horse upgrades, which, unlike FLY_PIG and
                            // FLY_HORSE, get no boolean flag.
                            case FLY_PIG_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case FLY_HORSE_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_BYD_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_QQ_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_XL_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_XMAO_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_BENBEN_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_ENZO_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_KONE_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_LP_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_BSJ_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_WEIHANG_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_REGAL_GS_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_CC_UPGRADE:
                                System.out.println("------------CAR_CC_UPGRADE");
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_CAMRY_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_MONDEO_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            case CAR_MALIBU_UPGRADE:
                                PlazaAnimationLauncher.playCarUpgrade((Tweet)action.obj);
                                break;
                            default:
                                break;
                        }
                    }
                } else if((head.jid == null || !head.jid.equals(App.myVcard.getJid()))
                        && (head.sendJid == null || !head.sendJid.equals(App.myVcard.getJid()))
                        && !head.type.equals(PlazaFragment.ANIMTYPE.UFO)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.GOLDEGG)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.SWORN_COMPLETE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.MERRY_CHRISTMAS_PWOPLE_COME)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.MERRY_CHRISMAS)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.PUTONG_MINGREN)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.ZHIZUN_MINGREN)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.SUPER_MINGREN)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.GODDESS_COMING)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.MEILI_KING)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.NEW_PEOPLE_KING)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.RICH_PEOPLE_KING)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.VIP_COMING)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.VIP_NUMBER_ONE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.SUPER_PALACE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.KONG_MING_DENG)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.QIXI_WELCOME)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.FLY_PIG)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.FLY_HORSE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.HAPPY_NEW_YEAR)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BYD)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_QQ)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_XL)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_XMAO)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BENBEN)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_ENZO)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_KONE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_LP)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BSJ)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_WEIHANG)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_REGAL_GS)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_CC)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_CAMRY)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_MONDEO)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_MALIBU)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.FLY_PIG_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.FLY_HORSE_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BYD_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_QQ_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_XL_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_XMAO_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BENBEN_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_ENZO_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_KONE_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_LP_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_BSJ_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_WEIHANG_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_REGAL_GS_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_CC_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_CAMRY_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_MONDEO_UPGRADE)
                        && !head.type.equals(PlazaFragment.ANIMTYPE.CAR_MALIBU_UPGRADE)) {
                    // Same cleanup as for priorityAnimQueue, but with a much longer list of kept
                    // types, so celebrity, car and festival entries wait until the plaza can play
                    // them.
                    // Entries tied to the current user are never dropped here.
                    if(head.type.equals(PlazaFragment.ANIMTYPE.REDPACKET)) {
                        // As in the priority list, a red packet survives while isOpened is true,
                        // and nothing is removed while an animation runs.
                        if(!this.plazaFragment.animRunning && !this.plazaFragment.isOpened) {
                            PlazaFragment.animQueue.remove(head);
                        }
                    } else if(!this.plazaFragment.animRunning) {
                        // Entries tied to the current user and the kept types are never pruned
                        // here, so they stay at the head until the plaza opens.
                        PlazaFragment.animQueue.remove(head);
                    }
                }
            }
        }
    }
}
