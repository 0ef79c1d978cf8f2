package com.caltenor.view.tableview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.ViewHelper;

/**
 * Task list item with title, subtitle, icon and reward views.
 */
public class ALTaskListItem extends RelativeLayout {

    /**
     * Public so callers can set the icon directly; setDrawable paints it as a background, not as
     * the image source.
     */
    public ImageView image;
    public TextView mini_title;
    private TextView alreadyDoTxt;
    private TextView noDoTxt;

    private ImageView jiangGoldImg;
    private ImageView jiangSilverImg;
    private ImageView jiangMeiliImg;
    private ImageView jiangExpImg;
    private ImageView jiangXunzhangImg;

    private TextView jiangGoldTxt;
    private TextView jiangSilverTxt;
    private TextView jiangMeiliTxt;
    private TextView jiangExpTxt;
    private TextView jiangXunzhangTxt;

    private LinearLayout taskCurrentLayout;
    private ImageView isHaveImg;
    private TextView isNewImg;

    public ImageView chevron;
    public TextView title;
    public TextView subtitle;
    private TextView centerMsg;
    public TextView itemCount;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Stored by the three-argument constructor but never read by this class, so passing true
     * changes nothing shown here.
     */
    private boolean startHidden = false;

    public ALTaskListItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ALTaskListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ALTaskListItem(Context context, boolean startHidden) {
        super(context);
        this.context = context;
        this.startHidden = startHidden;
        initViews();
    }


    /**
     * Every constructor calls this, so all view fields are bound before any setter runs; a setter
     * called on a layout lacking an id would hit a null field.
     */
    private void initViews() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout, which is why findViewById on this view locates them.
        inflater.inflate(R.layout.basic_task_list_item, this);
        // This id is resolved from a different R class than the rest, so the layout must carry an
        // id matching that class's value.
        image = (ImageView) findViewById(com.talrera.live.R.id.image);
        mini_title = (TextView) findViewById(R.id.mini_title);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        itemCount = (TextView) findViewById(R.id.itemCount);
        chevron = (ImageView) findViewById(R.id.chevron);

        centerMsg = (TextView) findViewById(R.id.center_msg);

