package com.torletro.beautycircle.model.network;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.torletro.beautycircle.model.FileMetadata;
import com.renvivel.model.Model;
import com.pf.common.io.IO;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File uploads to the beauty-circle server, and the attachments of feedback forms.
 */
public class NetworkFile {

    public enum FileType {
        Photo, PostCover, LookEffect, Avatar
    }

    /**
     * A file sent with a form, under its name and content type.
     */
    public static class Attachment {
        public String contentType;
        public String fileName;
        public File file;
    }

    /**
     * A local file ready to upload, with its metadata.
     */
    public static class UploadInfo {
        public final File file;
        public final String contentType;
        public final FileMetadata metadata;

        UploadInfo(File file, String contentType, FileMetadata metadata) {
            this.file = file;
            this.contentType = contentType;
            this.metadata = metadata;
        }
    }

    public static class UploadFileResult extends Model {
        public Long fileId;
        public Uri originalUrl;
    }

    /**
     * The upload of the file at path, or null when there is no such file.
     */
    public static UploadInfo createUploadInfo(String path, FileMetadata metadata) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String contentType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return new UploadInfo(file, contentType != null ? contentType : "application/octet-stream", metadata);
    }

    /**
     * Sends the file as a multipart form; the answer names the stored file and its URL. A file
     * that cannot be read fails the call with E_BAD_REQUEST.
     */
    public static PromisedTask<?, ?, UploadFileResult> uploadFile(final String token, final FileType fileType, final UploadInfo info) {
        final byte[] data;
        try (InputStream in = new FileInputStream(info.file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IO.copy(in, out);
            data = out.toByteArray();
        } catch (final IOException e) {
            return new PromisedTask<Void, Void, UploadFileResult>() {
                @Override
                protected UploadFileResult run(Void param) throws TaskError {
                    throw new TaskError(NetworkManager.NetworkErrorCode.E_BAD_REQUEST.getCode()).setMessage(e.toString());
                }
            }.execute(null);
        }
        return new NetworkCommon.Call<UploadFileResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.file == null ? null : config.file.uploadFile;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("token", token);
                request.addParam("fileType", fileType);
                request.addParam("metadata", info.metadata == null ? null : info.metadata.toString());
                request.addFormFile("file", data, info.contentType, info.file.getName());
            }

            @Override
            UploadFileResult parse(String data) {
                return Model.parse(UploadFileResult.class, data);
            }
        }.post();
    }
}
