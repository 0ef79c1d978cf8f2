/*
 * Renders an eight-slot ranking board for organizations or KGe entries inside a LinearLayout. The
 * constructor inflates one of two layouts depending on userFirst and caches every slot's child
 * views. Callers then fill getDatas() or set slots directly, call setType, and call show. show
 * copies the list into data1 to data8 and dispatches on type to one of three renderers. Each
 * renderer casts every non-null slot to its rank class, loads its image, sets name, value and
 * icons, and tags the image with an identifier for a click listener built around this view. Slot 1
 * is the only slot hidden when empty, and its image, badge and listener depend on userFirst.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrganizationActiveRank;
import net.dalrira.OrganizationKGeRank;
import net.dalrira.OrganizationWeiWangRank;

/**
 * Holds no rank data beyond the eight slot references and the datas list. All rendering happens in
 * show, so changing data without calling show leaves the screen as it was.
 */
public class OrgRankView extends LinearLayout {

    /**
     * Values accepted by setType. show compares type against these three and renders nothing for
     * any other value, including the initial -1.
     */
    public static final int TYPE_WEIWANG = 0;

    public static final int TYPE_ACTIVIE = 1;

    public static final int TYPE_KGE = 2;

    /**
     * The eight image slots, looked up in initViews. Slot N shows the logo or avatar of the N-th
     * entry and receives that entry's identifier as its view tag.
     */
    private NetworkedCacheableImageView orgImage1;

    private NetworkedCacheableImageView orgImage2;

    private NetworkedCacheableImageView orgImage3;

    private NetworkedCacheableImageView orgImage4;

    private NetworkedCacheableImageView orgImage5;

    private NetworkedCacheableImageView orgImage6;

    private NetworkedCacheableImageView orgImage7;

    private NetworkedCacheableImageView orgImage8;

    /**
     * Name labels for slots 1 to 8, filled from the organization name or, for the KGe type, from
     * getNick.
     */
    private TextView orgNameText1;

    private TextView orgNameText2;

    private TextView orgNameText3;

    private TextView orgNameText4;

    private TextView orgNameText5;

    private TextView orgNameText6;

    private TextView orgNameText7;

    private TextView orgNameText8;

    /**
     * Value labels for slots 1 to 8. Each also carries the type's mini icon as a left compound
     * drawable.
     */
    private TextView orgValueText1;

    private TextView orgValueText2;

    private TextView orgValueText3;

    private TextView orgValueText4;

    private TextView orgValueText5;

    private TextView orgValueText6;

    private TextView orgValueText7;

    private TextView orgValueText8;

    /**
     * Per-slot rank badge views. Only slots 1 to 3 can get a badge drawable, and only when
     * userFirst is true.
     */
    private ImageView orgLogo1;

    private ImageView orgLogo2;

    private ImageView orgLogo3;

    private ImageView orgLogo4;

    private ImageView orgLogo5;

    private ImageView orgLogo6;

    private ImageView orgLogo7;

    private ImageView orgLogo8;

    /**
     * Per-slot icon views whose background is set to the same mini icon as the value label's
     * compound drawable.
     */
    private ImageView bangImage1;

    private ImageView bangImage2;

    private ImageView bangImage3;

    private ImageView bangImage4;

    private ImageView bangImage5;

    private ImageView bangImage6;

    private ImageView bangImage7;

    private ImageView bangImage8;

    /**
     * Selects the inflated layout and the slot 1 style. initViews reads it once, and the renderers
     * read it again on each show.
     */
    private boolean userFirst = true;

    /**
     * Ranking kind chosen by setType. While it is -1, show only copies the slots and renders
     * nothing.
     */
    private int type = -1;
    /**
     * The eight slot entries. Each holds an OrganizationWeiWangRank, OrganizationActiveRank or
     * OrganizationKGeRank matching type, or null for an empty slot.
     */
    private Object data1, data2, data3, data4, data5, data6, data7, data8;

    /**
     * Container of slot 1, the only slot whose visibility this class changes.
     */
    private View itemLayout1;
    /**
     * Backing list that callers fill through getDatas. show reads at most its first eight
     * elements, in order, into data1 to data8.
     */
    private ArrayList<Object> datas = new ArrayList<Object>();

