/*
 * Binds each found user to a row of the search result list, reusing row views through a ViewHolder
 * stored in the view's tag. A row shows avatar, goddess level or sex icon, fame, verification and
 * VIP badges, a coloured nickname, an age, constellation and distance line, and either the
 * signature or the user's interests. The list is the caller's object, so changes made by the
 * activity appear after notifyDataSetChanged. Whether the interests summary is shown depends on
 * SearchResultActivity.instance and its current type as well as this adapter's own type.
 */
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

	/**
	 * Stays -1 unless the three-argument constructor is used; getView only compares it against 5.
	 */
	private int type = -1;
	private Context context;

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
		// Ids follow position, so they change whenever the list is cleared or reordered.
		return position;
	}

	private HashMap<String, Drawable> map = new HashMap<String, Drawable>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		 User user = (User) getItem(position);

		// Inflates and looks up child views only for a new row; recycled rows reuse the holder, so
		// every field below is set again each time.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.search_result_item,
					null);
			holder = new ViewHolder();
			holder.headPic = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.headPic); 
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			holder.stateImage = (ImageView) convertView.findViewById(R.id.image_state);
			holder.userName = (TextView) convertView.findViewById(R.id.username); 
			holder.sexImage = (ImageView) convertView.findViewById(R.id.image_sex);
			holder.userInfo = (TextView) convertView.findViewById(R.id.userInfo); 
			holder.summary = (TextView) convertView.findViewById(R.id.summary); 
			holder.vipImage = (ImageView) convertView.findViewById(R.id.image_vip_state); 
	
			holder.authImage = (ImageView) convertView
					.findViewById(R.id.image_auth_state); 
			
			holder.goddessLevelText = (TextView) convertView.findViewById(R.id.tv_goddesslevel);
			holder.goddessLevelImage = (ImageView) convertView.findViewById(R.id.iv_goddesslevel);

			holder.hallOfFameImage = (ImageView) convertView
					.findViewById(R.id.image_hall_of_fame_state); 

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resets the avatar first because a recycled row still shows the previous user's picture;
		// with no image id the placeholder stays.
		holder.headPic.setImageResource(R.drawable.yuanliangwo);
		// Missing or unparsable values count as 0; a positive level shows the goddess badge in
		// place of the sex icon.
		int shenValSearch = NumberParseUtil.parseIntOrDefault(user.shen, 0) ;
		if(shenValSearch>0){
			holder.sexImage.setVisibility(View.GONE);
			DataUtils.setShenLevelorBG(context,holder.goddessLevelImage,holder.goddessLevelText,user.getSex() , user.shen);
		}else{
			holder.goddessLevelImage.setVisibility(View.GONE);
			holder.goddessLevelText.setVisibility(View.GONE);
			DataUtils.setSex(user.getSex(), holder.sexImage);
		}
		
		DataUtils.setStarMiniImg(user.getFamouslevel(),holder.hallOfFameImage);
		DataUtils.setHeadVerification(user.getVauthed(), holder.authImage);
		holder.userName.setTextColor(android.graphics.Color.parseColor("#322d25"));
		 String image_id = user.getImageFileId();

		DataUtils.setVip(user.getViplevel(), holder.vipImage, false);

		if (!StringUtil.isEmpty(image_id))
		{
			// Loaded under the recycle tag so the activity's recycle calls can release these
			// bitmaps.
			String fileId = App.getBareFileId(image_id);
			holder.headPic.loadImage(fileId, false, 100.0F, getRecyleTag());
		}

		// VIP level 2 or higher gets a red nickname, lower levels a dark brown one.
		if (user.getViplevel() >= 2) {
			holder.userName.setTextColor(android.graphics.Color.RED);
		} else {
			holder.userName.setTextColor(android.graphics.Color.parseColor("#352c20"));
		}
		DataUtils.setNickMaxWidth(holder.userName,0);
		holder.userName.setText(user.getNick());
		// Runs after the VIP colour, so any colour it sets for fame members wins.
		DataUtils.setMemberOfFameTextViewColor(user.getHalloffame(), holder.userName);
		String info = "";
		String birthday = user.getBirtyday();
		// The text before the first "-" is taken as the birth year and subtracted from the current
		// calendar year to give the age; a parse failure leaves whatever text birthday held.
		if (!StringUtil.isEmpty(birthday)
				&& birthday.indexOf("-") != -1) {
			try {
				ConstellationUtil cu = new ConstellationUtil();
				info = ConstellationUtil.calculateConstellation(birthday);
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
		// An empty age becomes null so the joins below can tell "no age" apart.
		if (StringUtil.isEmpty(age)) {
			age = null;
		}
		// Age 25, constellation C and distance 300 give "25 | C | 300m"; with no age and no
		// constellation only "300m" is shown.
		if (!StringUtil.isEmpty(info))
			info = (age != null) ? age + " | " + info : info;
		else
			info = age;
		// A distance of "-1" is skipped, as is an empty one.
		if (!StringUtil.isEmpty(user.getDistance())
				&& !user.getDistance().equals("-1")){
			info = (info !=null) ? info + " | " +user.getDistance() + "m" : user.getDistance() + "m";
			}
		holder.userInfo.setText(info);

		// 4 is SearchResultActivity.INTERESTS; with the default type -1 the type != 5 test always
		// passes.
		if (SearchResultActivity.instance != null
				&& SearchResultActivity.instance.getType() == 4
				&& type != 5) {
			String interests = "";
			if (user.getInterests() != null && user.getInterests().size() > 0) {
				Iterator iterator = user.getInterests().iterator();
				while (iterator.hasNext()) {
					// Each interest name is followed by a space, so the text ends with one.
					interests += ((Interest) iterator.next()).getInterest_name() + " ";
				}
			}
			holder.summary.setText(App.ctx.getResources().getString(
					R.string.according_hobby_search)
					+ ":" + interests);
		} else {
			holder.summary.setText(user.getSignature());
		}
		return convertView;
	}
}
