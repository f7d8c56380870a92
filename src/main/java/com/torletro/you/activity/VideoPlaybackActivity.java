/*
 * Plays one video, given as a file path or URL in the launching Intent, in a VideoView with play
 * and pause buttons, a seek bar and elapsed and total time labels. A small Status state machine
 * decides which of play or pause is shown. A self-rescheduling main-thread Runnable polls the
 * player position while it is allowed to run. onPrepared enables the controls and starts playback,
 * onCompletion moves to ENDING, and onPause and onResume carry the position and playing state
 * across. The isVideoMessage extra switches between two modes: a preview that returns the URI
 * through send or cancel, and a chat message viewer offering delete, save to device and a
 * share-or-save menu.
 */
package com.torletro.you.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.BaseActivity;
import com.torletro.you.chat.ChatUtility;
import com.torletro.you.database.Group;
import com.torletro.you.database.MediaItem;
import com.torletro.you.database.MessageObj;
import com.torletro.you.dialog.DialogUtils2;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.Permission.PermissionRequester;
import com.torletro.you.widgetpool.dialog.SaveMediaDialog;
import com.pf.common.PfCommon;
import com.pf.common.android.PlatformInfo;
import com.pf.common.utility.Guards;
import com.pf.common.utility.Log;
import com.pf.common.utility.UriUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.dialogs.AlertDialog;

/**
 * The activity registers itself as the completion, prepared and error listener on videoView in
 * onCreate and clears all three in onDestroy.
 */
