package client.GUI.components.labels;

import client.GUI.Common.GUIUtils;

import common.Data.BuyerCard;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Labels directly representing a specific BuyerCard.
 */
public class BuyerCardLabel extends JLabel {

    /**
     * Constructs a BuyerCardLabel with a given BuyerCard object. Uses default dimensions.
     *
     * @param buyerCard BuyerCard object
     */
    public BuyerCardLabel(BuyerCard buyerCard) {
        // Default width is a twelfth of the screen width. Default height is a quarter of the
        // screen height minus a fiftieth of it; on a 1920x1080 screen that is 160 wide and 270 -
        // 21 = 249 high.
        this(buyerCard, GUIUtils.getScreenWidth() / 12, GUIUtils.getScreenHeight() / 4 - GUIUtils.getScreenHeight()/50);
    }

    /**
     * Constructs a BuyerCardLabel with a given BuyerCard object. Custom dimensions can be specified.
     *
     * @param buyerCard    BuyerCard object
     * @param width        Custom width for the ImageIcon
     * @param height       Custom height for the ImageIcon
     */
    public BuyerCardLabel(BuyerCard buyerCard, int width, int height) {
        ImageIcon buyerCardImage = buildBuyerCardIcon(buyerCard.getColor(), width, height);
        // The label's name is the card's toString(); it shows an icon and no text.
        this.setName(buyerCard.toString());
        this.setIcon(buyerCardImage);
    }

    /**
     * Private function to build Imageicons based on a BuyerCard's color.
     *
     * @param color The color of the respective BuyerCard
     * @param width Custom width for the ImageIcon
     * @param height Custom height for the ImageIcon
     * @return The built ImageIcon
     */
    private ImageIcon buildBuyerCardIcon(BuyerCard.BuyerCardColor color, int width, int height) {
        // Gives names like "/buyer-blue.png"; BACK gives "/buyer-back.png". Every buyer image is
        // loaded as a PNG, and a color with no case here gives "/buyer.png".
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
        }

        return GUIUtils.scaledImageIcon("/" + imgName + ".png", width, height);
    }

}
