/*
 * Plays an animated GIF by decoding it into an android.graphics.Movie and drawing one frame per
 * draw pass. onMeasure shrinks the movie evenly to fit the size the parent offers, onLayout
 * centres it, and onDraw picks the frame from elapsed uptime and then asks for another draw, which
 * keeps the animation running. The shared visible flag, updated by layout and the visibility
 * callbacks, gates that redraw request. paused, movieTime and movieStartTime together let playback
 * stop and resume on the same frame.
 */
package com.elvavan.cnmeach.common.view.gifplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * 
 * Description:GIF播放采用的核心类
 */
public class GifMovieView extends View{
	//GIF文件的宽和高
	private int scaledWidth;
	private int scaledHeight;

	/**
	 * Null until a resource is given in XML, setMovieResource or setMovie; onMeasure and onDraw
	 * both check it.
	 */
	private Movie movie;
	private int movieResId;

	/**
	 * Uptime in milliseconds at which frame 0 would have been shown; 0 means not started yet.
	 */
	private long movieStartTime;
	/**
	 * Offset in milliseconds into the movie of the frame to draw.
	 */
	private int movieTime = 0;

	/**
	 * Top-left offset in view pixels that centres the scaled movie, set in onLayout.
	 */
	private float movieX;
	private float movieY;

	/**
	 * Even shrink factor from onMeasure, at most 1; it stays 0 until a movie is measured.
	 */
	private float scale;

	private volatile boolean paused = false;

	private boolean visible = true;

    public GifMovieView(Context context) {
		this(context, null);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs, int defStyle) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Movie drawing needs a software canvas, so the view gets a software layer on API
			// levels that have hardware acceleration.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.GifMoviewView, defStyle,
				R.style.Widget_GifMoviewView);

		// Read by position in the styleable array: index 0 as a resource id, with -1 when absent,
		// and index 1 as the starting paused state.
		movieResId = a.getResourceId(0, -1);
		paused = a.getBoolean(1, false);

		a.recycle();

		// See if animation is already available in file
		if (movieResId != -1) {
			movie = Movie.decodeStream(getResources().openRawResource(movieResId));
		}
	}

	public void setMovieResource(int movieResId) {
		this.movieResId = movieResId;
		movie = Movie.decodeStream(getResources().openRawResource(
				this.movieResId));
		// A new movie can change the measured size, so a full layout is requested, not only a
		// redraw.
		requestLayout();
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
		requestLayout();
	}

	public Movie getMovie() {
		return movie;
	}

	public void setMovieTime(int time) {
		// While running, the next updateTime overwrites this, so it mostly sets the frame shown
		// while paused.
		movieTime = time;
		invalidate();
	}

	/**
	 * Sets whether the movie is paused or not.
	 * 
	 * @param paused
	 *            true if the movie is paused, false otherwise
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Moves the start back so the next updateTime gives the same movieTime: paused at 300
			// ms and resumed at uptime 5000, the start becomes 4700 and playback goes on from 300
			// ms.
			movieStartTime = android.os.SystemClock.uptimeMillis() - movieTime;
		}
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();

			/*
			 * 根据控件的尺寸调整GIF尺寸，当GIF尺寸小于控件时，居中显示不拉伸，
			 * 保持原有的比例更好用户体验，当GIF尺寸大于控件时，把GIF缩小一定比例适应控件的尺寸
			 */
			float scaleH = 1f;
			float scaleW = 1f;

			// Only a bounded spec limits the size, and a factor above 1 means the movie is that
			// many times too big: a 400x200 movie offered 200x300 gives scaleW 2 and scaleH 1.
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int measureModeWidth = MeasureSpec.getSize(widthMeasureSpec);

				if (movieWidth > measureModeWidth) {
					scaleW = (float) movieWidth / (float) measureModeWidth;
				}
			}

			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int measureModeHeight = MeasureSpec.getSize(heightMeasureSpec);

				if (movieHeight > measureModeHeight) {
					scaleH = (float) movieHeight / (float) measureModeHeight;
				}
			}

			// Dividing by the larger factor fits both sides without stretching or enlarging, so
			// the example gives scale 0.5 and 200x100. A bounded size of 0 gives an infinite
			// factor and so scale 0.
			scale = 1f / Math.max(scaleH, scaleW);
			scaledWidth = (int) (movieWidth * scale);
			scaledHeight = (int) (movieHeight * scale);
			// The measured size is the scaled movie even when the parent offered more; onLayout
			// centres it in whatever size is finally given.
			setMeasuredDimension(scaledWidth, scaledHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// A 300-wide view holding a 200-wide scaled movie gives movieX 50.
		movieX = (getWidth() - scaledWidth) / 2.0f;
		movieY = (getHeight() - scaledHeight) / 2.0f;

		// Layout also refreshes visible, so the redraw loop follows the current visibility.
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			// Running means advance time, draw, then request the next frame, which forms the
			// animation loop; paused redraws the stored movieTime frame and schedules nothing.
			if (!paused) {
				updateTime();
				drawFrame(canvas);
				scheduleRedraw();
			} else {
				drawFrame(canvas);
			}
		}
	}

	@SuppressLint("NewApi")
	private void scheduleRedraw() {
		// When not visible no redraw is requested, so the loop stops until a visibility callback
		// calls this again.
		if (visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	private void updateTime() {
		long now = android.os.SystemClock.uptimeMillis();

		// 0 doubles as the not-started marker, so the first running draw shows frame 0.
		if (movieStartTime == 0) { // first time
			movieStartTime = now;
		}

		int duration = movie.duration();

		// A duration of 0 becomes 1000 ms so the modulo below cannot divide by zero, which throws
		// ArithmeticException for long operands.
		if (duration == 0) {
			duration = 1000;
		}

		// Elapsed time wraps around the duration to loop: started at 10000, now 12500 with
		// duration 1000 gives 500.
		movieTime = (int) ((now - movieStartTime) % duration);
	}

	private void drawFrame(Canvas canvas) {
		movie.setTime(movieTime);
		// The canvas is scaled, so the draw position is divided by scale to land on movieX, movieY
		// in view pixels: with scale 0.5 and movieX 50 the movie is drawn at 100 scaled units.
		// restore removes the scale again.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(scale, scale);
		movie.draw(canvas, movieX / scale, movieY / scale);
		canvas.restore();
	}

	@Override
	@SuppressLint("NewApi")
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// Screen off stops the redraw loop, and screen on restarts it.
		visible = screenState == SCREEN_STATE_ON;
		scheduleRedraw();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Any visibility other than VISIBLE stops the loop, and becoming visible restarts it.
		visible = visibility == View.VISIBLE;
		scheduleRedraw();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Same rule for the window; whichever visibility callback ran last decides visible.
		visible = visibility == View.VISIBLE;
		scheduleRedraw();
	}
}
