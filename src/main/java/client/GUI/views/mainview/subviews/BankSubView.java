package client.GUI.views.mainview.subviews;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.labels.BuyerCardLabel;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.OutOfTurnException;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Custom {@link JPanel} that represents the visual component of the Bank area
 * that will be placed on the {@link client.GUI.views.mainview.MainView}.
 *
 */
public class BankSubView extends JPanel implements ActionListener, SubViewInterface
{
    /**
     * Bank area: two transparent buttons sit over zones of the background, and its cards form one
     * row that grows right to left from xOrigin, with a face-down stack beside it.
     */
    protected Image boardAreaImage;
    protected int panelWidth;
    protected int panelHeight;
    protected JButton coloredBuilding;
    protected JButton bank;
    protected int horizontalDistance;
    protected int xOrigin;
    protected int yOrigin;
    protected int buyerCardsCounter;
    protected List<BuyerCardLabel> buyerCardLabelsList = new ArrayList<>(); // helper structure to keep track of the BuyerCard labels placed on the board area, which is needed to access them later
    protected List<BuyerCard> openCardsOnBank = new ArrayList<>();
    protected List<BuyerCard> hiddenCardsOnBank = new ArrayList<>();

    /** 
     * Class constructor.
     *
     * @param width the width of the panel
     * @param height the height of the panel
     */
    public BankSubView(int width, int height)
    {
        this.setLayout(null);
        this.panelWidth = width;
        this.panelHeight = height;

        ImageIcon icon = GUIUtils.scaledImageIcon("/boardarea-bank.jpg", panelWidth, panelHeight);
		boardAreaImage = icon.getImage();

        // handles the color purchasing
        coloredBuilding = new JButton(GUIUtils.scaledImageIcon("/transparent-button.png",
                panelWidth / 5 + panelHeight / 30, panelHeight / 3 + panelHeight / 18)); // scale the button so that it covers only the zone you need it to cover
        // No fill and no border, so only the background shows. The button just makes that zone
        // clickable. Example, 600x360 panel: icon 600/5 + 360/30 = 132 wide, 120 + 20 = 140 high.
        coloredBuilding.setContentAreaFilled(false);
        // The bounds take the scaled icon's size, so the clickable area matches the zone the icon
        // was sized for.
        coloredBuilding.setBounds(panelWidth / 11 - panelWidth / 150,
                                  panelHeight / 3 + panelHeight / 70,
                                  coloredBuilding.getIcon().getIconWidth(),
                                  coloredBuilding.getIcon().getIconHeight());
        coloredBuilding.setBorder(null);
        coloredBuilding.addActionListener(this);
        this.add(coloredBuilding);	
        
        // handles the bank moves
        bank = new JButton(GUIUtils.scaledImageIcon("/transparent-button.png",
                panelWidth / 2 + panelWidth / 10, panelHeight / 3 + panelHeight / 18)); // scale the button so that it covers only the zone you need it to cover
        bank.setContentAreaFilled(false);
        bank.setBorder(null);
        // Example, 600 wide: x = 200 - 6 = 194, width = 300 + 60 = 360.
        bank.setBounds(panelWidth / 3 - panelWidth / 100,
                       panelHeight / 3 + panelHeight / 70,
                       bank.getIcon().getIconWidth(),
                       bank.getIcon().getIconHeight());
        bank.addActionListener(this);
        this.add(bank);
        
        // use the following 4 variables to keep track of information
        // that are needed for the custom positioning of each buyer card
        buyerCardsCounter = 0; // each new buyer card is placed one horizontal distance further to the left
        
        // Example, 600 wide: 120 - 15 = 105.
        horizontalDistance = panelWidth / 5 - panelWidth / 40; // the horizontal difference between the buyer cards
        
        // Example, 600 wide: 200 + 210 = 410. Later cards land at 305, 200, 95 and so on.
        xOrigin = panelWidth / 3 + horizontalDistance + horizontalDistance; // the origin of the first buyer card
        yOrigin = panelHeight / 2 - panelHeight / 15; // the origin of the first buyer card
        
        // Must run after horizontalDistance is set, because the stack's x position is derived from
        // it.
        drawStack(); // draws the stack of cards placed next to the cards themselves
        
        // Loads must come before the draws, which iterate these lists. If the first load fails
        // they stay empty.
        loadOpenCardsOnBankFromRMI(); // loads the buyer cards that are located inside the bank board area from the server
        
        loadHiddenCardsOnBankFromRMI(); // loads the buyer cards that are located inside the bank board area from the server
        
        // Open cards are drawn first, so they take the rightmost slots and the hidden backs
        // continue further left.
        drawOpenBuyerCards(); // draws the buyer cards that are located inside the bank board area that are open
        
        drawHiddenBuyerCards(); // draws the buyer cards that are located inside the bank board area that are hidden
    }
    
