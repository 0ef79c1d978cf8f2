package com.elvavan.cnmeach.common.view;

/**
 * A slot of the karaoke rank: opens the karaoke home of the user whose jid is the clicked view's
 * tag.
 */
class KGeRankTopAltClickListener extends OrgRankKgeHomeClickListener {
    KGeRankTopAltClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
