/*
 * Activity that hosts a single MeachFragment for a ranking list. start() passes the ranking type
 * as the "type" extra, and initViews forwards it to the fragment's arguments. Rank data delivered
 * to handleGetRankData is passed on to that fragment.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;

import net.calnovan.ALXmppEvent;

public class NewRankingActivity extends TitleBarActivity {

    public final String Ranking_Tag = "ranking_f";
    private String currentTag;
    private MeachFragment meachFragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, NewRankingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.activity_ranking);
        App.registerActivity(this, this.getClass().getSimpleName());
        initViews();
        enableSlidFinish(false);
    }


    private void initViews() {
        // A missing "type" extra defaults to 0.
        int type = getIntent().getIntExtra("type", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        meachFragment = new MeachFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        meachFragment.setArguments(bundle);
        // The fragment is added under Ranking_Tag and pushed onto the back stack in a single
        // transaction.
        fragmentTransaction.add(R.id.main_fragment_layout, meachFragment, Ranking_Tag).addToBackStack(null).commit();
        currentTag = Ranking_Tag;
    }

    @Override
    public void handleGetRankData(ALXmppEvent event) {
        super.handleGetRankData(event);
        // meachFragment is null until initViews runs, and events arriving before then reach only
        // the superclass.
        if (meachFragment != null) {
            meachFragment.updateXmppEvent(event);
        }
    }


}
