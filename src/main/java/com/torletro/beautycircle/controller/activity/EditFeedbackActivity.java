package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.common.utility.PromisedTask;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.model.network.NetworkFeedback;

/**
 * The feedback form that Navigator.openFeedback opens: the host app's feedback settings (extra
 * "FeedbackConfig") and its form layout (extra "EditLayout"). The e-mail and the question go to
 * the config's feedback address; the page closes once the server took them.
 */
public class EditFeedbackActivity extends BaseActivity {
    private NetworkFeedback.FeedbackConfig config;

    /**
     * The feedback settings of a form opened without its own (the feedback link): the host app's.
     */
    public static NetworkFeedback.FeedbackConfig defaultFeedbackConfig() {
        return com.pf.youcamnail.Globals.buildFeedbackConfig();
    }

    /**
     * The feedback settings of the form that RateUsDialog opens after a low rating: the host app's.
     */
    public static NetworkFeedback.FeedbackConfig getRateUsFeedbackConfig() {
        return defaultFeedbackConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("EditLayout", R.layout.activity_edit_feedback));
        config = (NetworkFeedback.FeedbackConfig) getIntent().getSerializableExtra("FeedbackConfig");
        findViewById(R.id.feedbackSendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String question = ((TextView) findViewById(R.id.feedbackQuestion)).getText().toString().trim();
        if (question.isEmpty()) {
            showMessage(getString(R.string.feedback_empty_question));
            return;
        }
        NetworkFeedback.FeedbackRequest request = new NetworkFeedback.FeedbackRequest(config);
        request.email = ((TextView) findViewById(R.id.feedbackEmail)).getText().toString().trim();
        request.question = question;
        findViewById(R.id.feedbackSendBtn).setEnabled(false);
        NetworkFeedback.sendFeedback(config != null ? config.apiUri : null, request)
                .then(new PromisedTask<NetworkFeedback.FeedbackResult, Void, Void>() {
                    @Override
                    protected Void run(NetworkFeedback.FeedbackResult result) {
                        return null;
                    }

                    @Override
                    protected void onSuccess(Void unused) {
                        showMessage(getString(R.string.feedback_sent));
                        finish();
                    }

                    @Override
                    protected void onError(TaskError error) {
                        showMessage(getString(R.string.network_not_available));
                        findViewById(R.id.feedbackSendBtn).setEnabled(true);
                    }
                });
    }
}
