/*
 * Unit tests for MarketArea, built as a base-part market with constructor arguments 2 and 4 and
 * initialized in `setUp`. After initialization, 4 tower parts are open and 16 wait in the stack.
 * Taking a part from either list shrinks that list by one. Two open cards fill the market, while
 * two hidden cards leave it not full.
 */
package server.test;

import common.Data.BoardArea.BoardAreaType;
import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.TowerPartNotFoundException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.MarketArea;

public class MarketAreaTest extends TestCase {

	private MarketArea market;
	private BuyerCard card1;
	private BuyerCard card2;
	
	public void setUp() {
		market = new MarketArea(2, 4, BoardAreaType.MARKET_BASE);
		card1 = new BuyerCard(BuyerCardColor.PURPLE);
		card2 = new BuyerCard(BuyerCardColor.PURPLE);		
		market.initializeArea();
	}

	public void tearDown() {}
	
	@Test
	public void testInitializeArea() {
		// setUp has already initialized the market, so this second call is expected to reset the
		// counts to 16 and 4 rather than add more parts.
		market.initializeArea();
		assertEquals(market.getTowerPartsStack().size(), 16);
		assertEquals(market.getTowerPartsOpen().size(), 4);
	}
	
	@Test
	public void testGetRequiredColor() throws BoardAreaFullException, BoardAreaWrongColorException {
		market.addOpenCard(card1);
		assertEquals(market.getRequiredColor(), BuyerCardColor.PURPLE);
	}
	
	@Test
	public void testGetTowerPartsOpen() {
		market.initializeArea();
		assertEquals(market.getTowerPartsOpen().size(), 4);
	}
	
	@Test
	public void testRemoveTowerPartOpen() {
		market.initializeArea();
		try {
			// The removed part is taken from the open list itself, so a TowerPartNotFoundException
			// would not be expected; the count should drop from 4 to 3.
			market.removeTowerPartOpen((market.getTowerPartsOpen().get(0)));
		} catch (TowerPartNotFoundException e) {}
		assertEquals(market.getTowerPartsOpen().size(), 3);	}
	
	@Test
	public void testGetTowerPartsStack() {
		market.initializeArea();
		assertEquals(market.getTowerPartsStack().size(), 16);
	}	
	
	@Test
	public void testRemoveTowerPartStack() {
		market.initializeArea();
		try {
			// Removing the first stacked part should take the stack from 16 to 15.
			market.removeTowerPartStack(market.getTowerPartsStack().get(0));
		} catch (TowerPartNotFoundException e) {}
		assertEquals(market.getTowerPartsStack().size(), 15);
	}
	
	@Test
	public void testIsFull() {
		assertTrue(!market.isFull());
	}
	
	@Test
	public void testAddOpenCard() throws BoardAreaFullException, BoardAreaWrongColorException {
		// card1 and card2 are separate objects of the same purple color, so the second card passes
		// the color check and fills the market.
		market.addOpenCard(card1);
		market.addOpenCard(card2);
		assertTrue(market.isFull());
	}
	
	@Test
	public void testAddHiddenCards() throws BoardAreaFullException {
		// Hidden cards are expected not to count toward fullness, so the market should still
		// accept open cards after this.
		market.addHiddenCards(card1, card2);
		assertTrue(!market.isFull());
	}
}