    /**
     * Returns the field itself, so elements the caller adds are what the next show call renders.
     */
    public ArrayList<Object> getDatas() {
        return datas;
    }

    /**
     * Keeps the default userFirst of true, so the organization_rank_item2 layout is inflated.
     */
    public OrgRankView(Context context) {
        super(context);
        initViews();
    }

    /**
     * userFirst is assigned before initViews because initViews uses it to choose which layout to
     * inflate.
     */
    public OrgRankView(Context context, boolean user1st) {
        super(context);
        this.userFirst = user1st;
        initViews();
    }

    /**
     * Takes effect only at the next show call. Pass one of the TYPE_ constants.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Changes only which branches the renderers take at the next show. It does not inflate a
     * different layout, since initViews runs only from the constructors.
     */
    public void setUser1st(boolean user1st) {
        this.userFirst = user1st;
    }

    /**
     * Inflates the chosen layout directly into this view and caches every slot's child views. Both
     * layouts must therefore define all the IDs looked up here. findViewById returns null for a
     * missing ID, and the later calls on that view would throw NullPointerException.
     */
    private void initViews() {
        if (userFirst) {
            App.layoutinflater.inflate(R.layout.organization_rank_item2, this);
        } else {
            App.layoutinflater.inflate(R.layout.organization_rank_item3, this);
        }

        // Each cast assumes the inflated layout declares that ID with a matching view class. A
        // mismatch throws ClassCastException during construction.
        orgImage1 = (NetworkedCacheableImageView) findViewById(R.id.org_img1);
        orgImage2 = (NetworkedCacheableImageView) findViewById(R.id.org_img2);
        orgImage3 = (NetworkedCacheableImageView) findViewById(R.id.org_img3);
        orgImage4 = (NetworkedCacheableImageView) findViewById(R.id.org_img4);
        orgImage5 = (NetworkedCacheableImageView) findViewById(R.id.org_img5);
        orgImage6 = (NetworkedCacheableImageView) findViewById(R.id.org_img6);
        orgImage7 = (NetworkedCacheableImageView) findViewById(R.id.org_img7);
        orgImage8 = (NetworkedCacheableImageView) findViewById(R.id.org_img8);

        orgNameText1 = (TextView) findViewById(R.id.org_name1);
        orgNameText2 = (TextView) findViewById(R.id.org_name2);
        orgNameText3 = (TextView) findViewById(R.id.org_name3);
        orgNameText4 = (TextView) findViewById(R.id.org_name4);
        orgNameText5 = (TextView) findViewById(R.id.org_name5);
        orgNameText6 = (TextView) findViewById(R.id.org_name6);
        orgNameText7 = (TextView) findViewById(R.id.org_name7);
        orgNameText8 = (TextView) findViewById(R.id.org_name8);

        orgValueText1 = (TextView) findViewById(R.id.org_bang_value1);
        orgValueText2 = (TextView) findViewById(R.id.org_bang_value2);
        orgValueText3 = (TextView) findViewById(R.id.org_bang_value3);
        orgValueText4 = (TextView) findViewById(R.id.org_bang_value4);
        orgValueText5 = (TextView) findViewById(R.id.org_bang_value5);
        orgValueText6 = (TextView) findViewById(R.id.org_bang_value6);
        orgValueText7 = (TextView) findViewById(R.id.org_bang_value7);
        orgValueText8 = (TextView) findViewById(R.id.org_bang_value8);

        orgLogo1 = (ImageView) findViewById(R.id.org_log1);
        orgLogo2 = (ImageView) findViewById(R.id.org_log2);
        orgLogo3 = (ImageView) findViewById(R.id.org_log3);
        orgLogo4 = (ImageView) findViewById(R.id.org_log4);
        orgLogo5 = (ImageView) findViewById(R.id.org_log5);
        orgLogo6 = (ImageView) findViewById(R.id.org_log6);
        orgLogo7 = (ImageView) findViewById(R.id.org_log7);
        orgLogo8 = (ImageView) findViewById(R.id.org_log8);

        bangImage1 = (ImageView) findViewById(R.id.org_bang_img1);
        bangImage2 = (ImageView) findViewById(R.id.org_bang_img2);
        bangImage3 = (ImageView) findViewById(R.id.org_bang_img3);
        bangImage4 = (ImageView) findViewById(R.id.org_bang_img4);
        bangImage5 = (ImageView) findViewById(R.id.org_bang_img5);
        bangImage6 = (ImageView) findViewById(R.id.org_bang_img6);
        bangImage7 = (ImageView) findViewById(R.id.org_bang_img7);
        bangImage8 = (ImageView) findViewById(R.id.org_bang_img8);

        itemLayout1 = findViewById(R.id.org_item_layout1);
        // Marking slot 1's container clickable makes it consume touches on its area rather than
        // letting them reach the parent.
        itemLayout1.setClickable(true);
    }

