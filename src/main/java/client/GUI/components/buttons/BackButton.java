/*
 * Builds the back button with normal and pressed images, each scaled to one eighth of the usable
 * screen width and one sixteenth of its height.
 */
package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import javax.swing.JButton;

/**
 * A subclass extending JButton and used for the back button
 *
 */
public class BackButton extends JButton {

	public BackButton() {
		super();
		
		GUIUtils.setDefaultButtonProperties(this, "Back Button", 
								GUIUtils.scaledImageIcon("/backbutton.png", GUIUtils.getScreenWidth()/8, GUIUtils.getScreenHeight()/16), 
								GUIUtils.scaledImageIcon("/backbutton-pressed.png", GUIUtils.getScreenWidth()/8, GUIUtils.getScreenHeight()/16));
	}
	
}
