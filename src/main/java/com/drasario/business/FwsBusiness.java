/*
 * Handles admin form posts for suggestions, employees, articles, FAQs and courseware categories
 * and courses. Each method reads request parameters, loads a record through its DAO or builds a
 * new one, sets fields and saves it. Every method answers through renderText: "success" after the
 * save, a Chinese validation message when a check rejects the input, or "fail" when any exception
 * is thrown, such as a missing record or a number or date that cannot be parsed. Deletes and
 * re-enables only change a status value and never remove rows. The category and course saves also
 * read the logged-in Employee from the "session_employee" session attribute.
 */
package com.drasario.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.ArticleDAO;
import com.drasario.dao.hibernate.DemoCategoryDAO;
import com.drasario.dao.hibernate.DemoCourseDAO;
import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.FaqDAO;
import com.drasario.dao.hibernate.SugguestDAO;
import com.drasario.dao.hibernate.TitleDAO;
import com.drasario.domain.Article;
import com.drasario.domain.DemoCategory;
import com.drasario.domain.DemoCourse;
import com.drasario.domain.Employee;
import com.drasario.domain.Faq;
import com.drasario.domain.Sugguest;
import com.zalrovia.dao.hibernate.RoleGroupDAO;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @Description: 服务商管理Business类
 */
public class FwsBusiness extends AbstractBusiness {

