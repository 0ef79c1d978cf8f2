package com.elvavan.cnmeach.common.view;

/**
 * A rank slot of the organization list: opens the organization whose id is the clicked view's
 * tag.
 */
class ActiveRank6ClickListener extends OrgRankOrganizationClickListener {
    ActiveRank6ClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
