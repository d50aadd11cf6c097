/*
 * Wraps the File on the server where an uploaded file was saved; the reference is fixed at
 * construction.
 */
package com.welvitor.common.components.upload;

import java.io.File;

/**
 * 已上传的文件：服务器上保存的文件
 */
public class UploadFile implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private File serverFile;

	public UploadFile(File serverFile) {
		this.serverFile = serverFile;
	}

	public File getServerFile() {
		return serverFile;
	}
}
