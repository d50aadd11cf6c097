/*
 * Receives a multipart upload and writes each file into the configured temp directory under a new
 * UUID name, keeping the original extension. Each file is then registered with the
 * UploadSessionManager kept in the session under "upload_" plus the request's uuid. The result is
 * reported only as the text "success" or "fail" in the response body, and null is returned so
 * Struts does not forward.
 */
package com.zalrovia.web.struts.action;

import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.ConfigUtil;
import com.welvitor.common.util.UUIDUtil;
import com.welvitor.common.util.ValidateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 上传组件：把请求中的文件存入中转上传目录，并登记到 Session 中 "upload_"+uuid 的 UploadSessionManager
 */
public class UploadAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String result = "success";
		try {
			String uuid = request.getParameter("uuid");
			// A missing uuid throws into the catch below, so the client gets "fail" and nothing is
			// stored.
			if (ValidateUtil.isNull(uuid)) {
				throw new IllegalArgumentException("缺少 uuid");
			}
			//中转上传目录，不存在时先创建
			File uploadfiledir = new File(ConfigUtil.getInstance().getPropertyValue("drasario.properties", "UPLOAD_TEMP_DIR"));
			if (!uploadfiledir.exists()) {
				uploadfiledir.mkdirs();
			}
			HttpSession session = request.getSession();
			// Reusing an existing manager means several upload requests with the same uuid add
			// their files to one list.
			UploadSessionManager uploadmanager = (UploadSessionManager) session.getAttribute("upload_" + uuid);
			if (uploadmanager == null) {
				uploadmanager = new UploadSessionManager();
				session.setAttribute("upload_" + uuid, uploadmanager);
			}
			// Items are read as streams. A part with a null or blank file name, such as an empty
			// file input, is skipped by the check below.
			FileItemIterator iter = new ServletFileUpload(new DiskFileItemFactory(0, uploadfiledir)).getItemIterator(request);
			while (iter.hasNext()) {
				FileItemStream item = iter.next();
				String fileName = item.getName();
				if (fileName == null || "".equals(fileName.trim())) {
					continue;
				}
				//生成新的文件名称，保留扩展名
				int dot = fileName.lastIndexOf('.');
				// For example, "课件.swf" is saved as a random UUID plus ".swf", "a.tar.gz" keeps
				// only ".gz", and "README" gets no extension.
				File serverFile = new File(uploadfiledir, UUIDUtil.getUUID().toString() + (dot < 0 ? "" : fileName.substring(dot)));
				// try-with-resources closes both streams even when the copy fails.
				try (InputStream stream = item.openStream(); FileOutputStream fos = new FileOutputStream(serverFile)) {
					stream.transferTo(fos);
				}
				// A file is registered only after its copy completes. Files registered before a
				// later failure stay in the list even though the reply is "fail".
				uploadmanager.getUploadfilelist().add(new UploadFile(serverFile));
			}
		} catch (Exception e) {
			result = "fail";
			e.printStackTrace();
		}
		// Runs after the try/catch, so both outcomes send a UTF-8 text reply.
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write(result);
		return null;
	}
}
