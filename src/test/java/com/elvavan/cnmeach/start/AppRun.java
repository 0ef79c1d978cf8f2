package com.elvavan.cnmeach.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start run (not a test: its name keeps surefire away): the app hosted by {@link HarnessApp}
 * (the backend stand-in from stubs/server on loopback, the app's services created), its manifest's
 * launcher activity, then every activity the app starts while its main looper runs. Each activity
 * is printed with its views and saved as target/screens/NN_Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	/** Steps of one virtual second each; the run ends this many steps after the last new screen. */
	private static final int QUIET_STEPS = 20;
	private static final int MAX_STEPS = 300;

	private int failures;

	@Test
	public void run() throws Exception {
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		File screens = new File("target/screens");
		screens.mkdirs();
		int shown = 0;
		show(Harness.launch(Harness.launcherIntent()), ++shown, screens);

		int quiet = 0;
		for (int step = 0; step < MAX_STEPS && quiet < QUIET_STEPS; step++) {
			try {
				Activity next = Harness.next();
				if (next != null) {
					show(next, ++shown, screens);
					quiet = 0;
					continue;
				}
				quiet++;
				Harness.run(Duration.ofSeconds(1));
			} catch (RuntimeException e) {
				failures++;
				System.out.println("\n!! the app failed:");
				e.printStackTrace(System.out);
			}
		}
		System.out.println("\n" + shown + " screen(s) opened; screenshots in " + screens.getPath());
		if (failures > 0) {
			throw new AssertionError(failures + " failure(s) while the app ran, printed above");
		}
	}

	/** Prints the activity and saves its screenshot. */
	private static void show(Activity activity, int index, File screens) throws IOException {
		System.out.println("\n== screen " + index + ": " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		print(root, 1);
		File png = new File(screens, String.format("%02d_%s.png", index, activity.getClass().getSimpleName()));
		save(root, png);
		System.out.println("   screenshot: " + png.getPath());
	}

	/** One line per shown view: class, id name and text. */
	private static void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			line.append("  ");
		}
		line.append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(v.getId());
			}
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text != null && text.length() > 0) {
				line.append(" \"").append(text).append('"');
			}
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), depth + 1);
			}
		}
	}

	private static void save(View root, File png) throws IOException {
		int w = root.getWidth();
		int h = root.getHeight();
		if (w <= 0 || h <= 0) {
			w = root.getResources().getDisplayMetrics().widthPixels;
			h = root.getResources().getDisplayMetrics().heightPixels;
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
