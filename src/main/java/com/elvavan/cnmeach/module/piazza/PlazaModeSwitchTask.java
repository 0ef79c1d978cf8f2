package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.TalreraService;

/**
 * Runnable that reconfigures the plaza fragment for the current SHOW_TYPE: 0 is the public plaza,
 * 1 is the user's own organization, any other value is viewing another organization.
 */
class PlazaModeSwitchTask implements Runnable {

    final PlazaFragment f;

    PlazaModeSwitchTask(PlazaFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        // SHOW_TYPE is static, so the mode read here is whatever was set last, not a value
        // captured when the task was posted.
        if (PlazaFragment.SHOW_TYPE == 0) {
            f.groupId = null;

            f.emptyLayout.setVisibility(View.VISIBLE);
            f.bottomLayout.setVisibility(View.GONE);

            f.listHeader.setVisibility(View.GONE);
            f.gameScrollView.setVisibility(View.GONE);
            f.applyBgImage();

            // "0" selects the public plaza; allOrgId is the id later requests are made with.
            f.allOrgId = "0";
            f.bgImage.setImageResource(R.drawable.navibar_icon_screen);

        } else if (PlazaFragment.SHOW_TYPE == 1) {
            f.groupId = "1";

            f.bottomLayout.setVisibility(View.VISIBLE);
            f.emptyLayout.setVisibility(View.GONE);

            f.bgImage.setImageResource(R.drawable.navibar_icon_screen);

            // With no service instance, nothing below runs, so groupId and the bottom layout
            // change while allOrgId keeps its previous value.
            if (TalreraService.instance != null) {
                // Only a valid membership shows the organization feed; otherwise the game scroll
                // view is shown and the background image is disabled.
                if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                    f.listHeader.setVisibility(View.GONE);
                    f.gameScrollView.setVisibility(View.GONE);

                    if (TalreraService.instance.myOrganization != null) {
                        f.allOrgId = TalreraService.instance.myOrganization
                                .getId();
                    }
                    f.bgImage.setEnabled(true);
                } else {

                    f.loadingBar.setVisibility(View.GONE);
                    f.listContainer.setVisibility(View.GONE);
                    f.loadingLayout.setVisibility(View.GONE);
                    f.refreshIcon.setVisibility(View.GONE);

                    f.gameScrollView.setVisibility(View.VISIBLE);

                    // A missing or unparsable level becomes 0, so the hint layout is then shown.
                    int grade = NumberParseUtil.parseIntOrDefault(
                            App.myVcard.getExperience().getLevel(), 0);

                    if (grade <= 3) {
                        f.hintLayout.setVisibility(View.VISIBLE);
                    }
                    f.bgImage.setEnabled(false);
                    f.bgImage.setImageResource(R.drawable.navibar_icon_screen);

                }
                f.applyBgImage();
                // allOrgId is set whenever myOrganization exists, even if the membership is not
                // valid.
                if (TalreraService.instance.myOrganization != null) {
                    f.allOrgId = TalreraService.instance.myOrganization
                            .getId();
                }
            }
        } else {
            f.loadingBar.setVisibility(View.GONE);
            f.resetToDefaultView();
            f.updateViewOrgTitle();
            f.allOrgId = PlazaFragment.viewOrgId;
            f.bgImage.setImageResource(R.drawable.navibar_icon_screen);
            // With no service instance, this branch treats the user as having no organization.
            if (TalreraService.instance == null || TalreraService.instance.myOrganization == null || !TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                f.bgImage.setImageResource(R.drawable.navibar_icon_screen);
            }
        }
    }
}
