/*
 * Builds the top market panel with fixed-size tower part buttons in two rows and buyer cards in
 * one row. drawOpenTowerParts is overridden so each button is created at panelWidth / 8 by
 * panelHeight / 8. This panel listens for the button clicks, and each button is placed through
 * addTowerPart and kept in towerPartButtonsList. The constructor and refresh both reset the origin
 * fields and counters, then load and draw open tower parts and open and hidden buyer cards for
 * MARKET_TOP. addTowerPart and addBuyerCard change the shared origin and counter fields as they
 * place items. Refresh therefore removes everything and resets that state before drawing again.
 */
package client.GUI.views.mainview.subviews;

import client.GUI.components.buttons.TowerPartButton;
import client.GUI.components.labels.BuyerCardLabel;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.TowerPart;

public class TopPartMarketSubView extends AbstractMarketSubView {

	private int horizontalDistance;

	private int towerPartCounter;
	private int xOrigin;
	private int yOrigin;
	private boolean firstSwitch = true;
	/**
	 * Set once per instance from the panel size, and used for every tower part button that
	 * drawOpenTowerParts creates.
	 */
	private final int buttonWidth;
	private final int buttonHeight;

	private int horizontalDistanceBc;
	private int buyerCardCounter;
	private int xOriginBc;
	private int yOriginBc;

	// ============================================
	// Constructor
	// ============================================
	public TopPartMarketSubView(int width, int height) {

		super(width, height, "/boardarea-market-top.jpg");

		// Set buttonWidth and buttonHeight
		buttonWidth = panelWidth / 8;
		// These finals must be assigned before drawOpenTowerParts runs below, since that method
		// reads them.
		buttonHeight = panelHeight / 8;

		// Draw tower parts
		this.marketType = BoardArea.BoardAreaType.MARKET_TOP;
		// With panelWidth 650, xOrigin = 130 - 10 = 120.
		xOrigin = (panelWidth / 5) - (panelWidth / 65);
		yOrigin = panelHeight / 48;
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		towerPartCounter = 0;
		firstSwitch = true;
		this.loadOpenTowerPartsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) - (panelWidth / 300);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ panelWidth / 88;
		loadOpenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		loadHiddenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

	}

	// ============================================
	// Public methods
	// ============================================

	/**
	 * Places a tower part button on the panel
	 */
	@Override
	public void addTowerPart(TowerPartButton button) {

		// The first four buttons (counter 0 to 3) form the top row.
		if (towerPartCounter < 4) {

			button.setBounds(xOrigin + towerPartCounter * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		} else {

			// At the fifth button the origin shifts once: right by panelWidth / 12 + panelWidth /
			// 170 and down by panelHeight / 6 (100 for height 600).
			if (firstSwitch == true) {

				firstSwitch = false;
				xOrigin += (panelWidth / 12) + (panelWidth / 170);
				yOrigin += (panelHeight / 6);

			}

			// Second-row columns start again from zero; any parts past the eighth continue along
			// this row.
			button.setBounds(xOrigin + (towerPartCounter - 4) * horizontalDistance, yOrigin,
					button.getIcon().getIconWidth(), button.getIcon().getIconHeight());

		}

		this.add(button);

		towerPartCounter++;

	}

	@Override
	protected void addBuyerCard(BuyerCardLabel buyerCardImage) {

		// Single row of buyer cards spaced by the card-back width plus panelWidth / 88.
		buyerCardImage.setBounds(xOriginBc + buyerCardCounter * horizontalDistanceBc, yOriginBc,
				buyerCardImage.getIcon().getIconWidth(), buyerCardImage.getIcon().getIconHeight());
		this.add(buyerCardImage);
		buyerCardCounter++;

	}

	@Override
	protected void drawOpenTowerParts() {

		// Builds one button per open tower part, with this panel as its click listener.
		for (TowerPart tp : openTowerParts) {

			TowerPartButton tButton = new TowerPartButton(tp, buttonWidth, buttonHeight);
			tButton.addActionListener(this);

			this.addTowerPart(tButton);
			// Tracking the button lets refresh find and remove it later.
			towerPartButtonsList.add(tButton);

		}

	}

	@Override
	public void refresh() {

		for (TowerPartButton tb : towerPartButtonsList) {

			this.remove(tb);

		}

		for (BuyerCardLabel bl : buyerCardLabelsList) {

			this.remove(bl);

		}

		// Clears every child component, including any the lists do not track, so the redraw starts
		// from an empty panel.
		this.removeAll();
		towerPartButtonsList.clear();
		buyerCardLabelsList.clear();

		// Draw tower parts
		xOrigin = (panelWidth / 5) - (panelWidth / 65);
		yOrigin = panelHeight / 48;
		horizontalDistance = (panelWidth / 6) + (panelWidth / 180);
		// The counter, origins and firstSwitch must return to their starting values because the
		// previous placement pass changed them.
		towerPartCounter = 0;
		firstSwitch = true;
		// Names MARKET_TOP directly, which is the same value the constructor stores in marketType.
		loadOpenTowerPartsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		drawOpenTowerParts();

		// Draw buyer cards
		buyerCardCounter = 0;
		xOriginBc = (panelWidth / 8) - (panelWidth / 300);
		yOriginBc = (panelHeight / 2) + (panelHeight / 8);
		horizontalDistanceBc = new BuyerCardLabel(new BuyerCard(BuyerCard.BuyerCardColor.BACK)).getIcon().getIconWidth()
				+ panelWidth / 88;
		loadOpenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		loadHiddenBuyerCardsFromRMI(BoardArea.BoardAreaType.MARKET_TOP);
		drawOpenBuyerCards();
		drawHiddenBuyerCards();

		// Asks Swing to repaint after the children have changed.
		repaint();

	}

}
