/*
 * Opens the system contact picker from GiveCRBTActivity when its view is tapped, so that the
 * chosen contact comes back through that activity's result handling.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;

class GiveCRBTPickContactListener implements View.OnClickListener {

    GiveCRBTPickContactListener(final GiveCRBTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // pick a contact; onActivityResult takes request code 567
        Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
        // The result goes to the activity, not to this listener, so this request code is the only
        // link between the two.
        this.activity.startActivityForResult(intent, 567);
    }

    final GiveCRBTActivity activity;

}
