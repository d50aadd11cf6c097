/*
 * Builds a Tomcat webapps layout in a temporary folder, seeds it with property files, marks the
 * product as never set up, then runs InitServlet.init on a servlet context rooted at the cc app.
 * The assertions check that setup data was recorded in the database and that the property files of
 * the cc and hr apps now name directories under the temporary folder.
 */
package com.welvitor.web.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import com.welvitor.TestSupport;

public class InitServletTest extends TestSupport {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns base/tomcat/webapps/app/WEB-INF/classes/conf and creates it; calling it again for an
	 * existing app only returns the path.
	 */
	private File conf(File base, String app) throws Exception {
		File dir = new File(base, "tomcat/webapps/" + app + "/WEB-INF/classes/conf");
		dir.mkdirs();
		return dir;
	}

	@Test
	public void firstRunRecordsSetupAndRewritesThePropertyFiles() throws Exception {
		File base = folder.getRoot();
		// These paths are relative to the working directory, so the test must run from the project
		// root.
		Files.copy(Paths.get("stubs/oa/myoa.properties"), new File(conf(base, "oa"), "myoa.properties").toPath());
		Files.copy(Paths.get("stubs/tc/drasario.properties"), new File(conf(base, "tc"), "drasario.properties").toPath());
		Files.copy(Paths.get("stubs/hr/drasario.properties"), new File(conf(base, "hr"), "drasario.properties").toPath());
		File ccconf = new File(conf(base, "cc"), "drasario.properties");
		Files.copy(Paths.get("src/main/resources/conf/drasario.properties"), ccconf.toPath());
		// Clearing both columns makes init treat this as a first run.
		sql("update cc_tbl_product set setup_time = null, serial_no = null where product_id = 1");

		MockServletContext context = new MockServletContext(new File(base, "tomcat/webapps/cc").toURI().toString(),
				new FileSystemResourceLoader());
		new InitServlet().init(new MockServletConfig(context));

		assertNotNull(sql("select setup_time from cc_tbl_product where product_id = 1"));
		assertNotNull(sql("select serial_no from cc_tbl_product where product_id = 1"));
		assertEquals(6L, ((Number) sql("select count(*) from cc_tbl_system where start_date is not null"
				+ " and system_id in (1, 2, 3, 4, 7, 1000)")).longValue());
		Properties p = new Properties();
		p.load(new FileInputStream(ccconf));
		String sep = File.separator;
		// With base /tmp/x the expected value is /tmp/x/tomcat/webapps/help, a sibling of the cc
		// app.
		assertEquals(base.getAbsolutePath() + sep + "tomcat" + sep + "webapps" + sep + "help", p.getProperty("HELP_DIR"));
		Properties hr = new Properties();
		hr.load(new FileInputStream(new File(conf(base, "hr"), "drasario.properties")));
		assertTrue(hr.getProperty("RESUME_DIR").startsWith(base.getAbsolutePath() + sep + "upload" + sep + "hr"));
	}
}
