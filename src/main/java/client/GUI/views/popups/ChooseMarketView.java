/*
 * Shows four image buttons, one per tower-part market, and turns the player's click into a market
 * type that opens a TowerPartStackFrame for that market. The main frame is disabled during
 * construction and is not re-enabled here; the window opened next takes over the turn. Each click
 * opens the next window before disposing of this one.
 */
package client.GUI.views.popups;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;

import common.Data.BoardArea;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This {@code view} is the responsible to display the content of
 * <pre>{@code ChooseMarketFrame}</pre> and its layers.
 */
public class ChooseMarketView extends JPanel implements ActionListener {

    private final Image background;
    private final JButton towerTop;
    private final JButton towerMiddle;
    private final JButton towerWindow;
    private final JButton towerBase;
    private BoardArea.BoardAreaType chosenMarket;
    private JFrame containingFrame;

    public ChooseMarketView() {

        // Buttons are a quarter of the screen wide and an eighth high, e.g. 480 by 135 on a 1920
        // by 1080 screen.
        int buttonWidth = GUIUtils.getScreenWidth() / 4;
        int buttonHeight = GUIUtils.getScreenHeight() / 8;

        ImageIcon icon = GUIUtils.scaledImageIcon("/tower-view.jpg", GUIUtils.getScreenWidth() / 5,
                GUIUtils.getScreenHeight() / 3);

        background = icon.getImage();

        towerTop = new JButton(GUIUtils.scaledImageIcon("/menubutton_towertop.png", buttonWidth, buttonHeight));
        towerBase = new JButton(GUIUtils.scaledImageIcon("/menubutton_towerbase.png", buttonWidth, buttonHeight));
        towerMiddle = new JButton(GUIUtils.scaledImageIcon("/menubutton_towermiddle.png", buttonWidth, buttonHeight));
        towerWindow = new JButton(GUIUtils.scaledImageIcon("/menubutton_towerwindow.png", buttonWidth, buttonHeight));

        towerTop.addActionListener(this);
        towerWindow.addActionListener(this);
        towerMiddle.addActionListener(this);
        towerBase.addActionListener(this);

        // disabilita mainview frame
        GDATA.getMainFrame().setEnabled(false);

        // Four rows with the column count derived from the components, so the buttons stack top,
        // window, middle, base in the order they are added.
        setLayout(new GridLayout(4, 0));

        add(towerTop);
        add(towerWindow);
        add(towerMiddle);
        add(towerBase);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        graphics.drawImage(background, 0, 0, null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Four parents up from the view reach the JFrame: content pane, layered pane, root pane,
        // then the frame.
        containingFrame = (JFrame) getParent().getParent().getParent().getParent();

        // Each branch records the market, opens the stack window for it, then closes this chooser;
        // a source that matches none of the buttons does nothing.
        if (e.getSource() == towerTop) {
            chosenMarket = BoardArea.BoardAreaType.MARKET_TOP;
            new TowerPartStackFrame(chosenMarket);
            containingFrame.dispose();
        } else if (e.getSource() == towerWindow) {
            chosenMarket = BoardArea.BoardAreaType.MARKET_WINDOW;
            new TowerPartStackFrame(chosenMarket);
            containingFrame.dispose();
        } else if (e.getSource() == towerMiddle) {
            chosenMarket = BoardArea.BoardAreaType.MARKET_MIDDLE;
            new TowerPartStackFrame(chosenMarket);
            containingFrame.dispose();
        } else if (e.getSource() == towerBase) {
            chosenMarket = BoardArea.BoardAreaType.MARKET_BASE;
            new TowerPartStackFrame(chosenMarket);
            containingFrame.dispose();
        }
    }
}
