package client.GUI.views.popups;

import client.GUI.Common.GUIUtils;

import javax.swing.JFrame;

/**
 * Enables that {@code BuildTowerView} pops up in a separated window.
 */
public class BuildTowerFrame extends JFrame {

	private static final long serialVersionUID = 2374773421219494622L;

	/**
	 * The value passed in becomes the view's newPartsQty, the number of parts that may be built.
	 */
	public BuildTowerFrame(int fieldNumber) {

        add(new BuildTowerView(fieldNumber));
        setSize(GUIUtils.getScreenWidth(), GUIUtils.getScreenHeight());
        // Must come before setVisible, because Swing rejects undecorating a frame that is already
        // displayable.
        setUndecorated(true);
        setVisible(true);
    }
}
