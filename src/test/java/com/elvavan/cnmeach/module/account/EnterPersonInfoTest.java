package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer.CircleDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, after the phone step of sign-up, the profile page takes an avatar from the gallery, crops
 * it, uploads it to the media server and shows it; then nick, birthday and sex complete the
 * sign-up and the home screen follows, the avatar shown on the More tab and the profile page. The
 * page shows no "Done" that nothing answers; its invite-code popup's field says what goes in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class EnterPersonInfoTest {

	@Test
	public void avatarUploadedThenSignUpCompleted() throws Exception {
		Activity page = RegisterTest.profilePage("13700137000");
		assertFalse("no Done that nothing answers", Harness.view(page, "bt_done").isShown());
		Harness.hints(page, "et_nickname", page.getString(R.string.enter_person_info_nick_hint));
		// the invite-code row opens its popup, whose field says what goes in it
		assertTrue(Harness.click(Harness.view(page, "youhui_layout")));
		PopupWindow invite = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(page.getString(R.string.enter_person_info1_invite_code),
				String.valueOf(((TextView) invite.getContentView().findViewById(R.id.ed_checkCode)).getHint()));
		invite.dismiss();

		fromGallery(page, "add_touxiang_layout");
		// nothing served: the stand-in's own upload answer, the picture's id in Largeurl, in Smallurl with an "s" before it
		Harness.runUntil(() -> App.myVcard.getThumbAvatar() != null, Duration.ofSeconds(30));
		assertTrue(Harness.requests().stream()
				.anyMatch(r -> r.startsWith("POST /MediaServerMblove/servlet/PhotoServlet?") && r.contains("type=upload")));
		View avatar = Harness.view(page, "add_touxiang_icon");
		assertNull("no placeholder over the crop", ((ImageView) avatar).getDrawable());
		assertTrue("the crop shows, not the placeholder", avatar.getBackground() instanceof BitmapDrawable);
		Harness.runUntil(() -> !avatar.isLayoutRequested(), Duration.ofSeconds(5));
		assertEquals("the avatar at its slot's size", "96x96", avatar.getWidth() + "x" + avatar.getHeight());
		assertEquals("s" + App.myVcard.getPhotos().get(0).getPicFileid(), App.myVcard.getThumbAvatar());

		((TextView) Harness.view(page, "et_nickname")).setText("Avatar Owner");
		((TextView) Harness.view(page, "et_birthday")).setText("1999-9-9");
		Harness.click(Harness.view(page, "woman"));
		Harness.click(Harness.view(page, "next_button"));
		Activity main = Harness.launch(RegisterTest.throughGuide());
		assertTrue(App.myAccount.getUsername().matches("\\d+"));
		// the server answers the own profile with the avatar: the More tab and the profile page show it
		Activity profile = Harness.openFromMore(main, "my_info_layout");
		for (View icon : new View[] { Harness.view(main, "my_icon"), Harness.view(profile, "iv_head") }) {
			assertTrue(Harness.runUntil(() -> ((ImageView) icon).getDrawable() instanceof CircleDrawable, Duration.ofSeconds(30)));
		}
	}

	/** Taps the view, picks a picture of 320x240 from the gallery in the menu it opens, and saves its crop. */
	public static void fromGallery(Activity page, String view) throws IOException {
		File picture = File.createTempFile("gallery", ".jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Harness.click(Harness.view(page, view));
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview);
		Harness.tapRow(choices, 1);
		ShadowActivity shadow = shadowOf(page);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		Intent cropRequest = Harness.nextStarted();
		Activity crop = Harness.launch(cropRequest);
		Harness.click(Harness.view(crop, "save"));
		Harness.runUntil(crop::isFinishing, Duration.ofSeconds(30));
		assertTrue(crop.isFinishing());
		shadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}
}
