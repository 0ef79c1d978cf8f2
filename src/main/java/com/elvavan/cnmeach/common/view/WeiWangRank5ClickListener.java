package com.elvavan.cnmeach.common.view;

/**
 * A rank slot of the organization list: opens the organization whose id is the clicked view's
 * tag.
 */
class WeiWangRank5ClickListener extends OrgRankOrganizationClickListener {
    WeiWangRank5ClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
