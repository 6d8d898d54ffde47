package client.GUI.views.mainview;

import client.Common.GDATA;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.BuyerCardButton;
import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.GamePanel;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.TowerPart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * Class represents the main view of the game.
 */
public class MainView extends JFrame implements ActionListener {

    private final GamePanel gamePanel;                 // Panel of the main view
    private List<BuyerCard> playerBuyerCards = new ArrayList<>(); // List of the buyer cards the player possesses
    private final List<BuyerCardButton> buyerCardButtons;// List of the buttons for buyer cards
    private List<TowerPart> playerTowerParts = new ArrayList<>(); // List of the tower parts the player possesses
    private final List<TowerPartButton> towerPartButtons;// List of the buttons for the tower parts
    private BuyerCardButton chosenCardButton;// Chosen buyer card button
    private List<BuyerCardButton> chosenCardsButtons; // List of the chosen buyer cards buttons
    private int chosenCardsCounter = 0;            // Counter for the number of chosen buyer cards
    private TowerPart chosenTowerPart;             // Chosen tower part

    /**
     * Order matters: cards and parts are fetched from the server before their buttons are drawn,
     * and listeners are attached only after all buttons exist.
     */
    public MainView() {
        super(GUIStrings.GUI_TITLE);

        gamePanel = new GamePanel();
        buyerCardButtons = new ArrayList<>();
        towerPartButtons = new ArrayList<>();

        loadBuyerCardsFromRMI();

        drawBuyerCardButtons();

        loadTowerPartsFromRMI();

        drawTowerPartButtons();

        addActionListeners();

        gamePanel.setMiddleView(BoardArea.BoardAreaType.OVERVIEW);

        add(gamePanel);

        GUIUtils.setDefaultFrameProperties(this);
        setVisible(true);
    }

