/*
 * Holds the popup menu roots and turns them into a JavaScript fragment in toString. Each root's
 * own text comes first, then a MenuButton registration, and the fragment ends with a write call
 * and a closing script tag.
 */
package com.welvitor.common.components.popupmenu.domain;

import java.util.ArrayList;
import java.util.List;

public class MenuBar {

	private List<MenuRoot> menus = new ArrayList();

	public MenuBar() {
		super();
	}

	/**
	 * @return Returns the menus.
	 */
	public List<MenuRoot> getMenus() {
		return menus;
	}

	/**
	 * @param menus
	 *            The menus to set.
	 */
	public void setMenus(List<MenuRoot> menus) {
		this.menus = menus;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nvar riseMenuBar = new MenuBar();\n");
		for ( int i=0; i<menus.size(); i ++ ){
			MenuRoot menu = menus.get(i);
			// Each root is appended through its own toString before the button that refers to it
			// is registered.
			sb.append(menu);
			sb.append("riseMenuBar.add(new MenuButton(\""+menu.getMenuId()+"\", "+menu.getMenuName()+"));\n");	
		}
		sb.append("riseMenuBar.write();\n");
		sb.append("</script>\n");
		return sb.toString();
	}
}
