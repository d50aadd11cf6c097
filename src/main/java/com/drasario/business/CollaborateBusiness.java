/*
 * Handles the HTTP actions for collaborative documents: sending a new document, processing,
 * stopping, recalling and re-sending it, forwarding, archiving, deleting and tagging it,
 * downloading attachments, and sending SMS notices. Each public action reads request parameters
 * and the employee stored under "session_employee". It opens a Hibernate session from a DAO, makes
 * all its changes in one transaction, and answers through renderText with "success", "fail" or a
 * short message. Routing for step-by-step (instanceType 3) and dispatch (instanceType 5) documents
 * is worked out by getNextReceiverList, which asks isTheseMembersFinish whether a group node is
 * complete before ok creates instances for the next node. save and resend collect SMS receivers
 * inside the transaction and pass them to sendSMS only after commit.
 */
package com.drasario.business;

import cn.net.emay.metone.api.Client;

import com.welvitor.Constants;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.flowchart.expand.Node;
import com.welvitor.common.components.flowchart.expand.Root;
import com.welvitor.common.components.flowchart.expand.TrackParser;
import com.welvitor.common.components.flowchart.helper.FlowChartHelper;
import com.welvitor.common.components.onlineuser.OnlineUserManager;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.DESUtil;
import com.welvitor.common.util.DocumentResultUtil;
import com.welvitor.common.util.FormatUtil;
import com.welvitor.common.util.SMSUtil;
import com.welvitor.common.util.StringUtil;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.AttachmentDAO;
import com.drasario.dao.hibernate.DocInstanceAttachDAO;
import com.drasario.dao.hibernate.DocumentDAO;
import com.drasario.dao.hibernate.DocumentInstanceDAO;
import com.drasario.dao.hibernate.ResendRecordDAO;
import com.drasario.domain.Attachment;
import com.drasario.domain.DocInstanceAttach;
import com.drasario.domain.Document;
import com.drasario.domain.DocumentInstance;
import com.drasario.domain.Employee;
import com.drasario.domain.MessageTip;
import com.drasario.domain.MyDocument;
import com.drasario.domain.MyDocumentCategory;
import com.drasario.domain.ResendRecord;
import com.zalrovia.dao.hibernate.SMSLogDAO;
import com.zalrovia.domain.SMSLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

/**
 * Bound to one request/response pair handed to AbstractBusiness; the request and response fields
 * used by every action come from that superclass.
 */
public class CollaborateBusiness extends AbstractBusiness{


