package client.GUI.components.buttons;

import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;

import common.Data.BoardArea;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A subclass extending JButton and used for BoardArea button representation and distinction
 *
 */
public class BoardAreaButton extends JButton {

	/**
	 * Class constructor, which sets the button appearance to a specified one.
	 * 
	 * @param areaType - BoardAreaType to display
	 * @param buttonWidth - desired width of the button
	 * @param buttonHeight - desired height of the button
	 */
	public BoardAreaButton(final BoardArea.BoardAreaType areaType, final int buttonWidth, final int buttonHeight) {
		// areaType must not be null, since switching on null throws NullPointerException; the
		// image is stretched to exactly buttonWidth by buttonHeight.
		super();
		
		String name = null;
		ImageIcon boardAreaIcon = null;
		
		switch (areaType) {
			case BANK:
				boardAreaIcon = GUIUtils.scaledImageIcon("/boardarea-bank.jpg", buttonWidth, buttonHeight);
				name = GUIStrings.BANK_NAME;
				break;
			case HOUSE_OF_SPIES:
				boardAreaIcon = GUIUtils.scaledImageIcon("/boardarea-houseofspies.jpg", buttonWidth, buttonHeight);
				name = GUIStrings.HOUSE_OF_SPIES_NAME;
				break;
			case CONSTRUCTION_CIRCLE:
				boardAreaIcon = GUIUtils.scaledImageIcon("/boardarea-constructioncircle.jpg", buttonWidth, buttonHeight);
				name = GUIStrings.CONSTRUCTION_CIRCLE_NAME;
				break;
			case MARKET_BASE:
				// The four market images are rotated by 0, 270, 180 and 90 degrees; the other
				// areas are only scaled.
				boardAreaIcon = GUIUtils.scaledRotatedImageIcon("/boardarea-market-base.jpg", buttonWidth, buttonHeight, 0);
				name = GUIStrings.MARKET_BASE_NAME;
				break;
			case MARKET_MIDDLE:
				boardAreaIcon = GUIUtils.scaledRotatedImageIcon("/boardarea-market-middle.jpg", buttonWidth, buttonHeight, 270);
				name = GUIStrings.MARKET_MIDDLE_NAME;
				break;
			case MARKET_WINDOW:
				boardAreaIcon = GUIUtils.scaledRotatedImageIcon("/boardarea-market-window.jpg", buttonWidth, buttonHeight, 180);
				name = GUIStrings.MARKET_WINDOW_NAME;
				break;
			case MARKET_TOP:
				boardAreaIcon = GUIUtils.scaledRotatedImageIcon("/boardarea-market-top.jpg", buttonWidth, buttonHeight, 90);
				name = GUIStrings.MARKET_TOP_NAME;
				break;
			// An unlisted type leaves both name and icon null, giving a button with no icon and no
			// tooltip.
			default:
				break;
		}
		
		GUIUtils.setDefaultButtonProperties(this, name, boardAreaIcon, null);
	}

}
