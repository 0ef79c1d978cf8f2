package com.caltenor.view.tableview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * Row showing level, experience and a progress bar; callers fill the public fields directly
 * because no setters exist.
 */
public class GradeItem extends LinearLayout {

    public ImageView image;
    public TextView mini_title;
    public TextView chevron;
    public TextView level_num;
    public TextView experience_num;
    public ProgressBar experience_progressBar;


    private Context context;

    public GradeItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    private void initViews() {
        // Inflating with this as root attaches the layout under this LinearLayout before the
        // lookups below.
        View.inflate(context, R.layout.grade_item_new, this);
        image = (ImageView) findViewById(com.talrera.live.R.id.image);
        chevron = (TextView) findViewById(R.id.chevron);
        mini_title = (TextView) findViewById(R.id.mini_title);
        level_num = (TextView) findViewById(R.id.level_num);
        experience_num = (TextView) findViewById(R.id.experience_num);
        // The image and progress bar ids come from a different R class than the others, so the
        // layout must define both.
        experience_progressBar = (ProgressBar) findViewById(com.talrera.live.R.id.experience_progressBar);
    }


}
