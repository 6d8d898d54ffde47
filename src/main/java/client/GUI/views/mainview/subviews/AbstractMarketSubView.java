package client.GUI.views.mainview.subviews;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.labels.BuyerCardLabel;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.mainview.MainView;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.TowerPart;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A reusable abstract class for all different Market BoardAreas.
 * Every class that extends this one decides where its tower parts and buyer cards are placed.
 *
 */
public abstract class AbstractMarketSubView extends JPanel implements ActionListener, SubViewInterface
{
	/**
	 * Scaled once in the constructor to the panel size, so paintComponent can draw it at the
	 * origin with no further scaling.
	 */
	protected Image boardAreaImage;
	protected int panelWidth;
	protected int panelHeight;
	protected List<TowerPartButton> towerPartButtonsList; // helper structure to keep track of the TowerPart buttons placed on the board area, which is needed to access them later
	protected List<BuyerCardLabel> buyerCardLabelsList = new ArrayList<>(); // helper structure to keep track of the BuyerCard labels placed on the board area, which is needed to access them later
	/**
	 * Filled only by loadOpenTowerPartsFromRMI. If the first load fails with a RemoteException it
	 * stays empty.
	 */
	protected List<TowerPart> openTowerParts = new ArrayList<>();
	/**
	 * Set to the clicked part only after the player confirms, just before the server call in
	 * actionPerformed.
	 */
	protected TowerPart chosenPart;
    protected List<BuyerCard> openBuyerCards = new ArrayList<>();
    protected List<BuyerCard> hiddenBuyerCards = new ArrayList<>();
    /**
     * Not set here. Each subclass must assign it in its constructor before the load calls run,
     * because the loads and actionPerformed all send it to the server.
     */
    protected BoardArea.BoardAreaType marketType;

	/** 
	 * Class constructor.
     *
	 * @param width the width of the panel
	 * @param height the height of the panel
     * @param path the relative path of the background image of the market board area
	 */
	public AbstractMarketSubView(int width, int height, String path)
	{
		this.towerPartButtonsList = new ArrayList<>();
		// Null layout, because every child is placed by setBounds in addTowerPart or addBuyerCard.
		// A layout manager would override those positions.
		this.setLayout(null);
		this.panelWidth = width;
		this.panelHeight = height;

        // create the background image and add it to the panel
        ImageIcon icon = GUIUtils.scaledImageIcon(path, panelWidth, panelHeight);
		boardAreaImage = icon.getImage();
	}

	/** 
	 * Default 'paintComponent' method for all Markets,
     * which draws the scaled background image on the panel.
     *
	 * @param graphics the {@link java.awt.Graphics} object of the panel
	 */
	@Override
	public void paintComponent(Graphics graphics)
	{
		// Draws only the background. Child buttons and labels are painted after this, so they
		// appear on top of the image.
		graphics.drawImage(boardAreaImage, 0, 0, null);
	}
    
    /**
    * This method gets the hidden cards of the specified area from the server through RMI.
    * In case of a failure it prompts the user with a suitable error message.
    *
    * @param marketType the type of the specified market
    */
    protected void loadHiddenBuyerCardsFromRMI(BoardArea.BoardAreaType marketType)
    {
        // On a RemoteException the field keeps its previous value. A failed reload therefore
        // redraws the old cards, or leaves the list empty on the very first load.
        try
        {
            hiddenBuyerCards = GDATA.getRMIClient().getServer().getHiddenBuyerCardsFromArea(marketType);
        }
        catch (RemoteException e)
        {
            AsaraNotifications.remoteExceptionNotification();
        }
    }
    
    /**
    * This method gets the open cards of the specified area from the server through RMI.
    * In case of a failure it prompts the user with a suitable error message.
    *
    * @param marketType the type of the specified market
    */
    protected void loadOpenBuyerCardsFromRMI(BoardArea.BoardAreaType marketType)
    {
        try
        {
            openBuyerCards = GDATA.getRMIClient().getServer().getOpenBuyerCardsFromArea(marketType);
        }
        catch (RemoteException e)
        {
            AsaraNotifications.remoteExceptionNotification();
        }
    }
    
