package com.elvavan.cnmeach.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

import net.dalrira.ExpansionInfo;

import java.util.List;

/**
 * Bag expansion offers: how many cells and what they cost. Tapping buy sends message 1001 with
 * the offer to the handler.
 */
public class ExpansionAdapter extends BaseAdapter {
	static final int MSG_BUY = 1001;

	private final Context context;
	private final List<ExpansionInfo> list;
	private final Handler handler;

	public ExpansionAdapter(Context context, List<ExpansionInfo> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.package_expansion_item, parent, false);
		}
		final ExpansionInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.expansion_cells)).setText(
				context.getString(R.string.string_expansion_cells, info.getCellnum()));
		int unit = "jindou".equals(info.getMoney_type()) ? R.string.string_yuanbao : R.string.gold;
		((TextView) convertView.findViewById(R.id.expansion_price)).setText(info.getCostgold() + context.getString(unit));
		convertView.findViewById(R.id.expansion_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendMessage(handler.obtainMessage(MSG_BUY, info));
			}
		});
		return convertView;
	}
}
