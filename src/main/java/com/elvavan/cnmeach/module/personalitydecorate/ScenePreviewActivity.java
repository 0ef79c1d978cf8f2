/*
 * Plays a full-screen preview of one scene passed as a Serializable "scene" extra. A frame
 * countdown starts, and the scene's item id picks one of four scene views to show, animate and,
 * for three of them, play music. A handler gets message 1 after 4000 ms. onDestroy stops music on
 * the views that play it.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.HotelScene;
import com.elvavan.cnmeach.common.view.RestaurantScene;
import com.elvavan.cnmeach.common.view.ScenePaddy;
import com.elvavan.cnmeach.common.view.SceneRoom;

import net.dalrira.BaseScene;

public class ScenePreviewActivity extends BaseActivity {


	ImageView countDownImage, countDownBg;
	private AnimationDrawable countDownAnimation;
	private BaseScene scene; 
	
	SceneRoom sceneRoom;
	ScenePaddy paddyScene;
	RestaurantScene restaurantScene;
	HotelScene hotelScene;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, this.getClass().getSimpleName());
		setContentView(R.layout.activity_scene_preview);
		scene = (BaseScene) getIntent().getSerializableExtra("scene");
		countDownBg = (ImageView) findViewById(R.id.iv_count_dowm_bg);
		countDownImage = (ImageView) findViewById(R.id.iv_count_down);
		sceneRoom = (SceneRoom) findViewById(R.id.rl_sceneroom);
		paddyScene = (ScenePaddy) findViewById(R.id.rl_scenepaddy);
		restaurantScene = (RestaurantScene) findViewById(R.id.fl_restaurantscene);
		hotelScene = (HotelScene) findViewById(R.id.fl_hotelscene);
		
		// The drawable from R.anim.count_down is cast to AnimationDrawable, so that resource has
		// to be a frame animation.
		countDownImage.setImageResource(R.anim.count_down);
		countDownAnimation = (AnimationDrawable) countDownImage.getDrawable();
		countDownAnimation.start();
		
		// With no scene extra, no scene view is shown and no delayed message is posted; only the
		// countdown runs.
		if (scene != null) {
			// An item id that cannot be parsed becomes -1, which matches no case, so every scene
			// view stays hidden.
			switch (NumberParseUtil.parseIntOrDefault(scene.getItemId(), -1)) {
			case 1:
				paddyScene.setVisibility(View.VISIBLE);
				paddyScene.loadImage(scene.getLargeFileid());
				paddyScene.startAnimation();
				break;

			case 2:
				restaurantScene.setVisibility(View.VISIBLE);
				restaurantScene.playSceneMusic(scene.getMusicFileid());
				restaurantScene.loadImage(scene.getLargeFileid());
				restaurantScene.startAnimation();
				
				break;

			case 3:
				sceneRoom.setVisibility(View.VISIBLE);
				sceneRoom.playSceneMusic(scene.getMusicFileid());
				sceneRoom.loadImage(scene.getLargeFileid());
				sceneRoom.startAnimation();
				
				break;

			case 4:
				hotelScene.setVisibility(View.VISIBLE);
				hotelScene.playSceneMusic(scene.getMusicFileid());
				hotelScene.loadImage(scene.getLargeFileid());
				hotelScene.startAnimation();
				
				break;
			}
			
			ScenePreviewHandler symbolDanceHandler = new ScenePreviewHandler(ScenePreviewActivity.this);
			// Message 1 is posted to the handler after a 4000 ms delay.
			symbolDanceHandler.sendEmptyMessageDelayed(1, 4000);
		}

		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Music is stopped only on the three views that call playSceneMusic in onCreate.
		restaurantScene.stopMusic();
		sceneRoom.stopMusic();
		hotelScene.stopMusic();
	}

}
