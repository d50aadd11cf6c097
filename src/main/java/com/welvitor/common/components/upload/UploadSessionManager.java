/*
 * Collects the UploadFile objects of one upload for storing in the Session.
 */
package com.welvitor.common.components.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次上传的文件列表，由上传组件以 "upload_"+uuid 放入 Session
 */
public class UploadSessionManager implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private List<UploadFile> uploadfilelist = new ArrayList<UploadFile>();

	public List<UploadFile> getUploadfilelist() {
		// Returns the list itself, not a copy, so callers add and remove files on it directly.
		return uploadfilelist;
	}
}
