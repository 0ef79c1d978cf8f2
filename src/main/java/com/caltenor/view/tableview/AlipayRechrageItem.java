package com.caltenor.view.tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.R;

/**
 * Item For Alipay Recharge
 */
public class AlipayRechrageItem extends RelativeLayout {

    // 金币大小
    public TextView gold;
    // 购买按钮
    public AutoBgButton price;
    // 盈利图标
    public View precent_icon;
    // 盈利
    public TextView precent;
    /**
     * Looked up from a different R class than the other views; the inflated layout must contain a
     * view with that id.
     */
    public View center;
    private Context context;
    private LayoutInflater inflater;

    public AlipayRechrageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.alipay_item_layout, this);
        gold = (TextView) findViewById(R.id.gold);
        price = (AutoBgButton) findViewById(R.id.price);
        precent = (TextView) findViewById(R.id.precent);
        // The percent icon is bound but no setter here changes it; callers use the public field
        // directly.
        center = findViewById(com.talrera.live.R.id.center);
        precent_icon = findViewById(R.id.precent_icon);
    }

    public void setGold(String text){
        gold.setText(text);
    }

    /**
     * The buy button's label; its tag and click listener are set separately below.
     */
    public void setPrice(String text){
        price.setText(text);
    }

    public void setPrecent(String text){
        precent.setText(text);
    }

    /**
     * The tag travels with the button so one shared listener can identify which recharge option
     * was tapped.
     */
    public void setBuyClickTag(Object tag){
        price.setTag(tag);
    }

    public void setBuyClickListener(OnClickListener listener){
        price.setOnClickListener(listener);
    }

}
