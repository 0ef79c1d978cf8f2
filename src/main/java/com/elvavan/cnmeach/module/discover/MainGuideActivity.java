/*
 * Shows a two-step guide overlay: the left menu panel comes first, and its next button swaps in
 * the faxian panel. The start button hides every part, stores is_first_main_guide as false and
 * closes the activity. The panels swallow touches so nothing beneath them reacts, while their
 * buttons still get taps.
 */
package com.elvavan.cnmeach.module.discover;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;

public class MainGuideActivity extends TitleBarActivity implements View.OnClickListener{
    
    private RelativeLayout guideLeftMenu;
    private RelativeLayout guideFaxian;
    
    private Button leftMenuNextButton;
    private Button faxianStartButton;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_guide);
        
        guideLeftMenu = (RelativeLayout) findViewById(R.id.rl_guide_left_menu);
        guideFaxian = (RelativeLayout) findViewById(R.id.rl_guide_faxian);
        
        leftMenuNextButton = (Button) findViewById(R.id.btn_guide_left_menu_next);
        faxianStartButton = (Button) findViewById(R.id.btn_guide_faxian_start);

        // The panels are registered too, but their ids have no case in onClick, so a click
        // reaching them does nothing.
        guideLeftMenu.setOnClickListener(this);
        guideFaxian.setOnClickListener(this);
        leftMenuNextButton.setOnClickListener(this);
        faxianStartButton.setOnClickListener(this);

        guideLeftMenu.setFocusable(true);
        guideFaxian.setFocusable(true);

        // Consume touches so they don't reach the views under the guide
        guideLeftMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        guideFaxian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_left_menu_next:
                guideLeftMenu.setVisibility(View.GONE);
                guideFaxian.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_guide_faxian_start:
                guideLeftMenu.setVisibility(View.GONE);
                guideFaxian.setVisibility(View.GONE);
                findViewById(R.id.guild_bg).setVisibility(View.GONE);
                // commit writes synchronously, so the flag is stored before finish is called.
                App.settings.edit()
                        .putBoolean("is_first_main_guide", false).commit();
                finish();
                break;
        }
    }

}