        alreadyDoTxt = (TextView) findViewById(R.id.already_do_txt);
        noDoTxt = (TextView) findViewById(R.id.no_do_txt);
        jiangGoldImg = (ImageView) findViewById(R.id.jiang_gold_img);
        jiangSilverImg = (ImageView) findViewById(R.id.jiang_silver_img);
        jiangMeiliImg = (ImageView) findViewById(R.id.jiang_meili_img);
        jiangExpImg = (ImageView) findViewById(R.id.jiang_exp_img);
        jiangXunzhangImg = (ImageView) findViewById(R.id.jiang_xunzhang_img);
        jiangGoldTxt = (TextView) findViewById(R.id.jiang_gold_txt);
        jiangSilverTxt = (TextView) findViewById(R.id.jiang_silver_txt);
        jiangMeiliTxt = (TextView) findViewById(R.id.jiang_meili_txt);
        jiangExpTxt = (TextView) findViewById(R.id.jiang_exp_txt);
        jiangXunzhangTxt = (TextView) findViewById(R.id.jiang_xunzhang_txt);
        isHaveImg = (ImageView) findViewById(R.id.is_have_img);
        taskCurrentLayout = (LinearLayout) findViewById(R.id.task_current_layout);
        isNewImg = (TextView) findViewById(R.id.is_new_img);
    }

    /**
     * Resets to VISIBLE first so a reused item that was hidden earlier shows again when passed
     * false.
     */
    public void setGoneSubtitle(boolean isGoneSubtitle){
        subtitle.setVisibility(View.VISIBLE);
        if(isGoneSubtitle){
            subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Same reset-then-hide pattern as the other setGone methods: false always leaves the view
     * VISIBLE.
     */
    public void setGoneJiangImgGold(boolean isGoneJiangImgGold){
        jiangGoldImg.setVisibility(View.VISIBLE);
        if(isGoneJiangImgGold){
            jiangGoldImg.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangImgSilver(boolean isGoneJiangImgSilver){
        jiangSilverImg.setVisibility(View.VISIBLE);
        if(isGoneJiangImgSilver){
            jiangSilverImg.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangImgMeili(boolean isGoneJiangImgMeili){
        jiangMeiliImg.setVisibility(View.VISIBLE);
        if(isGoneJiangImgMeili){
            jiangMeiliImg.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangImgExp(boolean isGoneJiangImgExp){
        jiangExpImg.setVisibility(View.VISIBLE);
        if(isGoneJiangImgExp){
            jiangExpImg.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangImgXunzhang(boolean isGoneJiangImgXunzhang){
        jiangXunzhangImg.setVisibility(View.VISIBLE);
        if(isGoneJiangImgXunzhang){
            jiangXunzhangImg.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangTxtGold(boolean isGoneJiangTxtGold){
        jiangGoldTxt.setVisibility(View.VISIBLE);
        if(isGoneJiangTxtGold){
            jiangGoldTxt.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangTxtSilver(boolean isGoneJiangTxtSilver){
        jiangSilverTxt.setVisibility(View.VISIBLE);
        if(isGoneJiangTxtSilver){
            jiangSilverTxt.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangTxtMeili(boolean isGoneJiangTxtMeili){
        jiangMeiliTxt.setVisibility(View.VISIBLE);
        if(isGoneJiangTxtMeili){
            jiangMeiliTxt.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangTxtExp(boolean isGoneJiangTxtExp){
        jiangExpTxt.setVisibility(View.VISIBLE);
        if(isGoneJiangTxtExp){
            jiangExpTxt.setVisibility(View.GONE);
        }
    }

    public void setGoneJiangTxtXunzhang(boolean isGoneJiangTxtXunzhang){
        jiangXunzhangTxt.setVisibility(View.VISIBLE);
        if(isGoneJiangTxtXunzhang){
            jiangXunzhangTxt.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the middle block's space, so neighbouring views do not
     * shift. There is no matching method to show it again.
     */
    public void setInvisableMiddle(){
        taskCurrentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty or null string hides the label but is still written to it, so a later VISIBLE call
     * would show blank text, not stale text.
     */
    public void setAlreadyTxt(String text){
        alreadyDoTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)){
            alreadyDoTxt.setVisibility(View.GONE);
        }
        alreadyDoTxt.setText(text);
    }

    public void setSubtitle(String text){
        subtitle.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            subtitle.setVisibility(View.GONE);
        }
        subtitle.setText(text);
    }

    public void setNoTxt(String text){
        noDoTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)){
            noDoTxt.setVisibility(View.GONE);
        }
        noDoTxt.setText(text);
    }

    /**
     * Empty or null hides the reward amount; each of these text setters overrides an earlier
     * setGoneJiangTxt call on the same view.
     */
    public void setJiangTxtGold(String text){
        jiangGoldTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            jiangGoldTxt.setVisibility(View.GONE);
        }
        jiangGoldTxt.setText(text);
    }

    public void setJiangTxtSilver(String text){
        jiangSilverTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            jiangSilverTxt.setVisibility(View.GONE);
        }
        jiangSilverTxt.setText(text);
    }

    public void setJiangTxtMeili(String text){
        jiangMeiliTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            jiangMeiliTxt.setVisibility(View.GONE);
        }
        jiangMeiliTxt.setText(text);
    }

    public void setJiangTxtExp(String text){
        jiangExpTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            jiangExpTxt.setVisibility(View.GONE);
        }
        jiangExpTxt.setText(text);
    }

    public void setJiangTxtXunzhang(String text){
        jiangXunzhangTxt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(text)) {
            jiangXunzhangTxt.setVisibility(View.GONE);
        }
        jiangXunzhangTxt.setText(text);
    }

    /**
     * Sets the background, not the image source, so any src drawn by the layout remains on top of
     * it.
     */
    public void setJiangImgGold(int res){
        jiangGoldImg.setBackgroundResource(res);
    }

    public void setJiangImgSilver(int res){
        jiangSilverImg.setBackgroundResource(res);
    }

    public void setJiangImgMeili(int res){
        jiangMeiliImg.setBackgroundResource(res);
    }

    public void setJiangImgExp(int res){
        jiangExpImg.setBackgroundResource(res);
    }

    public void setJiangImgXunzhang(int res){
        jiangXunzhangImg.setBackgroundResource(res);
    }

    /**
     * The marker image is hidden or shown separately by setGoneHaveJiangImg; setting the resource
     * does not change visibility.
     */
    public void setHaveJiangImg(int res){
        isHaveImg.setBackgroundResource(res);
    }

    public void setGoneHaveJiangImg(boolean isGoneHaveJiangImg){
        isHaveImg.setVisibility(View.VISIBLE);
        if(isGoneHaveJiangImg){
            isHaveImg.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the label and false shows it.
     */
    public void setGoneNewImg(boolean gone){
        isNewImg.setVisibility(View.VISIBLE);
        if(gone){
            isNewImg.setVisibility(View.GONE);
        }
    }

    public void setDrawable(int resId) {
        image.setBackgroundResource(resId);
    }

    public void setChevronImg(int resId) {
        chevron.setImageResource(resId);
    }

    /**
     * Visibility goes through ViewHelper here, unlike the other setters that call setVisibility
     * directly.
     */
    public void setCenterMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            ViewHelper.hide(centerMsg);
        } else {
            ViewHelper.show(centerMsg);
        }
        ViewHelper.setText(centerMsg, text);
    }

    /**
     * Counts above 99 are capped in the text, e.g. 150 shows "99+" and 42 shows "42". Zero or
     * negative values are still written but the badge is hidden.
     */
    public void setItemCount(int itemCount) {
        this.itemCount.setText("" + (itemCount > 99 ? "99+" : itemCount));
        if (itemCount > 0) {
            this.itemCount.setVisibility(View.VISIBLE);
        } else {
            this.itemCount.setVisibility(View.GONE);
        }
    }

    /**
     * Text is shown as given with no cap; an empty or null string hides the badge.
     */
    public void setItemCount(String text) {
        this.itemCount.setText(text);
        if (!TextUtils.isEmpty(text)) {
            this.itemCount.setVisibility(View.VISIBLE);
        } else {
            this.itemCount.setVisibility(View.GONE);
        }
    }

    public void setItemCountBgRes(int resId) {
        this.itemCount.setBackgroundResource(resId);
    }

    public void setItemCountColor(int color) {
        this.itemCount.setTextColor(color);
    }

    /**
     * Hides first and reveals only for non-empty text, the reverse order of setSubtitle, with the
     * same result.
     */
    public void setTitle(String title) {
        this.title.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            this.title.setVisibility(View.VISIBLE);
        }
        this.title.setText(title);
    }

    public void setTitleColor(int color) {
        this.title.setTextColor(color);
    }

    public void setCenterMsgColor(int color) {
        this.centerMsg.setTextColor(color);
    }

    public void setAlreadyTxtColor(int color) {
        this.alreadyDoTxt.setTextColor(color);
    }

    public void setNoTxtColor(int color) {
        this.noDoTxt.setTextColor(color);
    }

    public void setJiangTxtGoldColor(int color) {
        this.jiangGoldTxt.setTextColor(color);
    }

    public void setJiangTxtSilverColor(int color) {
        this.jiangSilverTxt.setTextColor(color);
    }

    public void setJiangTxtMeiliColor(int color) {
        this.jiangMeiliTxt.setTextColor(color);
    }

    public void setJiangTxtExpColor(int color) {
        this.jiangExpTxt.setTextColor(color);
    }

    public void setJiangTxtXunzhangColor(int color) {
        this.jiangXunzhangTxt.setTextColor(color);
    }

}