    /**
     * This method gets the open tower parts of the specified area from the server through RMI.
     * In case of a failure it prompts the player with a suitable error message.
     *
     * @param marketType the type of the specified market
     */
    protected void loadOpenTowerPartsFromRMI(BoardArea.BoardAreaType marketType)
    {
        try
        {
            openTowerParts = GDATA.getRMIClient().getServer().getOpenTowerPartsFromMarket(marketType);
        }
        catch (RemoteException e)
        {
            AsaraNotifications.remoteExceptionNotification();
        }
    }
    
    /** 
	 * This method is used to draw the open tower parts to the panel
	 * by converting them into {@link TowerPartButton}s.
	 */
	protected void drawOpenTowerParts()
	{
		// Every button gets this panel as its listener, so each click reaches actionPerformed with
		// that button as the event source.
		for (TowerPart tp : openTowerParts)
        {
            TowerPartButton tButton = new TowerPartButton(tp);
            tButton.addActionListener(this);
			addTowerPart(tButton); // place the tower part button on a specific location on the panel
            towerPartButtonsList.add(tButton); // add the tower part button to the helper list
        }
	}
    
    /** 
	 * This method is used to draw the open buyer cards to the panel
	 * by converting them into {@link BuyerCardLabel}s.
	 */
	protected void drawOpenBuyerCards()
	{
		for (BuyerCard bc : openBuyerCards)
		{
            // initialize the buyer card images to be 20% of panels width and 27% of panels height
            // note: the transformations take place before this, so this is not hardcoded
            int slotWidth = panelWidth / 5;
            // Example: for a 500x400 panel, slotWidth = 100 and slotHeight = (int)(2.70 * 40.0) =
            // 108.
            int slotHeight = (int) (2.70 * (panelHeight / 10.0));
            BuyerCardLabel buyerCardImage = new BuyerCardLabel(bc, slotWidth, slotHeight);
			addBuyerCard(buyerCardImage); // place the buyer card on a specific location on the panel
            buyerCardLabelsList.add(buyerCardImage);
		}
	}
    
    /** 
	 * This method is used to draw the hidden buyer cards to the panel.
	 */
	protected void drawHiddenBuyerCards()
	{
		// Integer division: 5 hidden cards give 2 back cards, and a single hidden card gives none.
		int numOfHiddenCards = hiddenBuyerCards.size();
	
		// one back side card is drawn for every two hidden cards
		int numOfCardsToDraw = numOfHiddenCards / 2;
        
        // get a back side buyer card instance, which will be drawn in order to cover the actual hidden ones
        BuyerCard backCard = new BuyerCard(BuyerCard.BuyerCardColor.BACK);
        
		for(int i = 0; i < numOfCardsToDraw; i++)
		{
            // initialize the buyer card images to be 20% of panels width and 27% of panels height
            // note: the transformations take place before this, so this is not hardcoded
            int slotWidth = panelWidth / 5;
            int slotHeight = (int) (2.70 * (panelHeight / 10.0));
            BuyerCardLabel backCardImage = new BuyerCardLabel(backCard, slotWidth, slotHeight);
			addBuyerCard(backCardImage); // place the buyer card on a specific location on the panel
		}
	}
    
    /**
	 * This method prompts the user with a confirmation dialog box.
     * 
     * @return the decision that the user made
	 */
	protected int askBuyingConfirmation()
	{
		// Returns JOptionPane.YES_OPTION (0), NO_OPTION (1), or CLOSED_OPTION (-1) when the dialog
		// is closed.
		return JOptionPane.showConfirmDialog(this, "Do you want to buy this tower part?",
                "Buy Tower Part", JOptionPane.YES_NO_OPTION);
	}
    
