package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * An extension of JButton used for Extension buttons
 *
 */
public class ExtensionButton extends JButton{

	/**
	 * The tower this button extends, read through getTowerIndex so a listener can tell buttons
	 * apart.
	 */
	private final int towerIndex;
	
	/**
	 * A class constructor
	 * 
	 * @param towerIndex - the tower's index for which the button acts
	 * @param listener - an ActionListener assigned to the button
	 */
	public ExtensionButton(int towerIndex, ActionListener listener) {
		// The size is 1/20 of the screen width by 1/11 of its height, e.g. 96x98 on 1920x1080.
		int buttonStandardWidth = GUIUtils.getScreenWidth()/20;
		int buttonStandardHeight = GUIUtils.getScreenHeight()/11;
		
		GUIUtils.setDefaultButtonProperties(this, "Extend Tower Button", 
				GUIUtils.scaledImageIcon("/extend-tower.png", buttonStandardWidth, buttonStandardHeight), 
				GUIUtils.scaledImageIcon("/extend-tower-pressed.png", buttonStandardWidth, buttonStandardHeight));
		
		this.addActionListener(listener);
		
		this.towerIndex = towerIndex;
	}
	
	/**
	 * Returns the tower's index for which the button acts
	 * 
	 * @return the tower's index
	 */
	public int getTowerIndex(){
		return towerIndex;
	}

}
