package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import javax.swing.JButton;

/**
 * A subclass extending JButton and used for the construction button
 *
 */
public class ConstructionButton extends JButton{
	
	public ConstructionButton(){
		// Fixed 100x100 pixel icons whatever the screen size, pressed look from
		// build-tower-pressed.
		GUIUtils.setDefaultButtonProperties(this, "Construction Button", 
				GUIUtils.scaledImageIcon("/build-tower.png", 100,100), 
				GUIUtils.scaledImageIcon("/build-tower-pressed.png", 100,100));
	}
	

}
