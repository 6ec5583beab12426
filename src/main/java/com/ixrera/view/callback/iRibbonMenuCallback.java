package com.ixrera.view.callback;

/**
 * Single callback that receives the integer id of a clicked menu item.
 */
public interface iRibbonMenuCallback {	
	public abstract void RibbonMenuItemClick(int itemId);
}