    /**
     * Method loads the tower parts from the server
     */
    private void loadTowerPartsFromRMI() {
        try {
            playerTowerParts = GDATA.getRMIClient().getServer().getTowerParts(GDATA.getRMIClient().getPlayerID());

        } catch (RemoteException ex) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    /**
     * Method draws the tower part buttons on the towerparts panel 
     */
    private void drawTowerPartButtons() {

        for (TowerPart tp : playerTowerParts) {
            TowerPartButton tpButton = new TowerPartButton(tp);
            gamePanel.getTowerPartsPanel().addItem(tpButton);
            towerPartButtons.add(tpButton);
        }
    }

    /**
     * Method loads the buyer cards from the server
     */
    private void loadBuyerCardsFromRMI() {
        try {
            playerBuyerCards = GDATA.getRMIClient().getServer().getBuyerCards(GDATA.getRMIClient().getPlayerID());

        } catch (RemoteException ex) {
            AsaraNotifications.remoteExceptionNotification();
        }
    }

    /**
     * Method draws the buyer card buttons on the buyers panel
     */
    private void drawBuyerCardButtons() {
        for (BuyerCard bc : playerBuyerCards) {

            // Integer division; on a 1920x1080 screen each card slot is 101x120 pixels.
            int slotWidth = GUIUtils.getScreenWidth() / 19;
            int slotHeight = GUIUtils.getScreenHeight() / 9;

            BuyerCardButton bcButton = new BuyerCardButton(bc, slotWidth, slotHeight);

            gamePanel.getBuyersPanel().addItem(bcButton);
            buyerCardButtons.add(bcButton);
        }
    }

    /**
     * Method returns the chosen tower part
     * @return TowerPart
     */
    public TowerPart getChosenTowerPart() {
        return chosenTowerPart;
    }

    /**
     * Method returns the chosen buyer card button
     * @return BuyerCardButton
     */
    public BuyerCardButton getChosenCard() {
        return chosenCardButton;
    }

    /**
     * Method returns a list of chosen buyer card buttons
     * @return List<BuyerCardButton>
     */
    public List<BuyerCardButton> getChosenCards() {
        return chosenCardsButtons;
    }

    /**
     * Method clears the selection of buyer cards
     */
    public void clearChosenBuyerCards() {
        for (BuyerCardButton buyerButton : buyerCardButtons) {
            buyerButton.setHighlighted(false);
        }

        // The list is cleared to null, not emptied; it is created again only when a second card is
        // picked.
        chosenCardButton = null;
        chosenCardsButtons = null;
        chosenCardsCounter = 0;
    }

    /**
     * Method clears the selection of tower parts
     */
    public void clearChosenTowerParts() {
        for (TowerPartButton towerPartButton : towerPartButtons) {
            towerPartButton.setHighlighted(false);
        }

        chosenTowerPart = null;
    }

    /**
     * Method adds action listeners to all buttons in game panel.
     */
    private void addActionListeners() {
        for (BuyerCardButton mb : buyerCardButtons) {
            mb.addActionListener(this);
        }

        for (TowerPartButton towerPartButton : towerPartButtons) {
            towerPartButton.addActionListener(this);
        }
    }
    
    public int getNumOfChosenCards(){
        return chosenCardsCounter;
    }

    /**
     * Method returns the game panel
     * @return GamePanel
     */
    public GamePanel getGamePanel(){
        return gamePanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {

        // Exact class comparison, so a subclass of either button type matches neither branch and
        // is ignored.
        if (e.getSource().getClass().equals(BuyerCardButton.class)) {

            BuyerCardButton sourceButton = (BuyerCardButton) e.getSource();

            // Selection states: with one card chosen only chosenCardButton is set; from two cards
            // on, chosenCardsButtons holds them oldest first.
            if (chosenCardsCounter == 0) { // Nothing is chosen yet
                sourceButton.setHighlighted(true);

                chosenCardButton = sourceButton;
                chosenCardsCounter++;

            } else if (chosenCardsCounter == 1) { // One card is already chosen
                // A new list is built each time the selection grows from one card to two.
                chosenCardsButtons = new ArrayList<>();

                // Clicking the only chosen card again clears the whole selection.
                if (chosenCardButton.equals(sourceButton)) {
                    clearChosenBuyerCards();
                } else {
                    sourceButton.setHighlighted(true);

                    // The older card goes in first, so index 0 is always the oldest and
                    // chosenCardButton is the newest.
                    chosenCardsButtons.add(chosenCardButton);
                    chosenCardButton = sourceButton;
                    chosenCardsButtons.add(chosenCardButton);
                    chosenCardsCounter++;
                }

            } else if (chosenCardsCounter > 1) { // Two or more cards are already chosen
                // Deselect the clicked card if it is already chosen
                for (int i = 0; i < chosenCardsButtons.size(); i++) {
                    if (chosenCardsButtons.get(i).equals(sourceButton)) {
                        sourceButton.setHighlighted(false);

                        chosenCardsButtons.remove(i);
                        // With two chosen, removing one leaves a single card, which becomes
                        // chosenCardButton, and the counter drops back to 1.
                        chosenCardButton = chosenCardsButtons.get(0);
                        chosenCardsCounter--;

                        return;
                    }
                }

                // Replace the oldest selected card with the newest one
                chosenCardsButtons.get(0).setHighlighted(false);
                
                // The counter stays unchanged: the oldest card is dropped and the clicked one is
                // appended, so the number of chosen cards never rises above two.
                chosenCardsButtons.remove(0);
                chosenCardsButtons.add(sourceButton);
                chosenCardButton = sourceButton;
                sourceButton.setHighlighted(true);
            }
        } else if (e.getSource().getClass().equals(TowerPartButton.class)) {
            // Only one tower part can be chosen at a time, so any earlier highlight is cleared
            // first.
            clearChosenTowerParts();

            TowerPartButton sourceButton = (TowerPartButton) e.getSource();
            sourceButton.setHighlighted(true);

            chosenTowerPart = sourceButton.getTowerPart();
        }

    }

    /**
     * Rebuilds both hands from the server: old buttons are removed and both selections are reset
     * before the new data is fetched and drawn.
     */
    public void refresh() {
        for (BuyerCardButton bc : buyerCardButtons) {
            gamePanel.getBuyersPanel().remove(bc);
        }

        for (TowerPartButton tb : towerPartButtons) {
            gamePanel.getTowerPartsPanel().remove(tb);
        }

        gamePanel.getBuyersPanel().clear();
        gamePanel.getTowerPartsPanel().clear();
        buyerCardButtons.clear();
        towerPartButtons.clear();

        clearChosenBuyerCards();
        clearChosenTowerParts();
        
        loadBuyerCardsFromRMI();
        loadTowerPartsFromRMI();

        drawBuyerCardButtons();
        drawTowerPartButtons();

        addActionListeners();
        
        // Statistics are updated after the hands are reloaded.
        gamePanel.updateStatistics();
        
        repaint();
    }
}
