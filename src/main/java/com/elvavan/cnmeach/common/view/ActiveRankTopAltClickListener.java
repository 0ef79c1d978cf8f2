package com.elvavan.cnmeach.common.view;

/**
 * A rank slot of the organization list: opens the organization whose id is the clicked view's
 * tag.
 */
class ActiveRankTopAltClickListener extends OrgRankOrganizationClickListener {
    ActiveRankTopAltClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
