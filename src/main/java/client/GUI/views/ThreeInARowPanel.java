/*
 * Places buttons at absolute positions, three per row, with each cell sized by that button's icon.
 * After each add, the panel resizes itself to cover the rows used so far, at a location fixed at
 * construction.
 */
package client.GUI.views;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ThreeInARowPanel extends JPanel {

    private int positionNumber = 0;
    private final int xPosition;
    private final int yPosition;
    ThreeInARowPanel(int xPosition,int yPosition){
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        setLayout(null);  
        setOpaque(false);
    }

    public void addItem(JButton button) {
        setLayout(null);  
        add(button);
        // Example: the fifth button (positionNumber 4) with 32 px icons goes to column 1, row 1,
        // at x=32, y=32.
        int x = (positionNumber % 3) * button.getIcon().getIconWidth();
        int y = (positionNumber / 3) * button.getIcon().getIconHeight();

        Dimension buttonSize = button.getPreferredSize();
        button.setBounds(x, y, buttonSize.width, buttonSize.height);
        positionNumber++;

        setBounds(xPosition, yPosition, button.getIcon().getIconWidth()*3, y+button.getIcon().getIconHeight());
    }


    /**
     * Only the slot counter is reset, so the next button goes back to the top-left cell.
     */
    public void clear() {
        positionNumber = 0;
    }
}
