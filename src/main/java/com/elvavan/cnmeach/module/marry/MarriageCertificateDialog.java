package com.elvavan.cnmeach.module.marry;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;

import net.dalrira.MarriageCertificate;

/**
 * Certificate shown as a dialog with a share button. Sharing captures main_layout to the share
 * image path on a worker thread (CertificateShareTask); on success the dialog closes and the
 * listener is told, on failure a toast is shown (CertificateShareHandler).
 */
public class MarriageCertificateDialog extends DialogFragment implements View.OnClickListener {

	public interface MarriageCertificateShareListener {
		void onMarriageCertificateShareSuccess();
	}

	MarriageCertificateShareListener listener;
	final Handler handler = new CertificateShareHandler(this);
	private final MarriageCertificateFragment content = new MarriageCertificateFragment();

	public void setCertificate(MarriageCertificate certificate) {
		content.setCertificate(certificate);
		content.refreshViews();
	}

	public void setListener(MarriageCertificateShareListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_marriage_certificate, container, false);
		getChildFragmentManager().beginTransaction().add(R.id.ll_certificate_content, content)
				.commit();
		view.findViewById(R.id.btn_share_certificate).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_share_certificate) {
			new Thread(new CertificateShareTask(this)).start();
		}
	}
}