    /** 
     * This method is used to draw the pile of cards,
     * which are placed next to the actual cards.
     */
    protected void drawStack()
    {
        // Example, 600x360: (int)(600 / 5.1) = 117 wide. panelHeight / 10 truncates first: 3 * 36
        // = 108 high.
        int slotWidth = (int) (panelWidth / 5.1);
        int slotHeight = 3 * (panelHeight / 10);
        BuyerCardLabel stack = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK), slotWidth, slotHeight);
        
        // Example, 600 wide: 200 - 105 - 25 = 70, left of the card row. It shares yOrigin's height
        // so it lines up with the cards.
        stack.setBounds(panelWidth / 3 - horizontalDistance - panelWidth / 24,
                       panelHeight / 2 - panelHeight / 15,
                       stack.getIcon().getIconWidth(),
                       stack.getIcon().getIconHeight());
        
        this.add(stack);
        buyerCardLabelsList.add(stack); // removed with the cards on refresh
    }
    
    /** 
     * This method gets the open cards of the bank from the server through RMI.
     * In case of a failure it prompts the user with a suitable error message.
     */
    protected void loadOpenCardsOnBankFromRMI()
    {
        try
        {
            openCardsOnBank = GDATA.getRMIClient().getServer().getOpenBuyerCardsFromArea(BoardArea.BoardAreaType.BANK);
        }
        catch (RemoteException e)
        {
            AsaraNotifications.remoteExceptionNotification();
        }
    }
    
    /** 
     * This method gets the hidden cards of the bank from the server through RMI.
     * In case of a failure it prompts the user with a suitable error message.
     */
    protected void loadHiddenCardsOnBankFromRMI()
    {
        try
        {
            hiddenCardsOnBank = GDATA.getRMIClient().getServer().getHiddenBuyerCardsFromArea(BoardArea.BoardAreaType.BANK);
        }
        catch (RemoteException e)
        {
            AsaraNotifications.remoteExceptionNotification();
        }
    }
    
    /** 
     * This method is used to draw the open buyer cards to the panel
     * by converting them into {@link BuyerCardLabel}s.
     */
    protected void drawOpenBuyerCards()
    {
        int slotWidth = (int) (panelWidth / 5.1);
        int slotHeight = 3 * (panelHeight / 10);
        for (BuyerCard bc : openCardsOnBank)
        {
            BuyerCardLabel buyerCardImage = new BuyerCardLabel(bc, slotWidth, slotHeight);
            addBuyerCard(buyerCardImage); // place the buyer card on a specific location on the panel
            buyerCardLabelsList.add(buyerCardImage); // add the buyer card label to the helper list
        }
    }
    
    /** 
     * This method is used to draw the hidden buyer cards to the panel.
     */
    protected void drawHiddenBuyerCards()
    {
        int slotWidth = (int) (panelWidth / 5.1);
        int slotHeight = 3 * (panelHeight / 10);
        // Integer division: 3 hidden cards give one back card.
        int numOfHiddenCards = hiddenCardsOnBank.size();
    
        // one back side card is drawn for every two hidden cards
        int numOfCardsToDraw = numOfHiddenCards / 2;
        
        BuyerCard backCard = new BuyerCard(BuyerCard.BuyerCardColor.BACK);
        
        for(int i = 0; i < numOfCardsToDraw; i++)
        {
            BuyerCardLabel backCardImage = new BuyerCardLabel(backCard, slotWidth, slotHeight);
            addBuyerCard(backCardImage); // place the buyer card on a specific location on the panel
            buyerCardLabelsList.add(backCardImage); // add the buyer card label to the helper list
        }
    }
    
    /**
     * This method adds a {@link BuyerCardLabel} to its
     * correct place on the panel.
     *
     * @param buyerCardImage the {@link BuyerCardLabel} to be added
     */
    protected void addBuyerCard(BuyerCardLabel buyerCardImage)
    {
        // Counter 0 sits at xOrigin, counter 1 one horizontalDistance left of it, and so on. Only
        // the constructor and refresh reset the counter.
        buyerCardImage.setBounds(xOrigin - (buyerCardsCounter * horizontalDistance),
                                 yOrigin,
                                 buyerCardImage.getIcon().getIconWidth(),
                                 buyerCardImage.getIcon().getIconHeight());
        this.add(buyerCardImage);
        buyerCardsCounter++;
    }

    /** 
     * Default 'paintComponent' method for the Bank board area,
     * which draws the scaled background image on the panel.
     *
     * @param graphics the {@link java.awt.Graphics} object of the panel
     */
    @Override
    public void paintComponent(Graphics graphics)
    {
        graphics.drawImage(boardAreaImage, 0, 0, null);
    }

    /** 
     * This method get called when a {@link BoardArea} has some actions that need handling.
     * It plays the appropriate move, signals the server that his turn finished, and handles
     * any errors that might occur (as errors will be generated if the action is not allowed in some way).
     *
     * @param evt the action that got triggered
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        MainView mV = (MainView) GDATA.getMainFrame();
        // Checked before the source, so both buttons require at least one chosen card.
        if (mV.getNumOfChosenCards() == 0)
        {
            AsaraNotifications.missingBuyerCardNotification();
            return;
        }
        // Identity comparison with the two buttons. Any other source does nothing.
        if (evt.getSource() == bank) 
		{	
            if (mV.getNumOfChosenCards() == 1)
            {
                try
                {
                    GDATA.getRMIClient().getServer().playBank(GDATA.getRMIClient().getPlayerID(),
                                                              mV.getChosenCard().getBuyerCard());
                    GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
                }
                catch (RemoteException e)
                {
                    AsaraNotifications.remoteExceptionNotification();
                }
                catch (OutOfTurnException e)
                {
                    AsaraNotifications.outOfTurnExceptionNotification();
                }
                catch (BoardAreaFullException e)
                {
                    AsaraNotifications.boardAreaFullExceptionNotification();
                    mV.clearChosenBuyerCards();
                }
                catch (BoardAreaWrongColorException e)
                {
                    AsaraNotifications.boardAreaWrongColorExceptionNotification();
                    mV.clearChosenBuyerCards();
                }
            }
            else if (mV.getNumOfChosenCards() == 2)
            {
                try
                {
                    GDATA.getRMIClient().getServer().playBankHidden(GDATA.getRMIClient().getPlayerID(),
                            mV.getChosenCards().get(0).getBuyerCard(),
                            mV.getChosenCards().get(1).getBuyerCard());
                    GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
                }
                catch (RemoteException e)
                {
                    AsaraNotifications.remoteExceptionNotification();
                }
                catch (OutOfTurnException e)
                {
                    AsaraNotifications.outOfTurnExceptionNotification();
                }
                catch (BoardAreaFullException e)
                {
                    AsaraNotifications.boardAreaFullExceptionNotification();
                    mV.clearChosenBuyerCards();
                }
            }
		}
        else if (evt.getSource() == coloredBuilding)
        {
            if (mV.getNumOfChosenCards() == 1)
            {
                try
                {
                    // The colored building takes exactly one card. Only RemoteException and
                    // OutOfTurnException are handled, and the selection is kept.
                    GDATA.getRMIClient().getServer().playColoredBuilding(
                        GDATA.getRMIClient().getPlayerID(),
                        mV.getChosenCard().getBuyerCard());
                    GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
                }
                catch (RemoteException e)
                {
                    AsaraNotifications.remoteExceptionNotification();
                }
                catch (OutOfTurnException e)
                {
                    AsaraNotifications.outOfTurnExceptionNotification();
                }
            }
            else if (mV.getNumOfChosenCards() == 2)
            {       
                // With two chosen cards only a notification is shown and the server is not called.
                AsaraNotifications.noHiddenCardsNotification();
            }
        }
    }
    
    /**
     * This method asks from the {@link BankSubView} to refresh itself,
     * by removing all its labels, and redrawing with newly obtained data.
     *
     */
    @Override
    public void refresh()
    {
        // Removes only the tracked card labels and the stack. Both buttons stay in place.
        for (BuyerCardLabel bl : this.buyerCardLabelsList)
        {
            this.remove(bl);
        }
        buyerCardLabelsList.clear();
        
        // Without this reset, the redrawn cards would keep moving left from where the last draw
        // stopped.
        buyerCardsCounter = 0;
        
        horizontalDistance = panelWidth / 5 - panelWidth / 40; // the horizontal difference between the buyer cards
        
        xOrigin = panelWidth / 3 + horizontalDistance + horizontalDistance;
        yOrigin = panelHeight / 2 - panelHeight / 15;
        
        drawStack();
        
        loadOpenCardsOnBankFromRMI(); // loads the buyer cards that are located inside the bank board area from the server
        
        loadHiddenCardsOnBankFromRMI(); // loads the buyer cards that are located inside the bank board area from the server
        
        drawOpenBuyerCards(); // draws the buyer cards that are located inside the bank board area that are open
        
        drawHiddenBuyerCards(); // draws the buyer cards that are located inside the bank board area that are hidden
    }
}
