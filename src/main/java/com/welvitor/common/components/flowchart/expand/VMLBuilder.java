/*
 * Lays out a tree of flowchart nodes as VML drawing elements. Each child sits 350 units right of
 * its parent, and siblings stack downward in bands of 200 units per leaf beneath them. Three
 * recursive entry points walk the tree depth-first: a plain one with click handlers, a template
 * one without, and one that takes a document and picks icons from the status of its document
 * instances. All three share a caller-owned map from depth level to the next free top coordinate,
 * so a subtree never overlaps what was already placed at its depth. calcThisTotalSize sizes each
 * band, calcLine draws the elbow connector to a child, and escapeHtml and escapeJs encode text
 * before it goes into tooltip markup and inline script calls.
 */
package com.welvitor.common.components.flowchart.expand;

import com.welvitor.common.components.flowchart.domain.Line;
import com.welvitor.common.components.flowchart.domain.TrackNode;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.Document;
import com.drasario.domain.DocumentInstance;
import com.drasario.domain.Employee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can be reused; all layout state travels in the topMap argument,
 * which the caller creates and passes unchanged through the whole walk.
 */
public class VMLBuilder {

	public String calcPointsByCenter(Point center, List nodes, Map topMap,
			int level, String iconPath) {

		StringBuffer vmlbuffer = new StringBuffer();

		int lasttop = 0;
		// Children live one level deeper than center; the incremented value is both the topMap key
		// used here and the level passed to the recursive calls below.
		level++;
		// topMap values must be Strings holding decimal integers, or the cast and parse fail; a
		// missing key means nothing is placed at this depth yet, so the band starts at top 0.
		String lasttopstr = (String) topMap.get(level + "");
		if (lasttopstr != null) {

			lasttop = Integer.parseInt(lasttopstr);

		}

		// An empty child list still reserves a 200-unit band at this and every deeper level, so
		// later subtrees start below this row instead of rising into the gap. Example: with key
		// "3" absent, reaching level 3 empty sets "3" to 200, then "4" to 200, and so on through
		// key "100".
		if (nodes.size() == 0) {

			lasttop += 200;
			topMap.put(level + "", lasttop + "");

			if (level < 100) {

				// The null center is never read because the empty list skips the loop; the
				// returned empty string is dropped, since only the topMap updates matter.
				calcPointsByCenter(null, new ArrayList(0), topMap, level,
						iconPath);

			}

		}

		// Children are placed in list order, each taking the next band down at this level.
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {

			Node element = (Node) iter.next();
			// Band height is 200 units per leaf in the child's subtree, with a minimum of one
			// leaf.
			int totalsize = calcThisTotalSize(element.getNodes());
			TrackNode tracknode = new TrackNode();

			float left = center.getLeft() + 350f;
			// Centers the child vertically in its band. Example: lasttop 400 and a subtree of 3
			// leaves give top 400 + 600 / 2 = 700, and lasttop moves to 1000 for the next sibling.
			float top = lasttop + (totalsize * 200) / 2;

			lasttop += totalsize * 200;
			// Written back after every child so the recursive call and later siblings at this
			// depth start below this band.
			topMap.put(level + "", lasttop + "");

			// end is both the child's position and the center passed down for its own children.
			Point end = new Point();
			end.setLeft(left);
			end.setTop(top);
			tracknode.setLeft(left);
			tracknode.setTop(top);

			// 判断当前节点的类型

			if ("P".equals(element.getType())) { // 当前节点是一个人

				tracknode.setImgSrc(iconPath + "/PERSON.gif");
				// Person nodes get an empty hover handler, so they show no tooltip.
				tracknode.setOnImgOverJS("");

			} else if ("D".equals(element.getType())) { // 当前节点是一个部门

				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				// The tooltip body is one HTML table row; each member name is HTML-escaped, then
				// the whole row is JS-escaped when embedded as a string argument.
				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				// members is a comma-separated list of numeric employee ids; a null list throws
				// NullPointerException, and an empty or non-numeric entry makes Integer.valueOf
				// throw NumberFormatException.
				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					// One findById call per member, repeated for every department node each time
					// the chart is built.
					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				// escapeJs turns quotes, angle brackets and every other character that is not a
				// letter, digit or space into a unicode escape, so neither the name nor the HTML
				// can close the single-quoted literal.
				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			} else if ("T".equals(element.getType())) { // 当前节点是一个部门
				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					// Each T member entry carries one leading character before the id, which
					// substring(1) drops; an empty entry throws StringIndexOutOfBoundsException.
					String empid = memberarray[j].substring(1);
					Employee emp = empdao.findById(Integer.valueOf(empid));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			} else if ("I".equals(element.getType())) { // 当前节点是一个部门

				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			}

			// Every node gets this click handler, whatever its type; a node of an unrecognized
			// type gets it and a label but no image or hover handler here.
			tracknode.setOnImgClickJS("showSelectPersonExpend('"
					+ escapeJs(element.getNumber()) + "');");
			tracknode.setCursor("hand");

			tracknode.setTextStr(element.getName());
			// StringBuffer.append(Object) writes each object's toString(), so TrackNode and Line
			// must render themselves as VML markup; the connector joins the parent's position to
			// this child.
			vmlbuffer.append(tracknode).append(calcLine(center, end));

			// Depth-first: the child's whole subtree is emitted before the next sibling, and its
			// topMap updates at deeper levels push later siblings' subtrees down.
			vmlbuffer.append(calcPointsByCenter(end, element.getNodes(),
					topMap, level, iconPath));
		}

		return vmlbuffer.toString();
	}

