/*
 * Lets the user give the track passed in the extra "track" to a phone number, typed in or taken
 * from the contacts. Submitting checks the number, shows a progress dialog and runs
 * GiveCRBTRequestTask on a new thread. A contact pick comes back through onActivityResult under
 * request code 567 and fills the number field.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.DialogUtils;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.ToastHelper;
import com.caldalin.ring.http.bean.TrackItem;

public class GiveCRBTActivity extends Activity {

	private static final Logger LOG = Logger.getLogger("GiveCRBTActivity");

	TrackItem track = null;
	private EditText phoneInput = null;
	private Button confirmButton = null;
	private Button pickContactButton = null;
	private Dialog progressDialog = null;
	GiveCRBTResultHandler contactHandler = null;

	private void initHeader() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.give_crbt);
		findViewById(R.id.nav_btn_back).setOnClickListener(new GiveCRBTCloseListener(this));
	}

	private void initViews() {
		String msg = getString(R.string.give_crbt_info, track.songName);
		((TextView) findViewById(R.id.description)).setText(msg);
		phoneInput = (EditText) findViewById(R.id.mdn);
		confirmButton = (Button) findViewById(R.id.send_btn);
		confirmButton.setOnClickListener(new GiveCRBTSubmitListener(this));
		pickContactButton = (Button) findViewById(R.id.phonebook_btn);
		pickContactButton.setOnClickListener(new GiveCRBTPickContactListener(this));
	}

	final void submitGift() {
		String phone = phoneInput.getText().toString();
		// Only an empty field is refused. Any other text, even spaces only, is sent as it stands.
		if (TextUtils.isEmpty(phone)) {
			ToastHelper.getInstance().showToast(this, R.string.msg_invalid_phone, Toast.LENGTH_SHORT);
		} else {
			showProgress();
			new Thread(new GiveCRBTRequestTask(this, phone)).start();
		}
	}

	/**
	 * Closes any earlier dialog first, so only one stays open and tracked.
	 */
	private void showProgress() {
		dismissProgress();
		progressDialog = DialogUtils.showLoadingDialog(this, 0, R.string.operating);
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri contactData;
		Cursor c;
		switch (requestCode) {
		case 567:
			if (resultCode == Activity.RESULT_OK) {
				final ContentResolver resolver = getContentResolver();
				// With RESULT_OK, the returned intent is expected to carry the picked contact's
				// URI.
				contactData = data.getData();
				// managedQuery ties this cursor's lifetime to the activity, so it is not closed
				// here, unlike the phone cursor below.
				c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				String id = c.getString(c.getColumnIndex(Contacts._ID));

				// Looks up the phone rows of the picked contact, passing its id as the selection
				// argument rather than building it into the query string.
				Cursor phone = resolver.query(Phone.CONTENT_URI, null, "contact_id = ?", new String[] { id }, null);
				// Only the first number is used. A contact without any number leaves the field as
				// it was.
				if (phone.moveToNext()) {
					String number = phone.getString(phone.getColumnIndex(Phone.NUMBER));
					phoneInput.setText(number);
				}
				phone.close();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give_crbt);
		contactHandler = new GiveCRBTResultHandler(this);
		// The "track" extra is required because initViews reads track.songName.
		track = (TrackItem) getIntent().getParcelableExtra("track");
		initHeader();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
