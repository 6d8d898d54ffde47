/*
 * Shows a transparent, absolutely positioned panel with seven board area buttons laid out around
 * its centre, one for each board area type used here. Each button's position is worked out from
 * its own icon size relative to the panel's centre or edges. Each click casts the panel's current
 * parent to GamePanel and calls setMiddleView with that button's area type, so the panel must sit
 * directly inside a GamePanel when clicked.
 */
package client.GUI.views.mainview.subviews;

import client.GUI.components.buttons.BoardAreaButton;
import client.GUI.views.GamePanel;

import common.Data.BoardArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class OverviewSubView extends JPanel {

	/**
	 * width and height set the centre point and the bottom edge used for placement, and width / 3
	 * is passed as both size arguments to every button.
	 */
	public OverviewSubView(int width, int height) {

		// Set layout of JPanel to null
		this.setLayout(null);
		// A null layout lets the setBounds calls below set exact pixel positions, and the
		// non-opaque setting leaves whatever lies behind the panel visible.
		this.setOpaque(false);

		// Create buttons for boardareas
		final BoardAreaButton marketBase = new BoardAreaButton(BoardArea.BoardAreaType.MARKET_BASE, width / 3, width / 3);
		// All seven buttons receive identical size arguments; the placement code reads each one's
		// actual icon size.
		final BoardAreaButton marketMiddle = new BoardAreaButton(BoardArea.BoardAreaType.MARKET_MIDDLE, width / 3, width / 3);
		final BoardAreaButton marketWindow = new BoardAreaButton(BoardArea.BoardAreaType.MARKET_WINDOW, width / 3, width / 3);
		final BoardAreaButton marketTop = new BoardAreaButton(BoardArea.BoardAreaType.MARKET_TOP, width / 3, width / 3);
		final BoardAreaButton constructionArea = new BoardAreaButton(BoardArea.BoardAreaType.CONSTRUCTION_CIRCLE, width / 3,
				width / 3);
		final BoardAreaButton houseOfSpies = new BoardAreaButton(BoardArea.BoardAreaType.HOUSE_OF_SPIES, width / 3, width / 3);
		final BoardAreaButton bank = new BoardAreaButton(BoardArea.BoardAreaType.BANK, width / 3, width / 3);

		// Add ActionListener to link to the view of the boardarea
		this.add(marketBase);
		// The button is centred horizontally and moved one icon height below centre: with a 900 by
		// 900 panel and a 300-pixel icon, it lands at (300, 600).
		marketBase.setBounds((width / 2) - (marketBase.getIcon().getIconWidth() / 2),
				(height / 2) - (marketBase.getIcon().getIconHeight() / 2) + marketBase.getIcon().getIconHeight(),
				marketBase.getIcon().getIconWidth(), marketBase.getIcon().getIconHeight());
		// getParent is looked up at click time, not at construction, so the cast only depends on
		// where the panel sits when clicked.
		marketBase.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.MARKET_BASE);

			}

		});

		this.add(marketMiddle);
		// Shifted one icon width right of centre, at the same height as the centre.
		marketMiddle.setBounds((width / 2) - (marketMiddle.getIcon().getIconWidth() / 2)
				+ marketMiddle.getIcon().getIconWidth(), (height / 2) - (marketMiddle.getIcon().getIconHeight() / 2),
				marketMiddle.getIcon().getIconWidth(), marketMiddle.getIcon().getIconHeight());
		marketMiddle.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.MARKET_MIDDLE);

			}

		});

		this.add(marketWindow);
		// Centred horizontally and moved up by the icon width, which matches the downward shift of
		// the market base only when icons are square.
		marketWindow.setBounds((width / 2) - (marketWindow.getIcon().getIconWidth() / 2),
				(height / 2) - (marketWindow.getIcon().getIconHeight() / 2) - (marketWindow.getIcon().getIconWidth()),
				marketWindow.getIcon().getIconWidth(), marketWindow.getIcon().getIconHeight());
		marketWindow.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.MARKET_WINDOW);

			}

		});

		this.add(marketTop);
		// Shifted one icon width left of centre, opposite the middle market.
		marketTop.setBounds((width / 2) - (marketTop.getIcon().getIconWidth() / 2)
				- (marketTop.getIcon().getIconWidth()), (height / 2) - (marketTop.getIcon().getIconHeight() / 2),
				marketTop.getIcon().getIconWidth(), marketTop.getIcon().getIconHeight());
		marketTop.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.MARKET_TOP);

			}

		});

		this.add(constructionArea);
		// The construction circle sits exactly at the panel centre, and the other buttons are
		// offset from this point.
		constructionArea.setBounds((width / 2) - (constructionArea.getIcon().getIconWidth() / 2),
				(height / 2) - (constructionArea.getIcon().getIconHeight() / 2),
				constructionArea.getIcon().getIconWidth(), constructionArea.getIcon().getIconHeight());
		constructionArea.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.CONSTRUCTION_CIRCLE);

			}

		});

		this.add(houseOfSpies);
		// One icon width left of centre, with its bottom edge flush with the panel's bottom (y =
		// height - icon height).
		houseOfSpies.setBounds((width / 2) - (houseOfSpies.getIcon().getIconWidth() / 2)
				- (houseOfSpies.getIcon().getIconWidth()), (height) - (houseOfSpies.getIcon().getIconHeight()),
				houseOfSpies.getIcon().getIconWidth(), houseOfSpies.getIcon().getIconHeight());
		houseOfSpies.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.HOUSE_OF_SPIES);

			}

		});

		this.add(bank);
		// Offset one icon right and one icon down from centre, which places it diagonally below
		// and to the right.
		bank.setBounds((width / 2) - (bank.getIcon().getIconWidth() / 2) + (bank.getIcon().getIconWidth()),
				(height / 2) - (bank.getIcon().getIconHeight() / 2) + bank.getIcon().getIconHeight(),
				bank.getIcon().getIconWidth(), bank.getIcon().getIconHeight());
		bank.addActionListener(new ActionListener() {

			/**
			 * Action Listener, change JPanel to the boardarea view
			 */
			@Override
			public void actionPerformed(ActionEvent arg0) {

				((GamePanel) getParent()).setMiddleView(BoardArea.BoardAreaType.BANK);

			}

		});

	}
}
