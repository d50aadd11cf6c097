/*
 * Builds a role's left-side navigation menu from the role's comma-separated action codes. Each
 * four-character code is a sub-action, and its first two characters give the code of its parent
 * action. The parent codes are gathered in sorted order and looked up as Action records to become
 * menu bars. Each matching code then becomes an item that opens in the "main" target. Any
 * exception, such as a non-numeric code, makes the method return null.
 */
package com.welvitor.common.components.leftmenu;

import com.welvitor.common.components.leftmenu.domain.LeftMenu;
import com.welvitor.common.components.leftmenu.domain.MenuBar;
import com.welvitor.common.components.leftmenu.domain.MenuItem;
import com.drasario.dao.hibernate.ActionDAO;
import com.drasario.domain.Action;
import com.drasario.domain.Role;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class LeftMenuBuilder {
	
	public LeftMenuBuilder() {
		
	}
	
	public LeftMenu buildMenu(Role role,String ctx) {
		try {
		ActionDAO menudao = new ActionDAO();
		String functions = role.getRoleActions();
		Set<String> set = new TreeSet<String>();
		String[] menus = functions.split(",");
		for ( int i=0; i<menus.length; i++ ) {
			// Only four-character codes are counted: "1203" adds parent "12", but a bare "12" adds
			// nothing, so a top-level code with no sub-codes never produces a bar.
			if ( menus[i].length() == 4 ) {
				set.add(menus[i].substring(0,2));
			}
		}
		LeftMenu leftmenu = new LeftMenu(ctx);
		Iterator<String> iter1 = set.iterator();
		while ( iter1.hasNext() ) {
			String mainmenu = iter1.next();
			MenuBar menubar = new MenuBar(ctx);
			Action actionmenu = menudao.findById(Integer.valueOf(mainmenu));
			// A parent code with no Action record is skipped entirely, so none of its sub-items
			// appear either.
			if(actionmenu == null) continue;
			menubar.setMenuBarName(actionmenu.getActionName());
			for ( int j=0; j<menus.length; j++ ) {
				if ( menus[j].length() == 4 && menus[j].substring(0,2).equals(mainmenu) ) {
					Action subaction = menudao.findById(Integer.valueOf(menus[j]));
					if(subaction != null){
						MenuItem menuItem = new MenuItem();
						menuItem.setMenuItemAction(subaction.getActionUrl());
						menuItem.setMenuItemIcon(subaction.getActionIcon());
						menuItem.setMenuItemTarget("main");
						menuItem.setMenuItemName(subaction.getActionName());
						menubar.addMenuItem(menuItem);
					}
				}
			}
			leftmenu.addMenuBar(menubar);
		}
		return leftmenu;
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
			
	}

}
