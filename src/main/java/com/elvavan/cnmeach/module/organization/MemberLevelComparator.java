/*
 * Orders organization members by ascending level.
 */
package com.elvavan.cnmeach.module.organization;

import java.util.Comparator;

import net.dalrira.OrganizationMember;

/*
 * 成员等级比较器
 * 
 */
class MemberLevelComparator implements Comparator {
	final com.elvavan.cnmeach.common.base.BaseActivity activity;

	MemberLevelComparator(com.elvavan.cnmeach.common.base.BaseActivity activity) {

		this.activity = activity;
	}

	@Override
	public int compare(Object first, Object second) {
		OrganizationMember firstMember = ((OrganizationMember) (first));
		OrganizationMember secondMember = ((OrganizationMember) (second));
		// Returns the difference of the levels: levels 2 and 5 give -3, so the level-2 member
		// comes first, and equal levels give 0. Elements that are not OrganizationMember fail the
		// cast.
		return ((firstMember.getLevel()) - (secondMember.getLevel()));
	}
}
