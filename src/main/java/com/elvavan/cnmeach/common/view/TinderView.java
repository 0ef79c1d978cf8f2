/*
 * A RelativeLayout that stacks TinderItemView cards, one per User in childViews, and treats the
 * topmost child as the current card. setup rebuilds every card from the list, while addChildView
 * appends one user and slips its card in at the bottom of the stack. bindItem fills each card's
 * widgets and copies this layout's height, width and exit distance into it, values that onLayout
 * updates. When a card swipes out it calls back through mListener and removes its user from
 * childViews.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A layout that arranges its children in a container. Extends from
 * RelativeLayout, but constructs the view hierachy programmatically
 */
public class TinderView extends RelativeLayout {

    private static float swipeVelocityThreshold = 500.0f;
    private static float maxRotation = 15.0f;
    /**
     * Static, so every TinderView shares the value from the most recent layout pass.
     */
    private static float exitDistance;

    /**
     * Called by a card once its exit animation has settled off-screen.
     */
    public ExitListener mListener;
    private Context context;
    /**
     * Users in stack order; each card removes its own entry when it exits.
     */
    public ArrayList<User> childViews=new ArrayList<User>();

    private int viewHeight;
    private int viewWidth;

    int screenHalfWidth;
    public DisplayImageOptions displayImageOptions = null;

    private final com.facebook.rebound.BaseSpringSystem springSystem = SpringAnimator.create();
    
    public TinderView(Context context) {
        super(context);
        init(context);
    }

    public TinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private View currentView = null;
    private void init(Context context) {
        this.context = context;
    }

    /**
     * Appends to the existing list rather than replacing it; setup builds the cards from it.
     */
    public void setChildViews(ArrayList<User> childViews) {
        this.childViews.addAll(childViews);
    }

    public void addChildView(User user) {
        childViews.add(user);
        TinderItemView itemView=new TinderItemView(context);

        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        itemView.setLayoutParams(params);
        itemView.setTag(user);
        
        // Index 0 places the new card beneath the others, since RelativeLayout draws later
        // children on top.
        addView(itemView,0);
        bindItem(user, itemView);

        itemView.parent=this;
        LogUtil2.log("移除加入");
        // The topmost child is unchanged by this add unless the stack was empty.
        currentView=(TinderItemView)getChildAt(getChildCount()-1);
    }
    
    private void bindItem(User u,TinderItemView itemView) {
        
        itemView.mPartner=u;

        String birthday = u.getBirtyday();
        if (!StringUtil.isEmpty(birthday)) {
            // For example "1990-05-01" gives the year "1990", and the age is the current calendar
            // year minus 1990; a birthday with no dash is shown as it is.
            if (birthday.indexOf("-") != -1) {
                String year = birthday.substring(0, birthday.indexOf("-"));
                // Integer.parseInt throws if the text before the first dash is not a number.
                int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year);
                birthday = "" + age;
            }
        }

        if (!StringUtil.isEmpty(birthday)) {
           
            itemView.age.setText(birthday + context.getString(R.string.age));
        }

        String fileId = App.getBareFileId(u.getImageFileId());
        String imgUrl = App.getPicDownloadUrl(false) + fileId;
        App.displayImage(imgUrl, itemView.icon, displayImageOptions);
        
        LogUtil2.log("邂逅下载Url--" + imgUrl);

        itemView.nick.setText(u.getNick());
        itemView.sig.setText(u.getSignature());
        itemView.level.setText("Lv "+u.getRelation().getLevel());
        
        itemView.fileId=imgUrl;
        itemView.sex.setBackgroundResource(GenderUtils.getGenderIconRes(u.getSex()));
        DataUtils.setVip(u.getViplevel(), itemView.vip, false);

        // These values are copied at bind time; later layout passes do not update cards already
        // bound.
        itemView.mHeight=viewHeight;
        itemView.mWidth=viewWidth ;
        itemView.OUT_DISTANCE_BOUDARY=exitDistance;
    }
    

    public void setScreenWith(int width) {
        screenHalfWidth = width / 2;
    }
    
    /**
     * Rebuilds the item views from the users in childViews.
     */
    public void setup() {
        // Existing cards are dropped first, so calling setup again does not duplicate them.
        this.removeAllViews();
        final int childViewSize = childViews.size();

        for (int i = 0; i < childViewSize; i++) {
            TinderItemView child = new TinderItemView(context);
            final User childView = childViews.get(i);
            child.parent = this;
            
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            child.setLayoutParams(params);
            
            child.setTag(childView);
            addView(child);
            bindItem(childView, child);
            // The last user in the list is added last, sits on top and becomes the current card.
            if (i == childViewSize - 1) {
                currentView = child;
            }
        }//end for
    }

    public void release() {
        getChildCount();
    };

    public User getCurrentUser() {
        if(getChildCount()>0){
            // The last child is the top of the stack, the card being shown.
            TinderItemView child=(TinderItemView)getChildAt(getChildCount()-1);
            if (child!=null) {
                return (User)child.getTag();
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // update our size
        viewHeight = getHeight();
        viewWidth = getWidth();

        // For example a height of 900 pixels gives 0.9 * 900 / 3 = 270, so a slow drag must pass
        // 270 pixels to exit.
        exitDistance = 0.9f * viewHeight / 3;
    }

    
    public interface ExitListener {
        void onLeftExit(View view);
    };

}
