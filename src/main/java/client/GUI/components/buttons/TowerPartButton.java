package client.GUI.components.buttons;

import client.GUI.Common.GUIUtils;

import common.Data.TowerPart;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Buttons directly representing a specific TowerPart and providing some additional functionality.
 */
public class TowerPartButton extends JButton {
    private final TowerPart towerPart;  // A link to the contained TowerPart object
    private final ImageIcon normalIcon;
    /**
     * Built once with the normal icon; setHighlighted only swaps between the two, so no image is
     * loaded again after construction.
     */
    private final ImageIcon highlightIcon;
    /**
     * A flag kept by this class alone, separate from JButton's own isSelected(); select() and
     * deSelect() change neither the icon nor the button model.
     */
    private boolean selected;

    /**
     * Constructs a TowerPartButton with a given TowerPart object. Uses default dimensions.
     *
     * @param part The linked TowerPart object
     */
    public TowerPartButton(TowerPart part) {
        // Default size is a twentieth of the screen width by an eleventh of its height, using
        // integer division; on a 1920x1080 screen that gives 96x98.
        this(part, GUIUtils.getScreenWidth() / 20, GUIUtils.getScreenHeight() / 11);
    }

    /**
     * Constructs a TowerPartButton with a given TowerPart object. Custom dimensions can be specified.
     *
     * @param part         The linked TowerPart object
     * @param buttonWidth  Custom width of the button
     * @param buttonHeight Custom height of the button
     */
    public TowerPartButton(TowerPart part, int buttonWidth, int buttonHeight) {
        towerPart = part;
        selected = false;
        normalIcon = buildTowerPartIcon(part.getColor(), part.getType(), part.isGolden(), buttonWidth, buttonHeight, false);
        // Same part data and size as the normal icon; only the "-high" suffix differs, so both
        // images should match in shape.
        highlightIcon = buildTowerPartIcon(part.getColor(), part.getType(), part.isGolden(), buttonWidth, buttonHeight, true);
        // The button's name is the part's toString(), and both icons are handed over here.
        GUIUtils.setDefaultButtonProperties(this, towerPart.toString(), normalIcon, highlightIcon);
    }

    /**
     * Private function to build ImageIcons based on a TowerPart's color, type, and golden state.
     * Can also build a highlighted version of the icon.
     *
     * @param color         The color of the respective TowerPart
     * @param type          The type of the respective TowerPart
     * @param golden        Whether the TowerPart is golden
     * @param width         Custom width of the ImageIcon
     * @param height        Custom height of the ImageIcon
     * @param highlighted   Whether the icon is to be highlighted
     * @return  An appropriate ImageIcon for the desired TowerPart state
     */
    private ImageIcon buildTowerPartIcon(TowerPart.TowerPartColor color, TowerPart.TowerPartType type, boolean golden, int width, int height, boolean highlighted) {
        // The name is built in a fixed order: color, type, then "-gold", then "-high". A
        // highlighted golden red top becomes "/tower-red-top-gold-high.png". A color or type with
        // no case here adds nothing to the name.
        String imgName = "tower";

        switch (color) {
            case BROWN:
                imgName += "-brown";
                break;
            case GREEN:
                imgName += "-green";
                break;
            case RED:
                imgName += "-red";
                break;
            case BLACK:
                imgName += "-black";
                break;
            case WHITE:
                imgName += "-white";
                break;
            case TEMPLATE:
                imgName += "-template";
                break;
        }

        switch (type) {
            case BASE:
                imgName += "-base";
                break;
            case MIDDLE:
                imgName += "-middle";
                break;
            case WINDOW:
                imgName += "-window";
                break;
            case TOP:
                imgName += "-top";
                break;
        }

        if (golden) {
            imgName += "-gold";
        }

        if (highlighted) {
            imgName += "-high";
        }

        // Only tops load a PNG file; every other type loads a JPG, so resource file names must
        // follow this split exactly.
        if (type == TowerPart.TowerPartType.TOP) {
            return GUIUtils.scaledImageIcon("/" + imgName + ".png", width, height);
        } else {
            return GUIUtils.scaledImageIcon("/" + imgName + ".jpg", width, height);
        }
    }

    /**
     * Getter for the linked TowerPart object.
     *
     * @return The linked TowerPart object
     */
    public TowerPart getTowerPart() {
        return towerPart;
    }

    /**
     * Switches the button's icon between the normal and the highlighted version.
     *
     * @param highlighted Whether the icon is expected to be highlighted or not
     */
    public void setHighlighted(boolean highlighted) {
        // Changes the icon only; the selected flag stays as it was.
        this.setIcon(highlighted ? highlightIcon : normalIcon);
    }

    /**
     * Accessor for the button's private selection state.
     *
     * @return The button's selection state
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Mutator for the button's private selection state. Sets the state to selected.
     */
    public void select() {
        selected = true;
    }

    /**
     * Mutator for the button's private selection state. Sets the state to deselected.
     */
    public void deSelect() {
        selected = false;
    }

}
