/*
 * Receives the fan and friend lists after parsing, along with each list's version and number
 * attributes as raw strings.
 */
package com.elvavan.cnmeach.common.util.roster;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public interface RosterParseCallback {
	public void onRosterParsed(ArrayList<User> fans,
			ArrayList<User> friends, String fansVersion, String friendsVersion, String fansCount, String friendsCount);

}
