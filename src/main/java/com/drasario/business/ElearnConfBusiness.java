/*
 * Request handlers for the e-learning setup screens. Each public method reads its inputs from the
 * servlet request and checks them. It then writes course categories, course roles, coursewares or
 * one system setting through the Hibernate DAOs and answers with plain text through renderText.
 * There are three kinds of reply: "success", a Chinese message that stops the save, or "fail" when
 * any exception escapes, so a caller must tell them apart. The request and response go to the base
 * class in the constructor and are shared by every handler, while each handler creates its own
 * DAOs.
 */
package com.drasario.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.CourseWareDAO;
import com.drasario.domain.CourseWare;
import com.torvoro.dao.hibernate.CourseCategoryDAO;
import com.torvoro.dao.hibernate.CourseRoleDAO;
import com.torvoro.domain.CourseCategory;
import com.torvoro.domain.CourseRole;
import com.zalrovia.dao.hibernate.SysConfDAO;
import com.zalrovia.domain.SysConf;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * 
 * @Description: 培训中心（E-learning）配置Business类
 */
public class ElearnConfBusiness extends AbstractBusiness {

	/**
	 * Hands the request and response to AbstractBusiness, which keeps the request that every
	 * handler below reads; nothing else is set up.
	 */
	public ElearnConfBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 保存课程分类（课程结构节点）
	 */
	public void coursecategorysave() {
		// Every parse here throws on a missing or non-numeric parameter. For example, an absent
		// parentId makes Integer.valueOf(null) throw NumberFormatException, which the catch turns
		// into "fail". Only courseCategoryId may be blank, which means a new category.
		try {
			String courseCategoryId = request.getParameter("courseCategoryId");
			Integer parentId = Integer.valueOf(request.getParameter("parentId"));
			String courseCategoryCode = request.getParameter("courseCategoryCode");
			String courseCategoryName = request.getParameter("courseCategoryName");
			String courseCategoryDesc = request.getParameter("courseCategoryDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			Integer courseRoleId = Integer.valueOf(request.getParameter("courseRoleId"));

			// 编号只能是数字
			if (!ValidateUtil.isNumeric(courseCategoryCode)) {
				renderText("编号应该输入数字！");
				return;
			}

			CourseCategory category = null;
			CourseCategoryDAO dao = new CourseCategoryDAO();

			// The status rules below apply only when editing, so a new category is saved with
			// whatever useStatus was sent, without looking at its parent.
			if (ValidateUtil.isNull(courseCategoryId)) {
				category = new CourseCategory();
			} else {
				// On edit the stored row is loaded first. The checks compare the requested
				// useStatus with the parent and the children, not with the row's own current
				// status. With useStatus 0 and parentId 5, the save is refused if category 5 has
				// useStatus 1. A parentId of 0 skips the parent lookup.
				category = dao.findById(Integer.valueOf(courseCategoryId));
				// 由停用->在用 时
				if (useStatus == 0) {
					// 父类为停用时
					if (parentId != 0 && dao.findById(parentId).getUseStatus() == 1) {
						renderText("上级是停用状态时，不允许启用！");
						return;
					}
				}
				// 由在用->停用 时
				else if (dao.createCriteria(Restrictions.eq("useStatus", Short.valueOf((short) 0)),
						Restrictions.eq("parentId", Integer.valueOf(courseCategoryId))).list().size() > 0) {
					// Any requested status other than 0 is refused while a row whose parentId
					// equals this id still has useStatus 0; for example, disabling category 7
					// fails while a child of 7 is in use.
					renderText("存在在用下级，不允许停用！");
					return;
				}
			}
			// 编号
			if (!dao.isPropertyUnique("courseCategoryCode", courseCategoryCode, category.getCourseCategoryCode())) {
				renderText("编号不允许重复！");
				return;
			}
			// 名称
			if (!dao.isPropertyUnique("courseCategoryName", courseCategoryName, category.getCourseCategoryName())) {
				renderText("名称不允许重复！");
				return;
			}
			// Fields are copied only after every check has passed, and save is then called the
			// same way for a new object and a loaded one.
			category.setCourseCategoryCode(courseCategoryCode);
			category.setCourseCategoryName(courseCategoryName);
			category.setCourseCategoryDesc(courseCategoryDesc);
			category.setParentId(parentId);
			category.setUseStatus(useStatus);
			// 课程结构树按课程角色取分类
			category.setOaTblCourserole(new CourseRoleDAO().findById(courseRoleId));

			dao.save(category);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 设置答疑管理员
	 */
	public void askadminsave() {
		try {
			String empList = request.getParameter("empList");
			SysConfDAO confdao = new SysConfDAO();
			// Replaces the value of the SysConf row with id 31 with empList exactly as sent, with
			// no parsing. If the lookup returns null, the resulting exception is answered with
			// "fail".
			SysConf conf = confdao.findById(31);
			conf.setConfValue(empList);
			confdao.save(conf);

			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 把分号分隔的 courseCategoryIds 中各课程的答疑老师改为 teacherId
	 */
	public void askteacherex() {
		try {
			Integer teacherId = Integer.valueOf(request.getParameter("teacherId"));
			// teacherId must parse as an integer or the request fails. The ids from idList are
			// bound to the in clause below.
			List<Integer> ids = idList(request.getParameter("courseCategoryIds"));

			CourseCategoryDAO dao = new CourseCategoryDAO();
			Session session = dao.getSession();
			Transaction tx = session.beginTransaction();
			// One HQL bulk update sets askTeacherId for every listed id in a single statement. It
			// goes straight to the database, so CourseCategory objects already loaded in this
			// session keep their old value. Ids with no matching row are skipped without error.
			session.createQuery("update com.torvoro.domain.CourseCategory set askTeacherId=:teacherId where courseCategoryId in (:ids)")
					.setParameter("teacherId", teacherId).setParameterList("ids", ids).executeUpdate();
			// The commit comes before "success" is rendered, so a failed commit ends in the catch
			// and the caller sees "fail".
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 保存课程角色
	 */
	public void rolesave() {
		try {
			String roleId = request.getParameter("roleId");
			String roleCode = request.getParameter("roleCode");
			String roleName = request.getParameter("roleName");
			String roleDesc = request.getParameter("roleDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			// The empty check runs before the digits check, so a blank code gets its own message.
			if (ValidateUtil.isNull(roleCode)) {
				renderText("编号不允许为空！");
				return;
			}
			if (!ValidateUtil.isNumeric(roleCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			CourseRoleDAO roledao = new CourseRoleDAO();
			CourseRole role = null;
			if (ValidateUtil.isNull(roleId))
				role = new CourseRole();
			else
				role = roledao.findById(Integer.valueOf(roleId));
			// For a new role the third argument is null; for an edit it is the stored code, so the
			// DAO receives the role's current value as well as the new one.
			if (!roledao.isPropertyUnique("courseRoleCode", roleCode, role.getCourseRoleCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!roledao.isPropertyUnique("courseRoleName", roleName, role.getCourseRoleName())) {
				renderText("名称不允许重复！");
				return;
			}
			role.setCourseRoleCode(roleCode);
			role.setCourseRoleName(roleName);
			role.setCourseRoleDesc(roleDesc);
			// 角色树读取的是 roleStatus
			role.setRoleStatus(useStatus);
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 保存课程的课件：把分号分隔的 coursewareIds 中各课件归入课程 courseCategoryId
	 */
	public void coursesave() {
		try {
			Integer courseCategoryId = Integer.valueOf(request.getParameter("courseCategoryId"));
			List<Integer> ids = idList(request.getParameter("coursewareIds"));

			CourseWareDAO dao = new CourseWareDAO();
			Session session = dao.getSession();
			Transaction tx = session.beginTransaction();
			// Moves each listed courseware into the category with a bulk HQL update of
			// courseInitCategoryId. Coursewares not in the list keep their current category;
			// nothing is cleared.
			session.createQuery("update com.drasario.domain.CourseWare set courseInitCategoryId=:categoryId where coursewareId in (:ids)")
					.setParameter("categoryId", courseCategoryId).setParameterList("ids", ids).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 保存课件信息
	 */
	public void coursewaresave() {
		try {
			// All values arrive as strings and are parsed only after the checks and the upload
			// step. A bad number or date therefore fails late, with "fail".
			String coursewareId = request.getParameter("coursewareId");
			String coursewareName = request.getParameter("coursewareName");
			String coursewareCode = request.getParameter("coursewareCode");
			String coursewareSize = request.getParameter("coursewareSize");
			String coursewareDesc = request.getParameter("coursewareDesc");
			String useStatus = request.getParameter("useStatus");
			String coursewareTimeLength = request.getParameter("coursewareTimeLength");
			String courseMakeDate = request.getParameter("courseMakeDate");
			String courseInitCategoryId = request.getParameter("courseInitCategoryId");
			String type = request.getParameter("type");
			String coursewareMakeEmpId = request.getParameter("coursewareMakeEmpId");
			String coursewareAskEmpId = request.getParameter("coursewareAskEmpId");
			String uuid = request.getParameter("uuid");

			// 编号只能是数字
			if (!ValidateUtil.isNumeric(coursewareCode)) {
				renderText("编号应该输入数字！");
				return;
			}

			CourseWareDAO coursewaredao = new CourseWareDAO();
			CourseWare courseware = null;
			//添加
			if (ValidateUtil.isNull(coursewareId)) {
				courseware = new CourseWare();
				// createTime is set only when adding, so an edit keeps the original creation time.
				courseware.setCreateTime(new Date());
			} else {
				courseware = coursewaredao.findById(Integer.valueOf(coursewareId));
			}
			// 编号
			if (!coursewaredao.isPropertyUnique("coursewareCode", coursewareCode, courseware.getCoursewareCode())) {
				renderText("编号不允许重复！");
				return;
			}
			// 名称
			if (!coursewaredao.isPropertyUnique("coursewareName", coursewareName, courseware.getCoursewareName())) {
				renderText("名称不允许重复！");
				return;
			}

			//获取UploadSessionManager
			UploadSessionManager uploadmanager = (UploadSessionManager)request.getSession().getAttribute("upload_" + uuid);
			if (uploadmanager != null) {
				
				//获取文件
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if (filelist.size() > 0) {
					// Each file overwrites coursewareUrl, so with several files only the last
					// one's server file name is kept; files a then b leave the name of b. The
					// session attribute is left in place.
					for (UploadFile uploadFile : filelist) {
						courseware.setCoursewareUrl(uploadFile.getServerFile().getName());
					}
				}
			}

			courseware.setCoursewareName(coursewareName);
			courseware.setCoursewareCode(coursewareCode);
			// Double.parseDouble and Short.parseShort throw on null or non-numeric text. By then
			// the name and code setters have already changed the object, but save is not reached.
			courseware.setCoursewareSize(Double.parseDouble(coursewareSize));
			courseware.setCoursewareDesc(coursewareDesc);
			courseware.setUseStatus(Short.parseShort(useStatus));
			courseware.setCoursewareTimeLength(Double.parseDouble(coursewareTimeLength));
			// java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text and otherwise throws
			// IllegalArgumentException, which ends in "fail".
			courseware.setCourseMakeDate(java.sql.Date.valueOf(courseMakeDate));
			courseware.setCourseInitCategoryId(Integer.valueOf(courseInitCategoryId));
			courseware.setType(Short.parseShort(type));
			// 制作人员、申请人员可以不填
			courseware.setCoursewareMakeEmpId(ValidateUtil.isNull(coursewareMakeEmpId) ? null : Integer.valueOf(coursewareMakeEmpId));
			courseware.setCoursewareAskEmpId(ValidateUtil.isNull(coursewareAskEmpId) ? null : Integer.valueOf(coursewareAskEmpId));

			coursewaredao.save(courseware);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
}
