package net.calnovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The screens ask the service by broadcast; once the service is up, each
 * request broadcast becomes the service call with the intent's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class TalreraServiceReceiverTest {

	/** The service with its server-bound calls recorded instead of made. */
	public static class RecordingService extends TalreraService {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void registerAccount(int loginType, String thirdPartUid, String inviteCode, String phone,
				String verifyCode, String thirdPartUnionId) {
			calls.add("register " + loginType + " " + thirdPartUid + " " + phone + " " + verifyCode);
		}

		@Override
		public void loginWithCustomAccount(String name, String pwd) {
			calls.add("login " + name + " " + pwd);
		}

		@Override
		public synchronized void checkLoginAndConnect(boolean force, String username, String password,
				String reason, boolean needUpdatePushAlias) {
			calls.add("connect " + force + " " + username + " " + password);
		}

		@Override
		public void sendMessage(Message msg) {
			calls.add("send " + msg.getTo() + " " + msg.getBody());
		}

		@Override
		public void sendMessageReceipt(String to, String id) {
			calls.add("receipt " + to + " " + id);
		}
	}

	private ServiceController<RecordingService> controller;
	private RecordingService service;
	private Context app;

	@Before
	public void startService() {
		app = RuntimeEnvironment.getApplication();
		controller = Robolectric.buildService(RecordingService.class).create();
		service = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		service.calls.clear();
	}

	@After
	public void stopService() {
		controller.destroy();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void accountRequestsBecomeRegisterAndLoginCalls() {
		broadcast(new Intent(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT).putExtra("login_type", 5)
				.putExtra("third_part_uid", "uid").putExtra("phone", "8613800000000").putExtra("verifycode", "123456"));
		broadcast(new Intent(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT).putExtra("name", "100001")
				.putExtra("pwd", "secret"));
		App.myAccount.setUsername("100002");
		App.myAccount.setPassword("saved");
		broadcast(new Intent(Events.ACTION_CONNECT_TO_XMPP_SERVER));

		assertEquals(List.of("register 5 uid 8613800000000 123456", "login 100001 secret",
				"connect true 100002 saved"), service.calls);
	}

	@Test
	public void chatRequestsBecomeSendCalls() {
		Message m = new Message("100001@mk", "100002@mk");
		m.setBody("hi");
		broadcast(new Intent(Events.ACTION_REQUEST_SEND_MESSAGE).putExtra("msg", m));
		broadcast(new Intent(Events.ACTION_REQUEST_SEND_MESSAGE_RECEIPT).putExtra("to", "100002@mk")
				.putExtra("id", "m1"));

		assertEquals(List.of("send 100002@mk hi", "receipt 100002@mk m1"), service.calls);
	}
}
