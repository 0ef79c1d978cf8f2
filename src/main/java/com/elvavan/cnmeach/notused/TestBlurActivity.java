/*
 * Shows an image scaled to the screen size and lays a blurred strip, taken from the image's top,
 * across the top of the layout. The image view can be dragged with a finger and snaps back to 0,0
 * on release. onCreate builds the strip once; onTouch handles the drag.
 */
package com.elvavan.cnmeach.notused;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.BlurBuilder;

public class TestBlurActivity extends BaseActivity implements
		View.OnTouchListener {
	private ImageView imageView;
	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentRes(R.layout.activity_test_blur);
		imageView = (ImageView) findViewById(R.id.image);
		rootLayout = (RelativeLayout) findViewById(R.id.root);

		Bitmap bitmap = BitmapUtil.getMyBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.guide1), App.screen_width,
				App.screen_height);

		// Crops the full width and the top 100 dp of the scaled bitmap, for example 200 rows at
		// density 2. The bitmap must be at least that tall, or createBitmap throws an
		// IllegalArgumentException.
		Bitmap crop = Bitmap.createBitmap(bitmap,

				0,

				0,

				bitmap.getWidth(),

				dpToPx(100));
		View dimView = createBlurView();

		dimView.setBackgroundDrawable(new BitmapDrawable(BlurBuilder.blur(this,
				crop)));

		rootLayout.addView(dimView);

		imageView.setOnTouchListener(this);

		enableSldFinish(false);

	}

	/**
	 * 要设置阴影区域的大小，长宽需要使用像素
	 * 
	 * @param dp
	 */

	public int dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Truncates toward zero; for example 100 dp at density 1.5 gives 150 px.
		return (int) (dp * density);
	}

	private View createBlurView() {
		View dimView = new View(this);

		float density = getResources().getDisplayMetrics().density;
		// Height is density / 2 × 165, for example 165 px at density 2 or 247 px at density 3. The
		// cropped bitmap is stretched to fit this view as its background.
		int height = (int) (density / 2.0 * 165.0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(App.screen_width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		dimView.setLayoutParams(params);
		return dimView;
	}

	float touchOffsetX;
	float touchOffsetY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float nextY;
		float nextX;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			nextX = event.getRawX() + touchOffsetX;
			nextY = event.getRawY() + touchOffsetY;
			v.animate().x(nextX).y(nextY).setDuration(0).start();
			LogUtil2.log("X移动距离--" + nextX);
			LogUtil2.log("Y移动距离--" + nextY);
			break;

		case MotionEvent.ACTION_DOWN:
			// Stores the gap between the view and the finger so the view keeps the same grab
			// point. For example, view x 50 and rawX 120 give an offset of -70; a move to rawX 200
			// then places the view at x 130.
			touchOffsetX = v.getX() - event.getRawX();
			touchOffsetY = v.getY() - event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			v.animate().x(0).y(0).setDuration(0).start();
			break;

		default:
			// Other actions return false, leaving them unconsumed.
			return false;
		}

		return true;
	}

}