    /** 
	 * This method get called when a {@link BoardArea} has some actions that need handling.
     * It asks the user to confirm his decision, then if he confirms it plays the appropriate move,
     * and finally signals the server that his turn finished, and displays appropriate notifications
     * in case of certain errors (as errors will be generated if the action is not allowed in some way).
	 *
	 * @param evt the action that got triggered
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
        MainView mV = (MainView) GDATA.getMainFrame();
        
        // The number of chosen cards selects the move. None only notifies, one plays playMarket,
        // and two play playMarketHidden. Any other count does nothing.
        if (mV.getNumOfChosenCards() == 0) 
        {
            AsaraNotifications.missingBuyerCardNotification();
        }
        else if (mV.getNumOfChosenCards() == 1)
        {
            int choice = askBuyingConfirmation();
            // Any answer except yes, including closing the dialog (-1), cancels before the server
            // is contacted.
            if (choice != JOptionPane.YES_OPTION)
                return;
            
            // The cast holds because drawOpenTowerParts registers this listener only on
            // TowerPartButtons.
            TowerPartButton sourceButton = (TowerPartButton) evt.getSource();
            chosenPart = sourceButton.getTowerPart();
            repaint();
            try
            {
                GDATA.getRMIClient().getServer().playMarket(GDATA.getRMIClient().getPlayerID(),
                        marketType, chosenPart, mV.getChosenCard().getBuyerCard());
                // Reached only if playMarket returns normally. Any exception skips it, so the turn
                // is not ended.
                GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
            }
            catch (RemoteException e)
            {
                AsaraNotifications.remoteExceptionNotification();
            }
            catch (BoardAreaFullException e)
            {
                AsaraNotifications.boardAreaFullExceptionNotification();
                // The selection is cleared after rule violations so the player picks again. After
                // RemoteException or OutOfTurnException it is kept.
                mV.clearChosenBuyerCards();
            }
            catch (BoardAreaWrongColorException e)
            {
                AsaraNotifications.boardAreaWrongColorExceptionNotification();
                mV.clearChosenBuyerCards();
            }
            catch (NotEnoughMoneyException e)
            {
                AsaraNotifications.notEnoughMoneyExceptionNotification();
                mV.clearChosenBuyerCards();
            }
            catch (OutOfTurnException e)
            {
                AsaraNotifications.outOfTurnExceptionNotification();
            }
        }
        else if (mV.getNumOfChosenCards() == 2)
        {
            int choice = askBuyingConfirmation();
            if (choice != JOptionPane.YES_OPTION)
                return;
            
            TowerPartButton sourceButton = (TowerPartButton) evt.getSource();
            chosenPart = sourceButton.getTowerPart();
            repaint();
            try
            {
                // The two chosen cards are passed in the order MainView holds them.
                GDATA.getRMIClient().getServer().playMarketHidden(GDATA.getRMIClient().getPlayerID(), marketType,
                        chosenPart, mV.getChosenCards().get(0).getBuyerCard(), mV.getChosenCards().get(1).getBuyerCard());
                GDATA.getRMIClient().getServer().nextTurn(GDATA.getRMIClient().getPlayerID());
            }
            catch (RemoteException e)
            {
                AsaraNotifications.remoteExceptionNotification();
            }
            catch (BoardAreaFullException e)
            {
                AsaraNotifications.boardAreaFullExceptionNotification();
                mV.clearChosenBuyerCards();
            }
            catch (NotEnoughMoneyException e)
            {
                AsaraNotifications.notEnoughMoneyExceptionNotification();
                mV.clearChosenBuyerCards();
            }
            catch (OutOfTurnException e)
            {
                AsaraNotifications.outOfTurnExceptionNotification();
            }
        }
			
	}
    
    /**
    * This method adds a {@link TowerPartButton} to its
    * correct place on the panel according to the 
    * implementation of that specific market sub view.
    *
    * @param button the {@link TowerPartButton} to be added
    */
    protected abstract void addTowerPart(TowerPartButton button);
    
    /**
    * This method adds a {@link BuyerCardLabel} to its
    * correct place on the panel according to the 
    * implementation of that specific market sub view.
    *
    * @param buyerCardImage the {@link BuyerCardLabel} to be added
    */
    protected abstract void addBuyerCard(BuyerCardLabel buyerCardImage);
}
