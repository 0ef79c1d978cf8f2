package com.elvavan.cnmeach.module.searchuser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class SearchResultAdapter extends ViewAdapter {
	private static final String TAG = "SearchResultAdapter";
	private LayoutInflater layoutInflater;
	private ArrayList<User> list = new ArrayList<User>();

	private class ViewHolder {
		public NetworkedCacheableImageView headPic;
		public ProgressBar progressBar;
		public ImageView stateImage;
		public ImageView hallOfFameImage;
		public ImageView authImage;
		public TextView userName;
		public ImageView sexImage;
		public TextView userInfo;
		public TextView summary;
		public ImageView vipImage;
		public TextView goddessLevelText;
		public ImageView goddessLevelImage;
	}
	

	private ProgressBar pro;

	private int type = -1;
	private Context context;

	/**
	 * type 5 suppresses the interest summary even while the activity is in interest search.
	 */
	public SearchResultAdapter(ArrayList<User> list, int type, Context context) {
		this.list = list;
		this.type = type;
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public SearchResultAdapter(ArrayList<User> list, Context context) {
		this.list = list;
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Not read anywhere in getView.
	 */
	private HashMap<String, Drawable> map = new HashMap<String, Drawable>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vc = null;

		 User user = (User) getItem(position);

		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.search_result_item,
					null);
			vc = new ViewHolder();
			vc.headPic = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.headPic); 
			vc.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			vc.stateImage = (ImageView) convertView.findViewById(R.id.image_state);
			vc.userName = (TextView) convertView.findViewById(R.id.username); 
			vc.sexImage = (ImageView) convertView.findViewById(R.id.image_sex);
			vc.userInfo = (TextView) convertView.findViewById(R.id.userInfo); 
			vc.summary = (TextView) convertView.findViewById(R.id.summary); 
			vc.vipImage = (ImageView) convertView.findViewById(R.id.image_vip_state); 
	
			vc.authImage = (ImageView) convertView
					.findViewById(R.id.image_auth_state); 
			
			vc.goddessLevelText = (TextView) convertView.findViewById(R.id.tv_goddesslevel);
			vc.goddessLevelImage = (ImageView) convertView.findViewById(R.id.iv_goddesslevel);

			vc.hallOfFameImage = (ImageView) convertView
					.findViewById(R.id.image_hall_of_fame_state); 

			convertView.setTag(vc);
		} else {
			vc = (ViewHolder) convertView.getTag();
		}
		// Resets the recycled row to the default avatar first, so a user without an image never
		// shows the previous row's head picture.
		vc.headPic.setImageResource(R.drawable.yuanliangwo);
		int shenValSearch = NumberParseUtil.parseIntOrDefault(user.shen, 0) ;
		// A positive shen value replaces the sex icon with the level badge; missing or unparsable
		// values count as 0.
		if(shenValSearch>0){
			vc.sexImage.setVisibility(View.GONE);
			DataUtils.setShenLevelorBG(context,vc.goddessLevelImage,vc.goddessLevelText,user.getSex() , user.shen);
		}else{
			vc.goddessLevelImage.setVisibility(View.GONE);
			vc.goddessLevelText.setVisibility(View.GONE);
			DataUtils.setSex(user.getSex(), vc.sexImage);
		}
		
		DataUtils.setStarMiniImg(user.getFamouslevel(),vc.hallOfFameImage);
		DataUtils.setHeadVerification(user.getVauthed(), vc.authImage);
		// Every text attribute is set on each call because convertView may carry colours from
		// another user.
		vc.userName.setTextColor(android.graphics.Color.parseColor("#322d25"));
		 String image_id = user.getImageFileId();

		DataUtils.setVip(user.getViplevel(), vc.vipImage, false);

		if (!StringUtil.isEmpty(image_id))
		{
			String fileId = App.getBareFileId(image_id);
			vc.headPic.loadImage(fileId, false, 100.0F, getRecyleTag());
		}

		if (user.getViplevel() >= 2) {
			vc.userName.setTextColor(android.graphics.Color.RED);
		} else {
			vc.userName.setTextColor(android.graphics.Color.parseColor("#352c20"));
		}
		DataUtils.setNickMaxWidth(vc.userName,0);
		vc.userName.setText(user.getNick());
		DataUtils.setMemberOfFameTextViewColor(user.getHalloffame(), vc.userName);
		String info = "";
		String birthday = user.getBirtyday();
		if (!StringUtil.isEmpty(birthday)
				&& birthday.indexOf("-") != -1) {
			try {
				ConstellationUtil cu = new ConstellationUtil();
				info = ConstellationUtil.calculateConstellation(birthday);
				// From "1990-05-01" the year 1990 is taken, and in 2024 the age shown is 34,
				// ignoring whether the birthday has passed this year.
				birthday = birthday.substring(0, birthday
						.indexOf("-"));
				Calendar cal = Calendar.getInstance();

				int years = (cal.get(Calendar.YEAR) - Integer
						.parseInt(birthday));
				birthday = years + "";

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Without a parsable date the raw birthday text is shown as is
		String age = birthday;
		if (StringUtil.isEmpty(age)) {
			age = null;
		}
		// Builds "age | constellation | distance", skipping any empty part; a distance of "-1"
		// means unknown and is left out.
		if (!StringUtil.isEmpty(info))
			info = (age != null) ? age + " | " + info : info;
		else
			info = age;
		if (!StringUtil.isEmpty(user.getDistance())
				&& !user.getDistance().equals("-1")){
			info = (info !=null) ? info + " | " +user.getDistance() + "m" : user.getDistance() + "m";
			}
		vc.userInfo.setText(info);

		// Compares with INTERESTS (4) through the static activity; when no result screen exists,
		// the signature is shown.
		if (SearchResultActivity.instance != null
				&& SearchResultActivity.instance.getType() == 4
				&& type != 5) {
			String interests = "";
			if (user.getInterests() != null && user.getInterests().size() > 0) {
				Iterator iterator = user.getInterests().iterator();
				while (iterator.hasNext()) {
					interests += ((Interest) iterator.next()).getInterest_name() + " ";
				}
			}
			vc.summary.setText(App.ctx.getResources().getString(
					R.string.according_hobby_search)
					+ ":" + interests);
		} else {
			vc.summary.setText(user.getSignature());
		}
		return convertView;
	}
}
