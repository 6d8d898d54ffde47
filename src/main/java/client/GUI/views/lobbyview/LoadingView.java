/*
 * Shows a borderless, fixed-size frame with an animated loading image in the middle of the screen;
 * startGUI then builds the main game view on a new thread and waits for it to finish.
 */
package client.GUI.views.lobbyview;

import client.GUI.Common.GUIUtils;
import client.GUI.views.LoadingPanel;
import client.GUI.views.mainview.MainView;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class LoadingView extends JFrame{

    public LoadingView() {
        super("Loading ...");

        int screenWidth = GUIUtils.getScreenWidth();
        int screenHeight= GUIUtils.getScreenHeight();

        this.setSize(screenWidth / 4, screenHeight / 3);
        // The frame is a quarter of the screen wide and a third high, so it is centered by taking
        // an eighth and a sixth off the screen center; on 1920x1080 that is 480x360 at (720, 360).
        this.setLocation(screenWidth / 2 - screenWidth / 8, screenHeight / 2 - screenHeight / 6);
        this.setResizable(false);
        this.setUndecorated(true);

        LoadingPanel panel = new LoadingPanel();
        panel.setLayout(new GridLayout());
        
        ImageIcon loadingIcon = new ImageIcon(GUIUtils.getImageURL("/loading.gif"));
        JLabel loadingLabel = new JLabel(loadingIcon);
        
        panel.add(loadingLabel);

        add(panel);

        setVisible(true);
    }

    public void startGUI() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                new MainView();
            }
        });

        t.start();

        try {
            // Blocks the caller until the MainView constructor returns; an interruption just ends
            // the wait early.
            t.join();
        } catch (InterruptedException ex) {
        }
    }

}
