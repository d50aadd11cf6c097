/*
 * Builds the popup menu-bar script for a role. The role's action codes are grouped by their
 * two-character prefix into menus of matching sub-actions, followed by two fixed menus of tool and
 * personal-setting links. Each role menu item points the parent page's main frame at the action's
 * URL. The MenuBar is rendered only at the return, so every menu and item must be added before
 * toString runs.
 */
package com.welvitor.common.components.popupmenu.impl;

import com.welvitor.common.components.popupmenu.domain.MenuBar;
import com.welvitor.common.components.popupmenu.domain.MenuItem;
import com.welvitor.common.components.popupmenu.domain.MenuRoot;
import com.drasario.dao.hibernate.ActionDAO;
import com.drasario.dao.hibernate.RoleDAO;
import com.drasario.domain.Action;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class OAMenuBuilder {
	
	private Integer roleId;
	
	public OAMenuBuilder(Integer roleId) {
		this.roleId = roleId;
	}
	
	public String buildMenu() {
		MenuBar menubar = new MenuBar();
		RoleDAO roledao = new RoleDAO();
		ActionDAO actiondao = new ActionDAO();
		// Expects roleId to match an existing role with a non-null action list, because both
		// results are used without checks.
		String functions = roledao.findById(roleId).getRoleActions();
		Set<String> set = new TreeSet<String>();
		String[] menus = functions.split(",");
		for ( int i=0; i<menus.length; i++ ) {
			// "0305" contributes top-level code "03"; the TreeSet removes duplicate prefixes and
			// keeps them in string order, which sets the menu order.
			if ( menus[i].length() == 4 ) {
				set.add(menus[i].substring(0,2));
			}
		}
		Iterator<String> iter1 = set.iterator();
		while ( iter1.hasNext() ) {
			String mainmenu = iter1.next();
			
			//Main Menu Name
			Action mainaction = actiondao.findById(Integer.valueOf(mainmenu));
			// Missing top-level actions are skipped, but sub-action lookups below are used
			// directly, so each four-character code under an existing parent is expected to
			// resolve to an Action.
			if ( mainaction == null ) continue;
			//sub menu
			MenuRoot menu = new MenuRoot();
			// The action name serves as both the menu id and the displayed menu name.
			menu.setMenuId(mainaction.getActionName());
			menu.setMenuName(mainaction.getActionName());
			for ( int j=0; j<menus.length; j++ ) {
				if ( menus[j].length() == 4 && menus[j].substring(0,2).equals(mainmenu) ) {
					Action subaction = actiondao.findById(Integer.valueOf(menus[j]));
					// The item action is a JavaScript function literal; URL "a/b.jsp" becomes
					// function (){parent.main.location.href="a/b.jsp";}.
					String function = "function (){"+"parent.main.location.href=\""+subaction.getActionUrl()+"\";}";
					MenuItem menuItem = new MenuItem();
					menuItem.setItemName(subaction.getActionName());
					menuItem.setItemAction(function);
					menuItem.setItemTarget("main");
					menu.getMenuItems().add(menuItem);
				}
			}
			menubar.getMenus().add(menu);
		}
		//工具
		MenuRoot toolmenu = new MenuRoot();
		toolmenu.setMenuName("常用工具");
		toolmenu.setMenuId("常用工具");
		//工作记录
		MenuItem menuItem06 = new MenuItem();
		menuItem06.setItemName("工作记录");
		// These tool items use a quoted URL or javascript: string as the action instead of a
		// function literal, so the script receives a string for them.
		menuItem06.setItemAction("\"jsp/diary/my/index.jsp\"");
		menuItem06.setItemTarget("main");
		//便签
		MenuItem menuItem08 = new MenuItem();
		menuItem08.setItemName("便签");
		menuItem08.setItemAction("\"common/tools/notepad/index.jsp\"");
		menuItem08.setItemTarget("main");
		//万年历
		MenuItem menuItem00 = new MenuItem();
		menuItem00.setItemName("万年历");
		menuItem00.setItemAction("\"javascript:window.open('common/tools/tools_calendar.htm','万年历','width=690,height=320,status=no')\"");
		// Items that open a popup window use the "_ablank" target instead of "main".
		menuItem00.setItemTarget("_ablank");
		//计算器
		MenuItem menuItem01 = new MenuItem();
		menuItem01.setItemName("计算器");
		menuItem01.setItemAction("\"javascript:window.open('common/tools/tools_jishuanqi.htm','计算器','width=530,height=300,status=no')\"");
		menuItem01.setItemTarget("_ablank");
		//公司通讯录
		MenuItem menuItem02 = new MenuItem();
		menuItem02.setItemName("员工通讯录");
		menuItem02.setItemAction("\"common/tools/addressbook/index.jsp\"");
		menuItem02.setItemTarget("main");
		//外部联系人
		MenuItem menuItem03 = new MenuItem();
		menuItem03.setItemName("外部联系人");
		menuItem03.setItemAction("\"common/tools/outcontacts/index.jsp\"");
		menuItem03.setItemTarget("main");
		//计划日程安排
		MenuItem menuItem60 = new MenuItem();
		menuItem60.setItemName("计划日程安排");
		// From this item on, actions use the function-literal form again.
		menuItem60.setItemAction("function (){parent.main.location.href=\"common/tools/mycalendar/index.jsp\"}");
		menuItem60.setItemTarget("main");
		
		toolmenu.getMenuItems().add(menuItem06);
		toolmenu.getMenuItems().add(menuItem08);
		toolmenu.getMenuItems().add(menuItem00);
		toolmenu.getMenuItems().add(menuItem01);
		toolmenu.getMenuItems().add(menuItem02);
		toolmenu.getMenuItems().add(menuItem03);
		toolmenu.getMenuItems().add(menuItem60);
		menubar.getMenus().add(toolmenu);
		
		//设置
		MenuRoot setmenu = new MenuRoot();
		setmenu.setMenuName("个人设置");
		setmenu.setMenuId("个人设置");
		//个人设置
		MenuItem menuItem0 = new MenuItem();
		menuItem0.setItemName("密码修改");
		menuItem0.setItemAction("function (){parent.main.location.href=\"common/tools/updatePassword.jsp\"}");
		menuItem0.setItemTarget("main");
		MenuItem menuItem10 = new MenuItem();
		menuItem10.setItemName("个人信息设置");
		menuItem10.setItemAction("function (){parent.main.location.href=\"common/tools/updatePersonalInfo.jsp\"}");
		menuItem10.setItemTarget("main");
		//关联人
		MenuItem menuItem20 = new MenuItem();
		menuItem20.setItemName("关联人员设置");
		menuItem20.setItemAction("function (){parent.main.location.href=\"common/selectemp/selectempforrela.jsp\"}");
		menuItem20.setItemTarget("main");
		MenuItem menuItem30 = new MenuItem();
		menuItem30.setItemName("个人自定义组设置");
		menuItem30.setItemAction("function (){parent.main.location.href=\"common/tools/personalteam/addressbook_company.jsp\"}");
		menuItem30.setItemTarget("main");
		//即时消息
		MenuItem menuItem50 = new MenuItem();
		menuItem50.setItemName("即时消息设置");
		menuItem50.setItemAction("function (){parent.main.location.href=\"common/tools/onlinemsgset.jsp\"}");
		menuItem50.setItemTarget("main");
		
		setmenu.getMenuItems().add(menuItem0);
		setmenu.getMenuItems().add(menuItem10);
		setmenu.getMenuItems().add(menuItem20);
		setmenu.getMenuItems().add(menuItem30);
		menubar.getMenus().add(setmenu);
		
		// The bar already holds this same setmenu object, and rendering happens only at the
		// return, so this later item is still included.
		setmenu.getMenuItems().add(menuItem50);
		return menubar.toString();
				
	}

}
