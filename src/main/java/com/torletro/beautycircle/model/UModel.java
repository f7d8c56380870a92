/*
 * Groups chat group and message models; a group reports groupId as its id and carries its last
 * message.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.Date;

public class UModel {
	public static class UGroup extends Model {
		public Long groupId;
		public String groupType;
		public String groupSubType;
		public Uri avatar1;
		public Uri avatar2;
		public UMessage lastMsg;
		public Integer unread;
		public Integer numberOfMember;
		public String displayName;
        public Boolean isNotificationDisabled;

		@Override
		public Long getId() {
			return groupId;
		}
	}

	/**
	 * Message content with its time and a post thumbnail URI.
	 */
	public static class UMessage extends Model {
		public String content;
		public Date  time;
		public Uri postThumbnail;
	}
}
