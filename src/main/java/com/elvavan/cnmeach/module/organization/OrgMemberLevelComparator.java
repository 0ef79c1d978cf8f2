/*
 * Comparator that orders organization members of the detail screen by their level value, lowest
 * first.
 */
package com.elvavan.cnmeach.module.organization;

import java.util.Comparator;

import net.dalrira.OrganizationMember;

class OrgMemberLevelComparator implements Comparator {
    final OrganizationDetailActivity activity;

    OrgMemberLevelComparator(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object src, Object target) {
        OrganizationMember o1 = (OrganizationMember) src;
        OrganizationMember o2 = (OrganizationMember) target;
        // Example: levels 1 and 3 give -2, so the level-1 member sorts first; non-member objects
        // fail the cast.
        return o1.getLevel() - o2.getLevel();
    }
}
