// Stand-in for the outside library com.yy.andui (menu drawer): the edge a MenuDrawer's menu comes out of.
package com.yy.andui.menu.menudrawer;

public enum Position {
	BOTTOM, END
}
