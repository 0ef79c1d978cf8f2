/*
 * Grid adapter over a list of Skill objects: each cell shows the skill's picture, loaded by file
 * id, or a fixed drawable when it has none, with the skill's name as its label.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.List;

import net.dalrira.Skill;

public class PlazaSkillGridAdapter extends BaseAdapter {
  private Context context;
  // 列表
  private List<Skill> list;

  public PlazaSkillGridAdapter(Context context, List<Skill> list) {
    this.context = context;
    this.list = list;
  }

  /**
   * Swaps the list without notifying, so the grid shows the new items only after
   * notifyDataSetChanged is called.
   */
  public void setList(List<Skill> list) {
    this.list = list;
  }

  @Override
  public int getCount() {
    // The list must not be null; PlazaUserSkillDialog passes in its skill lists, which stay null
    // until setSkills runs.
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

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A recycled cell reuses its ViewHolder from the tag, so findViewById runs only when a cell is
    // first inflated.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(
          R.layout.item_plaza_skill_gridview, null);
      holder.icon = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_item);
      holder.label = (TextView) convertView.findViewById(R.id.tv_item);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    Skill skill = list.get(position);

    String pic = skill.getPic();
    if (!TextUtils.isEmpty(pic)) {
      String fileId = App.getBareFileId(pic);
      holder.icon.loadImageWithDisplayOptions(fileId, App.normalImageDisplayOptions);
    } else {
      holder.icon.setImageResource(R.drawable.yuanliangwo);
    }

    holder.label.setText(skill.getName());
    return convertView;
  }

  class ViewHolder {
    NetworkedCacheableImageView icon;
    TextView label;
  }
}
