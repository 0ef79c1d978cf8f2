/*
 * A draggable card that shows one User's profile and animates vertical swipes with three Rebound
 * springs for translation, rotation and alpha. onInterceptTouchEvent claims a gesture once it
 * moves vertically past the touch slop, or ends in a fast downward fling, and onTouchEvent then
 * points the translation and rotation springs at the finger's offset. On release finishSwipe
 * either sends the card a full mHeight up or down or springs it back to rest. When the translation
 * spring settles at or beyond plus or minus mHeight, the listener removes the card from its
 * TinderView parent, destroys the springs and notifies the parent's ExitListener. TinderView sets
 * mHeight, mWidth, OUT_DISTANCE_BOUDARY and parent when it binds the card.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

public class TinderItemView extends LinearLayout implements View.OnClickListener {


    private Context context;
    /**
     * Cleared once the card has exited, so both touch handlers then return false and ignore any
     * further gesture.
     */
    private boolean touchEnabled = true;
    private LayoutInflater inflater;

    private VelocityTracker velocityTracker;
    /**
     * Fling speed in pixels per second, the unit produced by computeCurrentVelocity(1000) in the
     * touch handlers.
     */
    private static float swipeVelocityThreshold =500.0f;
    private float touchSlop;

    public int mHeight;
    public int mWidth;
    /**
     * Drag distance in pixels past which a slow release still counts as an exit.
     */
    public float OUT_DISTANCE_BOUDARY;

    /**
     * Tilt in degrees reached when the drag offset equals mHeight.
     */
    private float maxRotation = 15.0f;

    private float dragOffset;
    private float downX;
    private float downY;
    private com.facebook.rebound.Spring translateSpring;
    private com.facebook.rebound.Spring rotationSpring;
    private com.facebook.rebound.Spring alphaSpring;


    private final com.facebook.rebound.BaseSpringSystem springSystem = SpringAnimator.create();
    private final SpringUpdateListener springListener = new SpringUpdateListener();

    /**
     * One listener instance serves all three springs, so each update is routed by comparing the
     * spring's id.
     */
    private class SpringUpdateListener extends com.facebook.rebound.SimpleSpringListener {

        @Override
        public void onSpringUpdate(com.facebook.rebound.Spring spring) {
            final float value = (float) spring.getCurrentValue();
            String name = spring.getId();

            if (name.equals(translateSpring.getId())) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(TinderItemView.this, value);
                // The listener fires on every frame, so the exit check waits until the spring has
                // settled at its end value.
                if(spring.isAtRest()){
                    // A value at or beyond mHeight means finishSwipe sent the card out downward,
                    // and at or below -mHeight upward; both report through onLeftExit.
                    if (value >= mHeight) {
                        touchEnabled = false;
                        parent.removeView(TinderItemView.this);
                        // touchEnabled was cleared just before, so the touch handlers never reach
                        // the springs this sets to null.
                        releaseSprings();
                        resetState();
                        if (parent.mListener != null) {
                            parent.mListener.onLeftExit(TinderItemView.this);
                            // getTag() returns Object, so this calls List.remove(Object) and drops
                            // the first User equal to this card's tag.
                            parent.childViews.remove(getTag());
                        }
                    } else if (value <= -mHeight) {
                        touchEnabled = false;
                        parent.removeView(TinderItemView.this);
                        releaseSprings();
                        resetState();
                        if (parent.mListener != null) {
                            parent.mListener.onLeftExit(TinderItemView.this);
                            parent.childViews.remove(getTag());
                        }
                    }
                }
            } else if (name.equals(rotationSpring.getId())) {
                if (TinderItemView.this != null)
                    com.nineoldandroids.view.ViewHelper.setRotation(TinderItemView.this, value);
            } else if (name.equals(alphaSpring.getId())) {
                if (TinderItemView.this != null)
                    com.nineoldandroids.view.ViewHelper.setAlpha(TinderItemView.this, value);
            }
        }
    };


    private void resetState() {
    }

    public TinderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TinderItemView(Context context) {
        super(context);
        init(context);
        
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()) {
            case R.id.icon:
                UmengUtils.reportEvent(context, "CLICK_TARGET_IMAGE_WHEN_START_APPOINTMENT", null, null);
                
                // Opens the profile screen for the User stored as this card's tag, passed under
                // the "user" extra.
                BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
                Intent intent = new Intent(activity, NewFriendInfo.class);
                User user = (User)getTag();
                intent.putExtra("user",user);
                activity.startMyActivity(intent);
                break;
            case R.id.count_down_layout:
                // Only forwards to buyHeart while an XieHouActivity instance is registered.
                if (XieHouActivity.instance != null) {
                    XieHouActivity.instance.buyHeart(view);
                }
                break;
            default:
                break;
        }
    
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        // The same tracker is fed by onInterceptTouchEvent, so one gesture's movements can be
        // recorded by both handlers.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float yDiff = y - downY;
                dragOffset = yDiff;
                translateSpring.setEndValue(dragOffset);
                // For example with mHeight 1000 and a 200 pixel drag, the ratio is 15 * 200 / 1000
                // = 3 degrees.
                float rotationRatio = (maxRotation * dragOffset) / mHeight;
                float rotation = 0;
                // Grabbing the left half tilts the card the opposite way from grabbing the right
                // half, so it pivots around where it was held.
                if (downX < mWidth / 2) {
                    rotation =  -rotationRatio;
                } else {
                    rotation = rotationRatio;
                }
                rotationSpring.setEndValue(rotation);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker vt = velocityTracker;
                vt.computeCurrentVelocity(1000);// pixels per second
                final float velocityY = vt.getYVelocity();
                // The offset is measured from the touch-down point, not from the card's resting
                // position.
                finishSwipe(y - downY, velocityY);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    /**
     * Both values are vertical: endY is the y offset from touch-down and velocityY the y velocity.
     */
    private void finishSwipe(float endY,float velocityY) {

        float dx = 0;
        // Clamping stops the translation spring at its end value instead of overshooting, so an
        // exiting card settles exactly at plus or minus mHeight and the exit check matches.
        translateSpring.setOvershootClampingEnabled(true);
        // A fling faster than 500 px/s wins even over a short distance; otherwise the card must
        // pass OUT_DISTANCE_BOUDARY, TinderView's exitDistance of 0.3 of the parent height.
        if (velocityY > swipeVelocityThreshold || endY > OUT_DISTANCE_BOUDARY) {
            // moved far or fast enough in the positive direction: move the card out
            dx = mHeight;
            // Putting the rotation spring at rest freezes the tilt at its current angle while the
            // card leaves.
            rotationSpring.setAtRest() ;
        } else if (velocityY < -swipeVelocityThreshold || endY < -OUT_DISTANCE_BOUDARY) {
            // moved far or fast enough in the negative direction: move the card out
            dx = -mHeight;
            rotationSpring.setAtRest() ;
        } else {
            // reset the card
            translateSpring.setOvershootClampingEnabled(false);
            rotationSpring.setEndValue(0.0);
            alphaSpring.setEndValue(1.0);
        }

        // In the return branch dx stays 0, so the card slides back to its start.
        translateSpring.setEndValue(dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final float y = event.getY();
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                // A new gesture first resets the springs that have settled; springs still moving
                // are left as they are.
                resetSprings();
                break;

            case MotionEvent.ACTION_MOVE:
                final float yDiff = Math.abs(y - downY);
                // Only vertical movement is compared with the slop, so horizontal drags stay with
                // the child views.
                if (yDiff > touchSlop) {
                    intercept = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker vt = velocityTracker;
                vt.computeCurrentVelocity(1000);// pixels per second
                final float velocityY = vt.getYVelocity();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Only a downward fling is intercepted on release; an upward one of any speed is
                // not.
                if (velocityY > swipeVelocityThreshold) {
                    intercept = true;
                }
                break;
        }
        return intercept;
    }

    // puts resting springs back to their start values and re-attaches the listener
    private void resetSprings() {
        if (translateSpring.isAtRest()) {
            // destroy clears the spring's listeners, which is why springListener is added back
            // afterwards; alpha rests at 1.0, fully opaque, the others at 0.
            translateSpring.destroy();
            translateSpring.setCurrentValue(0.0);
            translateSpring.setEndValue(0.0);
            translateSpring.addListener(springListener);
        }
        if (rotationSpring.isAtRest()) {
            rotationSpring.destroy();
            rotationSpring.setCurrentValue(0.0);
            rotationSpring.setEndValue(0.0);
            rotationSpring.addListener(springListener);
        }
        if (alphaSpring.isAtRest()) {
            alphaSpring.destroy();
            alphaSpring.setCurrentValue(1.0);
            alphaSpring.setEndValue(1.0);
            alphaSpring.addListener(springListener);
        }

    }

    private void releaseSprings() {
        // The null checks let this run again after the springs were already released.
        if (translateSpring != null) {
            translateSpring.destroy();
            translateSpring = null;
        }
        if (rotationSpring != null) {
            rotationSpring.destroy();
            rotationSpring = null;
        }
        if (alphaSpring != null) {
            alphaSpring.destroy();
            alphaSpring = null;
        }
    }

    public User mPartner;

    public ImageView icon;
    public ImageView sex;
    public ImageView vip;
    
    public TextView nick;
    public TextView age;
    public TextView sig;
    public TextView level;
    /**
     * The spring listener uses this to remove the card and to reach the parent's listener and user
     * list.
     */
    public TinderView parent;
    /**
     * Set by TinderView.bindItem to the full image download URL.
     */
    public String fileId;


    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this card as root attaches the layout's views to it, so the findViewById
        // calls below search that layout.
        inflater.inflate(R.layout.tinder_item, this);

        icon=(ImageView) findViewById(R.id.icon);
        sex=(ImageView) findViewById(R.id.sex);
        vip=(ImageView) findViewById(R.id.vip);
        nick=(TextView) findViewById(R.id.nick);
        age=(TextView) findViewById(R.id.age);
        sig=(TextView) findViewById(R.id.sig);
        level=(TextView) findViewById(R.id.level);

        nick.setText("");
        sig.setText("");
        age.setText("");
        level.setText("");
        
        // Platform minimum movement in pixels before a drag counts, scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // All three springs share springListener, which tells them apart by id.
        translateSpring = springSystem.createSpring();
        rotationSpring = springSystem.createSpring();
        translateSpring.addListener(springListener);
        rotationSpring.addListener(springListener);


        alphaSpring = springSystem.createSpring();
        alphaSpring.addListener(springListener);

    }


}
