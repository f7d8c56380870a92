/*
 * Immutable description of one download: the id used in NetworkManager notifications, a name, the
 * relative path under the download directories, the source URI, and an expected MD5 hex string,
 * where null or empty turns verification off.
 */
package com.pf.youcamnail.networkmanager.download;

import java.net.URI;

public class DownloadRequest {

	private final long id;
	private final String name;
	private final String relativePath;
	private final URI uri;
	private final String md5;
	
	public DownloadRequest(
			long id,
			String name,
			String relativePath,
			URI uri,
			String md5) {
		this.id = id;
		this.name = name;
		this.relativePath = relativePath;
		this.uri = uri;
		this.md5 = md5;
	}
	
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getRelativePath() {
		return relativePath;
	}

	public URI getUri() {
		return uri;
	}
	
	public String getMd5() {
		return md5;
	}
}
