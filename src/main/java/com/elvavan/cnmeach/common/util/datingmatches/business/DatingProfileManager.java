package com.elvavan.cnmeach.common.util.datingmatches.business;

import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;

/**
 * Holds the signed-in user's dating profile once it has been fetched or saved, so the profile
 * screen asks the server only while none is held. Logout clears it with setData(null).
 */
public class DatingProfileManager {
	private static DatingProfileManager instance;

	private DatingProfile profile;

	public static synchronized DatingProfileManager getInstance() {
		if (instance == null) {
			instance = new DatingProfileManager();
		}
		return instance;
	}

	public synchronized boolean needsRefresh() {
		return profile == null;
	}

	public synchronized DatingProfile getDatingProfile() {
		return profile;
	}

	public DatingProfile getProfile() {
		return getDatingProfile();
	}

	public synchronized void setDatingProfile(DatingProfile profile) {
		this.profile = profile;
	}

	public void setData(DatingProfile profile) {
		setDatingProfile(profile);
	}
}
