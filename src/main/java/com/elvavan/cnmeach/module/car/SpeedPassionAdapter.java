/*
 * List adapter for the car speed ranking. Each row shows a rank number built from digit images,
 * the driver's avatar and a coloured nickname. Real cars also show their star level, car image,
 * car name and level, and score. Rows are recycled through a ViewHolder that is partly reset
 * before each bind. Taps on the car icon or the left area go to listeners that hold this adapter
 * and the car. showCarPlus builds a centred popup that splits the car's speed into base, fame,
 * experience and gas bonuses.
 */
package com.elvavan.cnmeach.module.car;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Car;

public class SpeedPassionAdapter extends NewViewAdapter {
	
	/**
	 * Passed as the tag when loading the avatar image.
	 */
	private static final String TAG = SpeedPassionAdapter.class.getSimpleName();
	private static final int MIDDLE_SPEED = 80;
	private static final int MAX_SPEED = 120;

	/**
	 * The constructor assigns the caller's list itself, so changes to that list show up here after
	 * notifyDataSetChanged.
	 */
	private List<Car> list = new ArrayList<Car>();

	Context mContext;
	
	private PopupWindow mPopupWindow;

	

	/**
	 * Digit images indexed 0 to 9, used for two- and three-digit ranks.
	 */
	private int[] rankNumRes = {
		R.drawable.week_rank_nub0, R.drawable.week_rank_nub1, R.drawable.week_rank_nub2,
		R.drawable.week_rank_nub3, R.drawable.week_rank_nub4, R.drawable.week_rank_nub5,
		R.drawable.week_rank_nub6, R.drawable.week_rank_nub7, R.drawable.week_rank_nub8,
		R.drawable.week_rank_nub9
	};
	
	/**
	 * Images for ranks 1 to 9, indexed by position 0 to 8. The first three are distinct images,
	 * and ranks 4 to 9 reuse the plain digit images.
	 */
	private int[] singleNumRes = {
		R.drawable.week_rank_1, R.drawable.week_rank_2, R.drawable.week_rank_3,
		R.drawable.week_rank_nub4, R.drawable.week_rank_nub5, R.drawable.week_rank_nub6,
		R.drawable.week_rank_nub7, R.drawable.week_rank_nub8, R.drawable.week_rank_nub9
	};
	
	
	public SpeedPassionAdapter(List<Car> clist, Context mContext) {
		super();
		this.list = clist;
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			// With a null parent, the inflated root's layout params are not applied.
			convertView = LayoutInflater.from(App.ctx).inflate(
					R.layout.car_speed_passion_item, null);
			vh.rankingIcon1 = (ImageView) convertView.findViewById(R.id.iv_ranking1);
			vh.rankingIcon2 = (ImageView) convertView.findViewById(R.id.iv_ranking2);
			vh.rankingIcon3 = (ImageView) convertView.findViewById(R.id.iv_ranking3);
			vh.carIcon = (ImageView) convertView.findViewById(R.id.iv_car);
			vh.famousLevelIcon = (ImageView) convertView.findViewById(R.id.iv_famouslevel);
			vh.nickName = (TextView) convertView.findViewById(R.id.tv_nick);
			vh.level = (TextView) convertView.findViewById(R.id.tv_level);
			vh.score = (TextView) convertView.findViewById(R.id.tv_score);
			vh.driverHead = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_driver_head);
			vh.leftView = (LinearLayout) convertView.findViewById(R.id.ll_leftview);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		//reset default view
		setDefViewHolder(vh);
		
		final Car car = list.get(position);
		
		showRankNum(vh, position);
		vh.nickName.setText(car.getNick());
		// getNickColor must return a string that Color.parseColor accepts, such as #RRGGBB, or
		// binding throws.
		vh.nickName.setTextColor(Color.parseColor(car.getNickColor()));
		vh.driverHead.loadImage(car.getAvatar(), false, 100.0F, TAG);