	public CollaborateBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request,response);
	}
	
	/**
	 * Creates and stores a new Document with one DocumentInstance per receiver parsed from
	 * docTrack. It can retire an earlier document in the same transaction, links uploaded files,
	 * and queues SMS receivers. For docStatus 1 it also writes a MessageTip per receiver.
	 */
	public void save(){
		try {
			// When no employee is in the session, the first dereference of self throws and the
			// catch answers "fail".
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			String title = request.getParameter("title");
			// The numeric parameters are parsed before any transaction is opened, so a missing or
			// non-numeric value ends in "fail" with nothing written.
			Integer urgentLevel = Integer.valueOf(request.getParameter("urgentLevel"));
			Integer secretLevel = Integer.valueOf(request.getParameter("secretLevel"));
			String content = request.getParameter("content");
			String docTrack = request.getParameter("docTrack");
			Short instanceType = Short.valueOf(request.getParameter("instanceType"));
			Short tagFlag = Short.valueOf(request.getParameter("tagFlag"));
			Short docStatus = Short.valueOf(request.getParameter("docStatus"));
			String uuid = request.getParameter("uuid");
			String docId = request.getParameter("docId");
			
			Date now = new Date();
			short hasAttach = 0;
			// Filled during the receiver loop but read only after commit, so SMS is sent only for
			// a document that was actually stored.
			List<Employee>  sendSMSCodeList = new ArrayList<Employee> ();
			Short isSendSMS = Short.valueOf(request.getParameter("isSendSMS"));
			Short sendSMSType = Short.valueOf(request.getParameter("sendSMSType"));
			
			Document doc = new Document();
			DocumentDAO docdao = new DocumentDAO();
			Session hibernatesession = docdao.getSession();
			// One transaction covers retiring the earlier document, the new document, its
			// instances and the tips, so they are committed together.
			Transaction tx = hibernatesession.beginTransaction();
			
			
			//如果草稿id不为空则删除草稿记录
			if(!ValidateUtil.isNull(docId) && !"reply".equals(request.getParameter("savetype"))){
				// docId arrives DES-encrypted. A savetype of "reply" skips this branch, so the
				// earlier document keeps its status and instances. Otherwise it gets docStatus 6
				// and every instance status 12 in the same commit as the replacement.
				Document updatedoc = docdao.findById(Integer.valueOf(DESUtil.doDecrypt(docId)));
				// Only the author of the earlier document may replace it; anyone else gets "fail"
				// after the rollback.
				if(updatedoc.getOaTblEmployee().getEmpId().intValue()!=self.getEmpId().intValue()){
					tx.rollback();
					renderText("fail");
					return;
				}
				// For dispatch documents the track XML is parsed into a Root and stored in the
				// HTTP session under "root". That session is later given to parseFlowStringExpand,
				// and the attribute is removed after commit.
				if(instanceType.shortValue()==5){
					Root root = TrackParser.trackXMLToRoot(docTrack);
					request.getSession().setAttribute("root",root);
				}
				//修改document   
				updatedoc.setDocStatus((short)6);
				hibernatesession.save(updatedoc);
				
				//修改instance
				Iterator instanceiter = updatedoc.getOaTblDocumentinstances().iterator();
				while(instanceiter.hasNext()){
					DocumentInstance element = (DocumentInstance)instanceiter.next();
					element.setStatus((short)12);
					hibernatesession.save(element);
				}
			}

			//保存正式document
			doc.setDocTitle(title);
			doc.setDocContent(content);
			doc.setDocUrgentLevel(urgentLevel);
			doc.setDocSecretLevel(secretLevel);
			doc.setInstanceType(instanceType);
			doc.setDocCreatTime(now);
			doc.setDocLastModifyTime(now);
			doc.setTagFlag(tagFlag);
			doc.setDocStatus(docStatus);
			doc.setOaTblEmployee(self);
			doc.setDocClickCount(0);
			doc.setDocDesc("");
			doc.setDocType((short)1);
			// Uploaded files are kept in the session under "upload_" plus the client's uuid. Each
			// file becomes an Attachment linked both to and from doc. hasAttach stays 0 when no
			// manager exists or its list is empty.
			UploadSessionManager uploadmanager = (UploadSessionManager)request.getSession().getAttribute("upload_"+uuid);
			if(uploadmanager!=null){
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if(filelist.size()>0){
					hasAttach = 1;
					for (UploadFile uploadFile : filelist) {
						Attachment attach = new Attachment();
						attach.setAttachUrl(uploadFile.getServerFile().getAbsolutePath());
						attach.setAttachName(uploadFile.getRealFileName());
						attach.setAttachCreateTime(now);
						attach.setOaTblDocument(doc);
						doc.addOaTblAttachments(attach);
					}
				}
			}
			doc.setHasAttach(hasAttach);
			
			//解析流程流程跟踪字符串
			FlowChartHelper flowhelper = new FlowChartHelper();
			// The flow map gives "receiverlist" (employees to create instances for) and
			// "flowstringAll" (the track stored on the document). For type 5 it also gives
			// "numberlist", which maps an employee id to the node number used as parentId.
			Map<String,Object> flowmap = null;
			if(doc.getInstanceType()==5){
				flowmap = flowhelper.parseFlowStringExpand(request.getSession());
			}else{
				flowmap = flowhelper.parseFlowString(docTrack,self.getEmpId(),instanceType);
			}
			List<Employee> receiverlist = (List<Employee>) flowmap.get("receiverlist");//接收者列表
			String flowstringAll = (String) flowmap.get("flowstringAll");//重新制作的流程跟踪字符串
			//修改流程流程跟踪字符串
			
			doc.setDocTrack(flowstringAll);
			// num only advances for direct documents (type 1), giving receivers parentId 0, 1, 2,
			// ... in list order. It is also read by the flush check further down.
			int num=0;

			// One text is built for both the tips and the SMS, so both say the same thing.
			String msgContent = self.getEmpName()+"给您发送了协同【"+title+"】,请查阅！";

			//保存收发人员
			for (Employee receiver : receiverlist) {
				DocumentInstance docinstance = new DocumentInstance();
				docinstance.setEmpId(receiver.getEmpId());
				docinstance.setInstanceCreateTime(now);
				docinstance.setHashFlag((short)0);
				docinstance.setTagFlag((short)0);
				docinstance.setStatus((short)0);
				docinstance.setInstanceLastModifyTime(now);
				// parentId holds the receiver's position in the flow. For type 1 it is a running
				// index. For type 3 it is 0, so every first receiver sits on the first track step.
				// For type 5 it is the node number taken from numberlist.
				if(instanceType.shortValue()==1){		//如果是直达件
					docinstance.setParentId(num++);
				}else if(instanceType.shortValue()==3){
					docinstance.setParentId(0);
				}else if(instanceType.shortValue()== 5){
					Map<Integer,Integer> numlist = (Map<Integer, Integer>) flowmap.get("numberlist");
					docinstance.setParentId(numlist.get(receiver.getEmpId()));
				}
				docinstance.setOpinion("");
				docinstance.setOaTblDocument(doc);
				docinstance.setInstanceType(instanceType);
				docinstance.setOpinionStatus((short)0);
				docinstance.setArchiveStatus((short)0);
				docinstance.setSenderStatus((short)1);
				doc.getOaTblDocumentinstances().add(docinstance);
				
				//发送短信息
				if(doc.getDocStatus()== 1){
					//保存message_tip表
					MessageTip messagetip = new MessageTip();
					// Reached only when the new document's docStatus is 1. With any other status
					// the instances are still created, but no tip is written and no SMS receiver
					// is collected.
					messagetip.setTipCreateTime(now);
					messagetip.setLastSendTime(now);
					messagetip.setTipStatus((short)0);
					messagetip.setTipSenderId(self.getEmpId());
					messagetip.setTipRecieverId(receiver.getEmpId());
					messagetip.setTipSendCount(0);
					messagetip.setSystemCode(Constants.SYSTEM_DRASARIO_ID+"");
					messagetip.setTipContent(msgContent);
					// sendSMSType 1 queues every receiver. sendSMSType 2 queues only receivers
					// that OnlineUserManager reports as offline. Other values queue nobody.
					if(isSendSMS.shortValue()==1){
						if(sendSMSType.shortValue()==1){
							sendSMSCodeList.add(receiver);
						}else if(sendSMSType.shortValue()==2){
							
							if(!OnlineUserManager.getInstance().isUserOnline(receiver.getEmpId())){
								sendSMSCodeList.add(receiver);
							}
						}
					}
					
					messagetip.setTipType((short)11);
					// Because num only moves for type 1, this check is true on every receiver for
					// types 3 and 5, and the session is flushed and cleared before each tip save.
					// For type 1 with three receivers num is 1, 2, 3 here, so no flush happens.
					if(num%20==0){
						hibernatesession.flush();
						hibernatesession.clear();
					}
					hibernatesession.save(messagetip);
				}
			}			
			// doc is saved only after every attachment and instance has been added to its
			// collections.
			hibernatesession.save(doc);
			tx.commit();
			if(doc.getInstanceType()==5){
				request.getSession().removeAttribute("root");
			}
			// Dropping the upload manager after commit keeps the same uuid's files from being
			// linked to a later document.
			request.getSession().removeAttribute("upload_"+uuid);
			
			
			// The SMS goes out after commit, and sendSMS catches its own exceptions, so an SMS
			// failure cannot undo or fail the stored document.
			if(isSendSMS.shortValue()==1){
				sendSMS(sendSMSCodeList,doc.getDocId(),msgContent,self.getEmpId());
			}

			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Streams a document attachment to the client as a download. attachId arrives DES-encrypted
	 * and is decrypted, parsed and looked up before the try, so a bad id throws out of this method
	 * instead of being caught here.
	 */
	public void downloadattach(){
		AttachmentDAO attachdao = new AttachmentDAO();
		String attachId=request.getParameter("attachId");
		attachId = DESUtil.doDecrypt(attachId);
		Attachment attach = attachdao.findById(Integer.valueOf(attachId));
		// The stored name is passed through StringUtil.getFileName here, while the
		// instance-attachment download sends its stored name unchanged.
		String fileName = StringUtil.getFileName(attach.getAttachName());
		String filePath = attach.getAttachUrl();
		
		try {
			
			response.setContentType("application/x-msdownload");	
			// The name is encoded as GBK bytes and rebuilt as ISO-8859-1. That charset maps each
			// byte to one char, so the header carries the GBK bytes unchanged.
			response.addHeader("Content-Disposition", "attachment; filename=\""+new String(fileName.getBytes("GBK"), "ISO-8859-1")+"\"");
			File uploadedFile=new File(filePath);
			DataInputStream is = new DataInputStream(new FileInputStream(uploadedFile));
			try {
				DataOutputStream os = new DataOutputStream(response.getOutputStream());
				// Copies in 128-byte chunks until read returns -1, writing only the bytes read
				// each time. The input stream is closed in the finally block even when writing
				// fails.
				byte[] readBytes=new byte[128];
				int buffflag = -1;
				while((buffflag=is.read(readBytes))>-1){
					os.write(readBytes, 0, buffflag);
				}
				os.close();
			} finally {
				is.close();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} 
		
		
	}
	
	
	/**
	 * Same download as downloadattach, but for files attached to a DocumentInstance when it was
	 * processed.
	 */
	public void downloadinstanceattach(){
		DocInstanceAttachDAO attachdao = new DocInstanceAttachDAO();
		String attachId=request.getParameter("attachId");
		attachId = DESUtil.doDecrypt(attachId);
		DocInstanceAttach attach = attachdao.findById(Integer.valueOf(attachId));
		String fileName = attach.getAttachName();
		String filePath = attach.getAttachUrl();
		
		try {
			
			response.setContentType("application/x-msdownload");	
			response.addHeader("Content-Disposition", "attachment; filename=\""+new String(fileName.getBytes("GBK"), "ISO-8859-1")+"\"");
			File uploadedFile=new File(filePath);
			DataInputStream is = new DataInputStream(new FileInputStream(uploadedFile));
			try {
				DataOutputStream os = new DataOutputStream(response.getOutputStream());
				byte[] readBytes=new byte[128];
				int buffflag = -1;
				while((buffflag=is.read(readBytes))>-1){
					os.write(readBytes, 0, buffflag);
				}
				os.close();
			} finally {
				is.close();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} 
	}
	
	/**
	 * Records the current employee's handling of one instance: opinion, status, tag, uploads and
	 * optional archiving. It sends a tip to the document's author. When the new status is 2 or
	 * more, it creates instances and tips for the next receivers given by getNextReceiverList.
	 */
	public void ok(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			
			DocumentInstanceDAO instancedao = new DocumentInstanceDAO();
			Session hibernatesession = instancedao.getSession();
			Transaction tx = hibernatesession.beginTransaction();
			
			String opinion = request.getParameter("opinion");
			opinion = StringUtil.parseEnterInput(opinion);
			
			Short opinionStatus = Short.valueOf(request.getParameter("opinionStatus"));
			Short opinionType = Short.valueOf(request.getParameter("opinionType"));
			Short status = Short.valueOf(request.getParameter("status"));
			Short tagFlag = Short.valueOf(request.getParameter("tagFlag"));
			String isArchive = request.getParameter("isArchive");
			
			Date now = new Date();
			String instanceId = request.getParameter("instanceId");
			DocumentInstance instance = instancedao.findById(Integer.valueOf(instanceId));
			Document doc = instance.getOaTblDocument();
			// Only the employee the instance belongs to may process it.
			if(instance.getEmpId().intValue()!=self.getEmpId().intValue()){
				tx.rollback();
				renderText("fail");
				return;
			}
			
			// Instances whose stored status is above 2 are refused with a message. Statuses 0, 1
			// and 2 may be processed again.
			if(instance.getStatus()>2){
				renderText("你已经处理过该事项了！");
				return;
			}
			
			
			// The new status is set before getNextReceiverList runs, so the routing check sees
			// this instance's new status and not the old one.
			instance.setOpinion(opinion);
			instance.setStatus(status);
			instance.setOpinionStatus(opinionStatus);
			instance.setTagFlag(tagFlag);
			instance.setInstanceLastModifyTime(now);
			instance.setOpinionType(opinionType);
			
			String uuid = request.getParameter("uuid");
			// Files uploaded while processing become DocInstanceAttach rows saved directly, tied
			// to this instance instead of to the document.
			UploadSessionManager uploadmanager = (UploadSessionManager)request.getSession().getAttribute("upload_"+uuid);
			if(uploadmanager!=null){
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if(filelist.size()>0){
					for (UploadFile uploadFile : filelist) {
						DocInstanceAttach attach = new DocInstanceAttach();
						attach.setAttachUrl(uploadFile.getServerFile().getAbsolutePath());
						attach.setAttachName(uploadFile.getRealFileName());
						attach.setAttachCreatTime(now);
						attach.setOaTblDocumentinstance(instance);
						hibernatesession.save(attach);
					}
				}
			}
			// With isArchive "1" the instance gets archiveStatus 4, and a MyDocument pointing at
			// the document is filed under docCategoryId.
			if("1".equals(isArchive)){
					instance.setArchiveStatus((short)4);
					//保存我的归档文件记录
					Integer docCategoryId = Integer.valueOf(request.getParameter("docCategoryId"));
					// The category object carries only its id and is used as a reference for the
					// MyDocument's category link.
					MyDocumentCategory doccategory = new MyDocumentCategory();
					doccategory.setCategoryId(docCategoryId);
					
					MyDocument mydoc = new MyDocument();
					mydoc.setMyDocCategory(doccategory);
					mydoc.setCreateTime(now);
					mydoc.setEmpId(self.getEmpId());
					mydoc.setLastModifyTime(now);
					mydoc.setMyDocName(instance.getOaTblDocument().getDocTitle());
					mydoc.setMyDocType((short)1);
					mydoc.setRelaId(instance.getOaTblDocument().getDocId());
					mydoc.setUseStatus((short)0);
					
					
					hibernatesession.save(mydoc);
				}
			
				hibernatesession.save(instance);
				doc.setDocLastReplyTime(now);
				hibernatesession.save(doc);
				//保存信息提示
	
				MessageTip msgtip = new MessageTip();
				// The author is told about every handling, whatever status was chosen.
				msgtip.setLastSendTime(now);
				msgtip.setTipContent(self.getEmpName()+"已经处理了您的事项【"+doc.getDocTitle()+"】。 ");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(doc.getOaTblEmployee().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short)0);
				msgtip.setTipType((short)21);
				msgtip.setSystemCode(Constants.SYSTEM_DRASARIO_ID.toString());
				hibernatesession.save(msgtip);
			
			// Only a status of 2 or more moves the flow on. For type 1 documents
			// getNextReceiverList returns an empty map, so no new instances follow.
			if(status.shortValue()>=2){
				Map<Integer,Integer> receiverlist = getNextReceiverList(doc,instance);
				Iterator<Integer> iter = receiverlist.keySet().iterator();
				while(iter.hasNext()){
					
					Integer receiverid = iter.next();
					
					DocumentInstance docinstance = new DocumentInstance();
					docinstance.setEmpId(receiverid);
					docinstance.setInstanceCreateTime(now);
					docinstance.setHashFlag((short)0);
					docinstance.setInstanceLastModifyTime(now);
					
					// Step-by-step receivers sit one track step after the current instance.
					// Dispatch receivers take the node number from the routing map.
					if(doc.getInstanceType()==3){
						docinstance.setParentId(instance.getParentId()+1);
					}else if(doc.getInstanceType()==5){//当前节点为派发件时
						docinstance.setParentId(receiverlist.get(receiverid));
					}
					
					docinstance.setOpinion("");
					docinstance.setOaTblDocument(doc);
					docinstance.setInstanceType(instance.getInstanceType());

					docinstance.setOpinionStatus((short)0);
					docinstance.setArchiveStatus((short)0);
					hibernatesession.save(docinstance);

					
					MessageTip tip = new MessageTip();
					
					tip.setLastSendTime(now);
					tip.setTipContent(doc.getOaTblEmployee().getEmpName()+"给您发送了事项【"+doc.getDocTitle()+"】，请处理! ");
					tip.setTipCreateTime(now);
					tip.setTipRecieverId(receiverid);
					tip.setTipSendCount(0);
					tip.setTipSenderId(doc.getOaTblEmployee().getEmpId());
					tip.setTipStatus((short)0);
					tip.setTipType((short)11);
					tip.setSystemCode(Constants.SYSTEM_DRASARIO_ID.toString());
					hibernatesession.save(tip);
				}
			}
			
			// Commit comes before the upload attribute is removed, so after a failure the uploaded
			// files are still in the session.
			tx.commit();
			renderText("success");
			request.getSession().removeAttribute("upload_"+uuid);
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Ends the current employee's handling of an instance: it stores the opinion, sets status 5
	 * and senderStatus 1, and sends the author a tip. A null opinion is stored as null and not
	 * passed to parseEnterInput.
	 */
	public void stop(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();
			String opinion = request.getParameter("opinion");
			if(opinion!=null){
				opinion = StringUtil.parseEnterInput(opinion);
			}
			
			String instanceId = request.getParameter("instanceId");
			DocumentInstanceDAO instancedao = new DocumentInstanceDAO();
			Session hibernatesession = instancedao.getSession();
			Transaction tx = hibernatesession.beginTransaction();
			//保存instance_table
			DocumentInstance instance = instancedao.findById(Integer.valueOf(instanceId));
			Document doc = instance.getOaTblDocument();
			if(instance.getEmpId().intValue()!=self.getEmpId().intValue()){
				tx.rollback();
				renderText("fail");
				return;
			}
			instance.setOpinion(opinion);
			// Status 5 counts as stopped in isTheseMembersFinish, so a group node with one stopped
			// member never counts as finished.
			instance.setStatus((short)5);
			instance.setInstanceLastModifyTime(now);
			instance.setSenderStatus((short)1);
			doc.setDocLastReplyTime(now);
			hibernatesession.save(instance);
			hibernatesession.save(doc);
			
			
			//保存信息提示
			
				MessageTip msgtip = new MessageTip();
				// The tip goes to the document's author, with the same tip type 21 that ok uses.
				msgtip.setLastSendTime(now);
				msgtip.setTipContent(self.getEmpName()+"终止了您的事项【"+doc.getDocTitle()+"】");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(doc.getOaTblEmployee().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short)0);
				msgtip.setTipType((short)21);
				msgtip.setSystemCode(Constants.SYSTEM_DRASARIO_ID.toString());
				hibernatesession.save(msgtip);
			
			
			tx.commit();
			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Lets the author recall a document: docStatus becomes 0, every instance gets status 12
	 * through one bulk update, and each instance's employee gets a tip of type 12.
	 */
	public void undo(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Integer docId = Integer.valueOf(request.getParameter("docId"));
			Date now = new Date();
			
 			DocumentDAO docdao = new DocumentDAO();
 			Session session = docdao.getSession();
 			Transaction tx = session.beginTransaction();
 			Document document = docdao.findById(docId);
 			if(document.getOaTblEmployee().getEmpId().intValue()!=self.getEmpId().intValue()){
 				tx.rollback();
 				renderText("fail");
 				return;
 			}
 			document.setDocStatus((short)0);
 			document.setDocLastModifyTime(now);
 			session.save(document);
 			
 			// docId was parsed into an Integer, so only digits are concatenated into the HQL. The
 			// bulk update bypasses the session, so instance objects already loaded keep their old
 			// status in memory.
 			String updateinstancehql="update com.drasario.domain.DocumentInstance as model set status=12"
 			                        +" where  model.oaTblDocument.docId= "+docId;
			session.createQuery(updateinstancehql).executeUpdate();
			// One tip is written per instance, so an employee holding several instances of this
			// document gets several tips.
			Iterator<DocumentInstance> dociter = document.getOaTblDocumentinstances().iterator();
 			int i=0;
			while(dociter.hasNext()){
				DocumentInstance instance = dociter.next();
	 			MessageTip msgtip = new MessageTip();
				msgtip.setLastSendTime(now);
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(instance.getEmpId());
				msgtip.setTipSendCount(Integer.valueOf("0"));
				msgtip.setTipSenderId(document.getOaTblEmployee().getEmpId());
				msgtip.setTipStatus((short)0);
				msgtip.setTipType((short)12);
				msgtip.setTipContent(document.getOaTblEmployee().getEmpName()+"撤销了【"+document.getDocTitle()+"】");
				msgtip.setSystemCode(Constants.SYSTEM_DRASARIO_ID.toString());
				session.save(msgtip);	
				i++;
				// Flushes and clears every 20 tips to limit session size. With 45 instances, that
				// happens after the 20th and 40th saves.
				if(i%20==0){
					session.flush();
					session.clear();
				}
				
			}
 			tx.commit();
			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * 重发
	 */
	public void sendagain(){
		// Re-sends a document the author owns: docStatus goes back to 1, all instances are reset
		// to status 0 through a bulk update, and every instance holder gets a new tip of type 11.
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();
			Integer docId = Integer.valueOf(request.getParameter("docId"));
			
 			DocumentDAO docdao = new DocumentDAO();
 			Session session = docdao.getSession();
 			Transaction tx = session.beginTransaction();
 			Document document = docdao.findById(docId);
 			if(document.getOaTblEmployee().getEmpId().intValue()!=self.getEmpId().intValue()){
 				tx.rollback();
 				renderText("fail");
 				return;
 			}
 			// A document with no instances has no flow to restart, so it is refused with a message
 			// and nothing is changed.
 			if(document.getOaTblDocumentinstances().size()==0){
 				renderText("该事项没有建立流程，不能发送！");
 				return;
 			}
 			document.setDocStatus((short)1);
 			session.save(document);
 			// docId comes from the loaded document, so only its numeric id enters the HQL.
 			String hql = "update com.drasario.domain.DocumentInstance as model set status=0 where  model.oaTblDocument.docId= "+document.getDocId();
 			session.createQuery(hql).executeUpdate();
 			Iterator<DocumentInstance> dociter = document.getOaTblDocumentinstances().iterator();
 			int i=0;
			while(dociter.hasNext()){
				DocumentInstance instance = dociter.next();

				MessageTip messagetip = new MessageTip();
				messagetip.setTipCreateTime(now);
				messagetip.setLastSendTime(now);
				messagetip.setTipStatus((short)0);
				messagetip.setTipSenderId(self.getEmpId());
				messagetip.setTipRecieverId(instance.getEmpId());
				messagetip.setTipSendCount(0);
				messagetip.setSystemCode(Constants.SYSTEM_DRASARIO_ID+"");
				messagetip.setTipContent(self.getEmpName()+"给您发送了协同【"+document.getDocTitle()+"】,请查阅！");
				messagetip.setTipType((short)11);
				i++;
				// The counter goes up before the check, so the flush happens just before the 20th,
				// 40th, ... tip is saved.
				if(i%20==0){
					session.flush();
					session.clear();
				}
				session.save(messagetip);
				
			}
 			tx.commit();
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Archives several of the author's documents: a MyDocument is filed per id under
	 * docCategoryId, and one bulk update sets docStatus 4 and the modify time on the listed
	 * documents owned by the current employee.
	 */
	public void file(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();

			//更新document_table
			String docIdStr = request.getParameter("docIdStr");
			DocumentDAO docdao = new DocumentDAO();
			Session session = docdao.getSession();
			Transaction tx = session.beginTransaction();
			// The clause opens with "(1=2" so each id can be appended as " or model.docId=n". Ids
			// "4,7" give "(1=2 or model.docId=4 or model.docId=7)". An id list that matched
			// nothing would update nothing.
			String filehql = "update com.drasario.domain.Document as model set docStatus = 4,model.docLastModifyTime='"+FormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", now)+"'"+
						"where model.oaTblEmployee.empId ="+self.getEmpId()+" and (1=2 ";
			
			//保存我的归档文件记录
			Integer docCategoryId = Integer.valueOf(request.getParameter("docCategoryId"));
			MyDocumentCategory category = new MyDocumentCategory();
			category.setCategoryId(docCategoryId);
			// Each id is parsed by Integer.valueOf in findById before it is appended. An empty
			// docIdStr splits to one empty string, which throws, and the answer is "fail".
			String[] docIds = docIdStr.split(",");
			for (int i = 0; i < docIds.length; i++) {
				Document doc = docdao.findById(Integer.valueOf(docIds[i]));
				MyDocument mydoc = new MyDocument();
				mydoc.setMyDocCategory(category);
				mydoc.setCreateTime(now);
				mydoc.setEmpId(self.getEmpId());
				mydoc.setLastModifyTime(now);
				mydoc.setMyDocName(doc.getDocTitle());
				mydoc.setMyDocType(Short.valueOf("1"));
				mydoc.setRelaId(doc.getDocId());
				mydoc.setUseStatus(Short.valueOf("0"));
				session.save(mydoc);
				filehql+=" or model.docId="+docIds[i];
			}
			filehql+=")";
			session.createQuery(filehql).executeUpdate();
			tx.commit();
			renderText("success");
			
			
		} catch (Exception e1) {
			renderText("fail");
			e1.printStackTrace();
		}
	}
	
	/**
	 * Archives several instances of the current employee: a MyDocument for each instance's
	 * document, plus one bulk update setting archiveStatus 4 on the listed instances whose empId
	 * is the current employee.
	 */
	public void fileinstance(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Integer docCategoryId = Integer.valueOf(request.getParameter("docCategoryId"));
			MyDocumentCategory category = new MyDocumentCategory();
			category.setCategoryId(docCategoryId);
			//更新document_table
			Date now = new Date();
			String instanceIdStr = request.getParameter("instanceIdStr");
			
			DocumentInstanceDAO instancedao = new DocumentInstanceDAO();
			Session session = instancedao.getSession();
			Transaction tx = session.beginTransaction();
			// Uses the same "(1=2 or ...)" pattern as file. Every appended id is parsed by
			// findById in the same pass, and any bad id throws before the query runs.
			String filehql = "update com.drasario.domain.DocumentInstance as model "+
						"set archiveStatus=4 where model.empId="+self.getEmpId()+" and (1=2 ";
			String[] instanceIds = instanceIdStr.split(",");
			for (int i = 0; i < instanceIds.length; i++) {
				filehql+=" or model.docInstanceId="+instanceIds[i];
				DocumentInstance instance = instancedao.findById(Integer.valueOf(instanceIds[i]));
				//保存我的归档文件记录
				MyDocument mydoc = new MyDocument();
				mydoc.setMyDocCategory(category);
				mydoc.setCreateTime(now);
				mydoc.setEmpId(self.getEmpId());
				mydoc.setLastModifyTime(now);
				mydoc.setMyDocName(instance.getOaTblDocument().getDocTitle());
				mydoc.setMyDocType((short)1);
				mydoc.setRelaId(instance.getOaTblDocument().getDocId());
				mydoc.setUseStatus((short)0);
				session.save(mydoc);
			}
			filehql+=")";
			session.createQuery(filehql).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e1) {
			renderText("fail");
			e1.printStackTrace();
		}
		
	}
	
	/**
	 * Sets docStatus 6 and the current time (through the database now()) on the listed documents
	 * that the current employee authored, in one bulk update.
	 */
	public void del(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			//更新document_table
			String delhql = "update com.drasario.domain.Document as doc set doc.docStatus =6 ,doc.docLastModifyTime=now() where doc.oaTblEmployee.empId = "+self.getEmpId()+" and (1=2";
			String docIdStr = request.getParameter("docIdStr");
			DocumentDAO docdao = new DocumentDAO();
			Session session = docdao.getSession();
			Transaction tx = session.beginTransaction();
			String[] docIds = docIdStr.split(",");
			for (int i = 0; i < docIds.length; i++) {
				// only numeric ids go into the query
				delhql+=" or doc.docId="+Integer.valueOf(docIds[i].trim());
			}
			delhql+=")";
			session.createQuery(delhql).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets archiveStatus 2 on the listed instances belonging to the current employee, building the
	 * condition the same way as del.
	 */
	public void delinstance(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			String delhql = "update com.drasario.domain.DocumentInstance as model set archiveStatus=2 where model.empId="+self.getEmpId()+" and (1=2 ";
			String instanceIdStr = request.getParameter("instanceIdStr");
			String[] instanceIds = instanceIdStr.split(",");
			DocumentInstanceDAO instancedao = new DocumentInstanceDAO();
			Session session = instancedao.getSession();
			Transaction tx = session.beginTransaction();
			for (String instanceId : instanceIds) {
				// only numeric ids go into the query
				delhql+=" or model.docInstanceId="+Integer.valueOf(instanceId.trim());
			}
			delhql+=")";
			session.createQuery(delhql).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e1) {
			renderText("fail");
			e1.printStackTrace();
		}
	}
	
	public void delfile(){
		
	}
	
	
	/**
	 * Sets the document's tagFlag to 4 through the DAO's own save. No transaction is opened in
	 * this method.
	 */
	public void keeptag(){
		try {
			Integer docId = Integer.valueOf(request.getParameter("docId"));
			DocumentDAO docdao = new DocumentDAO();
			Document document = docdao.findById(docId);
			document.setTagFlag(Short.valueOf("4"));
			docdao.save(document);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * The author clears the document's tagFlag. Any other employee clears the tagFlag only on
	 * their own instances of that document, which leaves the document's flag as it was.
	 */
	public void undotag(){
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Integer docId = Integer.valueOf(request.getParameter("docId"));
			DocumentDAO docdao = new DocumentDAO();
			Document document = docdao.findById(docId);
			DocumentInstanceDAO docinstancedao = new DocumentInstanceDAO();
			if(document.getOaTblEmployee().getEmpId().intValue()!=self.getEmpId().intValue()){
				Iterator iter = document.getOaTblDocumentinstances().iterator();
				while(iter.hasNext()){
					DocumentInstance instance = (DocumentInstance)iter.next();
					if(instance.getEmpId().intValue()==self.getEmpId().intValue()){
						instance.setTagFlag(Short.valueOf("0"));
						docinstancedao.save(instance);
					}
				}
			}else{
				document.setTagFlag(Short.valueOf("0"));
				docdao.save(document);
			}
			
			
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
		
		
	}
	
	
	
	/**
	 * 转发
	 *
	 */
	public void resend(){
		// Forwards an existing document as a new direct (type 1) document from the current
		// employee. It copies content and attachment records, creates instances and tips for the
		// receivers in docTrack, and records the forward in a ResendRecord. The record can carry
		// the accumulated processing results.
		try{
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();
			//				保存document_table
			String docTrack = request.getParameter("docTrack");
			String opinion = request.getParameter("opinion");
			String docId = request.getParameter("docId");
			List<Employee> sendSMSCodeList = new ArrayList<Employee>();
			Short isSendSMS = Short.valueOf(request.getParameter("isSendSMS"));
			Short sendSMSType = Short.valueOf(request.getParameter("sendSMSType"));
			
			DocumentDAO docdao = new DocumentDAO();
			Session hibernatesession = docdao.getSession();
			Transaction tx = hibernatesession.beginTransaction();
			Document doc0 = null;
			// Without docId, the source document is found through the instanceId the employee is
			// handling.
			if(ValidateUtil.isNull(docId)){
				String instanceId = request.getParameter("instanceId");
				DocumentInstanceDAO instancedao = new DocumentInstanceDAO();
				doc0 = instancedao.findById(Integer.valueOf(instanceId)).getOaTblDocument();
			}else{
				 doc0 = docdao.findById(Integer.valueOf(docId));
			}
			
			Document doc = new Document();
			doc.setDocClickCount(new Integer(0));
			doc.setDocCreatTime(now);
			doc.setDocDesc(doc0.getDocDesc());
			doc.setDocLastModifyTime(now);
			doc.setDocSecretLevel(doc0.getDocSecretLevel());
			// The new title keeps the source title and appends the source author's name in the
			// parenthesised suffix.
			doc.setDocTitle(doc0.getDocTitle()+"（由"+doc0.getOaTblEmployee().getEmpName()+"原发）");
			doc.setDocType(doc0.getDocType());
			doc.setDocUrgentLevel(doc0.getDocUrgentLevel());
			doc.setDocTrack(docTrack);
			doc.setDocStatus(Short.valueOf("1"));
			doc.setTagFlag((short)1);
			doc.setInstanceType((short)1);
			doc.setOpinion(opinion);
			doc.setDocContent(doc0.getDocContent());
			doc.setOaTblEmployee(self);
			
			// New Attachment rows are created, but they point at the same stored file paths, so
			// both documents share the files on disk.
			Set attachset = doc0.getOaTblAttachments();
			Iterator iter = attachset.iterator();
			while(iter.hasNext()){
				Attachment element = (Attachment)iter.next();
				Attachment attachment = new Attachment();
				
				attachment.setAttachCreateTime(element.getAttachCreateTime());
				attachment.setAttachName(element.getAttachName());
				attachment.setAttachUrl(element.getAttachUrl());
				attachment.setOaTblDocument(doc);
				
				doc.getOaTblAttachments().add(attachment);
			}
			
			
			// hasAttach gets the source attachment count, not a 0/1 flag. Three attachments give
			// 3.
			doc.setHasAttach(Short.valueOf(doc0.getOaTblAttachments().size()+""));
			
			FlowChartHelper flowhelper = new FlowChartHelper();
			
			// The track is parsed as type 1 because the forwarded document is always direct, so
			// receivers get parentId 0, 1, 2, ... below.
			Map<String,Object> flowmap = flowhelper.parseFlowString(docTrack,self.getEmpId(),doc.getInstanceType());
			List<Employee> receiverlist = (List<Employee>) flowmap.get("receiverlist");//接收人的列表
			String flowstringAll = (String) flowmap.get("flowstringAll");
			doc.setDocTrack(flowstringAll);
			int num=0;
			
			String msgContent = self.getEmpName()+"给您发送了协同【"+doc.getDocTitle()+"】,请查阅！";
			
			for (Employee receiver : receiverlist) {
				DocumentInstance docinstance = new DocumentInstance();
				docinstance.setEmpId(receiver.getEmpId());
				docinstance.setInstanceCreateTime(now);
				docinstance.setHashFlag((short)0);
				docinstance.setTagFlag((short)0);
				docinstance.setInstanceLastModifyTime(now);
				
				
				docinstance.setParentId(num++);
				
				docinstance.setOpinion("");
				docinstance.setOaTblDocument(doc);
				docinstance.setInstanceType(doc.getInstanceType());
				docinstance.setOpinionStatus((short)0);
				docinstance.setArchiveStatus((short)0);
				docinstance.setSenderStatus((short)1);
				doc.getOaTblDocumentinstances().add(docinstance);
				
				
					//保存message_tip表
					MessageTip messagetip = new MessageTip();
					// Unlike save, a tip is written for every receiver, since the forwarded
					// document always has docStatus 1.
					messagetip.setTipCreateTime(now);
					messagetip.setLastSendTime(now);
					messagetip.setTipStatus((short)0);
					messagetip.setTipSenderId(self.getEmpId());
					messagetip.setTipRecieverId(receiver.getEmpId());
					messagetip.setTipSendCount(0);
					messagetip.setSystemCode(Constants.SYSTEM_DRASARIO_ID+"");
					messagetip.setTipContent(msgContent);
					messagetip.setTipType((short)11);
					
					hibernatesession.save(messagetip);
					
								
					if(isSendSMS.shortValue()==1){
						
						if(sendSMSType.shortValue()==1){
							
							sendSMSCodeList.add(receiver);
							
							
						}else if(sendSMSType.shortValue()==2){//仅发送不在线者

							if(!OnlineUserManager.getInstance().isUserOnline(receiver.getEmpId())){

								sendSMSCodeList.add(receiver);
								
							}
							
						}
					}
					
				
			}
			// doc is saved before the ResendRecord is built, so that getDocId has the generated id
			// when the record reads it.
			hibernatesession.save(doc);
			
			ResendRecord record = new ResendRecord();
			ResendRecordDAO recorddao = new ResendRecordDAO();
			record.setDocId(doc.getDocId());
			record.setParentDocId(doc0.getDocId());
			
			String isSendOpinion = request.getParameter("isSendOpinion");
			// A parent record exists when the source was itself a forward. Its HTML is carried
			// over only when exactly one such record is found. For a chain A→B→C, C's HTML is B's
			// stored HTML (holding A's results when that was asked for) followed by B's results.
			List parentRecordList = recorddao.createCriteria(Expression.eq("docId", record.getParentDocId())).list();
			String parentResultHTML = "";
			
			if(parentRecordList.size()==1){
				ResendRecord parentRecord = (ResendRecord)parentRecordList.get(0);
				parentResultHTML+=parentRecord.getResultHTML();
			}
			
			// With isSendOpinion "1" the source document's processing results are appended and the
			// record is flagged 1; otherwise it is flagged 0.
			if("1".equals(isSendOpinion)){
				DocumentResultUtil docutil = new DocumentResultUtil();
				record.setIsContainsResult(Short.valueOf("1"));
				
				parentResultHTML+=docutil.getDocResult(doc0,request);	
				
			}else{
				record.setIsContainsResult(Short.valueOf("0"));
			}
			
			record.setResultHTML(parentResultHTML);
			hibernatesession.save(record);
			tx.commit();
			// As in save, the SMS goes out only after commit.
			if(isSendSMS.shortValue()==1){
				sendSMS(sendSMSCodeList,doc.getDocId(),msgContent,self.getEmpId());
			}
			renderText("success");
		}catch(Exception e){
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Decides whether a group node at position index is complete. For each member id, the first
	 * instance with that parentId and empId is counted by status: 0 and 2 count as not done, 4 as
	 * done, 5 as stopped, and 1 as both. Members with no matching instance and other statuses add
	 * nothing.
	 */
	private boolean isTheseMembersFinish(String[] memberarray,Document doc,int index ){
		
		int yesflag=0;
		int noflag=0;
		int stopflag=0;		
		for (int j = 0; j < memberarray.length; j++) {
			Iterator iterator = doc.getOaTblDocumentinstances().iterator();
			while(iterator.hasNext()){
				DocumentInstance instance = (DocumentInstance)iterator.next();
				// index is compared with parentId, so only instances on this step or node are
				// counted. An employee who also appears on another node is not mixed in.
				if(index==instance.getParentId()	){
					if(memberarray[j].equals(instance.getEmpId().toString())){
						if(instance.getStatus()==0){
							noflag++;
						}else if(instance.getStatus()==2){
							noflag++;
						}else if(instance.getStatus()==4){
							yesflag++;
						}else if(instance.getStatus()==5){
							stopflag++;
						}else if(instance.getStatus()==1){
							 
							noflag++;
							yesflag++;
						}
						// Stops after the first matching instance, so each member counts at most
						// once.
						break;
					}				
				}
			}
		}

		// True only with no stop, at least one done and no not-done. Members statuses 4,4 give
		// true; 4,0 give false; 4,1 give false because 1 also adds a not-done; 4,5 give false.
		if(stopflag!=0){
			return false;
		}else{
			if(yesflag==0){
				return false;
			}
			if(noflag==0){
				return true;
			}
			if(yesflag!=0&&noflag!=0){
				return false;
			}
			
		}
		return false;
	}
	
	
	/**
	 * Returns the employees who should receive the next instances, each mapped to the parentId for
	 * their new instance. The map is filled only once the current step or node is complete.
	 * Documents of any type other than 3 or 5 get an empty map.
	 */
	private Map<Integer,Integer> getNextReceiverList(Document doc,DocumentInstance instance){
		Integer senderId = doc.getOaTblEmployee().getEmpId();
		Map<Integer,Integer> receiverlist = new HashMap<Integer,Integer>();
		if(doc.getInstanceType()==3){			
			boolean isExistNext=false;
			int thisinstanceindex = instance.getParentId();
			
			// For type 3 the track is a comma-separated list of steps, and the instance's parentId
			// is its index in that list.
			String[] doctrackarray = doc.getDocTrack().split(",");
			String thistrackstr = doctrackarray[thisinstanceindex];
			// A step starting with "P" is personal and counts as finished once this instance's
			// status is 2 or more. The last step has no successor, so nothing follows it.
			if("P".equals(thistrackstr.substring(0,1))){
				if(instance.getStatus()>=2){
					
					int lastindex = doctrackarray.length-1;
					if(thisinstanceindex == lastindex){
					}else{
						isExistNext = true;
					}
				}				
			}else{
				// Any other step is a group whose member ids come from StringUtil.parseDeptTrack.
				// It moves on only when isTheseMembersFinish reports it complete.
				String[] memberarray = StringUtil.parseDeptTrack(thistrackstr);
				if(isTheseMembersFinish(memberarray,doc,thisinstanceindex)){
					int lastindex = doctrackarray.length-1;
					if(thisinstanceindex == lastindex){
					}else{
						isExistNext = true;
					}
				}
			}
			if(isExistNext){
				int nextinstanceindex = thisinstanceindex+1;
				String nexttrackstr = doctrackarray[nextinstanceindex];
				String type = nexttrackstr.substring(0,1);			
				
				if(!"P".equals(type)){	//下一节点为部门件				
					// Every member of the next group is mapped to 0. For type 3, ok ignores this
					// value and uses the current parentId plus 1.
					String[] memberarray = StringUtil.parseDeptTrack(nexttrackstr);				
					for (int j = 0; j < memberarray.length; j++) {
						Integer empid = Integer.valueOf(memberarray[j]);//下一节点接收人
						receiverlist.put(empid,0);
					}
				}else{//下一节点为个人件
					// A personal step holds the employee id after the "P", so "P30" yields
					// employee 30.
					Integer empid = Integer.valueOf(nexttrackstr.substring(1));//下一节点接收人
					receiverlist.put(empid, 0);
				}
			}						
		}else if(doc.getInstanceType()==5){//当前节点为派发件时
			// For type 5 the track is XML, and the instance's parentId is the number of its node
			// in the parsed Root.
			boolean isThisNodeFinish = false;		
			String trackXML = doc.getDocTrack();
			
			Integer nodeNumber = instance.getParentId();
			Root root = TrackParser.trackXMLToRoot(trackXML);
			Node node = root.findNode(nodeNumber.toString());
			
			
			// A personal node counts as finished right away. A group node's comma-separated
			// members must pass isTheseMembersFinish.
			if("P".equals(node.getType())){	//如果是一个个人节点
			
				isThisNodeFinish=true;
			}else{
				String members = node.getMembers();
				String[] memberarray = members.split(",");
				if(isTheseMembersFinish(memberarray,doc,nodeNumber)){
					isThisNodeFinish=true;
				}
			}
			
		
			// Every child node receives instances. A personal child uses its id as the employee
			// id. Each group member is mapped to the child's number, and an employee in two
			// children keeps the number of the later one.
			if(isThisNodeFinish){
				List<Node> nextnodes = node.getNodes();	
				for (Node element : nextnodes) {  
					if("P".equals(element.getType())){
						
						receiverlist.put(Integer.valueOf(element.getId()), Integer.valueOf(element.getNumber()));
						continue;
					}
					
	                String members = element.getMembers();
	                String[] memberarray = members.split(",");
	                for (int j = 0; j < memberarray.length; j++) {
	                	Integer receiverid = Integer.valueOf(memberarray[j]);		
	                	receiverlist.put(receiverid, Integer.valueOf(element.getNumber()));
					}
	            }
			}
											
		}
		// The author is removed last, so routing never creates an instance for the document's own
		// sender.
		receiverlist.remove(senderId);
		return receiverlist;
	}
	
	
	
	/**
	 * 发送短信
	 */
	public void sendSMS(List<Employee>  sendSMSCodeList,Integer docId,String msgContent,Integer sendEmpId) {

		// Sends one SMS batch with msgContent to the mobile numbers of the listed employees. It
		// writes one SMSLog per receiver in its own transaction, only when the client reports
		// success. Exceptions are printed and swallowed, so callers always continue.
		try {
			Date now = new Date();
			SMSLogDAO dao = new SMSLogDAO();
			Session hibernatesession = dao.getSession();
			
			// With an empty list the SMS client is not even obtained and nothing is logged.
			if (sendSMSCodeList.size() > 0) {
				Client smsClient = SMSUtil.getClient();

				// Numbers are taken in list order; one batch call sends to all of them.
				String[] codes = new String[sendSMSCodeList.size()];
				int i = 0;
				System.out.println(now + "开始发送短信,初始余额："
						+ smsClient.getBalance());
				for (Employee reciever : sendSMSCodeList) {
					codes[i] = reciever.getMobilephone();
					System.out.print(codes[i] + ";");
					i++;
				}

				// A false result from the client writes no logs. Every log gets logType 1 and
				// sendResult 0.
				if (smsClient.sendSMS(codes, msgContent)) {
					Transaction tx2 = hibernatesession.beginTransaction();
					int j = 0;
					for (Employee reciever : sendSMSCodeList) {
						j++;
						SMSLog smslog = new SMSLog();
						smslog.setSendEmpId(sendEmpId);
						smslog.setContent(msgContent);
						smslog.setCreateTime(now);
						smslog.setModifyTime(now);
						smslog.setRecieveCode(reciever.getMobilephone());
						smslog.setRecieveEmpId(reciever.getEmpId());
						smslog.setRelaId(docId);
						smslog.setLogType((short)1);
						smslog.setSendResult((short)0);

						// Flushes and clears every 20 logs, after the 20th, 40th, ... counter
						// value and before that log is saved.
						if (j % 20 == 0) {
							hibernatesession.flush();
							hibernatesession.clear();
						}
						hibernatesession.save(smslog);
					}
					tx2.commit();
					System.out.println();
					System.out.println("发送后余额：" + smsClient.getBalance());
				}
			}
		} catch (Exception ex) {
			// Any failure, including one inside the log transaction, is printed and ends the
			// method without reaching the caller.
			ex.printStackTrace();
		}
	}
	
}
