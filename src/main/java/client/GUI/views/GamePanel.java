/*
 * Lays out the main game screen over a full-screen board image, with a null layout and absolute
 * positions computed from the screen size. Eight sub-views are created once up front.
 * setMiddleView shows exactly one of them at a time in a centered square and asks the newly shown
 * one to refresh. The back button is visible for every sub-view except the overview. It returns to
 * the overview and clears the buyer cards and tower parts chosen in the MainView. Statistics and
 * chat panels sit at the top corners. Player ID 0 also gets a button that writes the server's
 * saved-game bytes to a file the user picks.
 */
package client.GUI.views;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.BackButton;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;
import client.GUI.views.mainview.subviews.BankSubView;
import client.GUI.views.mainview.subviews.BasePartMarketSubView;
import client.GUI.views.mainview.subviews.ConstructionCircleSubView;
import client.GUI.views.mainview.subviews.HouseOfSpiesSubView;
import client.GUI.views.mainview.subviews.MiddlePartMarketSubView;
import client.GUI.views.mainview.subviews.OverviewSubView;
import client.GUI.views.mainview.subviews.SubViewInterface;
import client.GUI.views.mainview.subviews.TopPartMarketSubView;
import client.GUI.views.mainview.subviews.WindowPartMarketSubView;

import common.Data.BoardArea;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class GamePanel extends JPanel {
    private final Image gameBoardImage;
    private final ThreeInARowPanel buyersPanel;
    private final ThreeInARowPanel towerPartsPanel;
    /**
     * Stays null until setMiddleView is first called, so getMiddlePanel returns null before then.
     */
    private JPanel middlePanel;
    private final BackButton backButton;
    private final StatisticsPanel statisticsPanel;
    private final OverviewSubView overViewSubView;
    private final BankSubView bankSubView;
    private final HouseOfSpiesSubView houseOfSpiesSubView;
    private final ConstructionCircleSubView constructionCircleSubView;
    private final BasePartMarketSubView basePartMarketSubView;
    private final MiddlePartMarketSubView middlePartMarketSubView;
    private final WindowPartMarketSubView windowPartMarketSubView;
    private final TopPartMarketSubView topPartMarketSubView;

    public GamePanel() {
        // The middle area is square: 1920 / 2.2 gives 872 by 872.
        final int middlePanelWidth = (int) (GUIUtils.getScreenWidth() / 2.2);
        final int middlePanelHeight = middlePanelWidth;

        setLayout(null);
        setOpaque(false);
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        ImageIcon gameBoardIcon = GUIUtils.scaledImageIcon("/board.jpg",
                GUIUtils.getScreenWidth(), GUIUtils.getScreenHeight());
        gameBoardImage = gameBoardIcon.getImage();

        // Both panels get the same second argument, 21/48 of the screen height (472 on a 1080 high
        // screen), and differ only in the first: 10/12 of the width (1600 on 1920) versus 1/140
        // (13).
        buyersPanel = new ThreeInARowPanel(
                (GUIUtils.getScreenWidth() * 10) / 12,
                (GUIUtils.getScreenHeight() * 21) / 48);
        towerPartsPanel = new ThreeInARowPanel(
                GUIUtils.getScreenWidth() / 140,
                (GUIUtils.getScreenHeight() * 21) / 48);

        backButton = new BackButton();
        final int backButtonWidth = GUIUtils.getScreenWidth() / 8;
        final int backButtonHeight = GUIUtils.getScreenHeight() / 16;
        // The button's right edge ends at the horizontal center of the screen: on 1920x1080 it
        // spans x 720 to 960 and is 67 high.
        backButton.setBounds(
                (GUIUtils.getScreenWidth() / 2 - backButtonWidth),
                0, backButtonWidth, backButtonHeight);
        backButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Returns to the overview, which also hides this button. The casts require the
                // main frame to be a MainView, or a ClassCastException is thrown.
                GamePanel.this.setMiddleView(BoardArea.BoardAreaType.OVERVIEW);
                ((MainView) GDATA.getMainFrame()).clearChosenBuyerCards();
                ((MainView) GDATA.getMainFrame()).clearChosenTowerParts();
            }
        });

        // These instances are reused for the panel's whole life; switching views only changes
        // which one is visible and refreshed.
        overViewSubView = new OverviewSubView(middlePanelWidth, middlePanelHeight);
        bankSubView = new BankSubView(middlePanelWidth, middlePanelHeight);
        houseOfSpiesSubView = new HouseOfSpiesSubView(middlePanelWidth, middlePanelHeight);
        constructionCircleSubView = new ConstructionCircleSubView(middlePanelWidth, middlePanelHeight);
        basePartMarketSubView = new BasePartMarketSubView(middlePanelWidth, middlePanelHeight);
        middlePartMarketSubView = new MiddlePartMarketSubView(middlePanelWidth, middlePanelHeight);
        windowPartMarketSubView = new WindowPartMarketSubView(middlePanelWidth, middlePanelHeight);
        topPartMarketSubView = new TopPartMarketSubView(middlePanelWidth, middlePanelHeight);

        // In Swing, children added first are highest in the z-order, so these stay above the
        // middle sub-view, which setMiddleView adds later.
        add(backButton);
        add(buyersPanel);
        add(towerPartsPanel);

        // Display Chat and Statistics
        statisticsPanel = new StatisticsPanel();
        statisticsPanel.setBounds(0, 0, statisticsPanel.getWidth(),
                statisticsPanel.getHeight());
        add(statisticsPanel);

        // On 1920x1080 the chat is (int)(480 * 1.12) = 537 wide and 360 high at x = (int)(640 *
        // 2.15) = 1376, ending at 1913.
        final int panelWidth = (int) (GUIUtils.getScreenWidth() / 4d * 1.12);
        final int panelHeight = GUIUtils.getScreenHeight() / 3;
        ChatPanel chatPanel = new ChatPanel(panelWidth, panelHeight);
        final int x = (int) ((GUIUtils.getScreenWidth() / 3d * 2.15));
        // ChatPanel reports its constructor sizes from getWidth and getHeight, so these bounds are
        // valid before any layout.
        chatPanel.setBounds(x, 0, chatPanel.getWidth(), chatPanel.getHeight());
        add(chatPanel);

        // Provide means to save a running game
        if (GDATA.getRMIClient().getPlayerID() == 0) { // only first player
            final int buttonWidth = GUIUtils.getScreenWidth() / 8;
            final int buttonHeight = GUIUtils.getScreenHeight() / 16;
            ImageIcon saveGameIcon = GUIUtils.scaledImageIcon(
                    "/menubutton_save_game.png", buttonWidth, buttonHeight);
            ImageIcon saveGameIconPressed = GUIUtils.scaledImageIcon(
                    "/menubutton_save_game-pressed.png", buttonWidth,
                    buttonHeight);

            JButton saveGame = new JButton();
            saveGame.setIcon(saveGameIcon);
            saveGame.setPressedIcon(saveGameIconPressed);
            saveGame.setBorder(null);
            saveGame.setContentAreaFilled(false);

            // placed directly right of the back button
            saveGame.setBounds(GUIUtils.getScreenWidth() / 2, 0, buttonWidth, buttonHeight);
            add(saveGame);

            saveGame.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    JFileChooser fileChooser = new JFileChooser();
                    // A null parent centers the dialog on the screen. Cancel and error both fall
                    // through to the early return.
                    int approveValue = fileChooser.showSaveDialog(null);

                    if (approveValue != JFileChooser.APPROVE_OPTION) {
                        return;
                    }

                    String actualPath = fileChooser.getSelectedFile().getAbsolutePath();
                    File saveFile = new File(actualPath);

                    byte[] saveGame = null;
                    FileOutputStream fileOutStream = null;

                    try {
                        // The bytes are fetched before the file is opened, so a RemoteException
                        // leaves the chosen file untouched.
                        saveGame = GDATA.getRMIClient().getServer().saveGame();
                        try {
                            fileOutStream = new FileOutputStream(saveFile);
                            fileOutStream.write(saveGame);
                        } catch (FileNotFoundException e) {
                            AsaraNotifications.fileNotFoundExceptionNotification();
                        } catch (IOException e) {
                            AsaraNotifications.ioExceptionNotification();
                        } finally {
                            // The stream is closed only if opening it succeeded. A failed close
                            // shows its own I/O notification.
                            if (fileOutStream != null) {
                                try {
                                    fileOutStream.close();
                                } catch (IOException e) {
                                    AsaraNotifications.ioExceptionNotification();
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        AsaraNotifications.remoteExceptionNotification();
                    }
                }
            });
        }
    }

    public ThreeInARowPanel getBuyersPanel() {
        return buyersPanel;
    }

    public ThreeInARowPanel getTowerPartsPanel() {
        return towerPartsPanel;
    }

    /**
     * Returns whichever sub-view setMiddleView picked last, or null before the first call.
     */
    public JPanel getMiddlePanel() {
        return middlePanel;
    }

    public void setMiddleView(BoardArea.BoardAreaType boardAreaType) {
        // The previous sub-view is hidden first, so only the newly chosen one ends up visible.
        if (middlePanel != null) {
            middlePanel.setVisible(false);
        }

        // Stays null for the overview, so the overview is the one view that is never refreshed
        // here.
        SubViewInterface refreshPanel = null;

        switch (boardAreaType) {
            case OVERVIEW:
                middlePanel = overViewSubView;
                backButton.setVisible(false);
                break;
            case BANK:
                middlePanel = bankSubView;
                refreshPanel = bankSubView;
                backButton.setVisible(true);
                break;
            case HOUSE_OF_SPIES:
                middlePanel = houseOfSpiesSubView;
                refreshPanel = houseOfSpiesSubView;
                backButton.setVisible(true);
                break;
            case CONSTRUCTION_CIRCLE:
                middlePanel = constructionCircleSubView;
                refreshPanel = constructionCircleSubView;
                backButton.setVisible(true);
                break;
            case MARKET_BASE:
                middlePanel = basePartMarketSubView;
                refreshPanel = basePartMarketSubView;
                backButton.setVisible(true);
                break;
            case MARKET_MIDDLE:
                middlePanel = middlePartMarketSubView;
                refreshPanel = middlePartMarketSubView;
                backButton.setVisible(true);
                break;
            case MARKET_WINDOW:
                middlePanel = windowPartMarketSubView;
                refreshPanel = windowPartMarketSubView;
                backButton.setVisible(true);
                break;
            case MARKET_TOP:
                middlePanel = topPartMarketSubView;
                refreshPanel = topPartMarketSubView;
                backButton.setVisible(true);
                break;
            default:
                break;
        }

        // set the subview settings each time setMiddleView is called
        final int size = (int) (GUIUtils.getScreenWidth() / 2.2);
        middlePanel.setBounds(GUIUtils.getScreenWidth() / 2 - size / 2,
                GUIUtils.getScreenHeight() / 2 - size / 2, size, size);
        middlePanel.setOpaque(false);
        middlePanel.setVisible(true);

        // Adding a child this panel already holds moves it rather than adding it twice, so
        // repeated switches do not pile up components.
        add(middlePanel);
        if (refreshPanel != null) {
            // The refresh runs after the view is positioned and made visible.
            refreshPanel.refresh();
        }
    }

    public BackButton getBackButton() {
        return backButton;
    }

    @Override
    public void paintComponent(Graphics graphics) {

        // method that gets invoked whenever this component has to be
        // redrawn (=repaint)

        // we need to draw a background otherwise the previously drawn
        // stuff is not erased at all

        graphics.drawImage(gameBoardImage, 0, 0, null);
    }

    public void updateStatistics() {
        // Only the statistics panel is updated; the sub-views are refreshed solely through
        // setMiddleView.
        statisticsPanel.update();
    }

}