    /**
     * Direct slot setters exist for slots 1 to 5 only. A later show overwrites a slot whenever
     * datas has an element at that index, so these values survive only for indices at or beyond
     * datas.size().
     */
    public void setData1(Object data) {
        this.data1 = data;
    }

    public void setData2(Object data) {
        this.data2 = data;
    }

    public void setData3(Object data) {
        this.data3 = data;
    }

    public void setData4(Object data) {
        this.data4 = data;
    }

    public void setData5(Object data) {
        this.data5 = data;
    }

    /**
     * Copies datas into the slot fields, then renders according to type.
     */
    public void show() {
        // Only indices present in datas are written. Slots past the list's end keep whatever they
        // held before, and elements beyond the eighth fall through the switch untouched. Example:
        // with three elements, data1 to data3 are replaced and data4 to data8 keep their previous
        // values.
        for (int i = 0; i < datas.size(); i++) {
            switch (i) {
                case 0:
                    data1 = datas.get(0);
                    break;
                case 1:
                    data2 = datas.get(1);
                    break;
                case 2:
                    data3 = datas.get(2);
                    break;
                case 3:
                    data4 = datas.get(3);
                    break;
                case 4:
                    data5 = datas.get(4);
                    break;
                case 5:
                    data6 = datas.get(5);
                    break;
                case 6:
                    data7 = datas.get(6);
                    break;
                case 7:
                    data8 = datas.get(7);
                    break;
            }
        }
        // With type still -1 or any other value, no case matches and no view is touched.
        switch (type) {
            case TYPE_WEIWANG:
                showWeiWangRanks();
                break;
            case TYPE_ACTIVIE:
                showActiveRanks();
                break;
            case TYPE_KGE:
                showKGeRanks();
                break;
        }

    }

