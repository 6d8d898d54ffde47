/*
 * Unit tests for HouseOfSpiesArea. The area is recreated before each test but initialized only
 * where a test calls `initializeArea` itself. Two open cards fill it, and the first open card sets
 * the required color. After initialization, both `neededMoney` and `payCost` report a cost of 3.
 */
package server.test;

import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.HouseOfSpiesArea;

public class HouseOfSpiesAreaTest extends TestCase {
	
	private HouseOfSpiesArea spyArea;
	private BuyerCard card;
	
	public HouseOfSpiesAreaTest(String name) {
		super(name);
	}

	public void setUp() {
		spyArea = new HouseOfSpiesArea();
		card = new BuyerCard(BuyerCardColor.PURPLE);
	}

	public void tearDown() {}
	
	@Test
	public void testGetRequiredColor() throws BoardAreaFullException, BoardAreaWrongColorException {
		spyArea.addOpenCard(card);
		assertEquals(spyArea.getRequiredColor(), BuyerCardColor.PURPLE);
	}
	
	@Test
	public void testNeededMoney() {
		spyArea.initializeArea();
		assertEquals(spyArea.neededMoney(), 3);
	}
	
	@Test
	public void testInitializeArea() {
		assertTrue(spyArea.getOpenCards().size() == 0);
	}
	
	@Test
	public void testIsFull() throws BoardAreaFullException, BoardAreaWrongColorException {
		// Both cards are the same purple object, so no color conflict arises; two open cards are
		// the expected limit.
		spyArea.addOpenCard(card);
		spyArea.addOpenCard(card);
		assertTrue(spyArea.isFull());
	}
	
	@Test
	public void testAddOpenCard() throws BoardAreaFullException, BoardAreaWrongColorException {
		spyArea.addOpenCard(card);
		assertEquals(spyArea.getOpenCards().size(), 1);
	}
	
	@Test
	public void testAddHiddenCards() throws BoardAreaFullException {
		spyArea.addHiddenCards(card, card);
		assertEquals(spyArea.getHiddenCards().size(), 2);
	}
	
	@Test
	public void testPayCost() {
		// payCost is checked only after initializeArea, matching neededMoney's expected value of
		// 3.
		spyArea.initializeArea();
		assertTrue(spyArea.payCost() == 3);
	}
}
