/*
 * Renders each in-progress DownloadRecord as a row with its 1-based index, name, artist, a
 * progress bar, and pause, resume and delete buttons. The records list is the same one handed to
 * ArrayAdapter, and getView reads it by position. The pause and resume listeners each get both
 * buttons so they can swap which one shows. Status 1 shows pause and status 3 shows resume.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download.DownloadRecord;

import java.util.ArrayList;

public class DownloadProgressAdapter extends ArrayAdapter
{
    public DownloadProgressAdapter(DownloadActivity pActivity,Activity activity, ArrayList list)
    {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(activity, 0, list);
        this.activity = pActivity;
        context = activity;
        records = list;
    }

    public View getView(final int position, View view, final ViewGroup viewgroup)
    {
    	final DownloadRecord downloadrecord = (DownloadRecord)records.get(position);
        if(view == null)
        {
            LayoutInflater layoutinflater = context.getLayoutInflater();
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it twice.
            view = layoutinflater.inflate(R.layout.downloading_list_item, viewgroup, false);
        }
        
        if (position%2==0) {
			view.setBackgroundResource(R.color.list_item_color1);
		}else{
			view.setBackgroundResource(R.color.list_item_color1);
		}
        
        ((TextView)view.findViewById(R.id.index)).setText(String.valueOf(position+1));
        ((TextView)view.findViewById(R.id.text1)).setText(downloadrecord.showName);
        ((TextView)view.findViewById(R.id.artist_name)).setText(downloadrecord.artistName);
        
        ProgressBar progressbar = (ProgressBar)view.findViewById(R.id.download_progress);
        // The bar works in the record's own size units, e.g. fileSize 2048 with downloadSize 512
        // draws a quarter full.
        progressbar.setMax((int)downloadrecord.fileSize);
        progressbar.setProgress((int)downloadrecord.downloadSize);
        
        
        final Button pause = (Button)view.findViewById(R.id.pauseBtn);
        final Button resume = (Button)view.findViewById(R.id.goBtn);
        pause.setOnClickListener(new DownloadPauseClickListener(this,downloadrecord,pause,resume));
        resume.setOnClickListener(new DownloadResumeClickListener(this,downloadrecord,pause,resume));
        
        // For any other status, the buttons keep whatever visibility the recycled view last had.
        if (downloadrecord.status == 1) {
        	pause.setVisibility(View.VISIBLE);
        	resume.setVisibility(View.GONE);
		}else if(downloadrecord.status == 3){
			pause.setVisibility(View.GONE);
        	resume.setVisibility(View.VISIBLE);
		}
        ((Button)view.findViewById(R.id.delete)).setOnClickListener(new DownloadingDeleteClickListener(this, position));
        return view;
    }

    final DownloadActivity activity;
    Activity context;
    /**
     * Raw list of DownloadRecord entries, shared with the ArrayAdapter base.
     */
    ArrayList records;
}