    /**
     * Renders the slots as OrganizationWeiWangRank entries, showing getOrganizationWeekGp as the
     * value. Every non-null slot must hold that class, or the cast throws ClassCastException.
     */
    private void showWeiWangRanks() {
        // With userFirst, slot 1 shows the large logo and the first-place badge, and uses
        // WeiWangRankTopClickListener. Otherwise it shows the regular logo, clears the badge and
        // uses OrgRankOrganizationTagClickListener.
        if (userFirst) {
            // An empty first slot hides its whole container. The other slots have no such branch
            // and keep their previous content when empty.
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                // Set back to VISIBLE explicitly because an earlier show with an empty slot 1 may
                // have hidden the container.
                itemLayout1.setVisibility(VISIBLE);
                // The logo value passes through App.getBareFileId before loading. The remaining
                // loadImage arguments are the same for every slot, including this class's simple
                // name.
                orgImage1.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data1).getOrgLargeLog()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationWeiWangRank) data1).getOrganizationName());
                orgValueText1.setText("");
                // Concatenating with an empty string turns the value into a String whatever its
                // type, so the CharSequence overload of setText is used. If the value is an int,
                // this keeps setText from treating it as a string resource ID.
                orgValueText1.setText(((OrganizationWeiWangRank) data1).getOrganizationWeekGp() + "");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_weiwang_mini);
                // setCompoundDrawables needs drawables that already have bounds, so the bounds are
                // set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                // society_list_rank_1 marks first place. In the non-userFirst branch the badge is
                // cleared with resource 0 instead.
                orgLogo1.setBackgroundResource(R.drawable.society_list_rank_1);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

                // The organization id is stored as a String tag on the image, so the clicked view
                // carries the entry's identifier.
                orgImage1.setTag("" + ((OrganizationWeiWangRank) data1).getOrganizationId());
                orgImage1.setOnClickListener(new WeiWangRankTopClickListener(this));
            }
        } else {
            // Without userFirst, slot 1 still has its own empty-slot hiding and its own listener
            // class.
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                itemLayout1.setVisibility(VISIBLE);
                orgImage1.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data1).getOrganizationLog()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationWeiWangRank) data1).getOrganizationName());
                orgValueText1.setText("");
                orgValueText1.setText(((OrganizationWeiWangRank) data1).getOrganizationWeekGp() + "");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_weiwang_mini);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                // Resource 0 removes any background, clearing a first-place badge that an earlier
                // userFirst rendering could have set.
                orgLogo1.setBackgroundResource(0);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

                orgImage1.setTag("" + ((OrganizationWeiWangRank) data1).getOrganizationId());
                orgImage1.setOnClickListener(new OrgRankOrganizationTagClickListener(this));
            }
        }
        // Slots 2 to 8 are filled only when non-null and always use the regular logo. Each gets
        // its own listener class, constructed with this view.
        if (data2 != null) {
            orgImage2.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data2).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText2.setText("");
            orgNameText2.setText(((OrganizationWeiWangRank) data2).getOrganizationName());
            orgValueText2.setText("");
            orgValueText2.setText(((OrganizationWeiWangRank) data2).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText2.setCompoundDrawables(drawable, null, null, null);
            // Slot 2 gets the second-place badge only with userFirst. Without it, orgLogo2's
            // background is left as it was.
            if (userFirst)
                orgLogo2.setBackgroundResource(R.drawable.society_list_rank_bg_second);
            bangImage2
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage2.setTag("" + ((OrganizationWeiWangRank) data2).getOrganizationId());
            // The listener is attached to the image only. The name and value labels get no
            // listener here.
            orgImage2.setOnClickListener(new WeiWangRank2ClickListener(this));
        }

        if (data3 != null) {
            orgImage3.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data3).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText3.setText("");
            orgNameText3.setText(((OrganizationWeiWangRank) data3).getOrganizationName());
            orgValueText3.setText("");
            orgValueText3.setText(((OrganizationWeiWangRank) data3).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText3.setCompoundDrawables(drawable, null, null, null);
            // Same rule as slot 2, with the third-place badge.
            if (userFirst)
                orgLogo3.setBackgroundResource(R.drawable.society_list_rank_bg_third);
            bangImage3
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage3.setTag("" + ((OrganizationWeiWangRank) data3).getOrganizationId());
            orgImage3.setOnClickListener(new WeiWangRank3ClickListener(this));
        }

        if (data4 != null) {
            orgImage4.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data4).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText4.setText("");
            orgNameText4.setText(((OrganizationWeiWangRank) data4).getOrganizationName());
            orgValueText4.setText("");
            orgValueText4.setText(((OrganizationWeiWangRank) data4).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText4.setCompoundDrawables(drawable, null, null, null);
            // Slots 4 to 8 never get a rank badge, and resource 0 clears any background the view
            // already had.
            orgLogo4.setBackgroundResource(0);
            bangImage4
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage4.setTag("" + ((OrganizationWeiWangRank) data4).getOrganizationId());
            orgImage4.setOnClickListener(new WeiWangRank4ClickListener(this));
        }
        if (data5 != null) {
            orgImage5.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data5).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText5.setText("");
            orgNameText5.setText(((OrganizationWeiWangRank) data5).getOrganizationName());
            orgValueText5.setText("");
            orgValueText5.setText(((OrganizationWeiWangRank) data5).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText5.setCompoundDrawables(drawable, null, null, null);
            orgLogo5.setBackgroundResource(0);
            bangImage5
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage5.setTag("" + ((OrganizationWeiWangRank) data5).getOrganizationId());
            orgImage5.setOnClickListener(new WeiWangRank5ClickListener(this));
        }

        if (data6 != null) {
            orgImage6.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data6).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText6.setText("");
            orgNameText6.setText(((OrganizationWeiWangRank) data6).getOrganizationName());
            orgValueText6.setText("");
            orgValueText6.setText(((OrganizationWeiWangRank) data6).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText6.setCompoundDrawables(drawable, null, null, null);
            orgLogo6.setBackgroundResource(0);
            bangImage6
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage6.setTag("" + ((OrganizationWeiWangRank) data6).getOrganizationId());
            orgImage6.setOnClickListener(new WeiWangRank6ClickListener(this));
        }

        if (data7 != null) {
            orgImage7.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data7).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText7.setText("");
            orgNameText7.setText(((OrganizationWeiWangRank) data7).getOrganizationName());
            orgValueText7.setText("");
            orgValueText7.setText(((OrganizationWeiWangRank) data7).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText7.setCompoundDrawables(drawable, null, null, null);
            orgLogo7.setBackgroundResource(0);
            bangImage7
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage7.setTag("" + ((OrganizationWeiWangRank) data7).getOrganizationId());
            orgImage7.setOnClickListener(new WeiWangRank7ClickListener(this));
        }

        // Slot 8 is filled the same way as slots 4 to 7; only its listener class differs.
        if (data8 != null) {
            orgImage8.loadImage(App.getBareFileId(((OrganizationWeiWangRank) data8).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText8.setText("");
            orgNameText8.setText(((OrganizationWeiWangRank) data8).getOrganizationName());
            orgValueText8.setText("");
            orgValueText8.setText(((OrganizationWeiWangRank) data8).getOrganizationWeekGp() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_weiwang_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText8.setCompoundDrawables(drawable, null, null, null);
            orgLogo8.setBackgroundResource(0);
            bangImage8
                    .setBackgroundResource(R.drawable.society_icon_weiwang_mini);

            orgImage8.setTag("" + ((OrganizationWeiWangRank) data8).getOrganizationId());
            // Slot 8 attaches OrgRankOrganizationIdClickListener, unlike the numbered WeiWangRank
            // listeners of slots 2 to 7.
            orgImage8.setOnClickListener(new OrgRankOrganizationIdClickListener(this));
        }
    }

    /**
     * Same structure as showWeiWangRanks but for OrganizationActiveRank entries, using
     * getOrganizationActivep as the value and the huoyue mini icon. Any other class in a non-null
     * slot makes the cast throw ClassCastException.
     */
    private void showActiveRanks() {
        // userFirst again picks the large logo, the first-place badge and
        // ActiveRankTopClickListener for slot 1. Otherwise slot 1 gets the regular logo, no badge
        // and ActiveRankTopAltClickListener.
        if (userFirst) {
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                itemLayout1.setVisibility(VISIBLE);
                orgImage1.loadImage(App.getBareFileId(((OrganizationActiveRank) data1).getOrgLargeLog()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationActiveRank) data1).getOrganizationName());
                orgValueText1.setText("");
                // getOrganizationActivep is turned into a String the same way as the WeiWang
                // value.
                orgValueText1.setText(((OrganizationActiveRank) data1).getOrganizationActivep() + "");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_huoyue_mini);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                orgLogo1.setBackgroundResource(R.drawable.society_list_rank_1);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

                orgImage1.setTag("" + ((OrganizationActiveRank) data1).getOrganizationId());
                orgImage1.setOnClickListener(new ActiveRankTopClickListener(this));
            }
        } else {
            // An empty slot 1 is hidden in both branches, so the result for a null entry does not
            // depend on userFirst.
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                itemLayout1.setVisibility(VISIBLE);
                orgImage1.loadImage(App.getBareFileId(((OrganizationActiveRank) data1).getOrganizationLog()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationActiveRank) data1).getOrganizationName());
                orgValueText1.setText("");
                orgValueText1.setText(((OrganizationActiveRank) data1).getOrganizationActivep() + "");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_huoyue_mini);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                orgLogo1.setBackgroundResource(0);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

                orgImage1.setTag("" + ((OrganizationActiveRank) data1).getOrganizationId());
                orgImage1.setOnClickListener(new ActiveRankTopAltClickListener(this));
            }
        }

        // Slots 2 and 3 take the second and third badges only with userFirst. Slots 4 to 8 always
        // clear theirs.
        if (data2 != null) {
            orgImage2.loadImage(App.getBareFileId(((OrganizationActiveRank) data2).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText2.setText("");
            orgNameText2.setText(((OrganizationActiveRank) data2).getOrganizationName());
            orgValueText2.setText("");
            orgValueText2.setText(((OrganizationActiveRank) data2).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText2.setCompoundDrawables(drawable, null, null, null);
            if (userFirst)
                orgLogo2.setBackgroundResource(R.drawable.society_list_rank_bg_second);
            bangImage2
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage2.setTag("" + ((OrganizationActiveRank) data2).getOrganizationId());
            orgImage2.setOnClickListener(new ActiveRank2ClickListener(this));
        }

        if (data3 != null) {
            orgImage3.loadImage(App.getBareFileId(((OrganizationActiveRank) data3).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText3.setText("");
            orgNameText3.setText(((OrganizationActiveRank) data3).getOrganizationName());
            orgValueText3.setText("");
            orgValueText3.setText(((OrganizationActiveRank) data3).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText3.setCompoundDrawables(drawable, null, null, null);
            if (userFirst)
                orgLogo3.setBackgroundResource(R.drawable.society_list_rank_bg_third);
            bangImage3
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage3.setTag("" + ((OrganizationActiveRank) data3).getOrganizationId());
            orgImage3.setOnClickListener(new ActiveRank3ClickListener(this));
        }

        if (data4 != null) {
            orgImage4.loadImage(App.getBareFileId(((OrganizationActiveRank) data4).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText4.setText("");
            orgNameText4.setText(((OrganizationActiveRank) data4).getOrganizationName());
            orgValueText4.setText("");
            orgValueText4.setText(((OrganizationActiveRank) data4).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText4.setCompoundDrawables(drawable, null, null, null);
            orgLogo4.setBackgroundResource(0);
            bangImage4
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage4.setTag("" + ((OrganizationActiveRank) data4).getOrganizationId());
            orgImage4.setOnClickListener(new ActiveRank4ClickListener(this));
        }
        if (data5 != null) {
            orgImage5.loadImage(App.getBareFileId(((OrganizationActiveRank) data5).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText5.setText("");
            orgNameText5.setText(((OrganizationActiveRank) data5).getOrganizationName());
            orgValueText5.setText("");
            orgValueText5.setText(((OrganizationActiveRank) data5).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText5.setCompoundDrawables(drawable, null, null, null);
            orgLogo5.setBackgroundResource(0);
            bangImage5
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage5.setTag("" + ((OrganizationActiveRank) data5).getOrganizationId());
            orgImage5.setOnClickListener(new ActiveRank5ClickListener(this));
        }

        if (data6 != null) {
            orgImage6.loadImage(App.getBareFileId(((OrganizationActiveRank) data6).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText6.setText("");
            orgNameText6.setText(((OrganizationActiveRank) data6).getOrganizationName());
            orgValueText6.setText("");
            orgValueText6.setText(((OrganizationActiveRank) data6).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText6.setCompoundDrawables(drawable, null, null, null);
            orgLogo6.setBackgroundResource(0);
            bangImage6
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage6.setTag("" + ((OrganizationActiveRank) data6).getOrganizationId());
            orgImage6.setOnClickListener(new ActiveRank6ClickListener(this));
        }

        if (data7 != null) {
            orgImage7.loadImage(App.getBareFileId(((OrganizationActiveRank) data7).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText7.setText("");
            orgNameText7.setText(((OrganizationActiveRank) data7).getOrganizationName());
            orgValueText7.setText("");
            orgValueText7.setText(((OrganizationActiveRank) data7).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText7.setCompoundDrawables(drawable, null, null, null);
            orgLogo7.setBackgroundResource(0);
            bangImage7
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage7.setTag("" + ((OrganizationActiveRank) data7).getOrganizationId());
            orgImage7.setOnClickListener(new ActiveRank7ClickListener(this));
        }

        // Last slot. As in the other renderers, nothing here hides or clears slots 2 to 8 when
        // they are null.
        if (data8 != null) {
            orgImage8.loadImage(App.getBareFileId(((OrganizationActiveRank) data8).getOrganizationLog()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText8.setText("");
            orgNameText8.setText(((OrganizationActiveRank) data8).getOrganizationName());
            orgValueText8.setText("");
            orgValueText8.setText(((OrganizationActiveRank) data8).getOrganizationActivep() + "");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_huoyue_mini);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText8.setCompoundDrawables(drawable, null, null, null);
            orgLogo8.setBackgroundResource(0);
            bangImage8
                    .setBackgroundResource(R.drawable.society_icon_huoyue_mini);

            orgImage8.setTag("" + ((OrganizationActiveRank) data8).getOrganizationId());
            // Slot 8 uses OrgRankOrganizationClickListener rather than a numbered ActiveRank
            // listener.
            orgImage8.setOnClickListener(new OrgRankOrganizationClickListener(this));
        }
    }

    /**
     * Renders the slots as OrganizationKGeRank entries: the image comes from an avatar, the name
     * from getNick and the value from getScore, with the rebang mini icon. Non-null slots of any
     * other class make the cast throw ClassCastException.
     */
    private void showKGeRanks() {
        if (userFirst) {
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                itemLayout1.setVisibility(VISIBLE);
                // userFirst selects getLargeAvatar, the first-place badge and
                // OrgRankKgeHomeClickListener for slot 1. Otherwise slot 1 gets getAvatar, no
                // badge and KGeRankTopAltClickListener.
                orgImage1.loadImage(App.getBareFileId(((OrganizationKGeRank) data1).getLargeAvatar()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationKGeRank) data1).getNick());
                orgValueText1.setText("");
                // getScore goes to setText as returned, without the empty-string concatenation
                // used for the other two types.
                orgValueText1.setText(((OrganizationKGeRank) data1).getScore());
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_rebang_mini1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                orgLogo1.setBackgroundResource(R.drawable.society_list_rank_1);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

                // Unlike the organization types, the tag is getJid as returned, not an id
                // converted to a String.
                orgImage1.setTag(((OrganizationKGeRank) data1).getJid());
                orgImage1.setOnClickListener(new OrgRankKgeHomeClickListener(this));
            }
        } else {
            if (data1 == null) {
                itemLayout1.setVisibility(GONE);
            } else {
                itemLayout1.setVisibility(VISIBLE);
                // In this branch slot 1 loads getAvatar like the lower slots, instead of the large
                // avatar.
                orgImage1.loadImage(App.getBareFileId(((OrganizationKGeRank) data1).getAvatar()), false,
                        10.0F, this.getClass().getSimpleName());
                orgNameText1.setText("");
                orgNameText1.setText(((OrganizationKGeRank) data1).getNick());
                orgValueText1.setText("");
                orgValueText1.setText(((OrganizationKGeRank) data1).getScore());
                Drawable drawable = getResources().getDrawable(
                        R.drawable.society_icon_rebang_mini1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                orgValueText1.setCompoundDrawables(drawable, null, null, null);
                orgLogo1.setBackgroundResource(0);
                bangImage1
                        .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

                orgImage1.setTag(((OrganizationKGeRank) data1).getJid());
                orgImage1.setOnClickListener(new KGeRankTopAltClickListener(this));
            }
        }

        // Slots 2 to 8 follow the same per-slot pattern as the other types, each with its own
        // numbered KGeRank listener.
        if (data2 != null) {
            orgImage2.loadImage(App.getBareFileId(((OrganizationKGeRank) data2).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText2.setText("");
            orgNameText2.setText(((OrganizationKGeRank) data2).getNick());
            orgValueText2.setText("");
            orgValueText2.setText(((OrganizationKGeRank) data2).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText2.setCompoundDrawables(drawable, null, null, null);
            // Same badge rule as the other renderers: second place only with userFirst.
            if (userFirst)
                orgLogo2.setBackgroundResource(R.drawable.society_list_rank_bg_second);
            bangImage2
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage2.setTag(((OrganizationKGeRank) data2).getJid());
            orgImage2.setOnClickListener(new KGeRank2ClickListener(this));
        }
        if (data3 != null) {
            orgImage3.loadImage(App.getBareFileId(((OrganizationKGeRank) data3).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText3.setText("");
            orgNameText3.setText(((OrganizationKGeRank) data3).getNick());
            orgValueText3.setText("");
            orgValueText3.setText(((OrganizationKGeRank) data3).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText3.setCompoundDrawables(drawable, null, null, null);
            if (userFirst)
                orgLogo3.setBackgroundResource(R.drawable.society_list_rank_bg_third);
            bangImage3
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage3.setTag(((OrganizationKGeRank) data3).getJid());
            orgImage3.setOnClickListener(new KGeRank3ClickListener(this));
        }
        if (data4 != null) {
            orgImage4.loadImage(App.getBareFileId(((OrganizationKGeRank) data4).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText4.setText("");
            orgNameText4.setText(((OrganizationKGeRank) data4).getNick());
            orgValueText4.setText("");
            orgValueText4.setText(((OrganizationKGeRank) data4).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText4.setCompoundDrawables(drawable, null, null, null);
            // Slots 4 to 8 clear the badge background.
            orgLogo4.setBackgroundResource(0);
            bangImage4
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage4.setTag(((OrganizationKGeRank) data4).getJid());
            orgImage4.setOnClickListener(new KGeRank4ClickListener(this));
        }
        if (data5 != null) {
            orgImage5.loadImage(App.getBareFileId(((OrganizationKGeRank) data5).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText5.setText("");
            orgNameText5.setText(((OrganizationKGeRank) data5).getNick());
            orgValueText5.setText("");
            orgValueText5.setText(((OrganizationKGeRank) data5).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText5.setCompoundDrawables(drawable, null, null, null);
            orgLogo5.setBackgroundResource(0);
            bangImage5
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage5.setTag(((OrganizationKGeRank) data5).getJid());
            orgImage5.setOnClickListener(new KGeRank5ClickListener(this));
        }
        if (data6 != null) {
            orgImage6.loadImage(App.getBareFileId(((OrganizationKGeRank) data6).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText6.setText("");
            orgNameText6.setText(((OrganizationKGeRank) data6).getNick());
            orgValueText6.setText("");
            orgValueText6.setText(((OrganizationKGeRank) data6).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText6.setCompoundDrawables(drawable, null, null, null);
            orgLogo6.setBackgroundResource(0);
            bangImage6
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage6.setTag(((OrganizationKGeRank) data6).getJid());
            orgImage6.setOnClickListener(new KGeRank6ClickListener(this));
        }
        if (data7 != null) {
            orgImage7.loadImage(App.getBareFileId(((OrganizationKGeRank) data7).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText7.setText("");
            orgNameText7.setText(((OrganizationKGeRank) data7).getNick());
            orgValueText7.setText("");
            orgValueText7.setText(((OrganizationKGeRank) data7).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText7.setCompoundDrawables(drawable, null, null, null);
            orgLogo7.setBackgroundResource(0);
            bangImage7
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage7.setTag(((OrganizationKGeRank) data7).getJid());
            orgImage7.setOnClickListener(new KGeRank7ClickListener(this));
        }
        if (data8 != null) {
            orgImage8.loadImage(App.getBareFileId(((OrganizationKGeRank) data8).getAvatar()), false,
                    10.0F, this.getClass().getSimpleName());
            orgNameText8.setText("");
            orgNameText8.setText(((OrganizationKGeRank) data8).getNick());
            orgValueText8.setText("");
            orgValueText8.setText(((OrganizationKGeRank) data8).getScore());
            Drawable drawable = getResources().getDrawable(
                    R.drawable.society_icon_rebang_mini1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orgValueText8.setCompoundDrawables(drawable, null, null, null);
            orgLogo8.setBackgroundResource(0);
            bangImage8
                    .setBackgroundResource(R.drawable.society_icon_rebang_mini1);

            orgImage8.setTag(((OrganizationKGeRank) data8).getJid());
            // Slot 8 attaches OrgRankKgeHomeTagClickListener instead of a numbered KGeRank
            // listener.
            orgImage8.setOnClickListener(new OrgRankKgeHomeTagClickListener(this));
        }
    }

}