	/**
	 * Same layout, recursion and tooltips as the five-argument calcPointsByCenter, but nodes get
	 * no click handler or cursor setting, so the chart is view-only. Any change to the layout
	 * arithmetic has to be made in both methods to keep the two charts aligned.
	 */
	public String calcPointsByCenterForTemplate(Point center, List nodes,
			Map topMap, int level, String iconPath) {

		StringBuffer vmlbuffer = new StringBuffer();

		int lasttop = 0;
		level++;
		String lasttopstr = (String) topMap.get(level + "");
		if (lasttopstr != null) {

			lasttop = Integer.parseInt(lasttopstr);

		}

		if (nodes.size() == 0) {

			lasttop += 200;
			topMap.put(level + "", lasttop + "");

			if (level < 100) {

				// Padding recursion into deeper levels, as in calcPointsByCenter, so both variants
				// reserve identical space for empty subtrees.
				calcPointsByCenterForTemplate(null, new ArrayList(0), topMap,
						level, iconPath);

			}

		}

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {

			Node element = (Node) iter.next();
			int totalsize = calcThisTotalSize(element.getNodes());
			TrackNode tracknode = new TrackNode();

			float left = center.getLeft() + 350f;
			float top = lasttop + (totalsize * 200) / 2;

			lasttop += totalsize * 200;
			topMap.put(level + "", lasttop + "");

			Point end = new Point();
			end.setLeft(left);
			end.setTop(top);
			tracknode.setLeft(left);
			tracknode.setTop(top);

			// 判断当前节点的类型

			if ("P".equals(element.getType())) { // 当前节点是一个人

				tracknode.setImgSrc(iconPath + "/PERSON.gif");
				tracknode.setOnImgOverJS("");

			} else if ("D".equals(element.getType())) { // 当前节点是一个部门

				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			} else if ("T".equals(element.getType())) { // 当前节点是一个部门
				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					String empid = memberarray[j].substring(1);
					Employee emp = empdao.findById(Integer.valueOf(empid));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			} else if ("I".equals(element.getType())) { // 当前节点是一个部门

				tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				EmployeeDAO empdao = new EmployeeDAO();
				for (int j = 0; j < memberarray.length; j++) {

					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					docdata += "<font color=black>" + escapeHtml(emp.getEmpName())
							+ "</font>" + "<br>";

				}
				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			}

			// Unlike calcPointsByCenter, no click handler or cursor is set before the label.
			tracknode.setTextStr(element.getName());
			vmlbuffer.append(tracknode).append(calcLine(center, end));

			vmlbuffer.append(calcPointsByCenterForTemplate(end,
					element.getNodes(), topMap, level, iconPath));
		}

		return vmlbuffer.toString();
	}

