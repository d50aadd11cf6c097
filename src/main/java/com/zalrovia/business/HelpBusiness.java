/*
 * Uploads and clears help files for action records in several modules. Each upload method reads
 * actionId and uploadtype, loads the record, and streams each named multipart file into its
 * module's folder under HELP_DIR. The file gets a new UUID name with ".swf" for "text" or ".flv"
 * for "course". The UUID without its extension goes into helpTextFileName or helpCourseFileName,
 * and then the record is saved. hrsave and adminsave repeat helpsave's steps with typed setters,
 * while oasave and contractsave hand their own DAO and folder name to helpsave.
 */
package com.zalrovia.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ConfigUtil;
import com.welvitor.common.util.UUIDUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.dao.hibernate.HRActionDAO;
import com.talvador.domain.HRAction;
import com.zalrovia.dao.hibernate.ActionDAO;
import com.zalrovia.domain.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class HelpBusiness extends AbstractBusiness{

	public HelpBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}
	
	/**
	 * Uses the OA module's ActionDAO and writes into the "oa" subfolder.
	 */
	public void oasave(){
		helpsave(new com.drasario.dao.hibernate.ActionDAO(), "oa");
	}
	
	/**
	 * Uploads into the "hr" subfolder and sets the fields through HRAction's own setters.
	 */
	public void hrsave(){
		try {
			Integer actionId = Integer.valueOf(request.getParameter("actionId"));
			String type = request.getParameter("uploadtype");
			HRActionDAO actiondao = new HRActionDAO();
			HRAction action  = actiondao.findById(actionId);
			//指定上传位置
			String filepath = ConfigUtil.getInstance().getPropertyValue("drasario.properties", "HELP_DIR");
			filepath = filepath + File.separator + "hr";
			File uploadfiledir = new File(filepath);
			//的文件夹不存，先创建 
			if (!uploadfiledir.exists()) {
				uploadfiledir.mkdirs();
			}
			// 创建一个文件上传的工厂  
			DiskFileItemFactory factory = new DiskFileItemFactory(0,uploadfiledir);   
			// 创建文件上传的处理器  
			ServletFileUpload upload = new ServletFileUpload(factory);
			//判断文件大小是否在范围内 
			if (request.getContentLength()>209715200){
				renderText("上传失败，文件超过最大上传长度！");
				return;
			}
			
			FileItemIterator iter = upload.getItemIterator(request);
			while(iter.hasNext()){
				FileItemStream item = iter.next();
	            InputStream stream = item.openStream();
	            // Parts without a file name, such as plain form fields, are skipped after their
	            // stream is closed.
	            if(item.getName()==null || "".equals(item.getName().trim())){
	            	stream.close();
	            	continue;
	            }else{
	            	//生成新的文件名称
	        		String serverFileName = UUIDUtil.getUUID().toString();
	        		//针对文件类型设置存储字段
	        		if ("text".equals(type)){
	        			action.setHelpTextFileName(serverFileName);
	        			serverFileName = serverFileName + ".swf";
	        		}else if ("course".equals(type)){
	        			action.setHelpCourseFileName(serverFileName);
	        			serverFileName = serverFileName + ".flv";
	        		}
	            	File localFile = new File(uploadfiledir, serverFileName);
	            	// The try block closes both the part stream and the output file, even when a
	            	// read or write throws.
	            	try (stream; FileOutputStream fos = new FileOutputStream(localFile)) {
	                // 写文件
	                byte[] buffer = new byte[4096];
	                int count = 0;
	                while (-1 != (count = stream.read(buffer))) {
	                    fos.write(buffer, 0, count);
	                }
	            	}
	            }
			    stream.close();
			}
			
			// Saving happens only after every part has been written. When several files are sent,
			// each one overwrites the field, so the last file wins and the earlier files stay on
			// disk. An exception before this point skips the save but keeps any files already
			// written.
			actiondao.save(action);
			// The span wrapper lets the page find the result by the element id span_result.
			renderText("<span id=span_result>success</span>");
		} catch (Exception e) {
			renderText("<span id=span_result>上传失败</span>");
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the contract module's ActionDAO and writes into the "contract" subfolder.
	 */
	public void contractsave(){
		helpsave(new com.ralnodor.dao.hibernate.ActionDAO(), "contract");
	}
	
	/**
	 * Clears the stored help file name by setting it to an empty string, not null. The file itself
	 * stays on disk. An unknown deltype saves the record unchanged.
	 */
	public void admindelete(){
		try {
			Integer actionId = Integer.valueOf(request.getParameter("actionId"));
			String type = request.getParameter("deltype");
			ActionDAO actiondao = new ActionDAO();
			Action action  = actiondao.findById(actionId);
			//更新数据库
			if ("text".equals(type)){
				action.setHelpTextFileName("");
			}else if ("course".equals(type)){
				action.setHelpCourseFileName("");
			}
			actiondao.save(action);
			
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like admindelete but on HR action records.
	 */
	public void hrdelete(){
		try {
			Integer actionId = Integer.valueOf(request.getParameter("actionId"));
			String type = request.getParameter("deltype");
			HRActionDAO actiondao = new HRActionDAO();
			HRAction action  = actiondao.findById(actionId);
			//更新数据库
			if ("text".equals(type)){
				action.setHelpTextFileName("");
			}else if ("course".equals(type)){
				action.setHelpCourseFileName("");
			}
			actiondao.save(action);
			
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Uploads into the "admin" subfolder and sets the fields through Action's own setters.
	 */
	public void adminsave(){
		try {
			Integer actionId = Integer.valueOf(request.getParameter("actionId"));
			String type = request.getParameter("uploadtype");
			ActionDAO actiondao = new ActionDAO();
			Action action  = actiondao.findById(actionId);
			//指定上传位置
			String filepath = ConfigUtil.getInstance().getPropertyValue("drasario.properties", "HELP_DIR");
			filepath = filepath + File.separator + "admin";
			File uploadfiledir = new File(filepath);
			//的文件夹不存，先创建 
			if (!uploadfiledir.exists()) {
				uploadfiledir.mkdirs();
			}
			// 创建一个文件上传的工厂  
			DiskFileItemFactory factory = new DiskFileItemFactory(0,uploadfiledir);   
			// 创建文件上传的处理器  
			ServletFileUpload upload = new ServletFileUpload(factory);
			//判断文件大小是否在范围内 
			if (request.getContentLength()>209715200){
				renderText("上传失败，文件超过最大上传长度！");
				return;
			}
			
			FileItemIterator iter = upload.getItemIterator(request);
			while(iter.hasNext()){
				FileItemStream item = iter.next();
	            InputStream stream = item.openStream();
	            if(item.getName()==null || "".equals(item.getName().trim())){
	            	stream.close();
	            	continue;
	            }else{
	            	//生成新的文件名称
	        		String serverFileName = UUIDUtil.getUUID().toString();
	        		//针对文件类型设置存储字段
	        		if ("text".equals(type)){
	        			action.setHelpTextFileName(serverFileName);
	        			serverFileName = serverFileName + ".swf";
	        		}else if ("course".equals(type)){
	        			action.setHelpCourseFileName(serverFileName);
	        			serverFileName = serverFileName + ".flv";
	        		}
	            	File localFile = new File(uploadfiledir, serverFileName);
	            	try (stream; FileOutputStream fos = new FileOutputStream(localFile)) {
	                // 写文件
	                byte[] buffer = new byte[4096];
	                int count = 0;
	                while (-1 != (count = stream.read(buffer))) {
	                    fos.write(buffer, 0, count);
	                }
	            	}
	            }
			    stream.close();
			}
			
			actiondao.save(action);
			renderText("<span id=span_result>success</span>");
		} catch (Exception e) {
			renderText("<span id=span_result>上传失败</span>");
			e.printStackTrace();
		}
	}

	/**
	 * oasave、contractsave 共用：上传帮助文件到 HELP_DIR 下的子目录，并记录到功能上
	 */
	private <T> void helpsave(BaseHibernateDAO<T> actiondao, String dir){
		try {
			Integer actionId = Integer.valueOf(request.getParameter("actionId"));
			String type = request.getParameter("uploadtype");
			T action  = actiondao.findById(actionId);
			//指定上传位置
			String filepath = ConfigUtil.getInstance().getPropertyValue("drasario.properties", "HELP_DIR");
			// The subfolder name comes from the caller, so each module keeps its files apart under
			// HELP_DIR.
			filepath = filepath + File.separator + dir;
			File uploadfiledir = new File(filepath);
			//的文件夹不存，先创建 
			if (!uploadfiledir.exists()) {
				uploadfiledir.mkdirs();
			}
			// 创建一个文件上传的工厂  
			DiskFileItemFactory factory = new DiskFileItemFactory(0,uploadfiledir);   
			// 创建文件上传的处理器  
			ServletFileUpload upload = new ServletFileUpload(factory);
			//判断文件大小是否在范围内 
			if (request.getContentLength()>209715200){
				renderText("上传失败，文件超过最大上传长度！");
				return;
			}
			
			FileItemIterator iter = upload.getItemIterator(request);
			while(iter.hasNext()){
				FileItemStream item = iter.next();
	            InputStream stream = item.openStream();
	            if(item.getName()==null || "".equals(item.getName().trim())){
	            	stream.close();
	            	continue;
	            }else{
	            	//生成新的文件名称
	        		String serverFileName = UUIDUtil.getUUID().toString();
	        		//针对文件类型设置存储字段
	        		if ("text".equals(type)){
	        			PropertyUtils.setProperty(action, "helpTextFileName", serverFileName);
	        			serverFileName = serverFileName + ".swf";
	        		}else if ("course".equals(type)){
	        			PropertyUtils.setProperty(action, "helpCourseFileName", serverFileName);
	        			serverFileName = serverFileName + ".flv";
	        		}
	            	File localFile = new File(uploadfiledir, serverFileName);
	            	try (stream; FileOutputStream fos = new FileOutputStream(localFile)) {
	                // 写文件
	                byte[] buffer = new byte[4096];
	                int count = 0;
	                while (-1 != (count = stream.read(buffer))) {
	                    fos.write(buffer, 0, count);
	                }
	            	}
	            }
			    stream.close();
			}
			
			// BaseHibernateDAO saves whichever entity type the caller's DAO handles.
			actiondao.save(action);
			renderText("<span id=span_result>success</span>");
		} catch (Exception e) {
			renderText("<span id=span_result>上传失败</span>");
			e.printStackTrace();
		}
	}

}
