/*
 * JUnit 3-style tests for GraceOfCaliphArea, where a single open card already makes the area full.
 * setUp creates a new area and two cards before each test, so a card from one test never shows up
 * in another.
 */
package server.test;

import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.GraceOfCaliphArea;

public class GraceOfCaliphAreaTest extends TestCase {
	
	private GraceOfCaliphArea caliphArea;
	private BuyerCard card1;
	private BuyerCard card2;
	
	public GraceOfCaliphAreaTest(String name) {
		super(name);
	}
	
	protected void setUp() {
		caliphArea = new GraceOfCaliphArea();
		card1 = new BuyerCard(BuyerCardColor.PURPLE);
		card2 = new BuyerCard(BuyerCardColor.BLUE);
	}

	protected void tearDown() {}

	@Test
	public void testInitializeArea() throws BoardAreaFullException {
		caliphArea.addOpenCard(card1);
		// initializeArea must remove the card placed above.
		caliphArea.initializeArea();
		assertEquals(caliphArea.getOpenCards().size(), 0);
	}
	
	@Test
	public void testIsFull() throws BoardAreaFullException {
		// A single open card fills this area.
		caliphArea.addOpenCard(card1);
		assertTrue(caliphArea.isFull());
	}
	
	@Test
	public void testAddHiddenCards() {
		try {
			caliphArea.addHiddenCards(card1, card2);
			// fail is reached only if both hidden cards are accepted.
			fail("BoardAreaFullException expected");
		} catch (BoardAreaFullException e) {}
	}
	
	@Test
	public void testAddOpenCard() throws BoardAreaFullException {
		caliphArea.addOpenCard(card1);
		// Open cards are checked through isFull instead of getOpenCards, so this test checks the
		// same thing as testIsFull.
		assertTrue(caliphArea.isFull());
	}
}
