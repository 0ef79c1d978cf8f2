/*
 * Turns plaza and gift events into animation screens through static entry points. Each method asks
 * the ActivityManager singleton for the current BaseActivity, builds an explicit Intent for
 * NewAnimationActivity, tags it with a PalazaAnimationType under the "type" key plus event data
 * under fixed string keys, and starts it from that activity. When there is no current activity the
 * call returns and the event is dropped. Two launch styles are used: FLAG_ACTIVITY_NEW_TASK with
 * startActivity, or startMyActivity without flags, some with a fade_out pair. The only shared
 * state written is App.weddingGiftAnimationIsShou, which the two wedding variants set to true.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;
import com.elvavan.cnmeach.module.piazza.Tweet;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.GoldEgg;

/**
 * Holds no fields, so each call depends only on its arguments and on what getCurrentActivity
 * returns at that moment.
 */
public class PlazaAnimationLauncher {

	/**
	 * Unlike playLotteryResult, egg is not checked here, so a null egg is still sent as the "egg"
	 * extra.
	 */
	public static void playGiftOfRain(GoldEgg egg) {
		// This null check is the only guard; with no activity nothing is built or started, and the
		// caller gets no signal.
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			
			
			// The explicit component means only NewAnimationActivity can receive this intent, and
			// "type" is the one extra that every method sets.
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			// setFlags replaces rather than adds, so FLAG_ACTIVITY_NEW_TASK is the only flag this
			// intent carries.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_GIFT_OF_RAIN);
			// putExtra accepts a GoldEgg only because the type is Serializable or Parcelable, and
			// the reading side must use the same "egg" key.
			intent.putExtra("egg", egg);
			activity.startActivity(intent);
		}
	}


	public static void playLotteryResult(GoldEgg egg) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		// A missing egg and a missing activity both end the call before any intent is built, so
		// neither case shows anything.
		if (null==egg||activity == null) {
			return;
		}
		
		Intent intent = new Intent(activity, NewAnimationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_LOTTERY_RESULT);
		
		intent.putExtra("egg", egg);
		
		activity.startActivity(intent);
		
		
	}

	public static void playILoveYou(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU);
			intent.putExtra("fileid", fileId);
			// Writing false explicitly makes this intent differ from playWeddingILoveYou's, which
			// uses the same type, by this value and by having no "nick" extra.
			intent.putExtra("isForWedding", false);
			activity.startActivity(intent);
		}
	}

	/**
	 * isForLove travels under the "isForWedding" key, so the caller picks the wedding mode on each
	 * call.
	 */
	public static void playWeddingILoveYou(String fileId,boolean isForLove,String nick) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			
			// The flag is raised before the start is requested, and only when an activity was
			// found. Nothing in this class resets it.
			App.weddingGiftAnimationIsShou = true;
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU);
			intent.putExtra("fileid", fileId);
			intent.putExtra("isForWedding", isForLove);
			intent.putExtra("nick", nick);
			activity.startActivity(intent);
		}
	}
	
	public static void playDropShit(String fileId, boolean male) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_DROP_SHIT);
			intent.putExtra("fileid", fileId);
			// This is the only method that sends a gender boolean, under the "male" key, next to
			// the file id.
			intent.putExtra("male", male);
			activity.startActivity(intent);
		}
		
	}

	public static void playHappyBirthday(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}

	public static void playLike(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_LIKE);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}

	/**
	 * Shares its type with playHappyFestivalText but sends no "text" extra, so on the reading side
	 * that key is absent.
	 */
	public static void playHappyFestival() {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL);
			activity.startActivity(intent);
		}
	}
	
	public static void playHappyFestivalText(String festivalText) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL);
			// This extra is the only difference from playHappyFestival. A null festivalText reads
			// back as null from getStringExtra, just as when the key is missing.
			intent.putExtra("text", festivalText);
			activity.startActivity(intent);
		}
	}
	

	public static void playRich(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_RICH);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}


	public static void playSorryGirl(String fileId, String jid) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SORRY_GIRL);
			intent.putExtra("fileid", fileId);
			// jid is stored under the "nick" key, not under a "jid" key, the same as in the
			// celebrity and arrival methods below.
			intent.putExtra("nick", jid);
			activity.startActivity(intent);
		}
	}

	/**
	 * Sends the same extras as playSorryGirl, and only the type constant differs.
	 */
	public static void playSorryBoy(String fileId, String jid) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SORRY_BOY);
			intent.putExtra("fileid", fileId);
			intent.putExtra("nick", jid);
			activity.startActivity(intent);
		}
	}

	public static void playJackfruit(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_JACKFRUIT);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}

	public static void playMagicYourBitch(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_YOUR_BITCH);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}

	/**
	 * Carries no data besides the type, and is started in the new-task style.
	 */
	public static void playGongxi() {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GONGXI);
			activity.startActivity(intent);
		}

	}

	/**
	 * Sends a file id only, like playRich, playJackfruit and playMagicYourBitch.
	 */
	public static void playUfo(String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SHOW_UFO_ANIMATION);
			intent.putExtra("fileid", fileId);
			activity.startActivity(intent);
		}
	}
	
	public static void playSendFlowerTwo(String fileId,String toName,long flowerNums) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SEND_FLOWER_TWO_RESULT);
			intent.putExtra("fileid", fileId);
			// toName goes under "receiverId" and flowerNums under "flowers" as a long. A reader
			// has to use getLongExtra, because getIntExtra on a long value returns its default.
			intent.putExtra("receiverId", toName);
			intent.putExtra("flowers", flowerNums);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Identical to playSendFlowerTwo apart from the ONE_RESULT type constant.
	 */
	public static void playSendFlowerOne(String fileId,String toName,long flowerNums) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SEND_FLOWER_ONE_RESULT);
			intent.putExtra("fileid", fileId);
			intent.putExtra("receiverId", toName);
			intent.putExtra("flowers", flowerNums);
			activity.startActivity(intent);
		}
	}

	/**
	 * From here several methods skip FLAG_ACTIVITY_NEW_TASK and start through
	 * BaseActivity.startMyActivity, so the intent carries no flags set by this class.
	 */
	public static void playSuperCelebrity(String jid, String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SUPER_COLEBRITY);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}

	/**
	 * Differs from playSuperCelebrity only in the type constant.
	 */
	public static void playMaxCelebrity(String jid, String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAX_COLEBRITY);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}

	public static void playNormalCelebrity(String jid, String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_NORMAL_COLEBRITY);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			// Uses the three-argument startMyActivity with R.anim.fade_out for both animation
			// arguments, whereas the super and max variants call the one-argument form.
			activity.startMyActivity(intent, R.anim.fade_out, R.anim.fade_out);
		}
	}

	public static void playCar(Tweet t) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_CAR);
			// The whole Tweet goes under "mTweet", which requires Tweet to be Serializable or
			// Parcelable for this putExtra to compile.
			intent.putExtra("mTweet", t);
			activity.startMyActivity(intent, R.anim.fade_out, R.anim.fade_out);
		}
	}

	/**
	 * Same as playCar, but with the upgrade type, the same fade_out pair and the same "mTweet"
	 * key.
	 */
	public static void playCarUpgrade(Tweet t) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_CAR_UPGRADE);
			intent.putExtra("mTweet", t);
			activity.startMyActivity(intent, R.anim.fade_out, R.anim.fade_out);
		}
	}

	/**
	 * Arrival style: jid under "nick", fileId under "fileid", and a launch through the
	 * one-argument startMyActivity.
	 */
	public static void playVipComing(String jid, String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_VIP_COMEING);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}

	/**
	 * Uses the same type as playVipComing, but also sets App.weddingGiftAnimationIsShou and sends
	 * "isForWedding". Both happen only when an activity exists.
	 */
	public static void playWeddingVipComing(String jid, String fileId,boolean isForLove) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			
			App.weddingGiftAnimationIsShou = true;
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_VIP_COMEING);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			// playVipComing never writes this key, so for that method the extra is absent rather
			// than false, and any default comes from the reading side.
			intent.putExtra("isForWedding", isForLove);
			activity.startMyActivity(intent);
		}
	}

	/**
	 * Keeps the same extras and launch style as playVipComing, with the no-one-coming type.
	 */
	public static void playVipNoOneComing(String jid, String fileId) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_VIP_NO_ONE_COMEING);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}
	
	/**
	 * The goddess, new-people, beauty and rich-people arrivals below share the jid-as-nick and
	 * fileid extras, and only their type constants differ.
	 */
	public static void playGoddessCome(String jid, String fileId){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GODDESS_COME);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}
	
	public static void playNewPeopleCome(String jid, String fileId){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_NEW_PEOPLE_COME);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}
	
	public static void playBeautyCome(String jid, String fileId){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MEILI_COME);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}
	
	public static void playRichPeopleCome(String jid, String fileId){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_RICH_PEOPLE_COME);
			intent.putExtra("nick", jid);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
	}
	
	/**
	 * Sends no extras beyond the type, and is started through startMyActivity without flags.
	 */
	public static void playSwornComplete(){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SWORN_COMPLETE);
			activity.startMyActivity(intent);
		}
	}
	
	/**
	 * The three holiday methods use the new-task style and carry only their type constant.
	 */
	public static void playMerryChristmasPeopleCome() {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MERRY_CHRISTMAS_PEOPLE_COME);
			activity.startActivity(intent);
		}
	}
	
	public static void playMerryChristmas() {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MERRY_CHRISTMAS);
			activity.startActivity(intent);
		}
	}
	
	public static void playHappyNewYear() {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_HAPPY_NEW_YEAR);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * The getNmae parameter is stored under the "getName" key, and the two avatar URLs and names
	 * are passed through unchanged.
	 */
	public static void playGoldZone(String sendAvatarUrl, String getAvatarUrl, String sendName, String getNmae){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_GOLD_ZONE);
			intent.putExtra("sendAvatarUrl", sendAvatarUrl);
			intent.putExtra("getAvatarUrl", getAvatarUrl);
			intent.putExtra("sendName", sendName);
			intent.putExtra("getName", getNmae);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Name and avatar go under "nameStr" and "avatarStr", keys that no other method here uses.
	 */
	public static void playQixiCome(String nameStr, String avatarStr){
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if(activity != null){
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_QIXI_COME);
			intent.putExtra("nameStr", nameStr);
			intent.putExtra("avatarStr", avatarStr);
			activity.startActivity(intent);
		}
	}
	
	public static void playFlyPigOrHorse(String nick, String fileId,boolean isHorse) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			// The pig type is written first and serves as the default when isHorse is false.
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_FLY_PIG);
			if (isHorse) {
				// An extras key holds one value, so this second put overwrites the first. For
				// example, isHorse=true sends TYPE_FLY_HORSE, and isHorse=false leaves
				// TYPE_FLY_PIG.
				intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_FLY_HORSE);
			}
			intent.putExtra("nick", nick);
			intent.putExtra("fileid", fileId);
			activity.startMyActivity(intent);
		}
		
	}

	/**
	 * result is not null-checked, so a null result still launches the award animation with a null
	 * "result" extra.
	 */
	public static void playAwardSuccess(GetMissionAwardResult result) {
		BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, NewAnimationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_AWARD_SUCCESS);
			// GetMissionAwardResult must be Serializable or Parcelable for putExtra to accept it,
			// and it is read back under "result".
			intent.putExtra("result", result);
			activity.startActivity(intent);
		}
	}
	

	
}
