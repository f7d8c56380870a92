/*
 * Lists the files of one log directory and opens a tapped file in an external text viewer.
 * onCreate reads the optional "type" extra into logType. Both populateFileList and the item click
 * listener map logType to a directory through the same chain of ULogUtility path getters. Without
 * the extra, logType stays XMPP. The list shows file names in reverse order. A tap copies the file
 * into the directory returned by the matching getter called with false, asks the media scanner to
 * index the copy, then fires an ACTION_VIEW intent for it as plain text.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.BaseActivity;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.AppUtils;
import com.torletro.you.utility.ULogUtility;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class LogBrowserActivity extends BaseActivity {
    /**
     * Defaults to XMPP so the list still has a directory to show when the intent carries no "type"
     * extra. onCreate may overwrite it, and the click listener reads it again each time a file is
     * tapped.
     */
    ULogUtility.LogType logType = ULogUtility.LogType.XMPP;
    /**
     * Set by populateFileList to the directory whose entries fill the list.
     */
    String logDirPath = null;

    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.u_activity_log_browser);

        View backBtn = findViewById(AppResources.Id.LogBrowserBackBtn);
        backBtn.setOnClickListener(backClickListener);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null ) {
            String logTypeString = bundle.getString("type");
            if( logTypeString != null ){
                // valueOf needs the exact enum constant name, so a "type" of "GCM" selects the GCM
                // branch in populateFileList, while any string that names no constant makes
                // valueOf throw IllegalArgumentException.
                logType = ULogUtility.LogType.valueOf(logTypeString);

                // Set Top Bar Title
                TextView topBarTitle = (TextView)findViewById(AppResources.Id.LogBrowserTopBarTitle);
                // The title is the raw extra string, which is therefore the enum constant name
                // exactly as passed.
                topBarTitle.setText(logTypeString);
            }
        }

        // Runs only after logType is settled, because the directory it lists depends on logType.
        populateFileList();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogBrowserActivity.this.finish();
        }
    };

    /**
     * Picks the log directory for logType, lists its entries and binds them to the list view. A
     * LogType not named in the chain falls through to the default log path.
     */
    private void populateFileList() {
        if (logType == ULogUtility.LogType.XMPP) {
            logDirPath = ULogUtility.getXmppLogPath();
        } else if (logType == ULogUtility.LogType.GCM) {
            logDirPath = ULogUtility.getGcmLogPath();
        } else if (logType == ULogUtility.LogType.SendPhoto) {
            logDirPath = ULogUtility.getSendPhotoLogPath();
        } else if (logType == ULogUtility.LogType.Heartbeat) {
            logDirPath = ULogUtility.getHeartbeatLogPath();
        }else if (logType == ULogUtility.LogType.Notification) {
            logDirPath = ULogUtility.getNotificationLogPath();
        }else if (logType == ULogUtility.LogType.DB) {
            logDirPath = ULogUtility.getDbLogPath();
        }else if (logType == ULogUtility.LogType.VoiceCall) {
            logDirPath = ULogUtility.getVoiceCallLogPath();
        }else if (logType == ULogUtility.LogType.UnreadCnt) {
            logDirPath = ULogUtility.getUnreadCntLogPath();
        }else if (logType == ULogUtility.LogType.Umodule) {
            logDirPath = ULogUtility.getUmoduleLogPath();
        }else {
            logDirPath = ULogUtility.getDefaultLogPath();
        }
        File directory = new File(logDirPath);

        File[] files = directory.listFiles();

        // Collections.reverseOrder relies on File's compareTo, which compares abstract pathnames
        // lexicographically. Since all entries share one directory, names a.log, b.log and c.log
        // are listed as c.log, b.log, a.log.
        Arrays.sort( files, Collections.reverseOrder() );

        ListView fileListView = (ListView) findViewById(AppResources.Id.LogBrowserFileListView);
        // Keeps File objects as the adapter items but shows only each file's name in a row,
        // instead of the full path that File.toString would give.
        ArrayAdapter<File> adapter = new ArrayAdapter<File>(getActivityContext(), android.R.layout.simple_list_item_1, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView;

                // A row is inflated only when there is no recycled view. Its TextView is cached in
                // the tag so recycled rows skip findViewById and keep the text color set here.
                if (convertView == null ) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);

                    textView = (TextView) convertView.findViewById(android.R.id.text1);
                    textView.setTextColor(getActivityContext().getResources().getColor(AppResources.Color2.you_color_normal));

                    convertView.setTag(textView);
                } else {
                    textView = (TextView) convertView.getTag();
                }
                // getName drops the directory part, so only the last path segment appears in the
                // row.
                textView.setText(this.getItem(position).getName());

                return convertView;
            }
        };
        fileListView.setAdapter(adapter);
        fileListView.setOnItemClickListener(fileClickListener);
    }

    /**
     * Opens the tapped file by copying it into a second directory and handing the copy to an app
     * that handles plain text.
     */
    private AdapterView.OnItemClickListener fileClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

                // The adapter items are the File objects built in populateFileList, so this cast
                // holds for every row.
                File logFile = (File) parent.getItemAtPosition(position);

                String tempFileDirPath;
                // Mirrors the chain in populateFileList, but calls each getter with false; the
                // result is the directory the copy is written to. Both chains must stay in step
                // when a LogType is added.
                if (logType == ULogUtility.LogType.XMPP) {
                    tempFileDirPath = ULogUtility.getXmppLogPath(false);
                } else if (logType == ULogUtility.LogType.GCM) {
                    tempFileDirPath = ULogUtility.getGcmLogPath(false);
                } else if (logType == ULogUtility.LogType.SendPhoto) {
                    tempFileDirPath = ULogUtility.getSendPhotoLogPath(false);
                } else if (logType == ULogUtility.LogType.Heartbeat) {
                    tempFileDirPath = ULogUtility.getHeartbeatLogPath(false);
                } else if (logType == ULogUtility.LogType.Notification) {
                    tempFileDirPath = ULogUtility.getNotificationLogPath(false);
                } else if (logType == ULogUtility.LogType.DB) {
                    tempFileDirPath = ULogUtility.getDbLogPath(false);
                } else if (logType == ULogUtility.LogType.VoiceCall) {
                    tempFileDirPath = ULogUtility.getVoiceCallLogPath(false);
                } else if (logType == ULogUtility.LogType.UnreadCnt) {
                    tempFileDirPath = ULogUtility.getUnreadCntLogPath(false);
                } else if (logType == ULogUtility.LogType.Umodule) {
                    tempFileDirPath = ULogUtility.getUmoduleLogPath(false);
                } else {
                    tempFileDirPath = ULogUtility.getDefaultLogPath(false);
                }

                // Copy the log file so that a viewer can open it.
                File tempFile = new File(tempFileDirPath, logFile.getName());
                // The copy keeps the original file name, so tapping the same file twice writes to
                // the same target path.
                AppUtils.copyFile(logFile.toString(), tempFile.toString());

                // Trigger the media scanner to refresh the newly created file.
                MediaScannerConnection.scanFile(getActivityContext(), new String[]{tempFile.toString()}, null, null);

                // The MIME type is fixed to text/plain whatever the file's extension, so the
                // intent resolves to activities that accept plain text.
                intent.setDataAndType(Uri.fromFile(tempFile), "text/plain");
                startActivity(intent);
            } catch (Exception e1){
                if( e1 != null ) {
                    ActivityUtils.showMessage(getActivityContext(), e1.toString());
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * Gives the anonymous listener and adapter classes a reference to this activity, since inside
     * them "this" is the inner object.
     */
    public Activity getActivityContext() {
        return this;
    }
}
