/*
 * Listens for sworn-group broadcasts and updates the InviteSwornStatusActivity that owns it,
 * choosing a branch by the intent action. Each branch reads extras such as an Intimate, a Fellow
 * or a result code, then finishes the screen, shows a toast, or redraws slots and the footer
 * through the activity's static helpers. The branches share state kept on the activity (intimate,
 * isInvited, addNewMember, allAgreed, swornReady, listLimit) and the global App.canWithMeSworn
 * candidate list. The details result draws most of the screen by role and status, and later
 * per-fellow state broadcasts patch the stored intimate and recount.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.dalrira.MyIntimateFriend;

class SwornStatusReceiver extends BroadcastReceiver {
	final InviteSwornStatusActivity activity;

	SwornStatusReceiver(InviteSwornStatusActivity inviteSwornStatusActivity) {
		this.activity = inviteSwornStatusActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Every branch below calls action.equals, so an intent with no action is dropped here
		// rather than throwing.
		if (action == null) {
			return;
		}
		// Cancel result: a missing code defaults to -1, so only an explicit 0 counts as success,
		// and any other code just finishes the screen.
		if (action.equals(Events.NOTIFY_UI_GET_SWORN_CANCEL_REQUEST_SUCCESS)) {
			this.activity.dismissLoadingProgress();
			Intimate intimate = (Intimate) intent.getSerializableExtra("intimate");
			int errorCode = intent.getIntExtra("code", -1);
			if (errorCode == 0) {
				// Both success paths finish the screen and then request fresh details for the
				// intimate's id, so the "intimate" extra must be present. Only the invitee also
				// gets the not-exist toast.
				if (this.activity.isInvited) {
					this.activity.finish();
					ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_cur_sworn_not_exist));
					InviteSwornStatusActivity.refreshSwornDetails(this.activity, intimate.getId());
					return;
				}
				this.activity.finish();
				// As inviter, every candidate's checked flag is cleared so no stale selection
				// survives the cancel.
				for (Fellow fellow : App.canWithMeSworn) {
					fellow.setChecked(false);
				}
				InviteSwornStatusActivity.refreshSwornDetails(this.activity, intimate.getId());
				return;
			}
			this.activity.finish();
		} else if (action.equals(Events.NOTIFY_UI_SWORN_DETAILS_RESULT)) {
			// This is cleared before any early return, so it resets on every details result,
			// including error codes.
			this.activity.listRequested = false;
			this.activity.dismissLoadingProgress();
			// The "data" bundle is required here, because getBundleExtra returns null when it is
			// absent.
			Bundle bundleExtra = intent.getBundleExtra("data");
			this.activity.intimate = (Intimate) bundleExtra.getSerializable("intimate");
			// A missing intimate maps to -1, which matches no branch, so nothing more happens. An
			// unparseable error code falls back to 0 and counts as success. For example, "101"
			// gives the not-exist toast and finish.
			int parseIntOrDefault = this.activity.intimate != null ? NumberParseUtil.parseIntOrDefault(this.activity.intimate.getErrorCode(), 0) : -1;
			if (parseIntOrDefault == 0) {
				// Storing the intimate, loading slots and reading addNewMember all happen before
				// the status switch, so every status case sees them.
				InviteSwornStatusActivity.storeIntimate(this.activity, this.activity.intimate);
				InviteSwornStatusActivity.loadFellowSlots(this.activity, this.activity.intimate.getFellows());
				this.activity.addNewMember = this.activity.intimate.isAddNewMember();
				// A missing or non-numeric status is handled as 0. Status 7 and any value above 8
				// reach default, which leaves only the slots drawn.
				switch (NumberParseUtil.parseIntOrDefault(this.activity.intimate.getStatus(), 0)) {
				case 0:
					// Invitee at status 0: counts answers, updates the invite status with the
					// launcher and id, then shows the member count and the invitee's answer bar.
					if (this.activity.isInvited) {
						InviteSwornStatusActivity.countAnswers(this.activity,
								this.activity.intimate.getFellows());
						this.activity.updateInviteStatus(this.activity.intimate.getFellows(),
								this.activity.intimate.getLaunch(), this.activity.intimate.getId());
						InviteSwornStatusActivity.showMemberCount(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.showInviteeAnswerBar(this.activity,
								this.activity.intimate.getId(),
								this.activity.intimate.getFellows());
						return;
					}
					// Inviter at status 0: rebuilds the bottom bar and go-to key, and picks the
					// footer wording by addNewMember.
					InviteSwornStatusActivity.countAnswers(this.activity,
							this.activity.intimate.getFellows());
					InviteSwornStatusActivity.showInviterBottomBar(this.activity,
							this.activity.intimate.getId());
					InviteSwornStatusActivity.updateGoToSwornKey(this.activity,
							this.activity.intimate.getId());
					if (this.activity.addNewMember) {
						this.activity.setTextView(this.activity.swornStatusBottomText,
								this.activity
										.getString(R.string.string_notify_sworn_invite_request_for_add_new));
					} else {
						this.activity.setTextView(this.activity.swornStatusBottomText,
								this.activity
										.getString(R.string.string_notify_sworn_invite_request));
					}
					InviteSwornStatusActivity.showMemberCount(this.activity,
							this.activity.intimate.getFellows());
					InviteSwornStatusActivity.showAnswerTexts(this.activity,
							this.activity.intimate.getFellows());
					return;
				// Statuses 1 to 5 share one handler.
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					if (this.activity.isInvited) {
						InviteSwornStatusActivity.countAnswers(this.activity,
								this.activity.intimate.getFellows());
						// Finds the current user by myJid. Agree state 1 shows the agreed footer
						// in the checked-tab colour, and 2 shows the refused footer in red. The
						// break stops at the first match, and any other state leaves the footer as
						// it is.
						for (Fellow fellow : this.activity.intimate.getFellows()) {
							if (this.activity.myJid.equals(fellow.getUsername())) {
								if (NumberParseUtil.parseIntOrDefault(
										fellow.getAgreestate(), 0) == 1) {
									this.activity.showView(this.activity.bottomLayout);
									this.activity.setTextView(
											this.activity.swornStatusBottomText,
											this.activity
													.getString(R.string.string_you_had_agree_sworn_invite_riting));
									this.activity.swornStatusBottomText.setTextColor(this.activity.getResources()
											.getColor(R.color.new_tab_checked));
									InviteSwornStatusActivity.showAnswerTexts(this.activity,
											this.activity.intimate.getFellows());
									break;
								} else if (NumberParseUtil.parseIntOrDefault(
										fellow.getAgreestate(), 0) == 2) {
									this.activity.showView(this.activity.bottomLayout);
									this.activity.setTextView(
											this.activity.swornStatusBottomText,
											this.activity
													.getString(R.string.string_has_refuse_sworn_invite));
									this.activity.swornStatusBottomText
											.setTextColor(Color.parseColor("#ff0000"));
									InviteSwornStatusActivity.showAnswerTexts(this.activity,
											this.activity.intimate.getFellows());
									break;
								}
							}
						}
						// allAgreed is read after countAnswers and showAnswerTexts have run on the
						// fellows, so those calls must stay before this check.
						if (this.activity.allAgreed) {
							this.activity.hideView(this.activity.exitsSwornView);
							return;
						}
						return;
					}
					// Inviter at statuses 1 to 5: counts are refreshed before allAgreed and
					// swornReady are read.
					InviteSwornStatusActivity.showMemberCount(this.activity,
							this.activity.intimate.getFellows());
					InviteSwornStatusActivity.countAnswers(this.activity,
							this.activity.intimate.getFellows());
					InviteSwornStatusActivity.showAnswerTexts(this.activity,
							this.activity.intimate.getFellows());
					// The normal inviter bar is rebuilt unless swornReady is false and allAgreed
					// is true. For example, swornReady=false and allAgreed=true hides the go-to
					// text, shows confirm labelled dialog_accp, and turns the footer red.
					if (this.activity.swornReady || !this.activity.allAgreed) {
						InviteSwornStatusActivity.updateGoToSwornKey(this.activity,
								this.activity.intimate.getId());
						InviteSwornStatusActivity.showInviterBottomBar(this.activity,
								this.activity.intimate.getId());
						return;
					}
					this.activity.hideView(this.activity.goToSwornText);
					this.activity.showById(R.id.confirm);
					this.activity.setTextView(this.activity.swornStatusBottomText,
							this.activity.getString(R.string.string_sworn_invite_all_refuse));
					this.activity.setTextById(R.id.confirm,
							this.activity.getString(R.string.dialog_accp));
					this.activity.setTextColor(R.id.sworn_status_buttom_text, "#ff0000");
					this.activity.setTextColor(R.id.confirm, "#ffffff");
					return;
				case 6:
					// With addNewMember, the invitee and inviter paths run the same calls in the
					// same order.
					if (this.activity.addNewMember) {
						if (this.activity.isInvited) {
							InviteSwornStatusActivity.countAnswers(this.activity,
									this.activity.intimate.getFellows());
							InviteSwornStatusActivity.showInviterBottomBar(this.activity,
									this.activity.intimate.getId());
							InviteSwornStatusActivity.updateGoToSwornKey(this.activity,
									this.activity.intimate.getId());
							this.activity.setTextView(this.activity.swornStatusBottomText,
									this.activity
											.getString(R.string.string_notify_sworn_invite_request));
							InviteSwornStatusActivity.showMemberCount(this.activity,
									this.activity.intimate.getFellows());
							InviteSwornStatusActivity.showAnswerTexts(this.activity,
									this.activity.intimate.getFellows());
							return;
						}
						InviteSwornStatusActivity.countAnswers(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.showInviterBottomBar(this.activity,
								this.activity.intimate.getId());
						InviteSwornStatusActivity.updateGoToSwornKey(this.activity,
								this.activity.intimate.getId());
						this.activity.setTextView(this.activity.swornStatusBottomText,
								this.activity.getString(R.string.string_notify_sworn_invite_request));
						InviteSwornStatusActivity.showMemberCount(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.showAnswerTexts(this.activity,
								this.activity.intimate.getFellows());
						return;
					} else if (this.activity.isInvited) {
						// Invitee at status 6 without addNewMember: only the answer texts are
						// redrawn.
						InviteSwornStatusActivity.showAnswerTexts(this.activity,
								this.activity.intimate.getFellows());
						return;
					} else {
						// Pruning is skipped when either list is null or empty, but the screen
						// still closes.
						if (!(App.canWithMeSworn == null
								|| App.canWithMeSworn.size() <= 0
								|| this.activity.intimate.getFellows() == null || this.activity.intimate
								.getFellows().size() <= 0)) {
							// Matches are gathered first because removing from App.canWithMeSworn
							// while iterating it would throw ConcurrentModificationException. For
							// example, candidates {a,b,c} and fellows {b,c} leave {a}.
							ArrayList<Fellow> joinedCandidates = new ArrayList<Fellow>();
							for (Fellow candidate : App.canWithMeSworn) {
								for (Fellow member : this.activity.intimate.getFellows()) {
									if (member.getUsername().equals(candidate.getUsername())) {
										joinedCandidates.add(candidate);
									}
								}
							}
							App.canWithMeSworn.removeAll(joinedCandidates);
							joinedCandidates.clear();
						}
						this.activity.closeScreen();
						return;
					}
				case 8:
					// Invitee at status 8: shows the refused footer in red without changing any
					// flags.
					if (this.activity.isInvited) {
						InviteSwornStatusActivity.showAnswerTexts(this.activity,
								this.activity.intimate.getFellows());
						this.activity.showView(this.activity.bottomLayout);
						this.activity.setTextView(this.activity.swornStatusBottomText,
								this.activity
										.getString(R.string.string_has_refuse_sworn_invite));
						this.activity.swornStatusBottomText.setTextColor(Color.RED);
						return;
					}
					// These flags are set before showAnswerTexts and the footer change so that the
					// inviter sees the all-refused state.
					this.activity.swornReady = false;
					this.activity.allAgreed = true;
					InviteSwornStatusActivity.showAnswerTexts(this.activity,
							this.activity.intimate.getFellows());
					this.activity.hideView(this.activity.goToSwornText);
					this.activity.showById(R.id.confirm);
					this.activity.setTextView(this.activity.swornStatusBottomText,
							this.activity.getString(R.string.string_sworn_invite_all_refuse));
					this.activity.setTextById(R.id.confirm,
							this.activity.getString(R.string.dialog_accp));
					this.activity.setTextColor(R.id.confirm, "#ffffff");
					this.activity.setTextColor(R.id.sworn_status_buttom_text, "#ff0000");
					return;
				// Other status values leave the screen as drawn so far.
				default:
					return;
				}
			} else if (parseIntOrDefault == 101) {
				// Error codes: 101 toasts and finishes, 102 toasts the sworn-timeout text, and 898
				// and 899 toast only. Any other code does nothing.
				ToastUtil2.getInstance().showCenterToast(
						this.activity.getString(R.string.string_cur_sworn_not_exist));
				this.activity.finish();
			} else if (parseIntOrDefault == 102) {
				this.activity.dismissLoadingProgress();
				ToastUtil2.getInstance().showCenterToast(
						this.activity.getString(R.string.string_jinlanpu_toast_sworn_timeout));
			} else if (parseIntOrDefault == 898) {
				ToastUtil2.getInstance().showCenterToast(
						this.activity
								.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
			} else if (parseIntOrDefault == 899) {
				ToastUtil2.getInstance().showCenterToast(
						this.activity
								.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
			}
		} else if (action.equals(Events.NOTIFY_UI_SWORN_INVITE_RESPONSE_STATUS)) {
			// Invite-response result for the current user's own answer.
			this.activity.dismissLoadingProgress();
			// Unlike the cancel branch, a missing code defaults to 0 and counts as success, so the
			// "intimate" extra must then be present.
			int code = intent.getIntExtra("code", 0);
			if (code == 0) {
				this.activity.intimate = (Intimate) intent.getSerializableExtra("intimate");
				// Agreeing shows a grey footer and refreshes details. Refusing shows a red footer
				// and then finishes.
				if (this.activity.intimate.isAgree()) {
					this.activity.showView(this.activity.bottomLayout);
					this.activity.setTextView(this.activity.swornStatusBottomText,
							this.activity.getString(R.string.string_has_agree_sworn_invite));
					this.activity.swornStatusBottomText.setTextColor(Color.parseColor("#747474"));
					InviteSwornStatusActivity.refreshSwornDetails(this.activity,
							this.activity.intimate.getId());
				} else {
					this.activity.showView(this.activity.bottomLayout);
					this.activity.setTextView(this.activity.swornStatusBottomText,
							this.activity.getString(R.string.string_has_refuse_sworn_invite));
					this.activity.swornStatusBottomText.setTextColor(Color.RED);
					this.activity.finish();
				}
			} else if (code == 101) {
				ToastUtil2.getInstance().showCenterToast(
						this.activity.getString(R.string.string_sworn_invite_not_exist));
			} else if (code == 102) {
				ToastUtil2.getInstance().showCenterToast(
						this.activity.getString(R.string.string_has_add_other_invite_not_allow_sworn));
			} else if (code == 898) {
				ToastUtil2.getInstance().showCenterToast(
						this.activity
								.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
			}
			// Runs for every code, success included, so the invite layout is always hidden after a
			// response.
			this.activity.goneByIdNoCheck(R.id.invite_sworn_layout);
		} else if (action.equals(Events.NOTIFY_UI_EXITS_SWORN_STATUS)) {
			this.activity.dismissLoadingProgress();
			// The code arrives as a string here, and a missing or non-numeric value parses to 0
			// and counts as success. Only an invitee gets the toast and finish; the inviter sees
			// no change.
			if (NumberParseUtil.parseIntOrDefault(intent.getStringExtra("code"), 0) == 0) {
				this.activity.intimate = (Intimate) intent.getSerializableExtra("intimate");
				if (this.activity.intimate != null) {
					if (this.activity.isInvited) {
						ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_exits_sworn_success));
						this.activity.finish();
					}
				}

			}
		} else if (action.equals(Events.NOTIFY_UI_GET_SWORN_STATE)) {
			// Per-fellow agree or refuse update pushed while the screen is open.
			this.activity.dismissLoadingProgress();
			Fellow changedFellow = (Fellow) intent.getSerializableExtra("fellow");
			// Without an intimate id or loaded fellows there is nothing to patch, so the screen
			// closes.
			if (this.activity.intimateId == null
					|| TextUtils.isEmpty(this.activity.intimateId)
					|| this.activity.intimate == null
					|| this.activity.intimate.getFellows() == null) {
				this.activity.closeScreen();
				return;
			}

			// Invitee: a refusal (2) by the current user finishes the screen. Other fellows'
			// refusals are copied locally and recounted, and their agreements (1) trigger a full
			// details refresh.
			if (this.activity.isInvited) {
				if (changedFellow.getUsername().equals(this.activity.myJid)) {
					if (NumberParseUtil.parseIntOrDefault(changedFellow.getAgreestate(), 0) == 2) {
						this.activity.finish();
					}
				} else {
					// Each matching member can trigger its own recount or refresh, so a username
					// listed twice acts twice.
					for (Fellow member : this.activity.intimate.getFellows()) {
						if (member.getUsername().equals(changedFellow.getUsername())
								&& NumberParseUtil.parseIntOrDefault(
										changedFellow.getAgreestate(), 0) == 2) {
							member.setAgreestate("2");
							InviteSwornStatusActivity.countAnswers(this.activity,
									this.activity.intimate.getFellows());
							InviteSwornStatusActivity.showAnswerTexts(this.activity,
									this.activity.intimate.getFellows());
							if (this.activity.allAgreed) {
								this.activity.hideView(this.activity.exitsSwornView);
							}
						}

						// An agreement is not patched locally; the details are reloaded instead.
						if (member.getUsername().equals(changedFellow.getUsername())
								&& NumberParseUtil.parseIntOrDefault(
										changedFellow.getAgreestate(), 0) == 1) {
							InviteSwornStatusActivity.refreshSwornDetails(this.activity,
									this.activity.intimateId);
						}
					}
				}
			} else if (this.activity.addNewMember) {
				// refusedCount counts refusals seen in this broadcast and unrankedCount counts
				// fellows with an empty seniority; both restart at zero for every broadcast, so
				// refusedCount reaches at most 1.
				int refusedCount = 0;
				int unrankedCount = 0;
				// count fellows without a seniority
				for (Fellow member : this.activity.intimate.getFellows()) {
					if (TextUtils.isEmpty(member.getSeniority())) {
						unrankedCount++;
					}
				}
				// Only a refusal by a listed fellow changes local state. An agreement reloads the
				// details.
				for (Fellow member : this.activity.intimate.getFellows()) {
					if (member.getUsername().equals(changedFellow.getUsername())) {
						if (NumberParseUtil.parseIntOrDefault(
								changedFellow.getAgreestate(), 0) == 2) {
							member.setAgreestate("2");
							refusedCount++;
							InviteSwornStatusActivity.showAnswerTexts(this.activity,
									this.activity.intimate.getFellows());
							// Example: with one fellow lacking seniority (unrankedCount = 1), a
							// single refusal makes refusedCount == unrankedCount and the
							// all-refused footer appears.
							if (refusedCount == unrankedCount) {
								this.activity.hideView(this.activity.goToSwornText);
								this.activity.showById(R.id.confirm);
								this.activity.setTextView(this.activity.swornStatusBottomText,
										this.activity
												.getString(R.string.string_sworn_invite_all_refuse));
								this.activity.setTextById(R.id.confirm,
										this.activity.getString(R.string.dialog_accp));
								this.activity.setTextColor(R.id.sworn_status_buttom_text, "#ff0000");
								this.activity.setTextColor(R.id.confirm, "#ffffff");
							}
						} else if (NumberParseUtil.parseIntOrDefault(changedFellow.getAgreestate(), 0) == 1) {
							InviteSwornStatusActivity.refreshSwornDetails(this.activity,
									this.activity.intimateId);
						}
					}
				}
			} else {
				// Plain inviter: a refusal updates the member and redraws counts, slots, key,
				// footer and bottom bar in that order.
				for (Fellow member : this.activity.intimate.getFellows()) {
					if (member.getUsername().equals(changedFellow.getUsername())
							&& NumberParseUtil.parseIntOrDefault(
									changedFellow.getAgreestate(), 0) == 2) {
						member.setAgreestate("2");
						InviteSwornStatusActivity.countAnswers(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.showMemberCount(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.showAnswerTexts(this.activity,
								this.activity.intimate.getFellows());
						InviteSwornStatusActivity.updateGoToSwornKey(this.activity,
								this.activity.intimate.getId());
						this.activity.setTextView(this.activity.swornStatusBottomText,
								this.activity.getString(R.string.string_notify_sworn_invite_request));
						InviteSwornStatusActivity.showInviterBottomBar(this.activity,
								this.activity.intimate.getId());
						// Checked after the redraw so it can overwrite the request text just
						// written, using the same all-refused footer as the details branch.
						if (!this.activity.swornReady
								&& this.activity.allAgreed) {
							this.activity.hideView(this.activity.goToSwornText);
							this.activity.showById(R.id.confirm);
							this.activity.setTextView(this.activity.swornStatusBottomText,
									this.activity.getString(R.string.string_sworn_invite_all_refuse));
							this.activity.setTextById(R.id.confirm,
									this.activity.getString(R.string.dialog_accp));
							this.activity.setTextColor(R.id.sworn_status_buttom_text, "#ff0000");
							this.activity.setTextColor(R.id.confirm, "#ffffff");
						}
					}

					// An agreement reloads the details instead of patching local state.
					if (member.getUsername().equals(changedFellow.getUsername())
							&& NumberParseUtil.parseIntOrDefault(changedFellow.getAgreestate(), 0) == 1) {
						InviteSwornStatusActivity.refreshSwornDetails(this.activity,
								this.activity.intimateId);
					}
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_SWORN_COMPLETE)) {
			// Completion closes the screen no matter what it was showing.
			this.activity.dismissLoadingProgress();
			this.activity.finish();
		} else if (action.equals(Events.NOTIFY_UI_SWORN_CONDITION_RESULT)) {
			this.activity.dismissLoadingProgress();
			// A missing code defaults to 0, so the notice and list request still run.
			int errorCode = intent.getIntExtra("code", 0);
			if (errorCode == 0) {
				// The hot-degree string is inserted as-is into the notice text shown in
				// notice_layout.
				String hotDegree = intent.getStringExtra("hotdegree");
				String format = String.format(
						this.activity.getString(R.string.string_sworn_notice), hotDegree);
				this.activity.showById(R.id.notice_layout);
				this.activity
						.setTextById(R.id.notice_condition_text, format);
				// A missing or non-numeric hot degree gives a limit of 2000, while "1500" gives
				// 1500.
				this.activity.listLimit = NumberParseUtil.parseIntOrDefault(
						hotDegree, 2000);
				// requestIntimateFriends is called after listLimit is set, so the list it loads is
				// filtered with the new limit.
				this.activity.requestIntimateFriends();
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS)) {
			// Friend-list result used to rebuild the sworn candidate list.
			this.activity.dismissLoadingProgress();
			MyIntimateFriend intimateFriend = (MyIntimateFriend) intent
					.getSerializableExtra("friend");
			// An empty list leaves both fellowList and App.canWithMeSworn unchanged, and
			// getFellows must not be null.
			if (intimateFriend.getFellows().size() > 0) {
				ArrayList<Fellow> fellows = intimateFriend.getFellows();
				this.activity.fellowList.clear();
				this.activity.fellowList.addAll(fellows);
				// The global candidate list is rebuilt from scratch with the current listLimit,
				// and only the log call reads it otherwise.
				App.canWithMeSworn.clear();
				LogUtil2.log("test "+"结拜条件"+this.activity.listLimit);
				// A fellow qualifies when its hot degree is at least listLimit, and is added
				// unchecked. With a limit of 2000, "2500" qualifies and "abc" parses to 0 and does
				// not.
				for (Fellow fellow : this.activity.fellowList) {
					if (NumberParseUtil.parseIntOrDefault(fellow.getHotdegree(),
							0) >= this.activity.listLimit) {
						fellow.setChecked(false);
						App.canWithMeSworn.add(fellow);
					}
				}
			}
		}

	}
}
