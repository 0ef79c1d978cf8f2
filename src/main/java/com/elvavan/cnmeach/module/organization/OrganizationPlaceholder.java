/*
 * An empty package-private class with no members.
 */
package com.elvavan.cnmeach.module.organization;

class OrganizationPlaceholder {
}
