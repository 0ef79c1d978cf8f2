package com.elvavan.cnmeach.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Layout;
import android.text.method.PasswordTransformationMethod;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;

import de.greenrobot.event.EventBus;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/**
 * What the start run and the job tests share: the backend stand-in (one per JVM), launching
 * activities, running the main looper while the app's threads answer, following started
 * activities, finding and clicking views. The app itself is {@link HarnessApp}.
 */
public final class Harness {

	/**
	 * The running backend's data folder, kept JVM-wide: system properties outlive Robolectric's
	 * sandbox class loaders, which give each sandbox its own statics.
	 */
	private static final String BACKEND_DATA = "harness.backend.data";
	/** The running Backend itself, JVM-wide likewise (its class is the starting sandbox's). */
	private static final String BACKEND = "harness.backend";

	/** Virtual time per looper step, and the real time the app's network threads get per step. */
	private static final long STEP_MS = 100;
	private static final long REAL_MS_PER_STEP = 20;
	/** How long, in real time, {@link #next()} and {@link #next(Class)} wait for the app to start a screen. */
	private static final Duration STARTED_BOUND = Duration.ofSeconds(30);
	/** A frame's time: what changed on the screen is drawn within it. */
	private static final Duration FRAME = Duration.ofMillis(16);
	/** How long, in real time, a test's end waits for the app's threads to finish what the test left them. */
	private static final Duration LEFTOVER_BOUND = Duration.ofSeconds(30);
	/** Classes whose frames are not the app's own work: the JDK's, Android's, Robolectric's, the runner's. */
	private static final String[] FRAMEWORK = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "android.", "com.android.",
			"dalvik.", "libcore.", "org.robolectric.", "org.junit.", "junit.", "org.apache.maven.", "com.google." };
	/** Whether a class is the tests' own (found among the test classes), by name. */
	private static final Map<String, Boolean> testClasses = new HashMap<>();
	/** Threads that outlived the bound once: told of then, and not waited for again after later tests. */
	private static final Set<Thread> stuck = new HashSet<>();

	/** The activities the running test launched. */
	private static final List<ActivityController<?>> launched = new ArrayList<>();

	/** The files the running test's payloads replaced, with their former content (null: none). */
	private static final Map<Path, byte[]> served = new HashMap<>();
	/** What {@link #draw} draws the window on, through a new canvas each time (a canvas kept from an earlier test
	 * may hold a clip that an interrupted draw left, and then draws nothing). */
	private static Bitmap screen;

	private Harness() {
	}

	/**
	 * Starts the backend stand-in once per JVM, over a temporary copy of stubs/server/data (so a
	 * test's own payloads stay out of the repo), and returns that data folder.
	 */
	public static synchronized File backendData() {
		String dir = System.getProperty(BACKEND_DATA);
		if (dir != null) {
			return new File(dir);
		}
		try {
			Path data = Files.createTempDirectory("backend-data");
			Path repo = new File("stubs/server/data").toPath();
			try (Stream<Path> files = Files.walk(repo)) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Path to = data.resolve(repo.relativize(p).toString());
					if (Files.isDirectory(p)) {
						Files.createDirectories(to);
					} else {
						Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
			System.getProperties().put(BACKEND, Backend.start(data.toFile()));
			Runtime.getRuntime().addShutdownHook(new Thread(() -> backendCall("stop")));
			System.setProperty(BACKEND_DATA, data.toString());
			System.out.println("backend stand-in on 127.0.0.1, data " + data);
			return data.toFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Makes an account the backend signs in from now on, for the rest of the JVM. The backend
	 * reads its accounts (accounts.properties) when it starts, so it is restarted over its data
	 * folder: connections open at that moment are dropped, and accounts registered so far and IQ
	 * sets are forgotten.
	 */
	public static synchronized void account(String name, String password) {
		File f = new File(backendData(), "accounts.properties");
		Properties accounts = new Properties();
		try {
			if (f.isFile()) {
				try (InputStream in = new FileInputStream(f)) {
					accounts.load(in);
				}
			}
			if (password.equals(accounts.getProperty(name))) {
				return;
			}
			accounts.setProperty(name, password);
			try (OutputStream out = new FileOutputStream(f)) {
				accounts.store(out, null);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Object running = backendCall("stop");
		try {
			System.getProperties().put(BACKEND,
					running.getClass().getMethod("start", File.class).invoke(null, backendData()));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The backend's HTTP requests so far (since it last started), oldest first, as "METHOD path?query". */
	@SuppressWarnings("unchecked")
	public static List<String> requests() {
		return (List<String>) backendCall("requests");
	}

	/** Sends a stanza as the server to a signed-in user; false when the user is not online. */
	public static boolean push(String username, String stanza) {
		Object running = System.getProperties().get(BACKEND);
		try {
			return (Boolean) running.getClass().getMethod("push", String.class, String.class).invoke(running,
					username, stanza);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Calls a method without parameters on the running Backend, whichever sandbox loaded its class;
	 * "stop" returns the Backend itself.
	 */
	private static Object backendCall(String method) {
		Object running = System.getProperties().get(BACKEND);
		try {
			Object result = running.getClass().getMethod(method).invoke(running);
			return result == null ? running : result;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Puts a payload the backend answers until the test ends: {@code path} inside its data folder,
	 * e.g. {@code iq/jabber_moblove_home_all.xml} or {@code http/<request path>}
	 * (stubs/server/data/README.md).
	 */
	public static void serve(String path, String body) {
		serve(path, body.getBytes(StandardCharsets.UTF_8));
	}

	public static void serve(String path, byte[] body) {
		try {
			Path f = new File(backendData(), path).toPath();
			if (!served.containsKey(f)) {
				served.put(f, Files.isRegularFile(f) ? Files.readAllBytes(f) : null);
			}
			Files.createDirectories(f.getParent());
			Files.write(f, body);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * After a test (HarnessApp calls it): the activities it launched are destroyed, as leaving the
	 * app would (their event-bus subscriptions end with it: the bus outlives a test in a reused
	 * sandbox), and what its {@link #serve} calls replaced is put back.
	 */
	static void afterTest() {
		try {
			for (ActivityController<?> controller : launched) {
				try {
					if (EventBus.getDefault().isRegistered(controller.get())) {
						EventBus.getDefault().unregister(controller.get());
					}
					controller.close();
				} catch (RuntimeException e) {
					// one screen failing to close must not keep the others open
					System.out.println("(closing " + controller.get().getClass().getName() + " failed: " + e + ")");
				}
			}
		} finally {
			launched.clear();
			unserve();
		}
	}

	/**
	 * After a test, once its screens and services are closed (HarnessApp calls it): the app's threads still at
	 * work on what the test left them (a download, an image load, a request, a timed wait) are waited for, those
	 * asleep woken (interrupted), within a bound, so that none of them ends in the next test and posts its result
	 * into that test's start (the main looper outlives a test in a reused sandbox). What they post meanwhile is
	 * dropped with the rest of this test's looper queue.
	 */
	static void endBackground() {
		long end = System.nanoTime() + LEFTOVER_BOUND.toNanos();
		List<Thread> busy;
		while (!(busy = appThreads()).isEmpty() && System.nanoTime() < end) {
			for (Thread t : busy) {
				StackTraceElement[] stack = t.getStackTrace();
				if (stack.length > 0 && "java.lang.Thread".equals(stack[0].getClassName())
						&& stack[0].getMethodName().startsWith("sleep")) {
					t.interrupt();
				}
			}
			try {
				Thread.sleep(REAL_MS_PER_STEP);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		if (!busy.isEmpty()) {
			for (Thread t : busy) {
				System.out.println("(still running after the test: " + t + " " + Arrays.toString(t.getStackTrace()) + ")");
			}
			stuck.addAll(busy);
		}
	}

	/** The threads running the app's code or its libraries' (not only the JDK's, Android's, Robolectric's or the tests'). */
	private static List<Thread> appThreads() {
		List<Thread> app = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			boolean apps = false;
			for (StackTraceElement f : t.getValue()) {
				String c = f.getClassName();
				if (isTestClass(c) || c.equals("java.lang.ref.Finalizer")) {
					apps = false;
					break;
				}
				apps |= Stream.of(FRAMEWORK).noneMatch(c::startsWith);
			}
			if (apps && t.getKey() != Thread.currentThread() && !stuck.contains(t.getKey())) {
				app.add(t.getKey());
			}
		}
		return app;
	}

	private static synchronized boolean isTestClass(String name) {
		String outer = name.replaceFirst("\\$.*", "");
		return testClasses.computeIfAbsent(outer, c -> {
			URL url = Harness.class.getClassLoader().getResource(c.replace('.', '/') + ".class");
			return url != null && url.getPath().contains("/test-classes/");
		});
	}

	private static void unserve() {
		try {
			for (Map.Entry<Path, byte[]> e : served.entrySet()) {
				if (e.getValue() == null) {
					Files.deleteIfExists(e.getKey());
				} else {
					Files.write(e.getKey(), e.getValue());
				}
			}
			served.clear();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static HarnessApp app() {
		return (HarnessApp) RuntimeEnvironment.getApplication();
	}

	/** The manifest's MAIN/LAUNCHER activity. */
	public static Intent launcherIntent() {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
		if (launchers.isEmpty()) {
			throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
		}
		return main.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name);
	}

	public static <T extends Activity> T launch(Class<T> activity) {
		return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
	}

	/** Builds the activity of the intent up to visible, as the app's own startActivity would. */
	public static Activity launch(Intent intent) {
		Class<? extends Activity> c = componentClass(intent, Activity.class);
		if (c == null) {
			throw new IllegalArgumentException("not an activity of the app: " + intent);
		}
		return launch(c, intent);
	}

	private static <T extends Activity> T launch(Class<T> c, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
		launched.add(controller);
		T activity = controller.get();
		app().startServices();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Runs the app for {@code time} of virtual time: the main looper in steps of 100 ms, each
	 * step also giving the app's threads (network) real time to answer and creating started
	 * services.
	 */
	public static void run(Duration time) {
		run(time, REAL_MS_PER_STEP);
	}

	/** As {@link #run(Duration)}, with the real time the app's threads get per 100 ms step. */
	public static void run(Duration time, long realMsPerStep) {
		for (long t = 0; t < time.toMillis(); t += STEP_MS) {
			app().startServices();
			try {
				Thread.sleep(realMsPerStep);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
		}
		app().startServices();
	}

	/**
	 * Runs the app as {@link #run(Duration)} does until the condition holds, for at most {@code bound}
	 * of real time (a busy machine answers later); returns whether it held. A condition that throws
	 * (e.g. on a view or list not there yet) does not hold yet.
	 */
	public static boolean runUntil(BooleanSupplier condition, Duration bound) {
		long end = System.nanoTime() + bound.toNanos();
		do {
			run(Duration.ofMillis(STEP_MS));
			try {
				if (condition.getAsBoolean()) {
					return true;
				}
			} catch (RuntimeException notYet) {
				// not there yet
			}
		} while (System.nanoTime() < end);
		return false;
	}

	/**
	 * Whether the app has sent a broadcast of that action during the running test (read from a copy:
	 * the app's threads may send one meanwhile).
	 */
	public static boolean broadcast(String action) {
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toArray(new Intent[0])) {
			if (sent != null && action.equals(sent.getAction())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The activity the app started next, launched, once it has started one (the app runs until
	 * then, within a bound of real time: a screen may follow a server's answer); null when it
	 * started none.
	 */
	public static Activity next() {
		Intent intent = awaitStarted();
		return intent == null ? null : launch(intent);
	}

	/** As {@link #nextStarted()}, once the app has started one (waited for as {@link #next()} does); or null. */
	public static Intent awaitStarted() {
		return awaitStarted(Harness::nextStarted);
	}

	/** As {@link #nextStarted(Class)}, once the app has started one (waited for as {@link #next()} does); or null. */
	public static Intent awaitStarted(Class<? extends Activity> activity) {
		return awaitStarted(() -> nextStarted(activity));
	}

	/** The intent that {@code take} gives, the app running until it gives one, within STARTED_BOUND; or null. */
	private static Intent awaitStarted(Supplier<Intent> take) {
		Intent[] intent = { take.get() };
		if (intent[0] == null) {
			runUntil(() -> (intent[0] = take.get()) != null, STARTED_BOUND);
		}
		return intent[0];
	}

	/**
	 * The next intent the app started that names an activity of the app (others, e.g. the home
	 * screen or a browser, are passed over), or null.
	 */
	public static Intent nextStarted() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (componentClass(intent, Activity.class) != null) {
				return intent;
			}
			System.out.println("(not an activity of the app: " + intent + ")");
		}
		return null;
	}

	/**
	 * The next intent the app started for that activity (those it started before it for other
	 * screens, e.g. a guide page, are passed over), or null.
	 */
	public static Intent nextStarted(Class<? extends Activity> activity) {
		Intent intent;
		while ((intent = nextStarted()) != null && !activity.getName().equals(intent.getComponent().getClassName())) {
			System.out.println("(passed over: " + intent + ")");
		}
		return intent;
	}

	/**
	 * The next activity of that class the app started, launched (see nextStarted(Class)), waited
	 * for as {@link #next()} does; or null.
	 */
	public static <T extends Activity> T next(Class<T> activity) {
		Intent intent = awaitStarted(activity);
		return intent == null ? null : launch(activity, intent);
	}

	/**
	 * On the home screen, opens the More tab and taps its row with that id name, as a user would;
	 * returns the screen the tap started, launched (null when it started none).
	 */
	public static Activity openFromMore(Activity main, String rowIdName) {
		assertTrue(click(((ViewGroup) view(main, "buttom_content_layout")).getChildAt(MainActivity.TAB_MORE)));
		assertTrue("the More tab shows " + rowIdName, runUntil(() -> view(main, rowIdName).isShown(), Duration.ofSeconds(30)));
		assertTrue(click(view(main, rowIdName)));
		return next();
	}

	/**
	 * On the home screen's Discover tab, taps its title bar's left button once the home has laid its
	 * left menu behind it, as a user would, and waits until the menu shows its entry of that id name.
	 */
	public static void openLeftMenu(Activity main, String entryIdName) {
		runUntil(() -> view(main, entryIdName) != null, Duration.ofSeconds(10));
		assertTrue(click(view(main, "radio_titles").findViewById(R.id.view_back)));
		assertTrue("the left menu shows " + entryIdName, runUntil(() -> view(main, entryIdName).isShown(),
				Duration.ofSeconds(30)));
	}

	/** The activity's view with that id name (R.id.&lt;name&gt;), or null. */
	public static View view(Activity activity, String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("no id named " + idName);
		}
		return activity.findViewById(id);
	}

	/** Serves a w x h picture under that file id at the media server's photo path. */
	public static void servePicture(String fileId, int w, int h) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		serve("http/MediaServerMblove/servlet/Proxy/PhotoServlet/" + fileId, png.toByteArray());
	}

	/** Each field (id, then hint) shows the word that tells what goes in it. */
	public static void hints(Activity page, String... idAndHint) {
		for (int i = 0; i < idAndHint.length; i += 2) {
			TextView field = (TextView) view(page, idAndHint[i]);
			assertTrue(idAndHint[i] + " shown", field.isShown());
			assertEquals(idAndHint[i], idAndHint[i + 1], String.valueOf(field.getHint()));
		}
	}

	/** Each field (by id) shows and masks what is typed in it, as a password's. */
	public static void masked(Activity page, String... ids) {
		for (String id : ids) {
			TextView field = (TextView) view(page, id);
			assertTrue(id + " masked", field.isShown() && field.getTransformationMethod() instanceof PasswordTransformationMethod);
		}
	}

	/** Whether the image view shows a picture the image loader drew (round, or with rounded corners). */
	public static boolean pictureLoaded(View v) {
		Drawable d = ((ImageView) v).getDrawable();
		return d != null && d.getClass().getName().startsWith("com.nostra13.");
	}

	/** The first shown view whose text is {@code text}, or null. */
	public static View viewWithText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	private static View withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = withText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Clicks the view as a tap would, then lets the main looper run what is due; false when the
	 * view has no click listener. A finger reaches only what shows: a view not shown, without
	 * width or height, or outside the window once the ScrollViews around it are scrolled to it,
	 * fails the test.
	 */
	public static boolean click(View v) {
		reach(v);
		boolean handled = v.performClick();
		settle();
		return handled;
	}

	/**
	 * Taps the list's row at that position of its adapter (headers counted) as the list shows it
	 * (see {@link #row}), then lets the main looper run what is due; false when the list has no item
	 * click listener. A row the list does not show, one taller than the list (a finger sees only a
	 * strip of it), or one that a finger cannot reach as {@link #click} says, fails the test.
	 */
	public static boolean tapRow(AdapterView<?> list, int position) {
		View row = row(list, position);
		if (row == null) {
			throw new AssertionError("cannot tap row " + position + " of " + idName(list) + ": not shown");
		}
		if (row.getHeight() > list.getHeight()) {
			throw new AssertionError("cannot tap row " + position + " of " + idName(list) + ": " + row.getHeight()
					+ " px tall in a list of " + list.getHeight() + " px");
		}
		reach(row);
		boolean handled = list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
		return handled;
	}

	/**
	 * Presses the view long as a finger would (a list's row: its item long click), then lets the
	 * main looper run what is due; false when nothing took the press. A view a finger cannot reach,
	 * as {@link #click} says, fails the test.
	 */
	public static boolean longPress(View v) {
		reach(v);
		boolean handled = v.performLongClick();
		settle();
		return handled;
	}

	/** Lets the main looper run what a touch made due, and starts the services it asked for. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		app().startServices();
	}

	/**
	 * Fails the test unless a finger reaches the view: shown, with width and height, and inside the
	 * window once the ScrollViews around it are scrolled to it (which they are, as a finger would; again
	 * once the screen has settled, when answers that came after the scroll moved it).
	 */
	private static void reach(View v) {
		if (v.getRootView().isLayoutRequested()) {
			// the screen draws what changed (a view shown, a dialog opened) before a finger sees it
			shadowOf(Looper.getMainLooper()).idleFor(FRAME);
		}
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
			throw new AssertionError("cannot tap " + idName(v) + ": " + (v.isShown() ? "no size" : "not shown"));
		}
		scrollTo(v);
		if (!v.getGlobalVisibleRect(new Rect())) {
			// answers that came after the scroll moved it: once the screen has settled, a finger scrolls to it again
			int[] was = { -1, -1 };
			runUntil(() -> {
				int[] at = new int[2];
				v.getLocationInWindow(at);
				boolean still = at[0] == was[0] && at[1] == was[1] && !v.getRootView().isLayoutRequested();
				was[0] = at[0];
				was[1] = at[1];
				return still;
			}, Duration.ofSeconds(5));
			scrollTo(v);
		}
		if (!v.getGlobalVisibleRect(new Rect())) {
			throw new AssertionError("cannot tap " + idName(v) + ": outside the window");
		}
	}

	/** The ScrollViews around the view bring it in, as a finger scrolls to it. */
	public static void scrollTo(View v) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idleFor(FRAME);
	}

	/** The view under the list's last row (a footer strip, which no selection reaches), the list scrolled to it. */
	public static View strip(ListView list) {
		row(list, list.getCount() - 2);
		return list.getChildAt(list.getChildCount() - 1);
	}

	/** The nearest of v and the views holding it that is of that class, or null. */
	public static <T> T ancestor(View v, Class<T> kind) {
		while (v != null && !kind.isInstance(v)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return kind.cast(v);
	}

	/**
	 * The row (a grid's cell likewise) at that position of the list's adapter (headers counted) as
	 * the list shows it, once scrolled to as a finger would; null when the list shows none there.
	 */
	public static View row(AdapterView<?> list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(FRAME);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The view's id name, or what it is when it has none. */
	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return v.toString();
		}
	}

	/**
	 * Pulls the view down as a finger would (pressed near its top, dragged 400 px down in steps,
	 * let go), then lets the main looper run what is due; e.g. a pull-to-refresh list.
	 */
	public static void pullDown(View v) {
		float x = Math.max(v.getWidth(), 2) / 2f;
		long down = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 30; y <= 410; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(down, down + 420, MotionEvent.ACTION_UP, x, 410, 0));
		settle();
	}

	/** Whether the window shows the whole view, none of it cut off. */
	public static boolean whole(View v) {
		Rect shown = new Rect();
		return v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
	}

	/**
	 * Touches the window at that point and lets go, as a finger would: what shows there takes it;
	 * then lets the main looper run what is due.
	 */
	public static void tapAt(Activity activity, float x, float y) {
		View window = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** As {@link #tapAt}, at the middle of the view as the window shows it. */
	public static void tapOver(Activity activity, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		tapAt(activity, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
	}

	/** A finger on the end of the text view's first line, where a post's or message's link words are. */
	public static void tapLinkWords(Activity activity, TextView words) {
		tapWords(activity, words, words.getLayout().getLineVisibleEnd(0) - 1);
	}

	/** A finger on the character at that offset of the text view's words, once scrolled to them as {@link #click} does. */
	public static void tapWords(Activity activity, TextView words, int offset) {
		reach(words);
		Layout layout = words.getLayout();
		int line = layout.getLineForOffset(offset);
		int[] at = new int[2];
		words.getLocationInWindow(at);
		tapAt(activity, at[0] + words.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset),
				at[1] + words.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
	}

	/**
	 * Draws the activity's window once, as a display draws a frame: Robolectric has none, and what
	 * moves as frames are drawn (a pager's scroll, an animation) moves only then.
	 */
	public static void draw(Activity activity) {
		if (screen == null) {
			screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		}
		activity.getWindow().getDecorView().draw(new Canvas(screen));
	}

	/**
	 * Touches the view as a finger would with that action (e.g. ACTION_DOWN, later ACTION_UP to let
	 * go), then lets the main looper run what is due.
	 */
	public static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
		settle();
	}

	/** The intent's component as a class of the given kind, or null. */
	static <T> Class<? extends T> componentClass(Intent intent, Class<T> kind) {
		ComponentName cn = intent.getComponent();
		if (cn == null) {
			return null;
		}
		try {
			Class<?> c = Class.forName(cn.getClassName());
			return kind.isAssignableFrom(c) ? c.asSubclass(kind) : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