public class VideoPlaybackActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private View loadingView;
    private View playButton, pauseButton;
    private TextView playTimeText, totalTimeText;
    private View bottomPanel, topPanel, backButton, moreButton;
    private VideoView videoView;
    private SeekBar videoSeeker;
    private Uri videoUri;
    /**
     * Playback position in milliseconds, captured in onPause and restored in onResume; it is 0
     * when paused at the end, so resume starts over.
     */
    private int savedPosition;
    private MessageObj messageObj;
    private MediaItem storedMedia;
    private Group group;
    /**
     * True when viewing a chat message's video; selects delete and save over cancel and send, and
     * lets the top panel toggle.
     */
    private boolean videoMessage;

    /**
     * Value 0, used as the reset position and as the seek bar's maximum until the duration is
     * known.
     */
    private final int placeholder = 0;
    private static final String TAG = "VideoPlaybackActivity";

    /**
     * In setStatus, PLAYING and BEGINNING show the pause button; PAUSING, ENDING and SEEKING show
     * the play button.
     */
    private enum Status {
        BEGINNING,
        PLAYING,
        PAUSING,
        ENDING,
        SEEKING;
    }

    /**
     * Last whole second written to playTimeText; starting at -1 makes the first update always
     * write.
     */
    private long lastDisplayedSecond = -1;

    /**
     * Each run reads the position, updates the bar and text, and posts itself again 300 ms later.
     * If the player throws IllegalStateException it returns without rescheduling, which ends the
     * chain; otherwise only cancelSeekerTask stops it.
     */
    private final Runnable seekerTask = new Runnable() {
        @Override
        public void run() {
            long position;
            try {
                position = videoView.getCurrentPosition();
                Log.verbose(TAG, "[updateSeekerTask] position=" + position);
            } catch (IllegalStateException e) {
                Log.d(TAG, "[updateSeekerTask] MediaPlayer destroyed!!!", e);
                return;
            }
            updateProgress(position);
            scheduleSeekerUpdate();
        }
    };
    /**
     * savedStatus keeps the status from before a seek drag or onPause, so playback resumes only if
     * it was PLAYING then.
     */
    private Status status = Status.BEGINNING, savedStatus = status;

    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Returns the playing URI as the result data with RESULT_OK, then closes.
     */
    private final View.OnClickListener sendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (videoUri != null) {
                Intent intent = new Intent();
                intent.setData(videoUri);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    };

    /**
     * Asks for confirmation; on confirm it returns operationResult 1 and the messageObj for the
     * caller to act on. The empty Bundle adds no extras.
     */
    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(getBaseActivity())
                    .setPositiveButton(AppResources.string.u_delete_btn,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The result is set and the screen closed only when Guards
                                    // reports the activity as still valid at the time the button
                                    // is pressed.
                                    if (Guards.forActivity(getBaseActivity()).isValid()) {
                                        Bundle args = new Bundle();
                                        Intent intent = new Intent();
                                        intent.putExtra("operationResult", 1);
                                        intent.putExtra("messageObj", messageObj);
                                        intent.putExtras(args);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            })
                    .setNegativeButton(AppResources.string.u_cancel_text, null)
                    .setMessage(AppResources.string.u_delete_media_content).show();
        }
    };

    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveToDevice();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.u_activity_video_playback);

        // A file path wins over a URL: the path is used only if the file exists, else the URL
        // extra is tried. For example, a path to a missing file plus a URL plays the URL.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("video_playback_path")) {
                String videoPath = intent.getStringExtra("video_playback_path");
                File file = new File(videoPath);
                if (file.exists()) {
                    videoUri = PfCommon.requiresContentResolver(videoPath) ?
                            UriUtils.toContentUri(Uri.fromFile(file)) :
                            Uri.fromFile(file);
                }
            }
            if (videoUri == null && intent.hasExtra("video_playback_url")) {
                String uriString = intent.getStringExtra("video_playback_url");
                videoUri = PlatformInfo.needsContentUri() ?
                        UriUtils.toContentUri(Uri.parse(uriString)) :
                        Uri.parse(uriString);
            }
            messageObj = intent.getParcelableExtra("messageObj");
            videoMessage = intent.getBooleanExtra("isVideoMessage", false);
            group = intent.getParcelableExtra("Group");
        }

        // Without a URI nothing can play, so it closes before any view is looked up; this is why
        // finish and onDestroy check videoView for null.
        if (videoUri == null) {
            finish();
            return;
        }

        playButton = findViewById(AppResources.id.videoPlayButton);
        // Play and pause stay disabled until onPrepared, when the player can act on them.
        playButton.setEnabled(false);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });
        pauseButton = findViewById(AppResources.id.videoPauseButton);
        pauseButton.setEnabled(false);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayback();
            }
        });

        // Needs playButton and pauseButton assigned first; BEGINNING shows the still disabled
        // pause button.
        setStatus(Status.BEGINNING);
        loadingView = findViewById(AppResources.id.loading);
        backButton = findViewById(AppResources.id.VideoPlaybackBackBtn);
        backButton.setOnClickListener(backClickListener);

        moreButton = findViewById(AppResources.id.VideoPlaybackMoreBtn);
        // The more button is hidden here, though its menu listener is still attached.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(moreClickListener);
        videoView = (VideoView) findViewById(AppResources.id.videoView);

        videoView.setVideoURI(videoUri);

        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.requestFocus();

        playTimeText = (TextView) findViewById(AppResources.id.playTimeText);
        totalTimeText = (TextView) findViewById(AppResources.id.totalTimeText);
        topPanel = findViewById(AppResources.id.videoPlaybackTopPanel);
        topPanel.setEnabled(false);
        bottomPanel = findViewById(AppResources.id.videoPlaybackBottomPanel);
        bottomPanel.setEnabled(false);

        if (!videoMessage) {
            topPanel.setVisibility(View.INVISIBLE);
        }

        // Tapping the video area toggles the bottom panel; the top panel follows only for video
        // messages, since otherwise it stays invisible.
        findViewById(AppResources.id.videoControlView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = (bottomPanel.getVisibility() != View.VISIBLE) ?
                        View.VISIBLE :
                        View.INVISIBLE;
                if(videoMessage) {
                    topPanel.setVisibility(visibility);
                }
                bottomPanel.setVisibility(visibility);
            }
        });

        videoSeeker = (SeekBar) findViewById(AppResources.id.videoSeeker);
        videoSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from updateProgress also arrive here; without this check each
                // poll would seek the player.
                if(!fromUser) return;
                videoView.seekTo(progress);
                updatePlayTimeText(progress);
                // Polling restarts 500 ms later so the label and bar catch up with the new
                // position; the chain then keeps rescheduling even while paused for the seek.
                postSeekerTask(500);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Remembers whether the video was playing, then pauses for the drag.
                savedStatus = status;
                pauseForSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If it was not playing, the status stays SEEKING, which shows the play button.
                if(savedStatus == Status.PLAYING) {
                    play();
                }
            }
        });
        // The bar is disabled with a maximum of 0 until onPrepared sets it to the duration in
        // milliseconds.
        videoSeeker.setMax(placeholder);
        videoSeeker.setEnabled(false);

        View cancelButton = findViewById(AppResources.id.video_cancel_button);
        View sendButton = findViewById(AppResources.id.video_send_button);
        View deleteButton = findViewById(AppResources.id.video_delete_button);
        View saveButton = findViewById(AppResources.id.video_save_button);

        cancelButton.setOnClickListener(backClickListener);
        sendButton.setOnClickListener(sendClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        saveButton.setOnClickListener(saveClickListener);

        if (!videoMessage) {
            cancelButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }

        if (intent != null) {
            // -1 means no stored media. The lookup runs off the main thread, so a save tapped
            // before it returns sees a null storedMedia and does nothing.
            long mediaId = intent.getLongExtra("mediaId", -1);
            // storedMedia is written on a pool thread and read later on the main thread by the
            // save action.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    if (mediaId != -1) {
                        storedMedia = AppDataManager.getMediaDao().getMedia(mediaId);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 0 with RESULT_OK also closes this screen; other results are
        // ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savedStatus = status;
        // At ENDING the stored position is 0, so coming back does not land on the end frame.
        if(status == Status.ENDING) {
            savedPosition = placeholder;
        } else {
            savedPosition = videoView.getCurrentPosition();
        }
        // pausePlayback overwrites status with PAUSING, so savedStatus must be taken before it.
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause the status is PAUSING, so only a saved PLAYING restarts playback;
        // otherwise the video waits, paused, at the restored position.
        videoView.seekTo(savedPosition);
        if(savedStatus == Status.PLAYING) {
            play();
        }
    }

    /**
     * 300 ms is the polling interval during playback.
     */
    private void scheduleSeekerUpdate() {
        postSeekerTask(300);
    }

    private void postSeekerTask(long delay) {
        // Removing first keeps at most one copy queued; posting twice would run two polling
        // chains.
        cancelSeekerTask();
        PfCommon.postToMainThreadDelayed(seekerTask, delay);

    }
    private void cancelSeekerTask() {
        PfCommon.removeFromMainThread(seekerTask);
    }

    private void play() {
        // After the end, play rewinds to 0 so the video replays from the start.
        if(status == Status.ENDING) {
            videoView.seekTo(0);
        }
        videoView.start();
        scheduleSeekerUpdate();
        setStatus(Status.PLAYING);
    }

    private void pausePlayback() {
        videoView.pause();
        setStatus(Status.PAUSING);
        cancelSeekerTask();
    }

    /**
     * Same as pausePlayback but marks SEEKING, which also shows the play button.
     */
    private void pauseForSeek() {
        videoView.pause();
        setStatus(Status.SEEKING);
        cancelSeekerTask();
    }

    private void updateProgress(long position) {
        updatePlayTimeText(position);
        int shownProgress = videoSeeker.getProgress();
        // The bar only moves forward, except for a reset to 0. For example, a bar showing 5000
        // stays at 5000 for a position of 4800, while position 0 always resets it.
        if(position == 0 || position > shownProgress) {
            videoSeeker.setProgress((int) position);
        }
    }

    private void updatePlayTimeText(long position) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(position);
        // Skips redraws within one second: 1200 ms and 1900 ms both give second 1, so the text is
        // written once.
        if(lastDisplayedSecond == seconds) {
            return;
        }
        lastDisplayedSecond = seconds;
        String displayText = ActivityUtils.formatDuration(position);
        playTimeText.setText(displayText);
    }

    private void setTotalDuration(long duration) {
        updatePlayTimeText(0);
        // Truncates to whole seconds before formatting, for example 65432 ms becomes 65000 ms.
        totalTimeText.setText(ActivityUtils.formatDuration(duration / 1000 * 1000));
        videoSeeker.setProgress(0);
        // Seek bar units are milliseconds, so progress values can be passed straight to seekTo.
        videoSeeker.setMax((int) duration);
    }

    private void setStatus(Status status) {
        this.status = status;
        // This leaves exactly one of the two buttons visible for every status.
        playButton.setVisibility(status != Status.PLAYING && status != Status.BEGINNING ? View.VISIBLE : View.INVISIBLE);
        pauseButton.setVisibility(playButton.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void finish() {
        if (videoView != null) {
            // videoView is null when onCreate closed before looking it up.
            videoView.suspend();
        }
        super.finish();
        // No transition animation is played on either side when closing.
        overridePendingTransition(AppResources.anim.no_animation, AppResources.anim.no_animation);
    }

    @Override
    public void onDestroy() {
        // Detaching the listeners stops late player callbacks from touching views of a destroyed
        // activity.
        if (videoView != null) {
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
        }
        // disposable starts as Disposables.empty, so this is valid even if no save ever ran; it
        // cancels only the most recent save.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        android.util.Log.d(TAG, "onPrepared");
        loadingView.setVisibility(View.GONE);
        long duration = videoView.getDuration();
        // The duration is set only on the first preparation; a negative duration is clamped to 0.
        if (status == Status.BEGINNING) {
            setTotalDuration(duration >= 0 ? duration : 0);
        }
        playButton.setEnabled(true);
        pauseButton.setEnabled(true);
        videoSeeker.setEnabled(true);
        // Autostart happens only while still at BEGINNING.
        if (status == Status.BEGINNING) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        android.util.Log.d(TAG, "onCompletion");
        // ENDING shows the play button; updateProgress(0) resets the text and the bar, since 0
        // always passes its check.
        setStatus(Status.ENDING);
        cancelSeekerTask();
        // Polling is cancelled first so a queued run cannot overwrite the reset.
        updateProgress(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        android.util.Log.d(TAG, "onError what=" + what + " extra=" + extra);
        // Returning true marks the error as handled, so VideoView shows no error dialog and
        // onCompletion is not called. The loading view is hidden and a message is shown instead.
        loadingView.setVisibility(View.GONE);
        ActivityUtils.showMessage(this, getString(AppResources.string.u_error_server_response));
        return true;
    }

    /**
     * Wraps the single message in a list and opens ForwardActivity, passing the current group
     * under excludeGroup; without a message it does nothing.
     */
    private void forwardMessage(){
        if( messageObj == null ) {
            return;
        }

        ArrayList<MessageObj> messageObjs = new ArrayList<MessageObj>();
        messageObjs.add( messageObj );
        Intent intent = new Intent( getBaseActivity(), ForwardActivity.class );
        intent.putParcelableArrayListExtra("forwardMesageList", messageObjs);
        intent.putExtra("excludeGroup", group);
        startActivity(intent);
    }

    /**
     * Menu items are chosen by index: 0 shares by forwarding and 1 saves. When the sender id is
     * null the item array stays null.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            android.app.AlertDialog.Builder builder = DialogUtils2.createBuilder(VideoPlaybackActivity.this);
            BaseActivity context = getBaseActivity();

            if (messageObj == null) {
                return;
            }

            String [] menuArray = null;
            if(messageObj.getSenderId() != null) {
                // The comparison result is not used; every sender gets the same menu.
                messageObj.getSenderId().equals(String.valueOf(AppSession.getInstance().getUserId()));
                menuArray = new String []{
                        context.getString(AppResources.string.u_menu_share),
                        context.getString(AppResources.string.u_menu_save_to_my_device),
                        };
            }

            builder.setItems(menuArray, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    android.util.Log.d(TAG, "Dialog click item : " + which);

                    switch (which){
                        case 0:
                            forwardMessage();
                            break;
                        case 1:
                            saveToDevice();
                            break;
                        default:
                            break;
                    }
                }
            });

            builder.create().show();
        }
    };

    private void saveToDevice() {

        // The save goes to PermissionRequester.requestAndRun as a Runnable; storedMedia is read
        // only when it runs, so an unfinished lookup still yields null.
        PermissionRequester.requestAndRun(this, new Runnable() {
            @Override
            public void run() {
                saveMediaToDevice(storedMedia);
            }
        });
    }

    /**
     * Holds the latest save subscription; each save replaces it, and onDestroy disposes only this
     * one.
     */
    private Disposable disposable = Disposables.empty();

    public void saveMediaToDevice(MediaItem media) {
        // With no media, no dialog is shown and nothing is saved.
        if (media != null) {
            final SaveMediaDialog dialog = new SaveMediaDialog(this);
            dialog.show();

            // Results are observed on the main thread so the dialog can be updated: success shows
            // the saving state and dismisses, an error shows a message and dismisses.
            disposable = ChatUtility.saveMediaToDevice(getBaseActivity(), Collections.singleton(media))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            dialog.showSavingThenDismiss(VideoPlaybackActivity.this);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ActivityUtils.showMessage(VideoPlaybackActivity.this, VideoPlaybackActivity.this.getString(AppResources.string.u_error_server_response));
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Lets the anonymous listeners reach the activity, where this would mean the listener.
     */
    private BaseActivity getBaseActivity() {
        return this;
    }
}
