package com.elvavan.cnmeach.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import android.support.v4.view.ViewPager;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.LeftMenuView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens a user reaches by touch from the start, on a phone of 360 by 740 dp: the sign-in pages of a new
 * user, and a signed-in user's home with each of its tabs, its left menu and the screens that the menu's entries
 * and the More tab's rows open. On each, every control shown (a view taking taps, a field) has a size, is brought
 * into the window by the ScrollViews around it, and takes a finger on its middle (no other view takes that touch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class, qualifiers = "w360dp-h740dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkFromStartTest {

	@Test
	public void newUserReachesEachControlOfTheSignInPages() throws InterruptedException {
		Harness.launch(Harness.launcherIntent());
		Activity getAccount = Harness.next();
		checkUsable(getAccount);
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		Activity login = Harness.next();
		checkUsable(login);
		for (String form : new String[] { "img_email", "img_ID", "img_phone" }) {
			Harness.click(Harness.view(login, form));
			checkUsable(login);
		}
		Thread.sleep(3000); // the page drops a tap within 3 s of the last one
		Harness.click(Harness.view(login, "bt_done"));
		checkUsable(Harness.next());
		assertTrue("controls a finger cannot use:\n" + String.join("\n", faults), faults.isEmpty());
	}

	@Test
	public void signedInUserReachesEachControlOfTheTabsTheLeftMenuAndWhatTheyOpen() {
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;
		Harness.launch(Harness.launcherIntent());
		MainActivity main = (MainActivity) Harness.next();
		assertTrue("signed in", Harness.runUntil(App::isSendDataEnable, Duration.ofSeconds(30)));
		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		for (int tab = tabs.getChildCount() - 1; tab >= 0; tab--) {
			Harness.click(tabs.getChildAt(tab));
			Harness.run(Duration.ofSeconds(2));
			checkUsable(main);
		}
		checkUsable("the left menu", main.getWindow().getDecorView(), leftMenu(main));
		// each entry of the left menu and each row of the More tab opens a screen whose controls a finger can use;
		// frames are held, so that screens playing endless animations (the flower ball's) let the looper go idle
		ShadowChoreographer.setPaused(true);
		eachOpensAUsableScreen(() -> leftMenu(main));
		eachOpensAUsableScreen(() -> {
			Harness.click(tabs.getChildAt(MainActivity.TAB_MORE));
			return Harness.view(main, "realtabcontent");
		});
		assertTrue("controls a finger cannot use:\n" + String.join("\n", faults), faults.isEmpty());
	}

	private static View leftMenu(MainActivity main) {
		Harness.click(Harness.view(main, "radio_titles").findViewById(R.id.view_back));
		ViewGroup content = main.findViewById(android.R.id.content);
		View menu = content.getChildAt(content.getChildCount() - 1);
		assertTrue("the left menu opens", menu instanceof LeftMenuView && Harness.runUntil(menu::isShown, Duration.ofSeconds(10)));
		return menu;
	}

	/** Taps each control of the part that {@code open} shows (shown again before each tap), and checks the screen each tap opens. */
	private void eachOpensAUsableScreen(Supplier<View> open) {
		List<View> controls = new ArrayList<>();
		controls(open.get(), controls);
		for (int i = 0; i < controls.size(); i++) {
			List<View> now = new ArrayList<>();
			controls(open.get(), now);
			Harness.click(now.get(i));
			Harness.run(Duration.ofSeconds(1));
			Intent started = Harness.nextStarted();
			Activity screen = started == null ? null : Harness.launch(started);
			while (screen != null && screen.isFinishing() && (started = Harness.nextStarted()) != null) {
				screen = Harness.launch(started); // a screen that hands on to another at once is never seen
			}
			if (screen != null) {
				Harness.run(Duration.ofSeconds(2));
				checkUsable(screen);
				screen.finish();
			}
			while (Harness.nextStarted() != null) {
				// screens that one started in turn are not followed
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/** What a finger could not use, screen by screen. */
	private final List<String> faults = new ArrayList<>();

	private void checkUsable(Activity screen) {
		View window = screen.getWindow().getDecorView();
		checkUsable(screen.getClass().getSimpleName(), window, window);
	}

	/** Notes each control of the part of the window that has no size, lies outside it or that another view's touch takes. */
	private void checkUsable(String screen, View window, View part) {
		List<View> controls = new ArrayList<>();
		controls(part, controls);
		for (View control : controls) {
			if (control.getWidth() == 0 || control.getHeight() == 0) {
				faults.add(screen + ": " + name(control) + " has no size");
				continue;
			}
			Harness.scrollTo(control);
			Rect shown = new Rect();
			if (!control.getGlobalVisibleRect(shown)) {
				faults.add(screen + ": " + name(control) + " lies outside the window");
				continue;
			}
			View touched = touched(window, shown.centerX(), shown.centerY());
			if (!within(touched, control)) {
				faults.add(screen + ": " + name(control) + " is under " + name(touched));
			}
		}
	}

	/** The shown views taking taps or typing, those of a pager's page not shown and a list's rows left out. */
	private static void controls(View v, List<View> into) {
		if (v.getVisibility() != View.VISIBLE || v.getParent() instanceof ViewPager
				&& v.getLeft() != ((ViewPager) v.getParent()).getScrollX()) {
			return;
		}
		if (v.hasOnClickListeners() || v instanceof EditText) {
			into.add(v);
		}
		if (v instanceof ViewGroup && !(v instanceof AbsListView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				controls(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}

	/** The view a finger at that point of the window reaches: the topmost shown one there that takes touches. */
	private static View touched(View v, int x, int y) {
		if (v instanceof ViewGroup) {
			List<View> children = new ArrayList<>();
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				children.add(((ViewGroup) v).getChildAt(i));
			}
			children.sort(Comparator.comparing(View::getZ));
			for (int i = children.size() - 1; i >= 0; i--) {
				Rect shown = new Rect();
				View child = children.get(i);
				if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(shown) && shown.contains(x, y)) {
					View touched = touched(child, x, y);
					if (touched != null) {
						return touched;
					}
				}
			}
		}
		return v.isClickable() || v.isLongClickable() ? v : null;
	}

	private static boolean within(View v, View group) {
		while (v != null && v != group) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v != null;
	}

	private static String name(View v) {
		if (v == null) {
			return "nothing";
		}
		String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
		return v.getClass().getSimpleName() + id;
	}
}
