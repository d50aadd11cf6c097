/*
 * Performs one-time installation setup when the servlet initializes. A first start is recognized
 * by product 1 having no setup time. On a first start it stamps that time, rewrites stored system
 * URLs to this host's address, and updates upload-directory keys in four module property files;
 * the database changes are committed only if the file rewrite succeeds. Every start also assigns a
 * random serial number when none is stored. As a Catalina ContainerServlet, it receives its
 * container Wrapper and keeps it in a static field.
 */
package com.welvitor.web.init;

import com.welvitor.Constants;
import com.zalrovia.dao.hibernate.ProductDAO;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.domain.Product;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;

import org.apache.catalina.ContainerServlet;
import org.apache.catalina.Wrapper;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 初始化协同管理系统数据
 */
public class InitServlet extends HttpServlet implements ContainerServlet {
	
	private static final long serialVersionUID = -5344004062262411840L;

	/**
	 * 缺省构造函数
	 */
	public InitServlet() {
		super();
	}

	/**
	 * 初始化系统数据
	 */	
	public final void init(ServletConfig config) {
		try {
			Date now = new Date();
			// 更新生产信息及各系统开始运行时间
			ProductDAO productdao = new ProductDAO();
			Product product = productdao.findById(Integer.valueOf(1));
			// Once this block's transaction commits, the setup time is set and later starts skip
			// the URL and file work.
			if (product.getSetupTime() == null) {
				Session session = productdao.getSession();
				Transaction tx = session.beginTransaction();
				product.setSetupTime(now);
				product.setUpdateTime(now);
				session.save(product);
				// 更新系统的URL地址，替换成当前服务器地址，并添加启动日期
				SystemDAO sysdao = new SystemDAO();
				// If the host address cannot be resolved, the loopback text stays in use, so the
				// URLs below keep their loopback form.
				String ip = "127.0.0.1";
				try {
					ip = InetAddress.getLocalHost().getHostAddress();
				} catch (Exception ex) {
					// 如果没有获得IP地址，采用默认的IP
					ex.printStackTrace();
				}
				// System records 1, 2, 3, 4 and 7 and the STFADMIN record get identical treatment.
				// Each gets its start date set to now and the loopback host in its URL replaced
				// with this machine's address. All are saved in the one open transaction.
				com.zalrovia.domain.System sysoa = sysdao.findById(Integer.valueOf(1));
				sysoa.setStartDate(now);

				sysoa.setSystemUrl(sysoa.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(sysoa);

				com.zalrovia.domain.System systc = sysdao.findById(Integer.valueOf(2));
				systc.setStartDate(now);
				
				systc.setSystemUrl(systc.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(systc);

				com.zalrovia.domain.System syscpm = sysdao.findById(Integer.valueOf(3));
				syscpm.setStartDate(now);
				
				syscpm.setSystemUrl(syscpm.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(syscpm);

				com.zalrovia.domain.System syshr = sysdao.findById(Integer.valueOf(4));
				syshr.setStartDate(now);
				
				syshr.setSystemUrl(syshr.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(syshr);
				
				com.zalrovia.domain.System syshelp = sysdao.findById(Integer.valueOf(7));
				syshelp.setStartDate(now);
				
				syshelp.setSystemUrl(syshelp.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(syshelp);
				
				com.zalrovia.domain.System syscc = sysdao.findById(Constants.SYSTEM_STFADMIN_ID);
				syscc.setStartDate(now);
				
				syscc.setSystemUrl(syscc.getSystemUrl().replaceAll("127.0.0.1", ip));
				session.save(syscc);

				// 更改配置文件
				File ccdir = new File(config.getServletContext().getRealPath("/"));
				// The application's real path is walked up three levels to the install base. For
				// example, …/base/tomcat/webapps/cc gives …/base/, which matches the
				// tomcat/webapps layout initConf builds its paths from.
				if (initConf(ccdir.getParentFile().getParentFile().getParentFile().getAbsolutePath() + File.separator)) {
					// On failure the transaction is never committed, and System.exit(0) stops the
					// whole JVM.
					tx.commit();
					System.out.println(product.getCurentVersion() + "初始化成功！");
				} else {
					System.out.println(product.getCurentVersion() + "初始化失败！");
					System.exit(0);
				}
			}
			// 生成产品序列号
			if ("".equals(product.getSerialNo()) || product.getSerialNo() == null) {
				product.setSerialNo(UUID.randomUUID().toString());
				productdao.save(product);
			}
		} catch (Exception e) {
			System.out.println("协同管理系统初始化失败！");
			e.printStackTrace();
		}
	}

	/**
	 * 初始化各模块的配置文件
	 * @param basepath 应用程序的基本路径（如：D:\Data\MyJee1.0.1\）
	 * @return 如果所有配置文件更改成功返回 true，否则返回 false
	 */
	public static boolean initConf(String basepath) {
		try {
			// 定义上传目录
			String path_upload_oa = basepath + "upload" + File.separator + "oa" + File.separator; // 协同管理系统所有上传到服务器的文件目录
			String path_upload_hr = basepath + "upload" + File.separator + "hr" + File.separator; // 人事行政所有上传到服务器的文件目录
			String path_upload_tc = basepath + "upload" + File.separator + "tc" + File.separator; // 培训中心所有上传到服务器的文件目录
			String path_upload_cc = basepath + "upload" + File.separator + "cc" + File.separator; // 作坊中心所有上传到服务器的文件目录
			// 定义运行目录
			String path_webapps = basepath + "tomcat" + File.separator + "webapps" + File.separator; // 可执行文件所在目录
			// 定义各模块的配置文件
			// OA 上传文件目录
			String MESSAGE_DIR = path_upload_oa + "message" + File.separator; // 协同管理系统公告、调查的下载/上传文件目录
			String ATTACH_DIR = path_upload_oa + "attachment" + File.separator; // 协同管理系统公文、邮件收发文件目录(邮件附件存放目录与公文管理存放目录必须一致，邮件转换正文时使用)
			String SPACE_DIR = path_upload_oa + "space" + File.separator; // 协同管理系统个人文件柜目录
			String MESSAGE_PICTURE_DIR = path_upload_oa + "messagepicture" + File.separator; // 协同管理系统公告、调查的下载/上传图片目录
			String DIARY_DIR = path_upload_oa + "diary" + File.separator; // 个人日志文件柜目录
			// HR 上传文件目录
			String RESUME_DIR = path_upload_hr + "resume" + File.separator; // 人力资源管理系统简历目录
			String TEMPLATE_DIR = path_upload_hr + "template" + File.separator; // 人力资源管理系统考核模板目录
			String UPLOAD_TEMP_DIR_HR = path_upload_hr + "temp" + File.separator; // 人力资源管理系统上传文件临时目录
			String UPLOAD_PICTRUE_DIR = path_upload_hr + "pictrue" + File.separator; // 人力资源管理系统照片目录
			// CM 上传文件目录
			String HELP_DIR = path_webapps + "help"; // 协同管理系统帮助目录
			// TC 上传文件目录
			String UPLOAD_COURSE_FLV_DIR = path_webapps + "tc" + File.separator + "courseware" + File.separator; // 课程视频临时上传目录
			// CC 上传文件目录
			String UPLOAD_TEMP_DIR_OA = path_upload_oa + "temp" + File.separator; // 中转上传目录
			String MESSAGE_BACKUP_DIR = path_upload_oa + "messagebackup" + File.separator; // 协同管理系统公告、调查等附件备份目录
			String ATTACH_BACKUP_DIR = path_upload_oa + "attachmentbackup" + File.separator; // 协同管理系统公文、邮件等附件备份目录
			String UPLOAD_COURSE_SWF_DIR = path_upload_tc + "courseware" + File.separator; // 课程课件目录
			String UPDATE_DIR = path_upload_cc + "update" + File.separator; // 更新文件目录

			// 更改 OA 配置
			String oafile = path_webapps + "oa" + File.separator + "WEB-INF" + File.separator + "classes" + File.separator + "conf" + File.separator + "myoa.properties";
			InputStream is = new FileInputStream(oafile);
			Properties p = new Properties();
			p.load(is);
			p.setProperty("MESSAGE_DIR", MESSAGE_DIR); // 协同管理系统公告、调查的下载/上传文件目录
			p.setProperty("ATTACH_DIR", ATTACH_DIR); // 协同管理系统公文、邮件收发文件目录(邮件附件存放目录与公文管理存放目录必须一致，邮件转换正文时使用)
			p.setProperty("DIARY_DIR", DIARY_DIR); // 个人日志文件柜目录
			p.setProperty("SPACE_DIR", SPACE_DIR); // 协同管理系统个人文件柜目录
			p.setProperty("MESSAGE_PICTURE_DIR", MESSAGE_PICTURE_DIR); // 协同管理系统信息发布图片
			// The output stream is opened only after load, because opening it truncates the same
			// file. store then rewrites the file from the Properties contents, keeping all loaded
			// keys but not the original comments or key order.
			OutputStream os = new FileOutputStream(oafile);
			p.store(os, "");
			os.close();
			is.close();

			// 更改 CC 配置
			String ccfile = path_webapps + "cc" + File.separator + "WEB-INF" + File.separator + "classes" + File.separator + "conf" + File.separator + "drasario.properties";
			InputStream is2 = new FileInputStream(ccfile);
			Properties p2 = new Properties();
			p2.load(is2);
			p2.setProperty("MESSAGE_PICTURE_DIR", MESSAGE_PICTURE_DIR); // 协同管理系统公告、调查图片目录
			p2.setProperty("MESSAGE_DIR", MESSAGE_DIR); // 协同管理系统公告、调查的下载/上传文件目录
			p2.setProperty("MESSAGE_BACKUP_DIR", MESSAGE_BACKUP_DIR); // 协同管理系统公告、调查等附件备份目录
			p2.setProperty("ATTACH_DIR", ATTACH_DIR); // 协同管理系统公文、邮件收发文件目录(邮件附件存放目录与公文管理存放目录必须一致，邮件转换正文时使用)
			p2.setProperty("ATTACH_BACKUP_DIR", ATTACH_BACKUP_DIR); // 协同管理系统公文、邮件等附件备份目录
			p2.setProperty("SPACE_DIR", SPACE_DIR); // 协同管理系统个人文件柜目录
			p2.setProperty("UPLOAD_TEMP_DIR", UPLOAD_TEMP_DIR_OA); // 中转上传目录
			p2.setProperty("HELP_DIR", HELP_DIR); // 帮助文件目录
			p2.setProperty("UPLOAD_COURSE_FLV_DIR", UPLOAD_COURSE_FLV_DIR); // 课程视频临时上传目录
			p2.setProperty("UPLOAD_COURSE_SWF_DIR", UPLOAD_COURSE_SWF_DIR); // 课程课件目录
			p2.setProperty("UPDATE_DIR", UPDATE_DIR); // 更新文件目录
			OutputStream os2 = new FileOutputStream(ccfile);
			p2.store(os2, "");
			os2.close();
			is2.close();

			// 更改 TC 配置
			String tcfile = path_webapps + "tc" + File.separator + "WEB-INF" + File.separator + "classes" + File.separator + "conf" + File.separator + "drasario.properties";
			InputStream is3 = new FileInputStream(tcfile);
			Properties p3 = new Properties();
			p3.load(is3);
			p3.setProperty("UPLOAD_COURSE_SWF_DIR", UPLOAD_COURSE_SWF_DIR); // 课程课件目录
			OutputStream os3 = new FileOutputStream(tcfile);
			p3.store(os3, "");
			os3.close();
			is3.close();

			// 更改 HR 配置
			String hrfile = path_webapps + "hr" + File.separator + "WEB-INF" + File.separator + "classes" + File.separator + "conf" + File.separator + "drasario.properties";
			InputStream is4 = new FileInputStream(hrfile);
			Properties p4 = new Properties();
			p4.load(is4);
			p4.setProperty("RESUME_DIR", RESUME_DIR); // 简历目录
			p4.setProperty("TEMPLATE_DIR", TEMPLATE_DIR); // 考核模板文件目录
			p4.setProperty("UPLOAD_TEMP_DIR", UPLOAD_TEMP_DIR_HR); // 上传文件临时目录
			p4.setProperty("UPLOAD_PICTRUE_DIR", UPLOAD_PICTRUE_DIR); // 照片目录
			OutputStream os4 = new FileOutputStream(hrfile);
			p4.store(os4, "");
			os4.close();
			is4.close();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Static, so a Wrapper handed to any instance is shared by all. Catalina supplies it through
	 * setWrapper because the class implements ContainerServlet.
	 */
	public static Wrapper wrapper = null;
	/**
	 * 返回 wrapper 属性的值
	 * @return wrapper
	 */
	public Wrapper getWrapper() {
		return wrapper;
	}

	/**
	 * 设置 wrapper 属性的值
	 * @param newWrapper
	 *            newWrapper 要设置的 wrapper。
	 */
	public void setWrapper(Wrapper newWrapper) {
		wrapper = newWrapper;
	}

}
