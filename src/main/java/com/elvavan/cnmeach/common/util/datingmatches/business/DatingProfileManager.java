package com.elvavan.cnmeach.common.util.datingmatches.business;

public class DatingProfileManager {
}
