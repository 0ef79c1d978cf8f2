package com.elvavan.cnmeach.module.piazza;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

import net.dalrira.Magics;

/**
 * One page of the magic picker: each magic with its name and price; the picked one
 * (PlazaSendActivity.selectMagics) is marked.
 */
public class PlazaMagicsAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Magics> magics;

	public PlazaMagicsAdapter(Context context, ArrayList<Magics> magics) {
		this.context = context;
		this.magics = magics;
	}

	@Override
	public int getCount() {
		return magics.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < magics.size() ? magics.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = App.layoutinflater.inflate(R.layout.plaza_magic_item, parent, false);
		}
		Magics magic = magics.get(position);
		((TextView) view.findViewById(R.id.magic_name)).setText(magic.getName());
		TextView price = (TextView) view.findViewById(R.id.magic_price);
		if (magic.getFreecnt() > 0) {
			price.setText(context.getString(R.string.string_plaza_send_free));
		} else {
			price.setText("" + magic.getJd());
		}
		boolean selected = PlazaSendActivity.selectMagics != null && magic.getId() != null
				&& magic.getId().equals(PlazaSendActivity.selectMagics.getId());
		view.setSelected(selected);
		return view;
	}
}
