/*
 * Shows the chat connection's server list and lets the user switch servers or disconnect, each
 * action going through the ChatConnection singleton. A tapped row's position is passed to
 * selectServer before reconnect. The disconnect button passes -1 instead. While the activity is
 * started it registers connectionListener, so status messages from the connection appear as
 * toasts.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.torletro.you.AppResources;
import com.torletro.you.chat.ChatConnection;

public class SelectXmppServerActivity extends Activity {
	
	ArrayAdapter<String> serverAdapter;
	ListView serverListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_select_xmpp_server);
        
        serverAdapter = new ArrayAdapter<String>(this, AppResources.Layout.u_view_item_text);
        
        // set listview
        serverListView = (ListView) findViewById(AppResources.Id.listViewXmppServer);
        serverListView.setAdapter(serverAdapter);
        
        //add servers to listview from chatconnection
        for (String server : ChatConnection.getInstance().getServerList()) {
        	serverAdapter.add(server);
        }
        
        //set listview listener, choose server and connect
        serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ChatConnection.getInstance().selectServer(position);
				ChatConnection.getInstance().reconnect();
			}
        	
        });
        
        findViewById(AppResources.Id.buttonDisconnect).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Passes -1, a value no list row can produce, then reconnects the same way a
				// server tap does.
				ChatConnection.getInstance().selectServer(-1);
				ChatConnection.getInstance().reconnect();
			}
        	
        });
    }

    ChatConnection.ServerStatusListener connectionListener = new ChatConnection.ServerStatusListener() {
		@Override
		public void onStatusMessage(final String message) {
			// Posting through the list view runs the toast on the UI thread, whichever thread
			// delivers the status message.
			serverListView.post(new Runnable(){

				@Override
				public void run() {
					Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};

	@Override
	protected void onStart() {
		// Registered in onStart and removed in onStop, so toasts appear only while the screen is
		// visible.
		ChatConnection.getInstance().setServerStatusListener(connectionListener);
		super.onStart();
	}

	@Override
	protected void onStop() {
		ChatConnection.getInstance().removeServerStatusListener();
		super.onStop();
	}
}
