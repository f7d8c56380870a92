/*
 * Builds a feedback submission as a chain of network tasks. The chain first waits for the network
 * manager to initialize, within NetworkManager.initTimeout. It then turns a FeedbackRequest into
 * an HTTP form request with numbered file attachments. That request goes through the manager's
 * shared request task, and the response text is parsed into a FeedbackResult. A FeedbackRequest
 * can be filled by hand or seeded from a serializable FeedbackConfig.
 */
package com.torletro.beautycircle.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.HttpRequest;
import com.renvivel.utility.NetworkTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetworkFeedback {

    /**
     * Returns the composed task rather than a result; the caller gets a FeedbackResult from the
     * final stage.
     */
    public static NetworkTask<?, ?, FeedbackResult> sendFeedback(final String url, final FeedbackRequest request) {
        return NetworkManager.waitInitialized(NetworkManager.initTimeout)
                .then(new NetworkTask<NetworkManager, Void, HttpRequest>() {
                    @Override
                    protected HttpRequest run(NetworkManager param) {
                        HttpRequest feedback;
                        // A missing url is reported as E_NOT_INITIALIZED rather than a bad
                        // request, and the stage returns null without building anything.
                        if (url == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getCode());
                            return null;
                        }
                        if (request == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_BAD_REQUEST.getCode());
                            return null;
                        }
                        // Each addParam key is the field name the server receives, so renaming a
                        // key changes the wire format even if the Java field keeps its name.
                        feedback = new HttpRequest(url);
                        feedback.addParam("product", request.product);
                        feedback.addParam("version", request.version);
                        feedback.addParam("versiontype", request.versionType);
                        feedback.addParam("timezone", request.timezone);
                        feedback.addParam("platform", request.platform);
                        feedback.addParam("osversion", request.osVersion);
                        feedback.addParam("sr", request.sr);
                        feedback.addParam("lang", request.lang);
                        feedback.addParam("model", request.model);
                        feedback.addParam("vendor", request.vendor);
                        feedback.addParam("resolution", request.resolution);
                        feedback.addParam("hwid", request.hwid);
                        feedback.addParam("phoneid", request.phoneId);
                        feedback.addParam("appversion", request.appVersion);
                        feedback.addParam("email", request.email);
                        feedback.addParam("question", request.question);

                        // These three values sit apart from the device fields above but are sent
                        // the same way, as plain string parameters.
                        feedback.addParam("umaid", request.umaid);
                        feedback.addParam("codename", request.codename);
                        feedback.addParam("rooted", request.rooted);

                        // A null list sends no file parts. The pre-increment means three
                        // attachments become attachment1, attachment2 and attachment3, in list
                        // order.
                        if (request.attachments != null) {
                            int fileIndex = 0;
                            for (NetworkFile.Attachment attachment : request.attachments) {
                                // attachments are numbered from 1
                                String key = "attachment" + (++fileIndex);
                                feedback.addFile(key,
                                        attachment.contentType,
                                        attachment.fileName,
                                        attachment.file
                                );
                            }
                        }
                        return feedback;
                    }
                })
                .then(NetworkManager.getRequestTask())
                .then(new NetworkTask<String, Float, FeedbackResult>() {
                    @Override
                    protected FeedbackResult run(String response) {
                        return Model.parse(FeedbackResult.class, response);
                    }
                });
    }

    /**
     * Mutable holder whose public fields each map to one form parameter, or to file parts for
     * attachments, in sendFeedback.
     */
    public static class FeedbackRequest {
        public String product;
        public String version;
        public String versionType;
        public String timezone;
        public String platform;
        public String osVersion;
        public String sr;
        public String lang;
        public String model;
        public String vendor;
        public String resolution;

        public String hwid;
        public String phoneId;
        public String appVersion;
        public String email;
        public String question;
        public ArrayList<NetworkFile.Attachment> attachments;
        public String umaid;
        public String codename;
        public String rooted;

        public FeedbackRequest() {
        }

        /**
         * Copies only the seven fields that FeedbackConfig also has, including phoneid to phoneId
         * and appversion to appVersion. Email, question, device details and attachments stay null
         * until the caller sets them. A null config leaves every field null.
         */
        public FeedbackRequest(FeedbackConfig config) {
            if (config != null) {
                product = config.product;
                version = config.version;
                sr = config.sr;
                hwid = config.hwid;
                phoneId = config.phoneid;
                appVersion = config.appversion;
                umaid = config.umaid;
            }
        }
    }

    /**
     * Parse target for the server reply; the two constants name the status strings it defines.
     */
    public static class FeedbackResult extends Model {
        public static final String STATUS_OK = "OK";
        public static final String STATUS_ERROR = "Error";
        public String status;
    }

    /**
     * Configuration copied into a FeedbackRequest. apiUri, bNeedLog, versionUpgradeHistory and
     * attachmentPath are not read by that constructor.
     */
    public static class FeedbackConfig implements Serializable {
        /**
         * A fixed serialVersionUID lets instances serialized earlier still deserialize after
         * compatible changes to the fields.
         */
        private static final long serialVersionUID = 1L;
        public boolean bNeedLog = true;
        public String apiUri;
        public String product;
        public String version;
        public String versionUpgradeHistory;
        public String sr;
        public String hwid;
        public String phoneid;
        public String appversion;
        public String umaid;

        public List<String> attachmentPath;
    }
}