	/**
	 * Counts leaves under the given children, treating an empty list as one leaf so a childless
	 * node still takes one 200-unit band. Example: children A with no children and B with children
	 * C and D give 1 + 2 = 3; an empty list gives 1.
	 */
	public int calcThisTotalSize(List nodes) {

		int allsize = 0;
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {

			Node element = (Node) iter.next();
			if (element.getNodes().size() == 0) {
				allsize++;
			} else {
				// A child with children contributes its own leaf count, which is never less than
				// one because the recursive call floors at 1.
				allsize += calcThisTotalSize(element.getNodes());
			}
		}
		if (allsize == 0) {

			allsize = 1;
		}
		return allsize;
	}

	/**
	 * Document-aware variant: icons and tooltips show progress from doc's document instances,
	 * matched where an instance's parent id equals the node's number. Clicking is disabled.
	 * personMap caches one status per employee for the children drawn in this call, so an employee
	 * met again among them reuses the first status found.
	 */
	public String calcPointsByCenter(Point center, List nodes, Document doc,
			Map topMap, int level, String iconPath) {

		StringBuffer vmlbuffer = new StringBuffer();

		int lasttop = 0;
		level++;
		String lasttopstr = (String) topMap.get(level + "");
		if (lasttopstr != null) {

			lasttop = Integer.parseInt(lasttopstr);

		}

		if (nodes.size() == 0) {

			lasttop += 200;
			topMap.put(level + "", lasttop + "");

			if (level < 100) {

				// Padding recursion calls the five-argument overload; doc is not needed because
				// the list is empty and no node is drawn.
				calcPointsByCenter(null, new ArrayList(0), topMap, level,
						iconPath);

			}

		}

		// Created fresh on every call, so the cache covers only the children of this one parent,
		// not the whole tree; keys are employee ids and values are statuses as decimal strings.
		Map personMap = new HashMap();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {

			Node element = (Node) iter.next();
			int totalsize = calcThisTotalSize(element.getNodes());
			TrackNode tracknode = new TrackNode();

			float left = center.getLeft() + 350f;
			float top = lasttop + (totalsize * 200) / 2;

			lasttop += totalsize * 200;
			topMap.put(level + "", lasttop + "");

			Point end = new Point();
			end.setLeft(left);
			end.setTop(top);
			tracknode.setLeft(left);
			tracknode.setTop(top);

			// 判断当前节点的类型

			tracknode.setOnImgOverJS("");
			if ("P".equals(element.getType())) { // 当前节点是一个人，判断当前人的实例状态
				short instancestatus = 0;

				EmployeeDAO empdao = new EmployeeDAO();

				// Person nodes are looked up by getId, while departments use their member list.
				Employee emp = empdao.findById(Integer.valueOf(element.getId()));

				String instancestatusstr = (String) personMap.get(emp
						.getEmpId());
				if (instancestatusstr == null) {

					// Scans every instance of the document and keeps the status of the last one
					// whose parent id equals this node's number, without checking the employee;
					// with no match the status stays 0.
					for (Iterator iterator = doc
							.getOaTblDocumentinstances().iterator(); iterator
							.hasNext();) {
						DocumentInstance instance = (DocumentInstance) iterator
								.next();

						if (element.getNumber().equals(
								instance.getParentId().toString())) {

							instancestatus = instance.getStatus();

						}

					}
					// Caches the found status, 0 included, so a later person node for the same
					// employee in this call skips the scan.
					personMap.put(emp.getEmpId(), instancestatus + "");

				} else {
					instancestatus = Short.parseShort(instancestatusstr);
				}

				// Employee status 0 picks the plain image and 1 the _OUT_ image; any other
				// employee status leaves the image unset. Instance statuses 1, 2, 4 and 5 have
				// their own icons, while 0 and every other value fall to the _NO icons.
				if (instancestatus == 1) { // 实例状态未办
					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_DOING.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode.setImgSrc(iconPath
								+ "/PERSON_OUT_DOING.gif");

					}

				} else if (instancestatus == 2) {

					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_YIYUE.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode
								.setImgSrc(iconPath + "/PERSON_OUT_YIYUE.gif");

					}

				} else if (instancestatus == 4) { // 实例状态为通过
					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_YES.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode.setImgSrc(iconPath + "/PERSON_OUT_YES.gif");

					}

				} else if (instancestatus == 5) { // 实例状态中止
					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_STOP.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode.setImgSrc(iconPath + "/PERSON_OUT_STOP.gif");

					}

				} else if (instancestatus == 0) { // 实例状态未流转到该人
					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_NO.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode.setImgSrc(iconPath + "/PERSON_OUT_NO.gif");

					}
				} else {
					if (emp.getEmpStatus() == 0) {

						tracknode.setImgSrc(iconPath + "/PERSON_NO.gif");
					} else if (emp.getEmpStatus() == 1) {

						tracknode.setImgSrc(iconPath + "/PERSON_OUT_NO.gif");

					}

				}

			} else if ("D".equals(element.getType())) { // 当前节点是一个部门，判断当前部门中的人的实例状态

				EmployeeDAO empdao = new EmployeeDAO();

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				// One tally per status; totalflag counts every matched instance and every member
				// without one, including statuses that match no branch and so raise no specific
				// tally.
				int yesflag = 0;
				int noflag = 0;
				int stopflag = 0;
				int yiyueflag = 0;
				int totalflag = 0;
				int waitflag = 0;
				int undoflag = 0;
				short instancestatus = 0;

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				for (int j = 0; j < memberarray.length; j++) {

					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					String instancestatusstr = (String) personMap.get(emp
							.getEmpId());
					boolean hasInstance = false;

					// With no cached status, scans for instances belonging to both this node and
					// this member. Each match is counted and rendered, and its status overwrites
					// the cache entry, so with several matches every one is counted and the last
					// status is cached.
					if (instancestatusstr == null) {

						for (Iterator iterator = doc
								.getOaTblDocumentinstances().iterator(); iterator
								.hasNext();) {
							DocumentInstance instance = (DocumentInstance) iterator
									.next();

							if (element.getNumber().equals(
									instance.getParentId().toString())
									&& memberarray[j].equals(instance
											.getEmpId().toString())) {

								hasInstance = true;
								totalflag++;
								personMap.put(emp.getEmpId(), instance
										.getStatus()
										+ "");
								if (instance.getStatus() == 0) { // 还没有流转到当前人
									// Status 0 adds no font of its own, so the name and cross mark
									// show in the row's outer red font.
									docdata += escapeHtml(emp.getEmpName()) + "×<br>";
									noflag++;

								} else if (instance.getStatus() == 2) {
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/yiyue.gif></font>"
											+ "<br>";
									yiyueflag++;

								} else if (instance.getStatus() == 4) { // 实例状态为通过
									docdata += "<font color=green>"
											+ escapeHtml(emp.getEmpName()) + "√</font>"
											+ "<br>";
									yesflag++;
								} else if (instance.getStatus() == 5) { // 实例状态为中止
									docdata += "<font color=red>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/end.gif></font>"
											+ "<br>";
									stopflag++;
								} else if (instance.getStatus() == 1) { // 实例状态为未办
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName())
											+ "<B>...</B></font>" + "<br>";
									waitflag++;
								} else {
									// Statuses other than 0, 1, 2, 4, 5 and 12 add nothing to the
									// tooltip, so that member is counted in totalflag but not
									// listed.
									if (instance.getStatus() == 12) {
										docdata += "<font color=black>"
												+ escapeHtml(emp.getEmpName()) + "</font>"
												+ "<br>";
										undoflag++;
									}

								}

							}

						}

					} else {

						// A status cached by an earlier node in this call is reused without
						// rescanning, so the member shows the status found for whichever node
						// cached it first.
						instancestatus = Short.parseShort(instancestatusstr);
						hasInstance = true;
						totalflag++;

						if (instancestatus == 0) { // 还没有流转到当前人
							docdata += escapeHtml(emp.getEmpName()) + "×<br>";
							noflag++;

						} else if (instancestatus == 2) { // 实例状态为已阅
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<img src=" + iconPath
									+ "/yiyue.gif></font>" + "<br>";
							yiyueflag++;

						} else if (instancestatus == 4) { // 实例状态为通过
							docdata += "<font color=green>"
									+ escapeHtml(emp.getEmpName()) + "√</font>" + "<br>";
							yesflag++;
						} else if (instancestatus == 5) { // 实例状态为中止
							docdata += "<font color=red>" + escapeHtml(emp.getEmpName())
									+ "<img src=" + iconPath
									+ "/end.gif></font>" + "<br>";
							stopflag++;
						} else if (instancestatus == 1) { // 实例状态为未办
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<B>...</B></font>"
									+ "<br>";
							waitflag++;
						} else {
							if (instancestatus == 12) {
								docdata += "<font color=black>"
										+ escapeHtml(emp.getEmpName()) + "</font>" + "<br>";
								undoflag++;
							}

						}

					}

					// A member with no matching instance counts as not reached and still adds to
					// the total, so totalflag is at least the number of members.
					if (!hasInstance) {
						docdata += escapeHtml(emp.getEmpName()) + "×<br>";
						noflag++;
						totalflag++;

					}

				} // end for members

				// Any stopped member wins; otherwise a unanimous status picks its icon, tested in
				// the order no, yes, yiyue, 12, and any mix falls to DOING. Example: three members
				// with statuses 4, 4 and 0 give yesflag 2, noflag 1 and totalflag 3, so no test
				// matches and DEPARTMENT_DOING is used.
				if (stopflag != 0) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_STOP.gif");
				} else if (noflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_NO.gif");

				} else if (yesflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YES.gif");
				} else if (yiyueflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YIYUE.gif");
				} else if (undoflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				} else {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_DOING.gif");
				}

				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");
			} else if ("T".equals(element.getType())) { // 当前节点是一个部门，判断当前部门中的人的实例状态

				EmployeeDAO empdao = new EmployeeDAO();

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				int yesflag = 0;
				int noflag = 0;
				int stopflag = 0;
				int yiyueflag = 0;
				int totalflag = 0;
				int waitflag = 0;
				int undoflag = 0;
				short instancestatus = 0;

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				for (int j = 0; j < memberarray.length; j++) {

					// The stripped id is used both for the lookup and for matching instance
					// employee ids.
					String thisempid = memberarray[j].substring(1);

					Employee emp = empdao.findById(Integer.valueOf(thisempid));
					String instancestatusstr = (String) personMap.get(emp
							.getEmpId());
					boolean hasInstance = false;

					if (instancestatusstr == null) {

						for (Iterator iterator = doc
								.getOaTblDocumentinstances().iterator(); iterator
								.hasNext();) {
							DocumentInstance instance = (DocumentInstance) iterator
									.next();

							if (element.getNumber().equals(
									instance.getParentId().toString())
									&& thisempid.equals(instance.getEmpId()
											.toString())) {

								personMap.put(emp.getEmpId(), instance
										.getStatus()
										+ "");
								hasInstance = true;
								totalflag++;
								if (instance.getStatus() == 0) { // 还没有流转到当前人
									docdata += escapeHtml(emp.getEmpName()) + "×<br>";
									noflag++;

								} else if (instance.getStatus() == 2) {
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/yiyue.gif></font>"
											+ "<br>";
									yiyueflag++;

								} else if (instance.getStatus() == 4) { // 实例状态为通过
									docdata += "<font color=green>"
											+ escapeHtml(emp.getEmpName()) + "√</font>"
											+ "<br>";
									yesflag++;
								} else if (instance.getStatus() == 5) { // 实例状态为中止
									docdata += "<font color=red>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/end.gif></font>"
											+ "<br>";
									stopflag++;
								} else if (instance.getStatus() == 1) { // 实例状态为未办
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName()) + "<B>...</B>"
											+ "</font>" + "<br>";
									waitflag++;
								} else {
									if (instance.getStatus() == 12) {
										docdata += "<font color=black>"
												+ escapeHtml(emp.getEmpName()) + "</font>"
												+ "<br>";
										undoflag++;
									}

								}

							}

						}

					} else {

						instancestatus = Short.parseShort(instancestatusstr);
						hasInstance = true;
						totalflag++;

						if (instancestatus == 0) { // 还没有流转到当前人
							docdata += escapeHtml(emp.getEmpName()) + "×<br>";
							noflag++;

						} else if (instancestatus == 2) { // 实例状态为已阅
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<img src=" + iconPath
									+ "/yiyue.gif></font>" + "<br>";
							yiyueflag++;

						} else if (instancestatus == 4) { // 实例状态为通过
							docdata += "<font color=green>"
									+ escapeHtml(emp.getEmpName()) + "√</font>" + "<br>";
							yesflag++;
						} else if (instancestatus == 5) { // 实例状态为中止
							docdata += "<font color=red>" + escapeHtml(emp.getEmpName())
									+ "<img src=" + iconPath
									+ "/end.gif></font>" + "<br>";
							stopflag++;
						} else if (instancestatus == 1) { // 实例状态为未办
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<B>...</B></font>"
									+ "<br>";
							waitflag++;
						} else {
							if (instancestatus == 12) {
								docdata += "<font color=black>"
										+ escapeHtml(emp.getEmpName()) + "</font>" + "<br>";
								undoflag++;
							}

						}

					}

					if (!hasInstance) {
						docdata += escapeHtml(emp.getEmpName()) + "×<br>";
						noflag++;
						totalflag++;

					}

				} // end for members

				if (stopflag != 0) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_STOP.gif");
				} else if (noflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_NO.gif");

				} else if (yesflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YES.gif");
				} else if (yiyueflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YIYUE.gif");
				} else if (undoflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				} else {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_DOING.gif");
				}
				if (yiyueflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YIYUE.gif");
				}

				docdata += "</font></td></tr>";

				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");

			} else if ("I".equals(element.getType())) {// 当前节点是一个部门，判断当前部门中的人的实例状态

				// Same tallying, tooltip and icon choice as the D branch, with member entries used
				// as plain ids for both the lookup and the instance match.
				EmployeeDAO empdao = new EmployeeDAO();

				String members = element.getMembers();

				String[] memberarray = members.split(",");

				int yesflag = 0;
				int noflag = 0;
				int stopflag = 0;
				int yiyueflag = 0;
				int totalflag = 0;
				int waitflag = 0;
				int undoflag = 0;
				short instancestatus = 0;

				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";

				for (int j = 0; j < memberarray.length; j++) {

					Employee emp = empdao.findById(Integer
							.valueOf(memberarray[j]));
					String instancestatusstr = (String) personMap.get(emp
							.getEmpId());
					boolean hasInstance = false;

					if (instancestatusstr == null) {

						for (Iterator iterator = doc
								.getOaTblDocumentinstances().iterator(); iterator
								.hasNext();) {
							DocumentInstance instance = (DocumentInstance) iterator
									.next();

							if (element.getNumber().equals(
									instance.getParentId().toString())
									&& memberarray[j].equals(instance.getEmpId()
											.toString())) {

								hasInstance = true;
								totalflag++;
								personMap.put(emp.getEmpId(), instance
										.getStatus()
										+ "");
								if (instance.getStatus() == 0) { // 还没有流转到当前人
									docdata += escapeHtml(emp.getEmpName()) + "×<br>";
									noflag++;

								} else if (instance.getStatus() == 2) {
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/yiyue.gif></font>"
											+ "<br>";
									yiyueflag++;

								} else if (instance.getStatus() == 4) { // 实例状态为通过
									docdata += "<font color=green>"
											+ escapeHtml(emp.getEmpName()) + "√</font>"
											+ "<br>";
									yesflag++;
								} else if (instance.getStatus() == 5) { // 实例状态为中止
									docdata += "<font color=red>"
											+ escapeHtml(emp.getEmpName()) + "<img src="
											+ iconPath + "/end.gif></font>"
											+ "<br>";
									stopflag++;
								} else if (instance.getStatus() == 1) { // 实例状态为未办
									docdata += "<font color=orange>"
											+ escapeHtml(emp.getEmpName())
											+ "<B>...</B></font>" + "<br>";
									waitflag++;
								} else {
									if (instance.getStatus() == 12) {
										docdata += "<font color=black>"
												+ escapeHtml(emp.getEmpName()) + "</font>"
												+ "<br>";
										undoflag++;
									}

								}

							}

						}

					} else {

						instancestatus = Short.parseShort(instancestatusstr);
						hasInstance = true;
						totalflag++;

						if (instancestatus == 0) { // 还没有流转到当前人
							docdata += escapeHtml(emp.getEmpName()) + "×<br>";
							noflag++;

						} else if (instancestatus == 2) { // 实例状态为已阅
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<img src=" + iconPath
									+ "/yiyue.gif></font>" + "<br>";
							yiyueflag++;

						} else if (instancestatus == 4) { // 实例状态为通过
							docdata += "<font color=green>"
									+ escapeHtml(emp.getEmpName()) + "√</font>" + "<br>";
							yesflag++;
						} else if (instancestatus == 5) { // 实例状态为中止
							docdata += "<font color=red>" + escapeHtml(emp.getEmpName())
									+ "<img src=" + iconPath
									+ "/end.gif></font>" + "<br>";
							stopflag++;
						} else if (instancestatus == 1) { // 实例状态为未办
							docdata += "<font color=orange>"
									+ escapeHtml(emp.getEmpName()) + "<B>...</B></font>"
									+ "<br>";
							waitflag++;
						} else {
							if (instancestatus == 12) {
								docdata += "<font color=black>"
										+ escapeHtml(emp.getEmpName()) + "</font>" + "<br>";
								undoflag++;
							}

						}

					}

					if (!hasInstance) {
						docdata += escapeHtml(emp.getEmpName()) + "×<br>";
						noflag++;
						totalflag++;

					}

				} // end for members

				if (stopflag != 0) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_STOP.gif");
				} else if (noflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_NO.gif");

				} else if (yesflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YES.gif");
				} else if (yiyueflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_YIYUE.gif");
				} else if (undoflag == totalflag) {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT.gif");

				} else {
					tracknode.setImgSrc(iconPath + "/DEPARTMENT_DOING.gif");
				}

				docdata += "</font></td></tr>";
				tracknode.setOnImgOverJS("showTrackDetail('"
						+ escapeJs(element.getName()) + "','" + escapeJs(docdata) + "')");

			}

			// Clicking is disabled for every node in this view.
			tracknode.setOnImgClickJS("");

			tracknode.setTextStr(element.getName());
			vmlbuffer.append(tracknode).append(calcLine(center, end));

			// Passes doc down so descendants also get status icons, though each call starts its
			// own personMap.
			vmlbuffer.append(calcPointsByCenter(end, element.getNodes(), doc,
					topMap, level, iconPath));
		}

		return vmlbuffer.toString();
	}

	/**
	 * Builds a four-point elbow polyline from parent to child: out from the parent's left plus 50,
	 * across to a vertical at the parent's left plus 200, along it to the child's height, then
	 * across to the child's left. Example: center (100, 700) and end (450, 300) give points (150,
	 * 750), (300, 750), (300, 350), (450, 350).
	 */
	public Line calcLine(Point center, Point end) {

		String line = "";
		// The same vertical offset is added to both the parent's and the child's top, so each
		// horizontal segment meets its node at the same relative height.
		int relaheight = 50;

		// Points form a flat comma-separated x,y list; floating-point concatenation writes values
		// such as 150.0.
		line = (center.getLeft() + 50f) + "," + (center.getTop() + relaheight)
				+ ",";
		line += (center.getLeft() + 200f) + ","
				+ (center.getTop() + relaheight) + ",";
		line += (center.getLeft() + 200f) + "," + (end.getTop() + relaheight)
				+ ",";
		line += end.getLeft() + "," + (end.getTop() + relaheight);

		Line trackline = new Line();
		trackline.setPoints(line);

		return trackline;

	}

	/**
	 * Replaces the five HTML-significant characters with entities and passes everything else
	 * through. Example: Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;.
	 */
	public static String escapeHtml(String text) {
		// String.valueOf turns a null argument into the text "null", so this method returns that
		// text instead of throwing.
		String value = String.valueOf(text);
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&#39;");
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}

	public static String escapeJs(String text) {
		String value = String.valueOf(text);
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				// Left-pads with zeros; a char never exceeds ffff, so each escape is always
				// exactly four hex digits.
				for (int k = hex.length(); k < 4; k++) {
					out.append('0');
				}
				out.append(hex);
			}
		}
		return out.toString();
	}
}
