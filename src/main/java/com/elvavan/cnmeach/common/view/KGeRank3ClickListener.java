package com.elvavan.cnmeach.common.view;

/**
 * A slot of the karaoke rank: opens the karaoke home of the user whose jid is the clicked view's
 * tag.
 */
class KGeRank3ClickListener extends OrgRankKgeHomeClickListener {
    KGeRank3ClickListener(OrgRankView rankView) {
        super(rankView);
    }
}