		// Placeholder cars (isNull true) show only the rank, nickname and avatar.
		if (!car.isNull()) {

			// A fame level that can't be parsed falls back to 0.
			int level = NumberParseUtil.parseIntOrDefault(car.getFamouslevel(), 0);
			DataUtils.setStarMiniImg(level, vh.famousLevelIcon);
			
			DataUtils.setCarDrawable(vh.carIcon, car);
			// A new listener is made on every bind, so a tap on a recycled row goes to the car now
			// shown.
			vh.carIcon.setOnClickListener(new CarIconClickListener(this, car));
			
			vh.leftView.setOnClickListener(new LeftViewClickListener(this, car));

			DataUtils.setCLogoAndCLevel(vh.level, car.getcName(), car.getcLevel());
			vh.score.setText(car.getScore());
			vh.score.setTextColor(Color.RED);
			
		}
		return convertView;
	}

	@Override
	public int getRealCount() {
		return list.size();
	}

	class ViewHolder {
		public ImageView rankingIcon1;
		public ImageView rankingIcon2;
		public ImageView rankingIcon3;
		public ImageView carIcon;
		public ImageView famousLevelIcon;
		public TextView nickName;
		public TextView level;
		public TextView score;
		public NetworkedCacheableImageView driverHead;
		public LinearLayout leftView;
	}
	
	
	/**
	 * Clears the car image background and the level text and its compound drawables before the row
	 * is bound.
	 */
	private void setDefViewHolder(ViewHolder vh) {
		vh.carIcon.setBackgroundDrawable(null);
		vh.level.setText("");
		vh.level.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * The rank is position+1, drawn as digit images aligned to the right. Positions 99 and up use
	 * three digits in icons 1 to 3, positions 9 to 98 use two digits in icons 2 and 3, and
	 * positions 0 to 8 use a single image in icon 2. Example: position 41 is rank 42, so the ten
	 * digit is 4 and the unit digit is 2.
	 */
	private void showRankNum(ViewHolder holder, int position) {
		
		setDefNumIcon(holder);
		
		if (position > 98) {
			
			// Example: position 99 is rank 100, giving hundred 1, ten 0 and unit 0. At rank 1000
			// or more, hundred reaches 10 and setNumIcon leaves that icon blank.
			int hundred = (position + 1) / 100;
			int tenFigure = (position + 1) % 100 / 10;
			int sigleFigure = (position + 1) % 10;
			setNumIcon(holder.rankingIcon3, sigleFigure);
			setNumIcon(holder.rankingIcon2, tenFigure);
			setNumIcon(holder.rankingIcon1, hundred);
		} else if (position > 8) {
			
			int tenFigure = (position + 1) / 10;
			int sigleFigure = (position + 1) % 10;
			setNumIcon(holder.rankingIcon3, sigleFigure);
			setNumIcon(holder.rankingIcon2, tenFigure);
		} else {
			setSingleIcon(holder.rankingIcon2, position);
		}
		
	}
	
	/**
	 * Clears all three digit slots, so a recycled row never shows digits from its previous rank.
	 */
	private void setDefNumIcon(ViewHolder holder) {
		if (null != holder) {
			holder.rankingIcon1.setImageBitmap(null);
			holder.rankingIcon2.setImageBitmap(null);
			holder.rankingIcon3.setImageBitmap(null);
		}
	}
	
	/**
	 * Only the upper bound is checked, since callers pass digits computed from a non-negative
	 * position.
	 */
	private void setNumIcon(ImageView imgView, int index) {
		if (index < rankNumRes.length) {
			imgView.setImageResource(rankNumRes[index]);
		}
	}
	
	private void setSingleIcon(ImageView imgView, int index) {
		if (index < singleNumRes.length) {
			imgView.setImageResource(singleNumRes[index]);
		}
	}
	
	/**
	 * Maps cName to a car image by exact match, except the two PRESENCE names, which ignore case.
	 * An unknown or null name leaves resId at 0, and setBackgroundResource(0) removes the
	 * background.
	 */
	private void setCarDrawable(ViewHolder holder, Car car) {
		if (null == holder || null == car) {
			return;
		}
		
		int resId = 0;
		if ("bydf0".equals(car.getcName())) {
			resId = R.drawable.car_android_byd_speed1_01;
		} else if ("qr_qq".equals(car.getcName())) {
			resId = R.drawable.car_android_qr_speed1_01;
		} else if ("xiali".equals(car.getcName())) {
			resId = R.drawable.car_android_xl_speed1_01;
		} else if ("xmao".equals(car.getcName())) {
			resId = R.drawable.car_android_geely_speed1_01;
		} else if ("benben".equals(car.getcName())) {
			resId = R.drawable.car_android_benni_speed1_01;
		} else if ("enzo".equals(car.getcName())) {
			resId = R.drawable.car_android_ferrari_speed1_01;
		} else if ("kone".equals(car.getcName())) {
			resId = R.drawable.car_android_one_speed1_01;
		} else if ("lp700-4".equals(car.getcName())) {
			resId = R.drawable.car_android_aventador_apeed1_01;
		} else if ("bsj911".equals(car.getcName())) {
			resId = R.drawable.car_android_porsche_speed1_01;
		} else if ("weihang".equals(car.getcName())) {
			resId = R.drawable.car_android_bugatti_speed1_01;
		} else if ("PRESENCE_SHENZHU".equalsIgnoreCase(car.getcName())) {
			resId = R.drawable.car_android_pig_01;
		} else if ("PRESENCE_FEIMA".equalsIgnoreCase(car.getcName())) {
			resId = R.drawable.car_android_horse_01;
		} else if ("regal_gs".equals(car.getcName())) {
			resId = R.drawable.car_android_buick_speed1_01;
		} else if ("cc".equals(car.getcName())) {
			resId = R.drawable.car_android_volks_speed1_01;
		} else if ("camry".equals(car.getcName())) {
			resId = R.drawable.car_android_toyota_speed1_01;
		} else if ("mondeo".equals(car.getcName())) {
			resId = R.drawable.car_android_ford_speed1_01;
		} else if ("malibu".equals(car.getcName())) {
			resId = R.drawable.car_android_chevrolet_speed1_01;
		}
		
		holder.carIcon.setBackgroundResource(resId);
	}
	
	/**
	 * total adds base, fame, experience and gas bonuses, each parsed as an int with 0 for bad
	 * values; for example, 100+10+5+5 = 120. The parts themselves are shown as their raw strings.
	 */
	public void showCarPlus(Car car) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layout = inflater.inflate(R.layout.car_plus_view,null);

		TextView total_speed = (TextView) layout.findViewById(R.id.tv_total_speed);
		TextView base_speed = (TextView) layout.findViewById(R.id.tv_base_speed);
		TextView celebrity_speed = (TextView) layout.findViewById(R.id.tv_celebrity_speed);
		TextView exp_speed = (TextView) layout.findViewById(R.id.tv_exp_speed);
		TextView oil_speed = (TextView) layout.findViewById(R.id.tv_oil_speed);

		int speed = NumberParseUtil.parseIntOrDefault(car.getcSpeed(), 0);
		int total = NumberParseUtil.parseIntOrDefault(car.getcBase(), 0) + NumberParseUtil.parseIntOrDefault(car.getcFamadd(), 0)
				+ NumberParseUtil.parseIntOrDefault(car.getcExpadd(), 0) + NumberParseUtil.parseIntOrDefault(car.getcGasadd(), 0);

		total_speed.setTextColor(Color.GREEN);
		total_speed.setText(String.format(mContext.getResources().getString(
				R.string.string_total_speed), total));
		base_speed.setText(String.format(mContext.getResources().getString(
				R.string.string_base_speed), car.getcBase()));
		celebrity_speed.setText(String.format(mContext.getResources().getString(
				R.string.string_famouslevel_add), car.getcFamadd()));
		exp_speed.setText(String.format(mContext.getResources().getString(
				R.string.string_exp_add), car.getcExpadd()));
		oil_speed.setText(String.format(mContext.getResources().getString(
				R.string.string_oil_add), car.getcGasadd()));

		// Each call makes a new popup and overwrites mPopupWindow.
		mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background is what lets setOutsideTouchable dismiss the popup on older
		// Android versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}
}
