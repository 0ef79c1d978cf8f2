/*
 * Passes a picked smiley id to the intro editor, but only when the inherited pagetype is 2.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.util.SmileCallBack;

class EditPersonIntroSmileCallback extends SmileCallBack {

	final EditPersonIntroSmileToggleListener parent;

		EditPersonIntroSmileCallback(EditPersonIntroSmileToggleListener editPersonIntroSmileToggleListener) {
			parent = editPersonIntroSmileToggleListener;
		}

		@Override
		public void getSmileID(int id) {
			// pagetype comes from SmileCallBack and is not set in this class. Any value other than
			// 2 drops the pick.
			switch (pagetype) {
			case 2:
			parent.activity.insertSmiley(id);
				break;
			default:
				break;
			}

		}
	}
