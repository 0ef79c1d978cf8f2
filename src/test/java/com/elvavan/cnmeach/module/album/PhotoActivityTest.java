package com.elvavan.cnmeach.module.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import net.dalrira.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, the More tab's album row opens my album with the photo the
 * server lists; a picture picked from the gallery is uploaded to the storage and added, and the
 * added photo, opened large, is deleted from its menu. With nothing served, a photo added is listed
 * again after signing in again. A camera that answers without a picture adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PhotoActivityTest {

	@Test
	public void photoIsUploadedAndDeleted() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(main);
			Harness.serve("iq/jabber_iq_moblove_vcard_photos.xml", "<query xmlns='jabber:iq:moblove:vcard:photos'><jid>"
					+ App.myVcard.getJid() + "</jid><photo small_pic='s100' large_pic='l100' index='0'/></query>");
			Activity album = Harness.openFromMore(main, "rl_albums");
			assertNotNull(album);
			assertEquals(PhotoActivity.class, album.getClass());
			Harness.runUntil(() -> ((GridView) Harness.view(album, "gridview")).getAdapter() != null
					&& ((GridView) Harness.view(album, "gridview")).getAdapter().getCount() > 0, Duration.ofSeconds(30));
			GridView grid = (GridView) Harness.view(album, "gridview");
			assertEquals("served photo listed", 1, grid.getAdapter().getCount());
			assertNull("no stray button", Harness.viewWithText(album, "Add parent"));
			for (int word : new int[] { R.string.string_take_photo, R.string.string_select_from_album, R.string.string_cancel }) {
				assertNull(album.getString(word) + " shows only once asked", Harness.viewWithText(album, album.getString(word)));
			}
			// Add shows them; Cancel closes them
			assertTrue(Harness.click(Harness.view(album, "add_button")));
			for (int word : new int[] { R.string.string_take_photo, R.string.string_select_from_album, R.string.string_cancel }) {
				assertNotNull(album.getString(word) + " shows on Add", Harness.viewWithText(album, album.getString(word)));
			}
			assertTrue(Harness.click(Harness.viewWithText(album, album.getString(R.string.string_cancel))));
			assertNull("Cancel closes them", Harness.viewWithText(album, album.getString(R.string.string_select_from_album)));

			addFromGallery(album);
			Harness.runUntil(() -> grid.getAdapter().getCount() == 2, Duration.ofSeconds(30));
			assertTrue("uploaded to the storage", Harness.requests().stream().anyMatch(r -> r.startsWith("POST /")));
			assertEquals("uploaded photo added", 2, grid.getAdapter().getCount());

			ImageView photo = (ImageView) Harness.row(grid, 1).findViewById(album.getResources()
					.getIdentifier("view_photo", "id", album.getPackageName()));
			Harness.runUntil(() -> ImageLoader.getInstance().getLoadingUriForView(photo) == null, Duration.ofSeconds(30));
			Harness.tapRow(grid, 1); // with its picture shown
			Activity large = Harness.next();
			assertNotNull("photo opened large", large);
			assertEquals(ViewLargerPic.class, large.getClass());
			assertTrue(Harness.click(Harness.view(large, "bt_done")));
			pick(ShadowDialog.getLatestDialog(), 2); // delete
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(Harness.click(confirm.findViewById(large.getResources().getIdentifier("left_button", "id",
					large.getPackageName()))));
			Harness.runUntil(() -> App.myVcard.getPhotos().size() == 1 && Harness.requests().stream()
					.anyMatch(r -> r.contains("PhotoServlet") && r.contains("type=delete")), Duration.ofSeconds(30));
			assertEquals("photo deleted", 1, App.myVcard.getPhotos().size());
			assertTrue("media server asked to delete",
					Harness.requests().stream().anyMatch(r -> r.contains("PhotoServlet") && r.contains("type=delete")));
		}
	}

	@Test
	public void albumIsKeptAfterSigningInAgain() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			Activity album = Harness.openFromMore(main, "rl_albums");
			assertTrue(Harness.runUntil(() -> ((PhotoActivity) album).isDataReceive, Duration.ofSeconds(30)));
			addFromGallery(album);
			assertTrue("photo set sent", Harness.runUntil(() -> ShadowToast.showedToast("Up photo success"), Duration.ofSeconds(30)));
			album.onBackPressed();
			// signed in again, the app has no saved copy: the server lists the album
			App.myVcard.setPhotos(new ArrayList<Photo>());
			Activity again = Harness.openFromMore(main, "rl_albums");
			GridView grid = (GridView) Harness.view(again, "gridview");
			assertTrue(Harness.runUntil(() -> grid.getAdapter().getCount() == 1, Duration.ofSeconds(30)));
		}
	}

	/** The camera answers OK but leaves no picture: the album stays open with nothing added. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: no picture decodes to none
	public void cameraWithoutPictureAddsNothing() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity album = Harness.openFromMore(me.startApp(), "rl_albums");
			assertTrue(Harness.runUntil(() -> ((PhotoActivity) album).isDataReceive, Duration.ofSeconds(30)));
			GridView grid = (GridView) Harness.view(album, "gridview");
			assertTrue(Harness.click(Harness.view(album, "add_button")));
			assertTrue(Harness.click(Harness.viewWithText(album, album.getString(R.string.string_take_photo))));
			Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
			assertTrue("album still open", !album.isFinishing());
			assertEquals("nothing added", 0, grid.getAdapter().getCount());
		}
	}

	/** Signed in with a photo the server keeps from before, nothing served: opened large, it reads 1/1. */
	@Test
	public void keptPhotoIsCounted() throws Exception {
		try (XmppUser me = XmppUser.register().signIn()) {
			me.set("jabber:iq:moblove:modify:my:photos", "<photos><item thumbnailFileid='s1' picFileid='l1'/></photos>");
			assertNotNull(me.await("modify:my:photos"));
			Activity album = Harness.openFromMore(me.startApp(), "rl_albums");
			GridView grid = (GridView) Harness.view(album, "gridview");
			assertTrue(Harness.runUntil(() -> grid.getAdapter().getCount() == 1, Duration.ofSeconds(30)));
			Harness.tapRow(grid, 0);
			Activity large = Harness.next(ViewLargerPic.class);
			assertEquals("1/1", ((TextView) Harness.view(large, "title")).getText().toString());
		}
	}

	/** Adds a picture picked from the gallery: Add, then the line "Select from album". */
	private static void addFromGallery(Activity album) throws Exception {
		assertTrue(Harness.click(Harness.view(album, "add_button")));
		View fromAlbum = Harness.viewWithText(album, album.getString(R.string.string_select_from_album));
		assertNotNull("Select from album shows", fromAlbum);
		assertTrue(Harness.click(fromAlbum));
		Intent gallery = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File picture = new File(album.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(album).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** Taps the item at that position of a list dialog. */
	private static void pick(Dialog dialog, int position) {
		assertTrue(dialog.isShowing());
		ListView items = (ListView) dialog.findViewById(dialog.getContext().getResources()
				.getIdentifier("center_listview", "id", dialog.getContext().getPackageName()));
		Harness.tapRow(items, position);
	}
}
