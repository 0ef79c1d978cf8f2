/*
 * Lists purchasable props of one kind, homepage props or bubble props, as chosen by the "type"
 * extra, and opens the purchase screen when one is tapped. On creation it builds the list,
 * registers a receiver for the props-list notification and then broadcasts a request for the mall
 * list while a loading indicator shows. PropsLoadTask reads every prop group from the local
 * database off the UI thread, keeps the groups of the chosen kind and appends their items to the
 * list the adapter shows. The receiver is unregistered in onDestroy.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Prop;
import net.dalrira.Props;

public class HomeDynamicActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {
    public static final int DYNAMIC_TYPE = 0;
    public static final int BUBBLE_TYPE = 1;
    /**
     * The adapter shows this same list, so it is changed only in onPostExecute, on the UI thread,
     * just before notifyDataSetChanged.
     */
    private List<Prop> props = new ArrayList<Prop>();
    private DynamicAdapter adapter;
    private ListView listView;
    private int type;
    /**
     * Built at field initialisation and bound to this activity.
     */
    private BroadcastReceiver propsReceiver = new PropsListReceiver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, this.getClass().getSimpleName());
        addContentLayout(R.layout.home_dynamic_layout);
        leftUseImageButton(false);
        initViews();
        requestPropsList();
    }
    
    private void initViews(){
        // A missing extra defaults to the homepage kind, and any value other than DYNAMIC_TYPE is
        // treated as bubbles.
        type = getIntent().getIntExtra("type", DYNAMIC_TYPE);
        
        if(type == DYNAMIC_TYPE){
            setCenterTextViewMessage(R.string.string_home_dynamics);
        }else{
            setCenterTextViewMessage(R.string.string_voice_pp);
        }
        
        listView = (ListView) findViewById(R.id.listview);
        adapter = new DynamicAdapter(this, props);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Registers the receiver before requestPropsList sends the request, so the reply cannot
        // arrive unheard.
        onPrepareData();
    }
    
    private void requestPropsList(){
        // When sending is disabled, no request is sent and no loading indicator appears.
        if(App.isSendDataEnable()){
            showLoadingProgress();
            sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_PROPS_MALL_LIST));
        }
    }
    
    class PropsLoadTask extends AsyncTask<Void, Void, List<Prop>>{
        @Override
        protected List<Prop> doInBackground(Void... params) {
            // Runs on a worker thread, so the database read stays off the UI thread.
            List<Props> proplist = App.dbUtil.getAllPropsList();
            
            return filterProps(proplist);
        }
        
        @Override
        protected void onPostExecute(List<Prop> result) {
            super.onPostExecute(result);
            dismissLoadingProgress();
            // A null result adds nothing, but the indicator is still dismissed and the list
            // refreshed.
            if(result != null){
                props.addAll(result);
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    private List<Prop> filterProps(List<Props> proplist){
        List<Prop> result = new ArrayList<Prop>();
        
        // This loop variable hides the props field, so inside the loop props means the current
        // group.
        for(Props props : proplist){
            if(type == DYNAMIC_TYPE){
                // An exact, case-sensitive match on the group type. A null type would throw here.
                if(props.getPropsType().equals("HOMEPAGE")){
                    result.addAll(props.getPropitems());
                }
            }else{
                if(props.getPropsType().equals("BUBBLE")){
                    result.addAll(props.getPropitems());
                }
            }
        }
        
        return result;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes props directly, which holds only while the adapter shows props in the same
        // order.
        Prop prop = props.get(position);
        Intent intent = new Intent(this, PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        startMyActivity(intent);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which this catch absorbs.
        try {
            unregisterReceiver(propsReceiver);
        }catch(Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	protected void onPrepareData() {
		super.onPrepareData();
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_PROPS_MALL_LIST);
		
        registerReceiver(propsReceiver,filter);
	}
}
