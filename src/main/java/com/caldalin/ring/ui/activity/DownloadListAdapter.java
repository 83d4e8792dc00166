/*
 * Adapter over the finished-downloads list that binds each DownloadRecord's name and artist to a
 * row and wires per-row listeners that reach the activity through this adapter. The list passed in
 * is held both by ArrayAdapter and by records as the same reference, so removing from it and
 * notifying changes the rows.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download.DownloadRecord;

import java.util.ArrayList;

/**
 * Lists finished downloads. Rows are numbered from 1 and alternate backgrounds.
 */
public class DownloadListAdapter extends ArrayAdapter
{
    public DownloadListAdapter(DownloadActivity pActivity,Activity activity, ArrayList list)
    {
        // Resource 0 is never used, because getView inflates downloaded_list_item itself.
        super(activity, 0, list);
        this.activity = pActivity;
        this.context = activity;
        records = list;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row keeps its old listeners until this call replaces all three with ones
        // bound to the record at position i, so a reused row does not act on the previous record.
        DownloadRecord downloadrecord = (DownloadRecord)records.get(i);
        if(view == null)
        {
            LayoutInflater layoutinflater = context.getLayoutInflater();
            // Passing the parent with false keeps the layout params without attaching the row.
            view = layoutinflater.inflate(R.layout.downloaded_list_item, viewgroup, false);
        }
        
        if (i%2==0) {
			view.setBackgroundResource(R.drawable.list_item_slt_1);
		}else{
			view.setBackgroundResource(R.drawable.list_item_slt_2);
		}

        ((TextView)view.findViewById(R.id.index)).setText(String.valueOf(i+1));
        ((TextView)view.findViewById(R.id.text1)).setText(downloadrecord.showName);
        ((TextView)view.findViewById(R.id.artist_name)).setText(downloadrecord.artistName);
        ((Button)view.findViewById(R.id.set_ringtone)).setOnClickListener(new DownloadSetRingtoneClickListener(this, downloadrecord));
        ((Button)view.findViewById(R.id.delete)).setOnClickListener(new DownloadDeleteClickListener(this, i));
        // The whole row gets a click listener in addition to its two buttons.
        view.setOnClickListener(new DownloadItemClickListener(this,downloadrecord));
        return view;
    }

    final DownloadActivity activity;
    Activity context;
    ArrayList records;
}
