/*
 * Holds one mission entry as a serializable set of mostly string fields, filled through setters,
 * and turns its state into display values for the UI. Step-style entries are read from status and
 * gated by step_activity, while normal missions are read from task_status and task_id. Both
 * strings are parsed to an int with 0 as the default and matched against the codes 1, 2 and 3. The
 * results are texts looked up through App.ctx, Android color or drawable resource ids, and hex
 * color strings, so the status and id fields must be set before these getters are called. Nested
 * types map invite type strings to an enum and carry draw-box fields.
 */
package net.dalrira;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MissionInfo implements Serializable{
	/**
	 * Fixed stream version id that Java serialization checks when reading an instance back, so
	 * changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = -1064168080441169838L;
    public int group=0;
	private String title;
	/**
	 * Starts true, so a new instance reads as locked until setLocked(false) is called.
	 */
	private boolean isLocked=true;
	private int id;
	private String desc;
	private String status;
	private String task_step_id;
	private String step_title;
	private String step_award_desc;
	private String addgold;
	private String addjindou;
	private String addglamour;
	private String addexp;
	private String addpoints;
	private String redirect;

	private String task_detail;
	private String task_require;
	private String task_award_desc;
	private String task_progress;
	private String task_name;
	private String task_id;
	private String task_status;
	private String taskIcon;
	private String taskLevel;
	private String invite_type;
	private String invite_redirect;
	private String invite_sum;
	/**
	 * False by default; while false, each of the five step getters skips its status switch and
	 * returns its inactive value, such as the silent-period-off text, black or "#4c2d10".
	 */
	private boolean step_activity = false;
	private String step_task_detail;
	private int step_difficulty;
	private int complete = 0;
	private ArrayList<MissionInvite> inviteList;
	/**
	 * Level codes compared only against id in getMissionIconRes; EVERYDAY_TASK (0) has no case
	 * there and yields -1.
	 */
	public static final int NEW_USER_TASK = 1;
	public static final int PRIMARY_TASK = 2;
	public static final int ADVANCED_TASK = 4;
	public static final int INTERMEDIATE_TASK = 3;
	public static final int EVERYDAY_TASK = 0;
	public static final int X_TASK = 5;
	
	public static final int share_type = 100;
	public static final int target_type = 101;
	public static final int other_type = 102;
	public static final int receive_type = 103;
	
	private int allSize;
	private int undoSize;
	
	/**
	 * Codes matched against the parsed status in the step getters; the normal-mission getters use
	 * the same 1, 2 and 3 as literals against task_status.
	 */
	public static final int STEP_GET_REWARD = 1;
	public static final int STEP_ONGOING = 2;
	public static final int STEP_DONE = 3;
	
	public String button;//按钮状态
	public String props;
	
	public String share;
	
	public MissionInfo() {
	}
	
	/**
	 * Returns the label for a step entry: inactive gives the silent-period-off text, and active
	 * maps 1, 2 and 3 to status texts 6, 1 and 2. A status such as "7", or one that parses to the
	 * default 0, matches no case and returns the empty string.
	 */
	public String getStepStatusText(){
		String title = "";
		if(!step_activity){
			title = App.ctx.getString(R.string.string_system_setting_silent_peroid_off);
		}else if(step_activity){
			switch(getIntStatus()){
			case STEP_GET_REWARD:
				title = App.ctx.getString(R.string.string_task_status_text6);
				break;
			case STEP_ONGOING:
				title = App.ctx.getString(R.string.string_task_status_text1);
				break;
			case STEP_DONE:
				title = App.ctx.getString(R.string.string_task_status_text2);
				break;
			}
		}
		
		return title;
	}
	
	/**
	 * Returns a color resource id, not a color value. Inactive gives the platform black; active
	 * gives show_number_color for 1, new_time_color for 2 and 3, and
	 * show_room_press_talk_unable_color for anything else, including the default 0.
	 */
	public int getStepStatusBgRes(){
		int resId = 0;
		if(!step_activity){
			resId = android.R.color.black;
		}else if(step_activity){
			switch(getIntStatus()){
			case STEP_GET_REWARD:
				resId = R.color.show_number_color;
				break;
			case STEP_ONGOING:
				resId = R.color.new_time_color;
				break;
			case STEP_DONE:
				resId = R.color.new_time_color;
				break;
			default:
				resId = R.color.show_room_press_talk_unable_color;
			}
		}
		return resId;
	}
	
	
	/**
	 * Same mapping as getStepStatusText except that STEP_ONGOING gives status text 5 instead of
	 * text 1; for example an active entry with status "2" gets text 5 here and text 1 there.
	 */
	public String getStatusText(){
		String title = "";
		if(!step_activity){
			title = App.ctx.getString(R.string.string_system_setting_silent_peroid_off);
		}else{
			switch(getIntStatus()){
			case STEP_GET_REWARD:
				title = App.ctx.getString(R.string.string_task_status_text6);
				break;
			case STEP_ONGOING:
				title = App.ctx.getString(R.string.string_task_status_text5);
				break;
			case STEP_DONE:
				title = App.ctx.getString(R.string.string_task_status_text2);
				break;
			}
		}
		return title;
	}
	
	/**
	 * Label for a normal mission, driven by task_status rather than status and ignoring
	 * step_activity. Codes outside 1 to 3 return the empty string.
	 */
	public String getNormalMissionStatusText(){
		String text = "";
		int st = getIntStatus(getTask_status());
		switch(st){
		case 1:
			text = App.ctx.getString(R.string.string_task_status_text6);
			break;
		case 2:
			// For code 2 the text depends on task_id: this first set gets status text 5, the
			// second set gets the go-to text, and any other id, including null, gets status text
			// 1. getNormalMissionStatusBgRes splits on the same two id sets, so a change to one
			// list must be mirrored there.
			if("60014".equals(task_id) || "60015".equals(task_id) || "60016".equals(task_id) 
					|| "60017".equals(task_id) || "60019".equals(task_id) || "60021".equals(task_id)){
				text = App.ctx.getString(R.string.string_task_status_text5);
			}else if ("60002".equals(task_id) || "60004".equals(task_id) || "60018".equals(task_id) 
					|| "60026".equals(task_id) || "60027".equals(task_id)) {//去完成
				text = App.ctx.getString(R.string.string_go_to);
			}else{
				text = App.ctx.getString(R.string.string_task_status_text1);
			}
			break;
		case 3:
			text = App.ctx.getString(R.string.string_task_status_text2);
			break;
		}
		
		return text;
	}
	
	/**
	 * Returns a hex color string for the step label: "#4c2d10" when inactive, and "#ffffff" for
	 * every active status, since each case and the initial value use white.
	 */
	public String getStatusColor(){
		String color = "#ffffff";
		if(!step_activity){
			color = "#4c2d10";
		}else{
			switch(getIntStatus()){
			case STEP_GET_REWARD:
				color = "#ffffff";
				break;
			case STEP_ONGOING:
				color = "#ffffff";
				break;
			case STEP_DONE:
				color = "#ffffff";
				break;
			}
		}
		return color;
	}
	
	/**
	 * Parses the step status field; the overload below does the same for any string, and the
	 * normal-mission getters pass task_status to it.
	 */
	public int getIntStatus(){
		return NumberParseUtil.parseIntOrDefault(status, 0);
	}
	
	public int getIntStatus(String status){
		return NumberParseUtil.parseIntOrDefault(status, 0);
	}
	
	/**
	 * Drawable background for a step label. The initial value icon_complete_bg is kept when
	 * inactive and for any status other than 1 or 2, so status 3 and the default 0 share it.
	 */
	public int getStstusBgRes(){
		int resId=R.drawable.icon_complete_bg;
		if(!step_activity){
			resId = R.drawable.icon_complete_bg;
		}else{
			switch(getIntStatus()){
			case STEP_GET_REWARD:
				resId = R.drawable.icon_receive_bg;
				break;
			case STEP_ONGOING:
				resId = R.drawable.icon_conduct_bg;
				break;
			}
		}
		return resId;
	}
	
	/**
	 * Normal-mission counterpart of getStstusBgRes using task_status: 1 gives icon_receive_bg, 2
	 * gives icon_conduct_bg, and 3 shares the default branch with icon_complete_bg.
	 */
	public int getNormalMissionStstusBgRes(){
		int resId = 0;
		int st = getIntStatus(getTask_status());
		switch(st){
		case 1:
			resId = R.drawable.icon_receive_bg;
			break;
		case 2:
			resId = R.drawable.icon_conduct_bg;
			break;
		case 3:
		default:
			resId = R.drawable.icon_complete_bg;
			break;
		}
		return resId;
	}
	/**
	 * Returns a color resource id in most branches but a drawable selector id for the second
	 * task_id set under code 2, so callers must apply the id in a way that accepts both kinds.
	 * Example: task_status "2" with task_id "60004" gives dialogbox_button_ok_selector, while
	 * task_id "60014" gives organization_contribute.
	 */
	public int getNormalMissionStatusBgRes(){
		int resId = 0;

		int st = getIntStatus(getTask_status());
		switch(st){
		case 1:
			resId = R.color.organization_contribute;
			break;
		case 2:
			if("60014".equals(task_id) || "60015".equals(task_id) || "60016".equals(task_id) 
					|| "60017".equals(task_id) || "60019".equals(task_id) || "60021".equals(task_id)){
				resId = R.color.organization_contribute;
			}else if ("60002".equals(task_id) || "60004".equals(task_id) || "60018".equals(task_id) 
					|| "60026".equals(task_id) || "60027".equals(task_id)) {
				resId = R.drawable.dialogbox_button_ok_selector;
			}else{
				resId = R.color.ledtmenu_txt1_color;
			}
			break;
		case 3:
			resId = R.color.ledtmenu_txt1_color;
			break;
		// Any code other than 1 to 3, including the default 0, ends here.
		default:
			resId = R.color.show_room_press_talk_unable_color;
			break;
		}
		
		return resId;
	}
	/**
	 * Returns "#ffffff" whatever task_status holds, since each case repeats the initial value.
	 */
	public String getNormalMissionStatusColor(){
		String color = "#ffffff";
		int st = getIntStatus(getTask_status());
		switch(st){
		case 1:
			color = "#ffffff";
			break;
		case 2:
			color = "#ffffff";
			break;
		case 3:
			color = "#ffffff";
			break;
		}
		return color;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * Maps the level id to a selector drawable; any id outside 1 to 5, including EVERYDAY_TASK,
	 * leaves res at -1, which is not a resource id and must be checked by the caller before use.
	 */
	public int getMissionIconRes(){
		int res = -1;
		switch(id){
        case NEW_USER_TASK:
            res = R.drawable.setting_bg_novice_down_selector;
            break;
        case PRIMARY_TASK:
            res = R.drawable.setting_bg_primary_down_selector;
            break;
        case INTERMEDIATE_TASK:
            res = R.drawable.setting_bg_intermediate_down_selector;
            break;
        case ADVANCED_TASK:
            res = R.drawable.setting_bg_advanced_down_selector;
            break;
        case  X_TASK:
            res = R.drawable.setting_bg_xmission_down_selector;
            break;
        default:
            break;

		}
		return res;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTask_step_id() {
		return task_step_id;
	}
	public void setTask_step_id(String task_step_id) {
		this.task_step_id = task_step_id;
	}
	public String getStep_title() {
		return step_title;
	}
	public void setStep_title(String step_title) {
		this.step_title = step_title;
	}
	public String getStep_award_desc() {
		return step_award_desc;
	}
	public void setStep_award_desc(String step_award_desc) {
		this.step_award_desc = step_award_desc;
	}
	public String getAddgold() {
		return addgold;
	}
	public void setAddgold(String addgold) {
		this.addgold = addgold;
	}
	public String getAddjindou() {
		return addjindou;
	}
	public void setAddjindou(String addjindou) {
		this.addjindou = addjindou;
	}
	public String getAddglamour() {
		return addglamour;
	}
	public void setAddglamour(String addglamour) {
		this.addglamour = addglamour;
	}
	public String getAddexp() {
		return addexp;
	}
	public void setAddexp(String addexp) {
		this.addexp = addexp;
	}
	public String getRedirect() {
		return redirect;
	}
	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}
	public String getTask_detail() {
		return task_detail;
	}
	public void setTask_detail(String task_detail) {
		this.task_detail = task_detail;
	}
	public String getTask_require() {
		return task_require;
	}
	public void setTask_require(String task_require) {
		this.task_require = task_require;
	}
	public boolean isStep_activity() {
		return step_activity;
	}
	public void setStep_activity(boolean step_activity) {
		this.step_activity = step_activity;
	}
	public String getStep_task_detail() {
		return step_task_detail;
	}
	public void setStep_task_detail(String step_task_detail) {
		this.step_task_detail = step_task_detail;
	}
	public int getStep_difficulty() {
		return step_difficulty;
	}
	public void setStep_difficulty(int step_difficulty) {
		this.step_difficulty = step_difficulty;
	}
	
	/**
	 * Takes any amount string as its argument, not a field, and returns true only when it parses
	 * to a positive int: "15" gives true, while "0" and "-3" give false.
	 */
	public boolean showReward(String reward){
		int parsed = NumberParseUtil.parseIntOrDefault(reward, 0);
		if(parsed > 0)
			return true;
		
		return false;
	}

	public String getTask_name() {
		return task_name;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getTask_status() {
		return task_status;
	}

	public void setTask_status(String task_status) {
		this.task_status = task_status;
	}

	public String getTask_award_desc() {
		return task_award_desc;
	}

	public void setTask_award_desc(String task_award_desc) {
		this.task_award_desc = task_award_desc;
	}

	public void setAddpoints(String addpoints) {
		this.addpoints = addpoints;
	}

	public String getAddpoints() {
		return addpoints;
	} 
	
	public void setInvite_redirect(String invite_redirect) {
		this.invite_redirect = invite_redirect;
	}

	public String getInvite_redirect() {
		return invite_redirect;
	}
	
	public String getInvite_type() {
		return invite_type;
	}

	public void setInvite_type(String invite_type) {
		this.invite_type = invite_type;
	}
	
	public String getInvite_sum() {
		return invite_sum;
	}

	public void setInvite_sum(String invite_sum) {
		this.invite_sum = invite_sum;
	}
	
	public void setInviteList(ArrayList<MissionInvite> inviteList) {
		this.inviteList = inviteList;
	}

	public ArrayList<MissionInvite> getInviteList() {
		return inviteList;
	}

	public void setTaskIcon(String taskIcon) {
		this.taskIcon = taskIcon;
	}

	public String getTaskIcon() {
		return taskIcon;
	}

	public void setTaskLevel(String taskLevel) {
		this.taskLevel = taskLevel;
	}

	public String getTaskLevel() {
		return taskLevel;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public int getComplete() {
		return complete;
	}
	
	public void setTask_progress(String task_progress) {
		this.task_progress = task_progress;
	}

	public String getTask_progress() {
		return task_progress;
	}
	
	public int getAllSize() {
		return allSize;
	}

	public void setAllSize(int allSize) {
		this.allSize = allSize;
	}

	public int getUndoSize() {
		return undoSize;
	}

	/**
	 * Includes each field except group, taskIcon and taskLevel.
	 */
	@Override
	public String toString() {
		return "MissionInfo{" +
				"title='" + title + '\'' +
				", isLocked=" + isLocked +
				", id=" + id +
				", desc='" + desc + '\'' +
				", status='" + status + '\'' +
				", task_step_id='" + task_step_id + '\'' +
				", step_title='" + step_title + '\'' +
				", step_award_desc='" + step_award_desc + '\'' +
				", addgold='" + addgold + '\'' +
				", addjindou='" + addjindou + '\'' +
				", addglamour='" + addglamour + '\'' +
				", addexp='" + addexp + '\'' +
				", addpoints='" + addpoints + '\'' +
				", redirect='" + redirect + '\'' +
				", task_detail='" + task_detail + '\'' +
				", task_require='" + task_require + '\'' +
				", task_award_desc='" + task_award_desc + '\'' +
				", task_progress='" + task_progress + '\'' +
				", task_name='" + task_name + '\'' +
				", task_id='" + task_id + '\'' +
				", task_status='" + task_status + '\'' +
				", invite_type='" + invite_type + '\'' +
				", invite_redirect='" + invite_redirect + '\'' +
				", invite_sum='" + invite_sum + '\'' +
				", step_activity=" + step_activity +
				", step_task_detail='" + step_task_detail + '\'' +
				", step_difficulty=" + step_difficulty +
				", inviteList=" + inviteList +
				", complete=" + complete +
				", allSize=" + allSize +
				", undoSize=" + undoSize +
				", button='" + button + '\'' +
				", props='" + props + '\'' +
				", share='" + share + '\'' +
				'}';
	}

	public void setUndoSize(int undoSize) {
		this.undoSize = undoSize;
	}

	/**
	 * Channel values for an invite; MissionInvite sets them from the strings "wechat", "microblog"
	 * and "note".
	 */
	public enum InviteType{
		INVITE_TYPE_WECHAT, INVITE_TYPE_MICRO_BLOG, INVITE_TYPE_NOTE
	}
	
	/**
	 * Inner, non-static class, so each instance is created through and keeps a reference to an
	 * enclosing MissionInfo.
	 */
	public class MissionInvite implements Serializable{
		private String invite_type;
		private String invite_redirect;
		private InviteType inviteType;
		
		public void setInvite_redirect(String invite_redirect) {
			this.invite_redirect = invite_redirect;
		}

		public String getInvite_redirect() {
			return invite_redirect;
		}
		
		public String getInvite_type() {
			return invite_type;
		}

		/**
		 * Stores the raw string and also derives the enum from it, so both views are updated by
		 * this one call.
		 */
		public void setInvite_type(String invite_type) {
			this.invite_type = invite_type;
			setInviteType(invite_type);
		}
		
		public InviteType getInvite_Type(){
			return inviteType;
		}
		
		/**
		 * Matches exact lowercase strings only; any other value, including null, leaves the
		 * previous enum unchanged, which stays null if never set.
		 */
		public void setInviteType(String inviteType) {
			if ("wechat".equals(inviteType)) {
				this.inviteType = InviteType.INVITE_TYPE_WECHAT;
			}else if ("microblog".equals(inviteType)) {
				this.inviteType = InviteType.INVITE_TYPE_MICRO_BLOG;
			}else if("note".equals(inviteType)){
				this.inviteType = InviteType.INVITE_TYPE_NOTE;
			}
		}
		
	}
	/**
	 * 抽奖盒子的数据
	 * */
	public static class TaskBox{
		public String level;//盒子等级
		public String state;//盒子状态
		public String getBoxImg;// : 已抽盒子图素材地址
		public String unGetBoxImg;// : 未抽盒子图素材地址
		public String boxDesc;// : 盒子需要的描述
	}
}
