package com.elvavan.cnmeach.common.view;

/**
 * A rank slot of the organization list: opens the organization whose id is the clicked view's
 * tag.
 */
class ActiveRank5ClickListener extends OrgRankOrganizationClickListener {
    ActiveRank5ClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
