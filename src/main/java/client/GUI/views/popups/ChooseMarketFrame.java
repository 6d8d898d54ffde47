package client.GUI.views.popups;

import client.GUI.Common.GUIUtils;

import javax.swing.JFrame;

/**
 * Enables that {@code ChooseMarketView} pops up in a separated window.
 */
public class ChooseMarketFrame extends JFrame {

    public ChooseMarketFrame(ChooseMarketView cmView) {
        
        add(cmView);
        // One fifth by one third of the screen, the size ChooseMarketView scales its background
        // to.
        setSize(GUIUtils.getScreenWidth() / 5, GUIUtils.getScreenHeight() / 3);
        setUndecorated(true);
        setResizable(false);
        // Called after setSize so that centering uses the final size.
        setLocationRelativeTo(null);
        setAlwaysOnTop(true);
        setVisible(true);
    }
}
