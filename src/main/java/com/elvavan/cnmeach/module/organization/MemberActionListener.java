package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

import net.dalrira.OrganizationMember;

/**
 * Handles a pick from a member's action dialog; what each index does depends on myRole and the
 * stored position.
 */
class MemberActionListener implements DialogItemClickListener {
    final OrganizationMembersActivity activity;
    final String[] options;
    final int position;
    final OrganizationMember member;

    MemberActionListener(OrganizationMembersActivity activity, String[] options, int position, OrganizationMember member) {
        this.activity = activity;
        this.options = options;
        this.position = position;
        this.member = member;
    }

    @Override
    public void onItemClick(int which) {
        // The cancel entry is matched by its text, not its index, so it does nothing wherever it
        // sits in the options.
        if (!options[which].equals(activity.getString(R.string.string_cancel))) {
            // For myRole 1, index 0 asks to relieve when position is 2 and appoints a cochairman
            // when position is 3; other positions do nothing.
            if (which == 0) {
                if (activity.myRole == 1) {
                    if (position == 2) {
                        activity.showRelieveConfirm(member.getNick(), member.getJid());
                    } else if (position == 3) {
                        activity.appointCochairman(member.getJid());
                    }
                } else if (activity.myRole == 2 ) {
                    activity.showKickoutConfirm(member.getNick(),
                            member.getJid());
                }

            } else if(which == 1) {
                activity.showKickoutConfirm(member.getNick(),
                        member.getJid());
            } else if (which == 2) {
                activity.sendRenMingOrgBoss(member.getJid());
            }
        }
    }
};
