/*
 * A holder type with no fields; its constructor only calls super.
 */
package com.elvavan.cnmeach.module.organization;

class OrgEmptyHolder {
	OrgEmptyHolder() {
		super();
	}
}
