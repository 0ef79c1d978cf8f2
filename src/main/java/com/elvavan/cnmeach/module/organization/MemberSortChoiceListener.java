/*
 * Applies a pick from the member sort dialog by storing it as sortType and reloading the member
 * list from the first page.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class MemberSortChoiceListener implements DialogItemClickListener {
        final OrganizationMembersActivity activity;

        MemberSortChoiceListener(OrganizationMembersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int which) {
            // Index 4 is ignored, and every other index becomes the sort type as it is.
            if(4 != which){
                activity.sortType = which;
                // Paging restarts at 0 with a 20-item window, so endIndex becomes 20, and
                // loadingMore is cleared before requestMembers(true).
                activity.startIndex = 0;
                activity.endIndex = activity.startIndex + 20;
                activity.loadingMore = false;
                activity.requestMembers(true);
                return;
            }
        }
    }
