package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import common.Data.BuyerCard;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A subclass extending JButton and used for BuyerCard button representation and distinction
 *
 */
public class BuyerCardButton extends JButton {
	
	/**
	 * Both icons are built once here, so setHighlighted only swaps them without reloading images.
	 */
	private final BuyerCard buyerCard;
	private final ImageIcon normalIcon;
	private final ImageIcon highlightIcon;
	
	/**
	 * Class constructor which creates a BuyerCard button,
	 * with fixed height and width.
	 * 
	 * @param card - the BuyerCard whose appearance to display
	 */
	public BuyerCardButton(final BuyerCard card) {
		// The default size is 1/19 of the screen width by 1/8 of its height, e.g. 101x135 on
		// 1920x1080.
		this(card, GUIUtils.getScreenWidth()/19, GUIUtils.getScreenHeight()/8);
	}
	
	/**
	 * Class constructor which creates a BuyerCard button with specified width and height
	 * 
	 * @param card - the BuyerCard whose appearance to display
	 * @param buttonWidth - the desired button width
	 * @param buttonHeight - the desired button height
	 */
	public BuyerCardButton(final BuyerCard card, final int buttonWidth, final int buttonHeight) {
		super();
		
		buyerCard = card;
		
		// card must not be null, since its color and text are read here.
		normalIcon = buildBuyerCardIcon(buyerCard.getColor(), false, buttonWidth, buttonHeight);
		highlightIcon = buildBuyerCardIcon(buyerCard.getColor(), true, buttonWidth, buttonHeight);
		
		// The highlight icon serves both as the pressed icon and as the icon set by
		// setHighlighted.
		GUIUtils.setDefaultButtonProperties(this, buyerCard.toString(), normalIcon, highlightIcon);
	}
	
	/**
	 * Builds an ImageIcon for the given BuyerCardColor.
	 * 
	 * @param color - the color of the BuyerCard to build
	 * @param highlighted - true if highlighted, false otherwise 
	 * @param width - desired width of the icon
	 * @param height - desired height of the icon
	 * @return - an ImageIcon matching the given color
	 */
	private ImageIcon buildBuyerCardIcon(final BuyerCard.BuyerCardColor color, final boolean highlighted, final int width, final int height) {
		// The file name is built as "buyer-<color>[-high].png", e.g. a highlighted GREEN card
		// gives "/buyer-green-high.png".
		String imgName = "buyer";
		
		switch (color) {
		case BACK:
			imgName += "-back";
			break;
		case BLUE:
			imgName += "-blue";
			break;
		case GREEN:
			imgName += "-green";
			break;
		case PURPLE:
			imgName += "-purple";
			break;
		case BROWN:
			imgName += "-brown";
			break;
		case YELLOW:
			imgName += "-yellow";
			break;
		// An unlisted color yields "/buyer.png" or "/buyer-high.png".
		default:
			break;
		}
		
		if (highlighted) {
			imgName += "-high";
		}
		
		return GUIUtils.scaledImageIcon("/" + imgName + ".png", width, height);
	}
	
	/**
	 * Returns the buyercard associated to the button.
	 * 
	 * @return - the associated BuyerCard
	 */
	public BuyerCard getBuyerCard(){
		return buyerCard;
	}

	/**
	 * Helper method for  setting the button's highlight.
	 * 
	 * @param highlighted - true if the button is to be highlighted, false otherwise
	 */
	public void setHighlighted(boolean highlighted) {
		// Only the normal icon changes; the pressed icon stays the highlight image.
		setIcon(highlighted ? highlightIcon : normalIcon);
	}

}
