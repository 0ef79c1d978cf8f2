/*
 * Binds a list of Car records to rows of a ranking list, one row per car. Each row shows rank
 * digits, driver and co-driver nicknames and avatars, a level label, a car image or frame
 * animation, lights, a stop or fuel sign, and speed and mileage text. getView reuses rows through
 * a ViewHolder. It first resets every widget with setDefViewHolder, then fills the row from the
 * Car at that position using showRankNum, setCarDrawable and setStopOrGasSign. Tapping a driver
 * area opens a user card for that jid, and tapping the car calls showCarPlus, which shows a
 * centered PopupWindow listing the speed bonuses.
 */
package com.elvavan.cnmeach.module.car;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Car;

/**
 * getCount and getRealCount both report the size of the list passed to the constructor, and
 * getItem reads from that same list by position.
 */
public class DuimianF1Adapter extends NewViewAdapter {

    /**
     * The shown speed picks the color of the speed text. Above this value it uses a color
     * resource, from MIDDLE_SPEED up to this value inclusive it is green, and below MIDDLE_SPEED
     * it uses the default table color.
     */
    private static final int MAX_SPEED = 120;
    /**
     * Lower bound, inclusive, of the green speed band in getView.
     */
    private static final int MIDDLE_SPEED = 80;
    public static final int WIND_MAX_SPEED = 140;
    public static final int WIND_MIDDLE_SPEED = 80;
    public static final int WIND_MIN_SPEED = 40;
    public static final int WIND_NON_SPEED = 1;
    private static final String TAG = DuimianF1Adapter.class.getSimpleName();
    BaseActivity mContext;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list object directly and its rows follow whatever that list holds.
     */
    private List<Car> list = new ArrayList<Car>();
    /**
     * Holds only the most recent popup: each call to showCarPlus creates a new window and
     * overwrites this reference.
     */
    private PopupWindow mPopupWindow;

    // 排名小的数字图
    private int[] rankNumRes = new int[] {R.drawable.week_rank_nub0,
            R.drawable.week_rank_nub1, R.drawable.week_rank_nub2,
            R.drawable.week_rank_nub3, R.drawable.week_rank_nub4,
            R.drawable.week_rank_nub5, R.drawable.week_rank_nub6,
            R.drawable.week_rank_nub7, R.drawable.week_rank_nub8,
            R.drawable.week_rank_nub9,};

    // 排名为个位的图
    private int[] singleNumRes = new int[] {
            R.drawable.week_rank_1, R.drawable.week_rank_2,
            R.drawable.week_rank_3, R.drawable.week_rank_nub4,
            R.drawable.week_rank_nub5, R.drawable.week_rank_nub6,
            R.drawable.week_rank_nub7, R.drawable.week_rank_nub8,
            R.drawable.week_rank_nub9,};

