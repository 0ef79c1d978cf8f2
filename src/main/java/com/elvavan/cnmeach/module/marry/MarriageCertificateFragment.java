package com.elvavan.cnmeach.module.marry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarriageCertificate;

/**
 * The certificate itself: husband and wife avatars and nicks and the certificate (marry) id.
 * The activity sets the data when the server reply arrives and calls refreshViews; if the views
 * are not created yet, onViewCreated fills them later.
 */
public class MarriageCertificateFragment extends Fragment {
	private MarriageCertificate certificate;
	private View root;

	public void setCertificate(MarriageCertificate certificate) {
		this.certificate = certificate;
	}

	public MarriageCertificate getCertificate() {
		return certificate;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_marriage_certificate, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshViews();
	}

	public void refreshViews() {
		if (root == null || certificate == null) {
			return;
		}
		showUser(certificate.getHusband(), R.id.iv_husband_avatar, R.id.tv_husband_name);
		showUser(certificate.getWife(), R.id.iv_wife_avatar, R.id.tv_wife_name);
		TextView idText = (TextView) root.findViewById(R.id.tv_marry_id);
		if (idText != null && certificate.getMarryid() != null) {
			idText.setText(certificate.getMarryid());
		}
	}

	private void showUser(User user, int avatarId, int nameId) {
		if (user == null) {
			return;
		}
		NetworkedCacheableImageView avatar = (NetworkedCacheableImageView) root
				.findViewById(avatarId);
		if (avatar != null) {
			avatar.loadImageWithFlag(user.getmAvatar(), false, false, 100.0f, "");
		}
		TextView name = (TextView) root.findViewById(nameId);
		if (name != null) {
			name.setText(user.getNick());
		}
	}
}
