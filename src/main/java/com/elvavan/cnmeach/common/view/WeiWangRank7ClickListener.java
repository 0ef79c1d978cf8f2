package com.elvavan.cnmeach.common.view;

/**
 * A rank slot of the organization list: opens the organization whose id is the clicked view's
 * tag.
 */
class WeiWangRank7ClickListener extends OrgRankOrganizationClickListener {
    WeiWangRank7ClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
