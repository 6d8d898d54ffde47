package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import javax.swing.JButton;

/**
 * A subclass extending JButton and used for the confirm button
 *
 */
public class ConfirmButton extends JButton{
	
	public ConfirmButton(){
		// Fixed 100x100 pixel icons, unlike buttons sized from the screen.
		GUIUtils.setDefaultButtonProperties(this, "Confirm Button", 
				GUIUtils.scaledImageIcon("/confirm.png", 100,100), 
				GUIUtils.scaledImageIcon("/confirm-high.png", 100, 100));
	}
	

}
