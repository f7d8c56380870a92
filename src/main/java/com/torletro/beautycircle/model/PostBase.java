/*
 * Holds the fields shared by post models. updateUserDefTags fills tags from the hashtags in
 * content, and PostAttachments chooses a display file by its fileType string, falling from
 * original cover to cover to photo.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;
import com.twitter.Extractor;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base Post class
 */
public abstract class PostBase extends Model {
	public Long likeCount;
	public Boolean isLiked;
	public Long	commentCount;
	public Long lookDownloadCount;
	public Long circleInCount;
	public LookType lookType;
	public Tags tags;
	public String extLookUrl;
	public String content;
	public PostAttachments	attachments;
	public Date lastModified;

	public static Extractor extractor = new Extractor();
	/**
	 * Fills #tags with the user defined tags the extractor finds in #content.
	 */
	public void updateUserDefTags() {
		final List<String> userTags = extractor.extractHashtags(this.content);
		if (this.tags == null) {
			this.tags = new Tags();
		}
		// Only an ArrayList result is stored; any other list type leaves the old userDefTags in
		// place, though tags itself now exists.
		if (userTags instanceof ArrayList<?>) {
			this.tags.userDefTags = (ArrayList<String>) userTags;
		}
	}


	public static class PostAttachmentFile extends Model {
		public Long fileId;
		public Uri fileUri;
		public String fileType = null;
		public Long downloadCount = null;
		public String metadata = null;
		private FileMetadata parsedMetadata = null;

		public FileMetadata getParsedMetadata() {
			// Parsed once and kept; if parsing gives null the field stays null, so each later call
			// parses again and gets a new empty FileMetadata.
			if (parsedMetadata == null) {
				parsedMetadata = Model.parse(FileMetadata.class, metadata);
				if (parsedMetadata == null)
					return new FileMetadata();
				// An empty redirect URL becomes null so callers need only a null check.
				if (parsedMetadata.redirectUrl != null && parsedMetadata.redirectUrl.toString().isEmpty())
					parsedMetadata.redirectUrl = null;
			}
			return parsedMetadata;
		}
	}

	public static class PostAttachmentLook extends Model {
		public Long lookId;
	}

	public static class PostAttachments extends Model {
		public ArrayList<PostAttachmentFile> files = null;
		
		/**
		 * True when any Photo, PostCover or PostCoverOri file is present.
		 */
		public boolean hasDisplayFile() {
			return (findPhotoFile() != null) || (findCoverFile() != null);
		}

		public PostAttachmentFile findPhotoFile() {
			if (files != null) {
				for (PostAttachmentFile f : files)
					if (f != null && "Photo".equals(f.fileType))
						return f;
			}
			return null;
		}

		/**
		 * Prefers the original cover, then the first cover, then the first photo.
		 */
		public PostAttachmentFile findCoverFile() {
			PostAttachmentFile f, result = null, photo = null;
			if (files != null) {
				for (Iterator<PostAttachmentFile> it = files.iterator(); it.hasNext();) {
					f = it.next();
					if (f == null || f.fileType == null)
						continue;

					// An original cover ends the scan at once: Photo A, PostCover B, PostCoverOri
					// C gives C, while Photo A, PostCover B gives B.
					if (f.fileType.equals("PostCoverOri"))
						return f;

					if (result == null && f.fileType.equals("PostCover"))
						result = f;

					if (photo == null && f.fileType.equals("Photo"))
						photo = f;
				}
			}
			if (result != null)
				return result;

			return photo;
		}
	}
}
