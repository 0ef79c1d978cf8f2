/*
 * Shows a user's skills in a two-page ViewPager, normal skills on page 0 and super skills on page
 * 1, each a grid backed by PlazaSkillGridAdapter. setSkills splits the list by type and must run
 * before the dialog is first created, because onCreate hands normalSkills and superSkills to
 * adapters whose getCount dereferences the list. Tapping a tab switches pages and tapping the
 * outer layout dismisses. showUseSkillDialog opens a separate confirmation dialog with a skill's
 * description and price.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Skill;

public class PlazaUserSkillDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout parentLayout;

    TextView normalSkillTab;
    TextView superSkillTab;
    private ViewPager pager;
    private View normalSkillView;
    private View superSkillView;
    /**
     * Index 0 holds the normal page and index 1 the super page; onClick and initPages rely on that
     * order.
     */
    private List<View> pageViews;

    private GridView normalGrid;
    private GridView superGrid;

    private PlazaSkillGridAdapter normalAdapter;
    private PlazaSkillGridAdapter superAdapter;

    Tweet tweet;
    /**
     * Filled by setSkills; later calls clear and refill these same list objects, so adapters built
     * from them see the new contents, though nothing here notifies them.
     */
    List<Skill> normalSkills;
    List<Skill> superSkills;

    private ViewPager.OnPageChangeListener pageChangeListener = new SkillPageChangeListener(this);

    AlertDialog confirmDialog = null;

    Context context;

    public PlazaUserSkillDialog(Context context) {
        super(context, R.style.MyCustomDialog);
        this.context = context;
    }

    /**
     * initViews must run first, because initPages sets the adapter on the pager that initViews
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plazauserskill);
        initViews();
        initPages();
    }

    /**
     * Pages over a fixed list of views; each page's key object is the view itself, which is why
     * isViewFromObject compares by identity and destroyItem removes views.get(position).
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public MyViewPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void initViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        normalSkillTab = (TextView) findViewById(R.id.tv_skill_normal);
        superSkillTab = (TextView) findViewById(R.id.tv_skill_super);
        pager = (ViewPager) findViewById(R.id.pageView);
        pager.addOnPageChangeListener(pageChangeListener);
        normalSkillTab.setOnClickListener(this);
        superSkillTab.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
    }

    /**
     * Both page views are inflated and listed before initGrids, which looks up the grids inside
     * them, and before the pager gets its adapter; setCurrentItem(0) opens on normal skills.
     */
    private void initPages() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        normalSkillView = inflater.inflate(R.layout.plaza_normal_skill_layout, null);
        pageViews.add(normalSkillView);
        superSkillView = inflater.inflate(R.layout.plaza_super_skill_layout, null);
        pageViews.add(superSkillView);
        initGrids();
        pager.setAdapter(new MyViewPagerAdapter(pageViews));
        pager.setCurrentItem(0);
    }

    /**
     * Each grid gets its own adapter over the matching list; clicks on normal cells go to
     * SkillListClickListener and clicks on super cells to SkillOwnedListClickListener.
     */
    private void initGrids() {
        if (normalSkillView != null) {
            normalGrid = (GridView) normalSkillView.findViewById(R.id.gridview_normal);
            normalAdapter = new PlazaSkillGridAdapter(context, normalSkills);
            normalGrid.setAdapter(normalAdapter);
            normalAdapter.notifyDataSetChanged();
            normalGrid.setOnItemClickListener(new SkillListClickListener(this));
        }
        if (superSkillView != null) {
            superGrid = (GridView) superSkillView.findViewById(R.id.gridview_super);
            superAdapter = new PlazaSkillGridAdapter(context, superSkills);
            superGrid.setAdapter(superAdapter);
            superAdapter.notifyDataSetChanged();
            superGrid.setOnItemClickListener(new SkillOwnedListClickListener(this));
        }
    }




    /**
     * Splits skills by getType(): type 0 goes to normalSkills and every other type to superSkills.
     * For types [0, 2, 0], normalSkills gets the first and third skill and superSkills the second.
     * A null skills list throws at the loop; an empty one leaves both lists empty.
     */
    public void setSkills(Tweet tweet, List<Skill> skills){
        this.tweet = tweet;
        if (normalSkills == null) {
            normalSkills = new ArrayList<Skill>();
        } else {
            normalSkills.clear();
        }
        if (superSkills == null) {
            superSkills = new ArrayList<Skill>();
        } else {
            superSkills.clear();
        }
        for (Skill s : skills) {
            if (s.getType() == 0) {
                normalSkills.add(s);
            } else {
                superSkills.add(s);
            }
        }
    }

    /**
     * Does nothing for a null skill. Uses the context and tweet parameters rather than the fields;
     * both are handed to UseSkillClickListener along with the skill.
     */
    final void showUseSkillDialog(final Context context, final Skill skill,final Tweet tweet) {
        if (skill != null) {
            confirmDialog = new AlertDialog.Builder(context).create();

            View view = App.layoutinflater.inflate(R.layout.use_skill_dialog_view, null);

            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

            AutoBgButton btnCancel = (AutoBgButton) view.findViewById(R.id.btn_cancel);
            AutoBgButton btnOk = (AutoBgButton) view.findViewById(R.id.btn_ok);

            tvDesc.setText(skill.getDesc());
            String moneyType = skill.getMoneytype();
            String priceUnit = "";
            // A money type of "jindou" is priced in string_yuanbao units; any other value,
            // including null, is priced in gold units.
            if ("jindou".equals(moneyType)) {
                priceUnit = context.getResources().getString(R.string.string_yuanbao);
            } else {
                priceUnit = context.getResources().getString(R.string.gold);
            }
            tvPrice.setText(String.format(
                    context.getString(R.string.string_price), skill.getPrice(),
                    priceUnit));
            btnCancel.setOnClickListener(new SkillDialogCloseListener(this));
            btnOk.setOnClickListener(new UseSkillClickListener(this,skill,context,tweet));
            // The content view is set after show() because AlertDialog installs its own layout
            // when first shown, which would replace a view set earlier.
            confirmDialog.show();
            confirmDialog.getWindow().setContentView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab page indices match the order of pageViews; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.parent_layout:
                dismiss();
                break;
            case R.id.tv_skill_normal:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_skill_super:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
