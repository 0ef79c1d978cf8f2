/*
 * Titled screen whose only own code supplies the system notice list layout as its content.
 */
package com.talrera.live.module.message;

import com.talrera.live.R;
import com.talrera.live.ui.base.activity.BaseTitleActivity;

public class SystemNoticeActivity extends BaseTitleActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_activity_system_list;
    }
}