	public FwsBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 改变建议箱状态
	 */
	public void dosugguest() {
		try {
			String status = request.getParameter("status");
			String sugguestId = request.getParameter("sugguestId");

			SugguestDAO dao = new SugguestDAO();
			// Parsing and lookup both sit inside the try, so a missing or non-numeric sugguestId,
			// or an id with no row, ends in "fail" and nothing is saved.
			Sugguest sugguest = dao.findById(Integer.valueOf(sugguestId));
			// The status is stored as a Short, so "2" becomes 2 and any non-numeric text throws
			// NumberFormatException before the save.
			sugguest.setSugguestStatus(Short.valueOf(status));
			sugguest.setModifyTime(new Date());
			dao.save(sugguest);

		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 保存用户修改
	 */
	public void saveuser() {
		try {
			String empId = request.getParameter("empId");
			String loginId = request.getParameter("loginId");
			String authorizeKey = request.getParameter("authorizeKey");
			String password = request.getParameter("password");
			String deptId = request.getParameter("deptId");
			String titleId = request.getParameter("titleId");
			String rolegroupId = request.getParameter("rolegroupId");
			String telephone = request.getParameter("telephone");
			String mobilephone = request.getParameter("mobilephone");
			String useStatus = request.getParameter("useStatus");

			EmployeeDAO empdao = new EmployeeDAO();
			DepartmentDAO deptdao = new DepartmentDAO();
			TitleDAO titledao = new TitleDAO();
			RoleGroupDAO roledao = new RoleGroupDAO();

			// Every lookup below must succeed: a non-numeric id or an id with no row aborts before
			// the save, and the client receives "fail".
			Employee emp = empdao.findById(Integer.valueOf(empId));
			emp.setLoginId(loginId);
			emp.setAuthorizeKey(authorizeKey);
			// 密码有修改
			if (!password.startsWith("MD5")) {
				emp.setPassword("MD5" + new MD5().getMD5ofStr(password));
			}
			emp.setOaTblDepartment(deptdao.findById(Integer.valueOf(deptId)));
			emp.setOaTblTitle(titledao.findById(Integer.valueOf(titleId)));
			emp.setRoleGroup(roledao.findById(Integer.valueOf(rolegroupId)));
			emp.setTelephone(telephone);
			emp.setMobilephone(mobilephone);
			emp.setUseStatus(Short.valueOf(useStatus));
			empdao.save(emp);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 保存文章信息
	 */
	public void saveArticle() {
		try {
			//获取参数
			String id = request.getParameter("id");
			String title = request.getParameter("title");
			String abstractTitle = request.getParameter("abstractTitle");
			String content = request.getParameter("content");
			String source = request.getParameter("source");
			String abstractContent = request.getParameter("abstractContent");
			String createTime = request.getParameter("createTime");
			String categoryId = request.getParameter("categoryId");
			String isNew = request.getParameter("isNew");
			String isFocus = request.getParameter("isFocus");

			ArticleDAO dao = new ArticleDAO();

			// This fresh Article is used only for inserts. On edit it is replaced by the row found
			// by UUID, so that row keeps its stored status, click count and author.
			Article article = new Article();
			
			//修改
			if (!ValidateUtil.isNull(id)) {
				
				article = dao.queryByUUId(id);
				
			} else {
				
				// New articles start at status 0, the value startArticle restores and delArticle
				// replaces with 4.
				article.setStatus((short) 0);
				article.setClickCount(0);
				article.setAuthor("");
				
			}
			//设置属性
			article.setTitle(title);
			article.setAbstractTitle(abstractTitle);
			article.setContent(content);
			// Whatever ValidateUtil.isNull counts as empty is stored as an empty string instead of
			// being passed through.
			article.setAbstractContent(ValidateUtil.isNull(abstractContent)?"":abstractContent);
			// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. A date with no time
			// part throws IllegalArgumentException, and the whole save ends in "fail".
			article.setCreateTime(Timestamp.valueOf(createTime));
			article.setModifyTime(new Date());
			article.setSource(source);
			article.setCategoryId(Integer.valueOf(categoryId));
			// Both flags are parsed as Short, so a missing isNew or isFocus aborts the save.
			article.setIsNew(Short.valueOf(isNew));
			article.setIsFocus(Short.valueOf(isFocus));
		
			dao.save(article);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除文章
	 */
	public void delArticle() {
		try {
			//获取参数
			String id = request.getParameter("id");

			ArticleDAO dao = new ArticleDAO();
			Article article = dao.queryByUUId(id);
			article.setModifyTime(new Date());
			// The row stays in the table with status 4, and startArticle can later set it back to
			// 0.
			article.setStatus((short) 4);
			dao.save(article);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 启用文章
	 */
	public void startArticle() {
		try {
			//获取参数
			String id = request.getParameter("id");

			ArticleDAO dao = new ArticleDAO();
			Article article = dao.queryByUUId(id);
			article.setModifyTime(new Date());
			article.setStatus((short) 0);
			dao.save(article);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存常见问题信息
	 */
	public void saveFaq() {
		try {
			//获取参数
			String id = request.getParameter("id");
			String title = request.getParameter("title");
			String content = request.getParameter("content");
			String code = request.getParameter("code");
			String categoryId = request.getParameter("categoryId");

			FaqDAO dao = new FaqDAO();

			// As with articles, this object is discarded on edit, so an existing FAQ keeps its
			// status, click count and creation time.
			Faq faq = new Faq();
			
			//修改
			if (!ValidateUtil.isNull(id)) {
				
				faq = dao.queryByUUId(id);
				
			} else {
				faq.setStatus((short) 0);
				faq.setClickCount(0);
				faq.setCreateTime(new Date());
			}
			// Category and code are set on both paths, so an edit can move a FAQ to another
			// category. A non-numeric categoryId fails before the save.
			faq.setCategoryId(Integer.valueOf(categoryId));
			faq.setCode(code);
			
			//设置属性
			faq.setTitle(title);
			faq.setContent(content);
			faq.setModifyTime(new Date());
		
			dao.save(faq);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除常见问题
	 */
	public void delFaq() {
		try {
			//获取参数
			String id = request.getParameter("id");

			FaqDAO dao = new FaqDAO();
			Faq faq = dao.queryByUUId(id);
			faq.setModifyTime(new Date());
			// Uses the same 4 and 0 status values as the article delete and start methods.
			faq.setStatus((short) 4);
			dao.save(faq);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 启用常见问题
	 */
	public void startFaq() {
		try {
			//获取参数
			String id = request.getParameter("id");

			FaqDAO dao = new FaqDAO();
			Faq faq = dao.queryByUUId(id);
			faq.setModifyTime(new Date());
			faq.setStatus((short) 0);
			dao.save(faq);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存课件分类
	 */
	public void saveDemoCategory() {
		try {
			// When no employee is in the session, self is null, and the getEmpId call near the end
			// throws after every check has passed, so the client receives "fail".
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();

			String categoryId = request.getParameter("categoryId");
			// parentId and useStatus are parsed before any validation, so a missing value gives
			// "fail" instead of a validation message.
			Integer parentId = Integer.valueOf(request.getParameter("parentId"));
			String categoryCode = request.getParameter("categoryCode");
			String categoryName = request.getParameter("categoryName");
			String categoryDesc = request.getParameter("categoryDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));

			// 编号只能是数字
			if (!ValidateUtil.isNumeric(categoryCode)) {
				renderText("编号应该输入数字！");
				return;
			}

			DemoCategory category = null;
			DemoCategoryDAO dao = new DemoCategoryDAO();
			String subhql = "";

			if (ValidateUtil.isNull(categoryId)) {
				category = new DemoCategory();
				category.setCreateTime(now);
			} else {
				category = dao.findById(Integer.valueOf(categoryId));
				// 由停用->在用 时
				if (useStatus == 0) {
					// 父类不为0
					if (parentId != 0) {
						// 父类为停用时
						if (dao.findById(parentId).getUseStatus() == 1) {
							renderText("上级是停用状态时，不允许启用！");
							return;
						}
					}
				}
				// 由在用->停用 时
				else {
					// Any other useStatus counts the children still at 0. For example, saving
					// category 7 with useStatus 1 while two of its children have useStatus 0 gives
					// a count of 2, and the save is refused.
					subhql = "select count(*) from com.drasario.domain.DemoCategory where useStatus=0 and parentId=" + Integer.valueOf(categoryId);
					if (dao.queryCountByHQL(subhql) > 0) {
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}
			}
			// 编号
			if (!dao.isPropertyUnique("categoryCode", categoryCode, category.getCategoryCode())) {
				renderText("编号不允许重复！");
				return;
			}
			// 名称
			if (!dao.isPropertyUnique("categoryName", categoryName, category.getCategoryName())) {
				renderText("名称不允许重复！");
				return;
			}
			category.setCategoryCode(categoryCode);
			category.setCategoryName(categoryName);
			category.setParentId(parentId);
			category.setCategoryDesc(categoryDesc);
			category.setUseStatus(useStatus);
			category.setModifyTime(now);
			// The operator is overwritten on every save with the employee who made the change.
			category.setOperatorId(self.getEmpId());
			
			dao.save(category);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存课件信息
	 */
	public void saveDemoCourse() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");

			String courseId = request.getParameter("courseId");
			String courseName = request.getParameter("courseName");
			String courseCode = request.getParameter("courseCode");
			String courseSize = request.getParameter("courseSize");
			String courseDesc = request.getParameter("courseDesc");
			String useStatus = request.getParameter("useStatus");
			String timeLength = request.getParameter("timeLength");
			String courseMakeDate = request.getParameter("courseMakeDate");
			String categoryId = request.getParameter("categoryId");
			String uuid = request.getParameter("uuid");

			// 编号只能是数字
			if (!ValidateUtil.isNumeric(courseCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			
			DemoCourseDAO coursewaredao = new DemoCourseDAO();
			DemoCourse courseware = null;
			//添加
			if (ValidateUtil.isNull(courseId)) {
				courseware = new DemoCourse();
				courseware.setCreateTime(new Date());
			} else {
				// Courses are looked up by UUID, while categories are looked up by numeric id.
				courseware = coursewaredao.queryByUUId(courseId);
			}
			// 编号
			if (!coursewaredao.isPropertyUnique("courseCode", courseCode, courseware.getCourseCode())) {
				renderText("编号不允许重复！");
				return;
			}
			// 名称
			if (!coursewaredao.isPropertyUnique("courseName", courseName, courseware.getCourseName())) {
				renderText("名称不允许重复！");
				return;
			}

			//获取UploadSessionManager
			UploadSessionManager uploadmanager = (UploadSessionManager)request.getSession().getAttribute("upload_" + uuid);
			if (uploadmanager != null) {
				
				//获取文件
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if (filelist.size() > 0) {
					// Each file overwrites the URL, so only the last file's server-side name is
					// kept. With files a and b, b is stored.
					for (UploadFile uploadFile : filelist) {
						courseware.setCourseUrl(uploadFile.getServerFile().getName());
					}
				}
			}

			courseware.setCourseName(courseName);
			courseware.setCourseCode(courseCode);
			// Size and time length must parse as doubles, and courseMakeDate must be in
			// yyyy-[m]m-[d]d form. A malformed field throws before the save and the client
			// receives "fail".
			courseware.setCourseSize(Double.valueOf(courseSize));
			courseware.setCourseDesc(courseDesc);
			courseware.setUseStatus(Short.parseShort(useStatus));
			courseware.setTimeLength(Double.parseDouble(timeLength));
			courseware.setCourseMakeDate(java.sql.Date.valueOf(courseMakeDate));
			courseware.setCategoryId(Integer.valueOf(categoryId));
			courseware.setModifyTime(new Date());
			courseware.setOperatorId(self.getEmpId());
		
			coursewaredao.save(courseware);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
}
