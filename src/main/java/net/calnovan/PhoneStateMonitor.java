/*
 * Listens for telephony events on behalf of the service. Cell location changes become an LBS
 * upload that mixes the new cell data with values the service already holds. Call state changes
 * stop in-app audio and effects and reset the shared AudioManager to normal mode.
 */
package net.calnovan;

import android.media.AudioManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

/**
 * 监听基站位置变化与通话状态
 * 
 */
class PhoneStateMonitor extends PhoneStateListener {

	PhoneStateMonitor(TalreraService talreraService) {
		this.service = talreraService;
	}

	@Override
	public void onCellLocationChanged(CellLocation location) {
		super.onCellLocationChanged(location);

		try {
			// The phone type, not the location's class, picks the branch; a mismatching cast
			// throws and is only logged, so no upload happens.
			int mType = service.telephonyManager.getPhoneType();
			if (mType == TelephonyManager.PHONE_TYPE_GSM) {
				try {
					GsmCellLocation gsmLocation = (GsmCellLocation) location;
					// GSM sends the new LAC and cell id, but the CDMA base-station coordinates
					// come from the service's stored values.
					service.uploadLbsInfo(App.getMyLat(), App.getMyLng(), gsmLocation
							.getLac() + "", gsmLocation.getCid() + "", service
							.getCdmaLat(), service.getCdmaLng());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else { // 电信CDMA型手机
				try {
					CdmaCellLocation cdmaLocation = (CdmaCellLocation) location;
					// CDMA sends the stored LAC and cell id with the new base-station latitude and
					// longitude, each turned into a string.
					service.uploadLbsInfo(App.getMyLat(), App.getMyLng(), service
							.getLac(), service.getCellid(), cdmaLocation
							.getBaseStationLatitude()
							+ "", cdmaLocation.getBaseStationLongitude() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			TalreraService.audioManager.setMode(AudioManager.MODE_NORMAL);
			break;
		// Ringing and off-hook both stop plaza audio and the effects on both profile screens; only
		// the null-checked static instances are touched.
		case TelephonyManager.CALL_STATE_RINGING: // 电话进来
			PlazaFragment.stopPlazaAudioPlay();
			if (NewPersonInfo.instance != null) {
				NewPersonInfo.instance.stopEffects();
			}
			if (NewFriendInfo.instance != null) {
				NewFriendInfo.instance.stopEffects();
			}
			TalreraService.audioManager.setMode(AudioManager.MODE_NORMAL);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK: // 电话接通
			PlazaFragment.stopPlazaAudioPlay();
			if (NewFriendInfo.instance != null) {
				NewFriendInfo.instance.stopEffects();
			}
			if (NewPersonInfo.instance != null) {
				NewPersonInfo.instance.stopEffects();
			}
			TalreraService.audioManager.setMode(AudioManager.MODE_NORMAL);
			break;
		default:
			break;
		}
	}

	final TalreraService service;
}
