/*
 * Sets up the plaza screen for the static PlazaFragment.SHOW_TYPE, which is 0, 1 or any other
 * value. Each branch decides which layouts are visible, sets the fragment's groupId or allOrgId,
 * and sets the select icon. Mode 1 also checks the user's organization through
 * TalreraService.instance to choose between the organization feed and the game scroll view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.TalreraService;

class PlazaModeSwitchTask implements Runnable {

    final PlazaFragment fragment;

    PlazaModeSwitchTask(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlazaFragment.SHOW_TYPE == 0) {
            // Mode 0 clears groupId, sets allOrgId to "0", shows the empty layout, and hides the
            // bottom bar, the header and the game scroll view.
            fragment.groupId = null;

            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.bottomLayout.setVisibility(View.GONE);

            fragment.listHeader.setVisibility(View.GONE);
            fragment.gameScrollView.setVisibility(View.GONE);
            fragment.applyBgImage();

            fragment.allOrgId = "0";
            fragment.selectIcon.setImageResource(R.drawable.navibar_icon_screen);

        } else if (PlazaFragment.SHOW_TYPE == 1) {
            // Mode 1 sets groupId to "1" and shows the bottom bar. If TalreraService.instance is
            // null, only these views and the icon change.
            fragment.groupId = "1";

            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);

            fragment.selectIcon.setImageResource(R.drawable.navibar_icon_screen);

            if (TalreraService.instance != null) {
                // Only a valid membership shows the organization feed; otherwise the game scroll
                // view is shown and the select icon is disabled.
                if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                    fragment.listHeader.setVisibility(View.GONE);
                    fragment.gameScrollView.setVisibility(View.GONE);

                    if (TalreraService.instance.myOrganization != null) {
                        fragment.allOrgId = TalreraService.instance.myOrganization
                                .getId();
                    }
                    fragment.selectIcon.setEnabled(true);
                } else {

                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.listContainer.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.toBottomButton.setVisibility(View.GONE);

                    fragment.gameScrollView.setVisibility(View.VISIBLE);

                    // The level string is parsed with 0 as the default, and any value of 3 or less
                    // shows the hint. For example, level "3" shows it and "4" does not.
                    int grade = NumberParseUtil.parseIntOrDefault(
                            App.myVcard.getExperience().getLevel(), 0);

                    if (grade <= 3) {
                        fragment.hintLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.selectIcon.setEnabled(false);
                    fragment.selectIcon.setImageResource(R.drawable.navibar_icon_screen);

                }
                // This runs on both membership paths. allOrgId is set from myOrganization whenever
                // one exists, even when it did not pass isMyOrgAvalidate.
                fragment.applyBgImage();
                if (TalreraService.instance.myOrganization != null) {
                    fragment.allOrgId = TalreraService.instance.myOrganization
                            .getId();
                }
            }
        } else {
            // Any other mode views another organization. The view is reset and the title updated,
            // then allOrgId is taken from the static viewOrgId.
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.resetToDefaultView();
            fragment.updateViewOrgTitle();
            fragment.allOrgId = PlazaFragment.viewOrgId;
            fragment.selectIcon.setImageResource(R.drawable.navibar_icon_screen);
            // With no service instance, this branch treats the user as having no organization.
            if (TalreraService.instance == null || TalreraService.instance.myOrganization == null || !TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                fragment.selectIcon.setImageResource(R.drawable.navibar_icon_screen);
            }
        }
    }
}
