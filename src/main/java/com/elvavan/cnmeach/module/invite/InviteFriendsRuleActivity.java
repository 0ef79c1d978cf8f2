package com.elvavan.cnmeach.module.invite;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;

/**
 * The rules of the invite-friends reward.
 */
public class InviteFriendsRuleActivity extends TitleBarActivity {
   private final String tag = "InviteFriendsRuleActivity";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      App.registerActivity(this, tag);
      addContentLayout(R.layout.invite_rule_layout);
      setCenterTextViewMessage(R.string.string_invite_rule_title);
      setSlidConfig(SligConfig.NON);
      hideRightButton(true);
      leftUseImageButton(false);
      ((TextView) findViewById(R.id.invite_rule_text)).setText(Html.fromHtml(getString(R.string.string_invite_rule)));
   }
}
