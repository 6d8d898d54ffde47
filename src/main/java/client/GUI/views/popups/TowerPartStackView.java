/*
 * Lists the tower parts on offer in one market, read over RMI, as buttons followed by a back
 * button. Buying calls buyStackPart and then nextTurn, and only when both succeed does the window
 * close and the main frame become enabled again; any failure leaves the window open. The back
 * button ends the turn without buying, clears the main view's chosen buyer cards and tower parts,
 * and closes the window whatever the turn call returned.
 */
package client.GUI.views.popups;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.BackButton;
import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;

import common.Data.BoardArea;
import common.Data.TowerPart;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This {@code view} is the responsible to display the content of
 * <pre>{@code TowerPartStackFrame}</pre> and its layers.
 */
public class TowerPartStackView extends JPanel implements ActionListener {

    private List<TowerPart> towerPartStack = new ArrayList<>();
    private final BoardArea.BoardAreaType market;

    // GUI ELEMENTS
    private int xCoord;
    private final int xDistance;
    private final int xOrigin;
    private int yCoord;
    private final int yDistance;
    /**
     * Position of the next button within its row, counted from 1; addTowerPart wraps it once it
     * reaches columns + 1.
     */
    private int towerPartsCounter;
    private final int columns;
    private final Image backGroundImage;
    private BackButton backButton;

    public TowerPartStackView(BoardArea.BoardAreaType chosenMarket) {

        setLayout(new GridLayout(4, 0));

        ImageIcon gameBoardIcon = GUIUtils.scaledImageIcon("/tower-view.jpg", GUIUtils.getScreenWidth() / 2,
                GUIUtils.getScreenHeight() / 2);

        backGroundImage = gameBoardIcon.getImage();

        // INITIALIZATION OF TOWER BUTTON POSITION RELATED VALUES
        xOrigin = GUIUtils.getScreenWidth() / 150;
        int yOrigin = GUIUtils.getScreenHeight() / 150;
        xCoord = xOrigin;
        yCoord = yOrigin;
        // The step between buttons is the origin plus a twentieth of the width, e.g. 12 + 96 = 108
        // on a 1920-wide screen; the row step is 7 + 98 = 105 on a 1080-high screen.
        xDistance = xCoord + GUIUtils.getScreenWidth() / 20;
        yDistance = yCoord + GUIUtils.getScreenHeight() / 11;

        // TOWER PART BUTTON COUNTER
        towerPartsCounter = 1;

        // COLUMN NUMBER
        columns = 10;

        market = chosenMarket;

        // The stack must be loaded before drawTowerParts iterates it. On a RemoteException the
        // user is notified and the stack stays empty.
        loadTowerPartStackFromRMI();

        drawTowerParts();
    }

    public void loadTowerPartStackFromRMI() {

        try {

            // Parts are read for the market picked in the chooser; on a RemoteException the list
            // stays empty.
            towerPartStack = GDATA.getRMIClient().getServer().getStackTowerPartsFromMarket(market);

        } catch (RemoteException e) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Four parents up reach the JFrame through the content pane, layered pane and root pane.
        JFrame containingFrame = (JFrame) getParent().getParent().getParent()
                .getParent();

        // se è stato premuto il pulsante per tornare indietro
        if (e.getSource() == backButton) {

            try {

                GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());

            } catch (RemoteException e1) {
                AsaraNotifications.remoteExceptionNotification();
            } catch (OutOfTurnException e1) {
                AsaraNotifications.outOfTurnExceptionNotification();
            }

            // enable mainframe
            GDATA.getMainFrame().setEnabled(true);

            // pulisce i buyer cards scelti e le torri scelte
            ((MainView) GDATA.getMainFrame()).clearChosenBuyerCards();
            ((MainView) GDATA.getMainFrame()).clearChosenTowerParts();

            containingFrame.dispose();

            // se è stato premuto un towerPartButton
        } else if (e.getSource().getClass() == TowerPartButton.class) {

            TowerPartButton tB = (TowerPartButton) e.getSource();
            TowerPart chosenPart = tB.getTowerPart();

            try {

                // The purchase comes first; if nextTurn then throws, the purchase call has already
                // returned, but the window stays open.
                GDATA.getRMIClient().getServer().buyStackPart(GDATA.getRMIClient().getPlayerID(), market, chosenPart);

                GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());

            } catch (RemoteException e1) {
                AsaraNotifications.remoteExceptionNotification();
                return;
            } catch (NotEnoughMoneyException e1) {
                AsaraNotifications.notEnoughMoneyExceptionNotification();
                return;
            } catch (OutOfTurnException e1) {
                AsaraNotifications.outOfTurnExceptionNotification();
                return;
            }

            containingFrame.dispose();

            // enable mainframe
            GDATA.getMainFrame().setEnabled(true);
        }
    }

    /**
     * Adds one button per part in stack order and then the back button last; with an empty stack
     * only the back button appears.
     */
    public void drawTowerParts() {

        // per ogni parte di torre crea il bottone corrispondente
        for (TowerPart tp : towerPartStack) {

            TowerPartButton tButton = new TowerPartButton(tp);
            tButton.addActionListener(this);
            addTowerPart(tButton);
        }

        // aggiungiamo un bottone per tornare indietro
        backButton = new BackButton();
        backButton.addActionListener(this);
        add(backButton);

    }

    private void addTowerPart(TowerPartButton tButton) {

        // The counter runs from 1 to 10 within a row. At 11 the row wraps: x returns to the
        // origin, y moves down one step, and the counter restarts, so each row holds ten buttons.
        if (towerPartsCounter % (columns + 1) != 0) {

            tButton.setBounds(xCoord, yCoord, tButton.getIcon().getIconWidth(), tButton.getIcon().getIconHeight());
            add(tButton);
            towerPartsCounter++;
            xCoord += xDistance;

        } else {

            xCoord = xOrigin;
            yCoord += yDistance;
            towerPartsCounter = 1;
            tButton.setBounds(xCoord, yCoord, tButton.getIcon().getIconWidth(), tButton.getIcon().getIconHeight());
            add(tButton);
            towerPartsCounter++;
            xCoord += xDistance;
        }
    }

    @Override
    public void paintComponent(Graphics graphics) {
        // Draws the half-screen background at the origin.
        graphics.drawImage(backGroundImage, 0, 0, null);
    }
}
