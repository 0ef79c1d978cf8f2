package com.elvavan.cnmeach.module.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.DialogListItem;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.MissionItemView;
import com.elvavan.cnmeach.module.invite.InviteUserActivity;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * From the start signed in, the More tab's task row opens the task home, which fetches
 * the task menu and list over HTTP from the backend and shows its tabs and the daily tasks; a
 * finished task's claim asks the server for its reward, as a finished step's on the growth tab
 * does; the invite tab's Weibo invite opens the contact invitation; a notice's link to a task
 * level lists that level's steps, and one to the special level shows its treasure box, which a
 * tap opens to the level's details, whose claim key shows a reward taken on its layer, a refused one in its dialog; one to the task page shows no plaza picture that nothing
 * answers. Each button of an invite popup (the invite tab's, the details') reaches the target its word names; the invite tab's popup takes the first tap. A contact
 * picked gets an SMS with the user's own invite code, which the backend makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class TaskHomeTest {

	@Test
	public void taskListShows() throws Exception {
		Harness.serve("http/task/menu2", "<query xmlns='meach:task:menu2'><error>200</error>"
				+ "<item1><name>Daily</name><task_id>1</task_id><undone>1</undone></item1>"
				+ "<item2><name>Special</name><task_id>2</task_id></item2>"
				+ "<item3><name>Growth</name><task_id>3</task_id></item3>"
				+ "<item4><name>Invite</name><task_id>4</task_id></item4></query>");
		Harness.serve("http/task/main", "<query xmlns='meach:task:main'><error>0</error>"
				+ "<item><task_type>1</task_type><task_type_name>Sign in today</task_type_name>"
				+ "<task_activity>1</task_activity><all>1</all><undone>0</undone></item></query>");
		Harness.serve("http/task/daily_list/daily", "<query xmlns='meach:task:daily_list'><error>0</error>"
				+ "<item><task_id>71</task_id><task_name>Say hello</task_name><task_status>2</task_status>"
				+ "<addgold>5</addgold></item><item><task_id>72</task_id><task_name>Send a flower</task_name>"
				+ "<task_status>1</task_status><addexp>10</addexp></item></query>");
		Harness.serve("http/task/level_list/index.xml", "<query xmlns='meach:task:level_list'><error>0</error><task_level>1</task_level>"
				+ "<box_desc>Finish all</box_desc><box_status>0</box_status>"
				+ "<item><task_step_id>41</task_step_id><step_title>Fill your profile</step_title><step_status>1</step_status>"
				+ "<addgold>20</addgold><step_activity>1</step_activity></item>"
				+ "<item><task_step_id>42</task_step_id><step_title>Upload a photo</step_title><step_status>2</step_status>"
				+ "<addexp>5</addexp><step_activity>1</step_activity></item></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			Activity tasks = Harness.openFromMore(main, "rl_mytask");
			assertNotNull(tasks);
			assertEquals(NewTaskHomeActivity.class, tasks.getClass());
			Harness.runUntil(() -> Harness.viewWithText(tasks, "日常任务") != null && Harness.viewWithText(tasks, "Say hello") != null,
					Duration.ofSeconds(30));
			assertNotNull("task tabs shown", Harness.viewWithText(tasks, "日常任务"));
			assertTrue("Back shows its word", ((TextView) Harness.view(tasks, "button_left")).getCompoundDrawables()[0] != null);
			View row = Harness.viewWithText(tasks, "Say hello");
			ListView list = (ListView) row.getParent().getParent();
			assertEquals("both tasks listed", 2, list.getAdapter().getCount());
			View claim = Harness.row(list, 1);
			assertEquals("Send a flower", ((TextView) claim.findViewById(R.id.tv_title)).getText().toString());
			assertTrue("a finished task's claim button works", Harness.click(claim.findViewById(R.id.iv_goto)));
			Harness.runUntil(() -> Harness.requests().stream().anyMatch(r -> r.contains("tasktype=dailytask&taskid=72&")),
					Duration.ofSeconds(30));
			assertTrue("the claim asks for its reward", Harness.requests().stream()
					.anyMatch(r -> r.contains("tasktype=dailytask&taskid=72&")));

			// the growth tab lists the level's steps, each row whole in its list; a finished step's claim asks
			// for the step's reward
			assertTrue(Harness.click((View) Harness.viewWithText(tasks, "成长任务").getParent()));
			assertTrue("the steps listed", Harness.runUntil(() -> {
				Harness.draw(tasks); // the screen's frames turn the pager to the tab's page
				View step = Harness.viewWithText(tasks, "Fill your profile");
				return step != null && step.getGlobalVisibleRect(new Rect());
			}, Duration.ofSeconds(30)));
			ListView steps = (ListView) Harness.viewWithText(tasks, "Fill your profile").getParent().getParent();
			assertEquals("the list takes its page, no box pictures under it", ((View) steps.getParent()).getHeight(), steps.getHeight());
			Harness.tapRow(steps, 2); // a finger taps a step's row whole (the list opens nothing on it)
			View finished = Harness.row(steps, 1);
			assertEquals("Fill your profile", ((TextView) finished.findViewById(R.id.tv_title)).getText().toString());
			assertTrue(Harness.click(finished.findViewById(R.id.iv_goto)));
			assertTrue("the step's claim asks for its reward", Harness.runUntil(() -> Harness.requests().stream()
					.anyMatch(r -> r.contains("tasktype=leveltask&taskid=41&")), Duration.ofSeconds(30)));

			// the invite tab's page scrolls to its invite buttons; the Weibo one opens the contact invitation
			assertTrue(Harness.click((View) Harness.viewWithText(tasks, "邀请有奖").getParent()));
			assertTrue(Harness.click(Harness.view(tasks, "weibo_invite_bt")));
			assertNotNull("contact invitation opened", Harness.next(InviteUserActivity.class));

			// its "invite now": the Sina button's share menu offers the domestic targets; its WeChat, and each other
			// invite button, shares the way the app's share event names, the stand-ins finding no client
			assertTrue(Harness.click(Harness.view(tasks, "liji_invite_btn")));
			assertTrue(Harness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.btn_share_sina)));
			assertTrue("the share menu shown", Harness.runUntil(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.center_listview) != null, Duration.ofSeconds(10)));
			ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview);
			String[] targets = new String[3];
			for (int i = 0; i < 3; i++) {
				targets[i] = ((DialogListItem) Harness.row(menu, i)).mItemName.getText().toString();
			}
			assertArrayEquals(new String[] { tasks.getString(R.string.string_weibo_share_sina),
					tasks.getString(R.string.string_weibo_share_tencent), tasks.getString(R.string.share_weixin) }, targets);
			Harness.tapRow(menu, 2);
			// each other invite button shares to the target its word names, the popup taking the first tap (see invite)
			for (int button : new int[] { R.id.btn_share_weixin, R.id.btn_share_pengyouquan, R.id.btn_share_qqzone }) {
				invite(tasks, button);
				assertTrue("the loading closes", Harness.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(),
						Duration.ofSeconds(5)));
			}
			List<String> shared = Arrays.asList("微信", "wechat", "微信", "wechat", "微信", "QQ空间", "qzone");
			Harness.runUntil(() -> shares().equals(shared), Duration.ofSeconds(10));
			assertEquals(shared, shares());

			// a notice's link to the task page shows it without a plaza picture that nothing answers
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Your tasks", "app://tasklist");
			NewTaskActivity page = Harness.next(NewTaskActivity.class);
			assertFalse("no plaza picture that answers nothing", Harness.view(page, "square_button").isShown());
			// a finger on the growth tab's title: the titles' colours tell that tab chosen, not the current one
			assertTrue(Harness.click(Harness.view(page, "chengzhang_title")));
			assertArrayEquals(new int[] { page.getResources().getColor(R.color.tab_txt_unselect), page.getResources()
					.getColor(R.color.tab_txt_selected) }, new int[] { ((TextView) Harness.view(page, "current_title"))
					.getCurrentTextColor(), ((TextView) Harness.view(page, "chengzhang_title")).getCurrentTextColor() });

			// a notice's link to a task level lists that level's steps
			Harness.serve("http/task/level_list/index/3", "<query xmlns='meach:task:level_list'><error>0</error>"
					+ "<item><task_step_id>31</task_step_id><step_title>Add a friend</step_title>"
					+ "<step_status>1</step_status><step_activity>1</step_activity></item>"
					+ "<item><task_step_id>32</task_step_id><step_title>Join a group</step_title>"
					+ "<step_status>2</step_status><step_activity>1</step_activity></item></query>");
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Grow up", "app://task?level=3&amp;amp;title=Growth");
			MissionListActivity level = Harness.next(MissionListActivity.class);
			assertTrue("the level's steps listed", Harness.runUntil(() -> Harness.viewWithText(level, "Add a friend") != null
					&& Harness.viewWithText(level, "Join a group") != null, Duration.ofSeconds(10)));
			assertFalse("no wordless row that nothing answers", Harness.view(level, "normal_task").isShown());

			// a notice's link to the special level shows its treasure box; once the level's answer came, a tap
			// opens the box, whose reel rises to the level's details
			Harness.serve("http/task/level_info/index/60000", "<query xmlns='meach:task:level_info'><error>200</error>"
					+ "<task_type>5</task_type><task_type_name>Treasure</task_type_name><task_step_id>61</task_step_id></query>");
			Harness.serve("http/task/level_info/index/61", "<query xmlns='meach:task:level_info'><error>200</error>"
					+ "<task_step_id>61</task_step_id><step_title>Open the box</step_title><step_status>1</step_status>"
					+ "<step_activity>1</step_activity><addgold>2</addgold><addjindou>5</addjindou></query>");
			ChatFriendFragmentTest.tapNoticeLink(me, main, "A box for you", "app://task?level=5&amp;amp;title=Treasure");
			XmissionActivity box = Harness.next(XmissionActivity.class);
			assertTrue("the level's answer came", Harness.runUntil(() -> Harness.requests().stream()
					.anyMatch(r -> r.contains("level_info/index/60000")) && !ShadowDialog.getLatestDialog().isShowing(),
					Duration.ofSeconds(30)));
			assertEquals("the box shows its word", R.drawable.ph_btn_open_box,
					shadowOf(((ImageView) Harness.view(box, "treasure_box")).getDrawable()).getCreatedFromResId());
			assertTrue(Harness.click(Harness.view(box, "treasure_box")));
			Intent[] opened = { null };
			assertTrue("the box opened to the level's details", Harness.runUntil(() -> {
				Harness.draw(box); // the reel rises as the screen is drawn
				return (opened[0] = Harness.nextStarted(NewMissionDetailActivity.class)) != null;
			}, Duration.ofSeconds(30)));

			// the details' "invite now" popup: QQ zone and Moments share to their targets; Weibo friends, Contacts and
			// WeChat do what the screen's own invite buttons do (WeChat once the invite code came: no WeChat here)
			Activity detail = Harness.launch(opened[0]);
			// the status button reads Loading until the details come (their status, if they came already), no placeholder
			String status = ((TextView) Harness.view(detail, "button")).getText().toString();
			assertTrue(status, !status.isEmpty() && !"Button".equals(status));
			// once the details came, the finished step's key claims its reward: a reward taken shows its layer and no
			// dialog over it; a refused one (code 104) its dialog, with the accounts that took it, whose key closes it
			Button key = (Button) Harness.view(detail, "button");
			assertTrue("the claim key", Harness.runUntil(() -> "Claim reward".contentEquals(key.getText())
					&& !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30)));
			Harness.serve("http/task/Task/reward.action", "");
			Harness.serve("http/task/Task/reward.action.headers", "gold: 2\njindou: 5\n");
			int notices = notices().size();
			ShadowChoreographer.setPaused(true); // frames are held, so the layer is seen before it goes
			assertTrue(Harness.click(key));
			assertTrue("the layer tells the reward", Harness.runUntil(() -> Harness.viewWithText(detail, "+5") != null
					&& Harness.requests().stream().anyMatch(r -> r.contains("tasktype=xmission&taskid=61&")), Duration.ofSeconds(30)));
			assertEquals("Silver", ((TextView) ((ViewGroup) Harness.viewWithText(detail, "+5").getParent()).getChildAt(0))
					.getText().toString());
			assertEquals("no dialog over it", notices, notices().size());
			ShadowChoreographer.setPaused(false);
			Harness.serve("http/task/Task/reward.action.headers", "code: 104\ntoousers: " + URLEncoder.encode(
					"<users><user username=\"200001\" nick=\"Ann\"/><user username=\"200002\" nick=\"Bob\"/></users>", "UTF-8"));
			assertTrue("the details reloaded", Harness.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(),
					Duration.ofSeconds(30)));
			assertTrue(Harness.click(key));
			assertTrue("the refusal told", Harness.runUntil(() -> notices().size() > notices, Duration.ofSeconds(30)));
			Dialog refusal = notices().get(notices);
			assertEquals("This reward has already been taken. One phone takes it once; the accounts that took it on this phone:",
					((TextView) refusal.findViewById(R.id.dialog_message)).getText().toString());
			TextView takers = refusal.findViewById(R.id.second_dialog_message);
			assertTrue("the accounts that took it", takers != null && takers.isShown()
					&& "200001 Ann\n200002 Bob\n".contentEquals(takers.getText()));
			assertTrue(Harness.click(refusal.findViewById(R.id.center_button)));
			invite(detail, R.id.btn_share_qqzone);
			assertTrue("QQ zone shares", Harness.runUntil(() -> shares().size() == shared.size() + 2, Duration.ofSeconds(10)));
			invite(detail, R.id.btn_share_pengyouquan);
			assertTrue("Moments shares", Harness.runUntil(() -> shares().size() == shared.size() + 3, Duration.ofSeconds(10)));
			assertEquals(Arrays.asList("QQ空间", "qzone", "微信"), shares().subList(shared.size(), shared.size() + 3));
			invite(detail, R.id.btn_share_weibo_friend);
			assertNotNull("contact invitation opened", Harness.awaitStarted(InviteUserActivity.class));
			invite(detail, R.id.btn_share_contact);
			Intent pick;
			while ((pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
					&& !Intent.ACTION_PICK.equals(pick.getAction())) {
			}
			assertNotNull("the contact picker opened", pick);
			// the contact picked gets an SMS with the user's own invite code, the stand-in's (nothing served), asked for once
			Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
			long asked = inviteCodeAsks();
			shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContactsContract.Contacts.CONTENT_URI));
			Intent[] sms = { null };
			assertTrue("the SMS opens", Harness.runUntil(() -> (sms[0] = shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity()) != null && "sms".equals(sms[0].getScheme()), Duration.ofSeconds(10)));
			assertTrue(sms[0].getStringExtra("sms_body"), sms[0].getStringExtra("sms_body").matches("邀请码是\\w+,.*"));
			assertEquals("the code asked for once", asked + 1, inviteCodeAsks());
			invite(detail, R.id.btn_share_weixin);
			assertTrue("WeChat is asked for", Harness.runUntil(() -> detail.getString(R.string.weixin_install).equals(
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), Duration.ofSeconds(10)));
		}
	}

	/** A notice's link to a task level lists its steps, each row telling its step's status. */
	@Test
	public void levelStepsShowTheirStatus() throws Exception {
		Harness.serve("http/task/level_list/index/3", "<query xmlns='meach:task:level_list'><error>0</error>"
				+ "<item><task_step_id>31</task_step_id><step_title>Add a friend</step_title>"
				+ "<step_status>1</step_status><step_activity>1</step_activity></item>"
				+ "<item><task_step_id>32</task_step_id><step_title>Join a group</step_title>"
				+ "<step_status>2</step_status><step_activity>1</step_activity></item></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Grow up", "app://task?level=3&amp;amp;title=Growth");
			MissionListActivity level = Harness.next(MissionListActivity.class);
			assertTrue("the level's steps listed", Harness.runUntil(() -> Harness.viewWithText(level, "Join a group") != null,
					Duration.ofSeconds(10)));
			for (String[] step : new String[][] { { "Add a friend", "[Claim reward]" }, { "Join a group", "[Not done yet]" } }) {
				View row = Harness.viewWithText(level, step[0]);
				while (!(row instanceof MissionItemView)) {
					row = (View) row.getParent();
				}
				TextView status = row.findViewById(R.id.mission_status);
				assertTrue(step[0] + " tells its status", status.isShown());
				assertEquals(step[1], status.getText().toString());
			}
		}
	}

	/**
	 * A refused reward whose takers the server lists as documented, each nick before its username: the dialog names
	 * each account and its nick. A tap on the box before its level came does not keep the box shut.
	 */
	@Test
	public void refusedRewardNamesTakersListedNickFirst() throws Exception {
		Harness.serve("http/task/level_info/index/61", "<query xmlns='meach:task:level_info'><error>200</error>"
				+ "<task_step_id>61</task_step_id><step_title>Open the box</step_title><step_status>1</step_status>"
				+ "<step_activity>1</step_activity><addgold>2</addgold></query>");
		Harness.serve("http/task/Task/reward.action", "");
		Harness.serve("http/task/Task/reward.action.headers", "code: 104\ntoousers: " + URLEncoder.encode("<users>"
				+ "<user nick=\"Ann\" avatar=\"a1\" avatartype=\"0\" username=\"200001\" /></users>", "UTF-8"));
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			ChatFriendFragmentTest.tapNoticeLink(me, main, "A box for you", "app://task?level=5&amp;amp;title=Treasure");
			XmissionActivity box = Harness.next(XmissionActivity.class);
			// a tap once the level's first answer failed (none is served) leaves the box to open when it comes
			assertTrue(Harness.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.view(box, "treasure_box")));
			Harness.serve("http/task/level_info/index/60000", "<query xmlns='meach:task:level_info'><error>200</error>"
					+ "<task_type>5</task_type><task_type_name>Treasure</task_type_name><task_step_id>61</task_step_id></query>");
			box.sendBroadcast(new Intent(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE)); // signed in again: asked again
			assertTrue("the level's answer came", Harness.runUntil(() -> Harness.requests().stream()
					.anyMatch(r -> r.contains("level_info/index/60000")) && !ShadowDialog.getLatestDialog().isShowing(),
					Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.view(box, "treasure_box")));
			Intent[] opened = { null };
			assertTrue("the box opened", Harness.runUntil(() -> {
				Harness.draw(box);
				return (opened[0] = Harness.nextStarted(NewMissionDetailActivity.class)) != null;
			}, Duration.ofSeconds(30)));
			Activity detail = Harness.launch(opened[0]);
			Button key = (Button) Harness.view(detail, "button");
			assertTrue("the claim key", Harness.runUntil(() -> "Claim reward".contentEquals(key.getText())
					&& !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30)));
			int notices = notices().size();
			assertTrue(Harness.click(key));
			assertTrue("the refusal told", Harness.runUntil(() -> notices().size() > notices, Duration.ofSeconds(30)));
			TextView takers = notices().get(notices).findViewById(R.id.second_dialog_message);
			assertEquals("200001 Ann\n", takers.getText().toString());
		}
	}

	/** The targets of the app's share events (途径) and of the share manager's answers (platform), in order. */
	private static List<String> shares() {
		return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("event WEIBO_SHARE ") || l.msg.contains("ShareRespond{"))
				.map(l -> l.msg.replaceAll(".*(?:途径=|platform=)([^ ,]+).*", "$1")).collect(Collectors.toList());
	}

	/**
	 * Taps the screen's "invite now" and, in its share popup, the button: once the share text's answer reloaded the
	 * task home's lists, no loading over the popup (a finger would tap that first).
	 */
	private static void invite(Activity screen, int button) {
		int reloads = lists();
		assertTrue(Harness.click(Harness.view(screen, "liji_invite_btn")));
		assertTrue("no loading over the popup", Harness.runUntil(() -> lists() > reloads
				&& !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(10)));
		assertTrue(Harness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(button)));
	}

	/** The one-button notice dialogs showing, in the order they opened. */
	private static List<Dialog> notices() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.center_button) != null
				&& d.findViewById(R.id.center_button).isShown()).collect(Collectors.toList());
	}

	/** How many times a screen asked for the invite code. */
	private static long inviteCodeAsks() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> Events.ACTION_REQUEST_INVITE_CODE.equals(i.getAction())).count();
	}

	/** A phone book of one contact with one number. */
	public static class OneContact extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor contact = new MatrixCursor(new String[] { Contacts._ID, Contacts.DISPLAY_NAME,
					Contacts.HAS_PHONE_NUMBER, Phone.NUMBER });
			contact.addRow(new Object[] { 1, "Ann", "1", "5550100" });
			return contact;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** How many times the task home's daily and special lists were asked for. */
	private static int lists() {
		return (int) Harness.requests().stream().filter(r -> r.contains("daily_list/")).count();
	}
}