    /**
     * The activity is used as the inflater context and for string resources in getView and
     * showCarPlus.
     */
    public DuimianF1Adapter(List<Car> list, BaseActivity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        // A null convertView means no recycled row is available. A new row is then inflated, its
        // widgets are looked up once and the holder is stored as the view tag. Otherwise the
        // cached holder is read back from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated without a parent, so the inflater does not apply the layout parameters of
            // the row's XML root.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.car_duimian_f1_item, null);
            vh.ivRank1 = (ImageView) convertView.findViewById(R.id.iv_ranking1);
            vh.ivRank2 = (ImageView) convertView.findViewById(R.id.iv_ranking2);
            vh.ivRank3 = (ImageView) convertView.findViewById(R.id.iv_ranking3);
            vh.tvNick = (TextView) convertView.findViewById(R.id.tv_nick1);
            vh.tvViceNick = (TextView) convertView.findViewById(R.id.tv_nick2);
            vh.ivDriverHead = (NetworkedCacheableImageView) convertView
                    .findViewById(R.id.iv_driver_head1);
            vh.ivViceDriverHead = (NetworkedCacheableImageView) convertView
                    .findViewById(R.id.iv_driver_head2);
            vh.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            vh.tvSpeed = (TextView) convertView.findViewById(R.id.tv_speed);
            vh.tvMileage = (TextView) convertView.findViewById(R.id.tv_mileage);
            vh.ivStopSign = (ImageView) convertView.findViewById(R.id.iv_is_stop);
            vh.ivCar = (ImageView) convertView.findViewById(R.id.iv_car);
            vh.postHeaderLight = (ImageView) convertView.findViewById(R.id.post_header_light);
            vh.preHeaderLight = (ImageView) convertView.findViewById(R.id.pre_header_light);
            vh.postFootLight = (ImageView) convertView.findViewById(R.id.post_foot_light);
            vh.preFootLight = (ImageView) convertView.findViewById(R.id.pre_foot_light);
            vh.ivFamousLevel = (ImageView) convertView.findViewById(R.id.iv_famouslevel1);
            vh.ivViceFamousLevel = (ImageView) convertView.findViewById(R.id.iv_famouslevel2);

            vh.mainDriverLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_main_driver_layout);
            vh.copilotLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_copilot_layout);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Must run before any field is filled. A recycled row still carries the previous car's
        // text, images, animation and lights, and the branches below only set what applies to the
        // current car.
        setDefViewHolder(vh);
        final Car car = this.list.get(position);
        // 排名
        showRankNum(vh, position);

        // 主驾
        vh.tvNick.setText(car.getNick());
        // Applied on every bind after setDefViewHolder has set 100, so 50 is the width in effect;
        // the value is in pixels.
        vh.tvNick.setMaxWidth(50);

        // An empty slot is detected by comparing the nickname against the localized empty-slot
        // string. For any other car, getNickColor must be a string Color.parseColor accepts, such
        // as #RRGGBB; otherwise that call throws IllegalArgumentException.
        if (car.getNick().equals(
                mContext.getResources().getString(
                        R.string.string_null_index_f1_car))) {// 空车位
            vh.tvNick.setTextColor(Color.BLACK);// 设置主驾昵称为黑色
        } else {
            vh.tvNick.setTextColor(Color.parseColor(car.getNickColor()));// 设置主驾昵称颜色
        }

        // Cars that report isNull get placeholder avatars and no click handling. The listeners are
        // cleared explicitly because a recycled row may still hold handlers bound to an earlier
        // car.
        if (car.isNull()) {
            vh.ivDriverHead.setImageResource(R.drawable.yuanliangwo);
            vh.ivViceDriverHead.setImageResource(R.drawable.yuanliangwo);
            vh.mainDriverLayout.setOnClickListener(null);
            vh.copilotLayout.setOnClickListener(null);
            vh.ivCar.setOnClickListener(null);
        } else {
            // 副驾
            vh.tvViceNick.setText(car.getVicenick());
            vh.tvViceNick.setMaxWidth(50);

            vh.ivDriverHead.loadImage(car.getAvatar(), false, 100.0F, TAG);

            // 显示主驾明星等级
            int maVideoLevel = NumberParseUtil.parseIntOrDefault(
                    car.getFamouslevel(), 0);
            // A missing or unparsable famous level falls back to 0 before the star icon is chosen.
            DataUtils.setStarMiniImg(maVideoLevel, vh.ivFamousLevel);

            // The handler captures this bind's final car, so a tap opens the card for the jid that
            // was shown when the row was bound.
            vh.mainDriverLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatServerFactory.getChatServer().openUserCardPopup(
                            car.getJid());
                }
            });

            // An empty or null vice jid hides the whole co-driver layout. Otherwise the layout is
            // made visible again, which matters for a recycled row that an earlier car had hidden.
            if (TextUtils.isEmpty(car.getVicejid())) { // 不包含副驾(副驾jid为空)
                vh.copilotLayout.setVisibility(View.GONE);// 隐藏副驾布局
            } else {// 包含副驾
                vh.copilotLayout.setVisibility(View.VISIBLE);
                vh.ivViceDriverHead.loadImage(car.getViceavatar(), false, 100.0F, TAG);

                // 显示副驾明星等级
                int viceVideoLevel = NumberParseUtil.parseIntOrDefault(
                        car.getViceFamouslevel(), 0);
                DataUtils.setStarMiniImg(viceVideoLevel, vh.ivViceFamousLevel);

                vh.copilotLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ChatServerFactory.getChatServer().openUserCardPopup(
                                car.getVicejid());
                    }
                });
            }
            // showCarPlus itself ignores cars named _vice or with an empty name, so tapping such a
            // car does nothing.
            vh.ivCar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showCarPlus(car);
                }
            });
            // clogo等级
            DataUtils.setCLogoAndCLevel(vh.tvLevel, car.getcName(),car.getcLevel());
            // setCarDrawable clears the lights before it chooses new ones, so its result does not
            // depend on the row's earlier car.
            setCarDrawable(vh, car);

            // 处于加油或者停止状态
            setStopOrGasSign(car, vh.ivStopSign);
            // 速度和里程数
            int speed = NumberParseUtil.parseIntOrDefault(car.getcSpeed(), 0);
            // For a running car, the shown speed is the parsed speed minus 3 plus a random whole
            // number from 0 to 6, so it stays within three of the real value. For example, speed
            // 100 shows between 97 and 103, and it changes on every rebind. For a car that is not
            // running, currSpeed stays 0.
            double base = Math.random();
            int currSpeed = 0;
            if ("1".equals(car.getcRunning())) { // 只有行驶的时候才需要更新速度
                speed -= 3;
                int currRandom = (int) (7 * base);
                currSpeed = speed + currRandom;
            }
            // Color bands apply to the adjusted speed. For example, 125 is above 120 and gets the
            // resource color, 97 is in 80 to 120 and is green, and 0 for a stopped car is below 80
            // and gets the default color. A real speed near 120 or 80 can change band between
            // binds because of the random offset.
            if (currSpeed > MAX_SPEED) {
                vh.tvSpeed.setTextColor(App.ctx.getResources().getColor(
                        R.color.duimian_f1_time_addr_font_color));
            } else if (MIDDLE_SPEED <= currSpeed
                    && currSpeed <= MAX_SPEED) {
                vh.tvSpeed.setTextColor(Color.GREEN);
            } else if (currSpeed < MIDDLE_SPEED) {
                vh.tvSpeed.setTextColor(App.ctx.getResources().getColor(
                        R.color.table_txt_default_color));
            }

            // Here running is tested by parsing cRunning as a number, not by the string comparison
            // used above. A car that is not running shows the string "0" in the speed format.
            if (NumberParseUtil.parseIntOrDefault(car.getcRunning(),0) == 1) {

                vh.tvSpeed.setText(String.format(App.ctx.getResources().getString(
                        R.string.string_speed), currSpeed));
            } else {
                vh.tvSpeed.setText(String.format(App.ctx.getResources().getString(
                        R.string.string_speed), "0"));
            }
            // The mileage is inserted as the raw string from the car, without parsing.
            vh.tvMileage.setText(String.format(App.ctx.getResources().getString(
                    R.string.string_total_mileage), car.getcMileage()));
        }

        return convertView;
    }

    /**
     * Returns the same list size as getCount.
     */
    @Override
    public int getRealCount() {
        return list.size();
    }

    /** 列表项的控件 */
    class ViewHolder {
        /**
         * Widget references are looked up once per inflated row in getView and reused on every
         * later bind of that row.
         */
        public TextView tvNick;
        public TextView tvViceNick;
        public TextView tvLevel;
        public TextView tvSpeed;
        public TextView tvMileage;
        public ImageView ivCar;// 车
        public ImageView ivStopSign;// 停车
        // 排行数字
        public ImageView ivRank1;
        /**
         * For three-digit ranks, ivRank1, ivRank2 and ivRank3 hold the hundreds, tens and units
         * digits. Two-digit ranks use ivRank2 and ivRank3, and one-digit ranks use only ivRank2.
         */
        public ImageView ivRank2;
        public ImageView ivRank3;
        // 灯光
        public ImageView postFootLight;
        /**
         * All four are cleared by setDefLight, and setCarDrawable sets only the ones its model
         * uses, and only when the car's light flag is "1".
         */
        public ImageView preFootLight;
        public ImageView postHeaderLight;
        public ImageView preHeaderLight;
        // 明星等级
        public ImageView ivFamousLevel;// 主端
        public ImageView ivViceFamousLevel;// 副端
        // 头像
        public NetworkedCacheableImageView ivDriverHead;// 主端
        public NetworkedCacheableImageView ivViceDriverHead;// 副端
        public RelativeLayout mainDriverLayout;// 主端布局
        public RelativeLayout copilotLayout;// 副端布局

    }

    /** 显示加油或停车标志 */
    private void setStopOrGasSign(Car carDO, ImageView stopSign) {
        // An empty name hides the sign as well. These same names also get no animation in
        // setCarDrawable.
        if (carDO.getcName().equals("PRESENCE_FEIMA")
                || carDO.getcName().equals("PRESENCE_SHENZHU")
                || carDO.getcName().equals("_vice")
                || carDO.getcName().equals("")) {// 这些车名不显示停车标志
            stopSign.setVisibility(View.INVISIBLE);
        } else {
            // A running car never shows a sign, whatever its status.
            if ("1".equals(carDO.getcRunning())) {// 行驶状态
                stopSign.setVisibility(View.INVISIBLE);
            } else {// 停止状态
                // Status comes from cStatus and defaults to 0 when it cannot be parsed. Any value
                // other than 0 to 4 matches no case and leaves the sign invisible, as
                // setDefViewHolder set it.
                int carStatus = NumberParseUtil.parseIntOrDefault(
                        carDO.getcStatus(), 0);
                switch (carStatus) {
                case 0:
                    stopSign.setVisibility(View.INVISIBLE);
                    break;
                case 1:// 加油
                    stopSign.setVisibility(View.VISIBLE);
                    stopSign.setImageResource(R.drawable.rank_fueltank);
                    break;
                case 2:
                case 3:
                case 4:// 停车
                    stopSign.setVisibility(View.VISIBLE);
                    stopSign.setImageResource(R.drawable.rank_stop);
                    break;
                }
            }
        }
    }

    /**
     * 设置背景 动画
     */
    private void setCarDrawable(ViewHolder vh, Car car) {

        // Returns without touching the row if either argument is null.
        if (vh == null || car == null) {
            return;
        }
        // Lights are cleared first, so a car whose light flag is not "1", or a model with no light
        // images, shows no lights.
        setDefLight(vh);
        int avatarRes = 0;
        // For the animated models, speeds 1 to 40 pick the first animation, 41 to 80 the second
        // and above 80 the third; for example, 55 picks the second. A running car with speed 0 or
        // below, or with an unparsable speed, matches no band and leaves avatarRes at 0.
        int speed = NumberParseUtil.parseIntOrDefault(car.getcSpeed(), 0);
        if ("bydf0".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_byd_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_byd_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_byd_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_byd_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_byd_taillamp);
                }
            } else {
                // A car that is not running shows the first still frame of its model instead of an
                // animation.
                avatarRes = R.drawable.car_android_byd_speed1_01;
            }
        } else if ("qr_qq".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_qr_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_qr_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_qr_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_qr_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_qr_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_qr_speed1_01;
            }
        } else if ("xiali".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_xl_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_xl_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_xl_speed_three_anim;
                }

                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_xl_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_xl_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_xl_speed1_01;
            }
        } else if ("xmao".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_geely_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_geely_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_geely_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_geely_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_geely_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_geely_speed1_01;
            }
        } else if ("benben".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_benni_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_benni_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_benni_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_benni_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_benni_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_benni_speed1_01;
            }
        } else if ("enzo".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_ferrari_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_ferrari_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_ferrari_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_ferrari_headlights);
                    // For this model, and for kone and weihang, the tail lamp image goes into
                    // postFootLight instead of postHeaderLight.
                    vh.postFootLight.setImageResource(R.drawable.car_android_ferrari_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_ferrari_speed1_01;
            }
        } else if ("kone".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_one_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_one_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_one_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_one_headlights);
                    vh.postFootLight.setImageResource(R.drawable.car_android_one_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_one_speed1_01;
            }
        } else if ("lp700-4".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_aventador_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_aventador_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_aventador_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_aventador_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_aventador_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_aventador_apeed1_01;
            }
        } else if ("bsj911".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_porsche_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_porsche_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_porsche_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_porsche_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_porsche_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_porsche_speed1_01;
            }
        } else if ("weihang".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_bugatti_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_bugatti_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_bugatti_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_bugatti_headlights);
                    vh.postFootLight.setImageResource(R.drawable.car_android_bugatti_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_bugatti_speed1_01;
            }
        } else if ("PRESENCE_SHENZHU".equalsIgnoreCase(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if (speed >= 1) {
                    avatarRes = R.anim.car_pig_speed_one_anim;
                } else {
                    avatarRes = R.drawable.car_android_pig_01;
                }
            } else {
                avatarRes = R.drawable.car_android_pig_01;
            }
        } else if ("PRESENCE_FEIMA".equalsIgnoreCase(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if (speed >= 1) {
                    avatarRes = R.anim.car_horse_speed_one_anim;
                } else {
                    avatarRes = R.drawable.car_android_horse_01;
                }
            } else {
                avatarRes = R.drawable.car_android_horse_01;
            }
        } else if ("regal_gs".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_buick_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_buick_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_buick_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_buick_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_buick_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_buick_speed1_01;
            }
        } else if ("cc".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_volks_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_volks_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_volks_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_volks_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_volks_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_volks_speed1_01;
            }
        } else if ("camry".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_toyota_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_toyota_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_toyota_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_toyota_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_toyota_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_toyota_speed1_01;
            }
        } else if ("mondeo".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_ford_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_ford_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_ford_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_ford_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_ford_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_ford_speed1_01;
            }
        } else if ("malibu".equals(car.getcName())) {
            if ("1".equals(car.getcRunning())) {
                if ((speed >= 1) && (speed <= 40)) {
                    avatarRes = R.anim.car_chevrolet_speed_one_anim;
                } else if ((speed > 40) && (speed <= 80)) {
                    avatarRes = R.anim.car_chevrolet_speed_two_anim;
                } else if (speed > 80) {
                    avatarRes = R.anim.car_chevrolet_speed_three_anim;
                }
                if ("1".equals(car.getcLight())) {
                    vh.preHeaderLight.setImageResource(R.drawable.car_android_chevrolet_headlights);
                    vh.postHeaderLight.setImageResource(R.drawable.car_android_chevrolet_taillamp);
                }
            } else {
                avatarRes = R.drawable.car_android_chevrolet_speed1_01;
            }
        } else if ("_vice".equals(car.getcName())) {
            // Both _vice and every name not listed above, including an empty one, show the carpool
            // image.
            avatarRes = R.drawable.rank_carpool;
        } else {
            avatarRes = R.drawable.rank_carpool;
        }

        // A resource id of 0 clears the background, which is what a running model with no matching
        // speed band shows.
        vh.ivCar.setBackgroundResource(avatarRes);
        // Animation starts only at speed 2 or more. A running car at speed 1 gets its animation as
        // the background, but the animation is not started. The _vice and empty names are excluded
        // because they show the still carpool image.
        boolean shouldAnimate = speed > 1 && "1".equals(car.getcRunning())
                && !"_vice".equals(car.getcName())
                && !TextUtils.isEmpty(car.getcName());

        if (shouldAnimate) {
            // The cast assumes that every R.anim resource chosen above, and rank_carpool, inflates
            // to an AnimationDrawable.
            AnimationDrawable carsAnim = (AnimationDrawable) vh.ivCar
                    .getBackground();
            // getBackground returns null when avatarRes was 0, and in that case no animation is
            // started.
            if (null != carsAnim) {
                carsAnim.start();
            }
        }
    }

    /** 清除灯光 */
    private void setDefLight(ViewHolder vh) {
        // 灯光
        vh.postFootLight.setImageBitmap(null);
        vh.preFootLight.setImageBitmap(null);
        vh.postHeaderLight.setImageBitmap(null);
        vh.preHeaderLight.setImageBitmap(null);
    }

    /**
     * Clears all three digit slots so that a row reused from a longer rank shows no leftover
     * digit. A null holder is ignored.
     */
    private void setDefNumIcon(ViewHolder vh) {
        if (vh != null) {
            // 排行数字
            vh.ivRank1.setImageBitmap(null);
            vh.ivRank2.setImageBitmap(null);
            vh.ivRank3.setImageBitmap(null);
        }
    }

    /** 显示名次数字图标 */
    private void showRankNum(ViewHolder vh, int position) {
        setDefNumIcon(vh);
        // Ranks start at 1, so the position is incremented before it is split into digits.
        // Positions 99 and up give three-digit ranks: position 123 is rank 124, shown as 1, 2 and
        // 4. Positions 9 to 98 give ranks 10 to 99: position 14 is rank 15, shown as 1 in ivRank2
        // and 5 in ivRank3. Positions 0 to 8 use the single-digit images, with the position
        // unchanged as the index.
        if (position > 98) {
            position += 1;
            int headerNum = position / 100;
            int centerNum = (position % 100) / 10;
            int footNum = position % 10;
            // 显示尾部数字
            setNumIcon(vh.ivRank3, footNum);
            // 显示中间数字
            setNumIcon(vh.ivRank2, centerNum);
            // 显示头部数字
            setNumIcon(vh.ivRank1, headerNum);
        } else if (position > 8) {
            position += 1;
            int headerNum = position / 10;
            int footNum = position % 10;
            // 显示尾部数字
            setNumIcon(vh.ivRank3, footNum);

            // 显示头部数字
            setNumIcon(vh.ivRank2, headerNum);
        } else {
            setSingleIcon(vh.ivRank2, position);
        }
    }

    /** 显示数字图片 */
    private void setNumIcon(ImageView nubImageView, int num) {
        // rankNumRes is indexed by digit value 0 to 9. A digit outside the array, such as the
        // hundreds value 10 for rank 1000, leaves the slot empty.
        if (num < rankNumRes.length) {
            nubImageView.setImageResource(rankNumRes[num]);
        }
    }

    /** 显示排名为个位数的图片 */
    private void setSingleIcon(ImageView nubImageView, int num) {
        // singleNumRes is indexed by zero-based position, so index 0 shows rank 1. Its first three
        // entries are separate images, and the other six are the same digit images 4 to 9 used in
        // rankNumRes.
        if (num < singleNumRes.length) {
            nubImageView.setImageResource(singleNumRes[num]);
        }
    }

    /** 初始化所有背景 */
    private void setDefViewHolder(ViewHolder vh) {
        // 停车
        vh.ivStopSign.setVisibility(View.INVISIBLE);
        // 速度
        vh.tvSpeed.setText("");
        // 总里程
        vh.tvMileage.setText("");
        // 车
        vh.ivCar.setBackgroundDrawable(null);
        // Both the text and the compound drawables of the level label are reset, because getView
        // sets them again only for cars that are not isNull.
        vh.tvLevel.setText("");
        vh.tvLevel.setCompoundDrawables(null, null, null, null);
        // getView overwrites this with 50 on every bind.
        vh.tvNick.setMaxWidth(100);
        // 主副驾头像
        vh.ivDriverHead.setImageResource(0);// 主驾头像置空
        vh.ivViceDriverHead.setImageResource(0);// 副驾头像置空
        // Clearing the images and backgrounds keeps a recycled row from showing an earlier car's
        // picture while a new avatar loads, or for a car that gets no avatar.
        vh.ivDriverHead.setBackgroundResource(0);// 主驾清除背景
        vh.ivViceDriverHead.setBackgroundResource(0);// 副驾清除背景
        // 灯光
        setDefLight(vh);
    }

    /** 弹窗显示车速加成明细 */
    public void showCarPlus(Car car) {

        // No popup is shown for the co-driver placeholder name _vice or for an empty name. These
        // are the same names that never animate or show a stop sign.
        if (car.getcName().equals("_vice") || StringUtil.isEmpty(car.getcName())) {
            return;
        }
        // Inflated without a parent, so the popup's size comes from the wrap-content values given
        // to the PopupWindow.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.car_plus_view, null);

        TextView tv_total_speed = (TextView) contentView
                .findViewById(R.id.tv_total_speed);
        TextView tv_base_speed = (TextView) contentView
                .findViewById(R.id.tv_base_speed);
        TextView tv_celebrity_speed = (TextView) contentView
                .findViewById(R.id.tv_celebrity_speed);
        TextView tv_exp_speed = (TextView) contentView
                .findViewById(R.id.tv_exp_speed);
        TextView tv_oil_speed = (TextView) contentView
                .findViewById(R.id.tv_oil_speed);
        NumberParseUtil.parseIntOrDefault(car.getcSpeed(), 0);
        // Each line inserts the car's raw string value into a localized format, and the total
        // speed is always shown in green.
        tv_total_speed.setTextColor(Color.GREEN);
        tv_total_speed.setText(String.format(mContext.getResources().getString(
                R.string.string_total_speed), car.getcSpeed()));

        tv_base_speed.setText(String.format(mContext.getResources().getString(
                R.string.string_base_speed), car.getcBase()));

        tv_celebrity_speed.setText(String.format(mContext.getResources()
                .getString(R.string.string_famouslevel_add), car.getcFamadd()));

        tv_exp_speed.setText(String.format(mContext.getResources().getString(
                R.string.string_exp_add), car.getcExpadd()));

        tv_oil_speed.setText(String.format(mContext.getResources().getString(
                R.string.string_oil_add), car.getcGasadd()));

        // Making the popup focusable and touchable, allowing outside touches and giving it a
        // non-null background let a tap outside the popup or the back key close it.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }
}
