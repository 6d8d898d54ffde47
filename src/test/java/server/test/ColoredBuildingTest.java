/*
 * JUnit 3-style tests for ColoredBuildingArea. setUp creates a new area and two cards, one purple
 * and one blue, before each test, so every test starts from an empty area and no state carries
 * over between tests. The tests check that one open card leaves the area not full, that the first
 * open card added is stored at index 0, that hidden cards are refused, and that the credit is 5.
 */
package server.test;

import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.ColoredBuildingArea;

public class ColoredBuildingTest extends TestCase {

	private ColoredBuildingArea coloredBuilding;
	private BuyerCard card1;
	private BuyerCard card2;

	public ColoredBuildingTest(String name) {
		super(name);
	}
	
	protected void setUp() {
		coloredBuilding = new ColoredBuildingArea();
		card1 = new BuyerCard(BuyerCardColor.PURPLE);
		card2 = new BuyerCard(BuyerCardColor.BLUE);
	}

	protected void tearDown() {}

	@Test
	public void testIsFull() {
		// One open card does not fill this area.
		coloredBuilding.addOpenCard(card1);
		assertFalse(coloredBuilding.isFull());
	}

	@Test
	public void testAddOpenCard() {
		coloredBuilding.addOpenCard(card1);
		assertEquals(coloredBuilding.getOpenCards().get(0), card1);
	}

	/**
	 * This area takes no hidden cards; adding any pair must raise BoardAreaFullException.
	 */
	@Test
	public void testAddHiddenCards() {
		try {
			coloredBuilding.addHiddenCards(card1, card2);
			// fail runs only if addHiddenCards returns normally, and the empty catch lets the test
			// pass when the exception is thrown.
			fail("BoardAreaFullException expected");
		} catch (BoardAreaFullException e) {}
	}

	@Test
	public void testGetCredit() {
		// No cards are added first, so 5 is the credit of a newly created area.
		assertEquals(coloredBuilding.getCredit(), 5);
	}
	
	@Test
	public void testInitializeArea() {
		// initializeArea must empty the open cards again.
		coloredBuilding.addOpenCard(card1);
		coloredBuilding.initializeArea();
		assertTrue(coloredBuilding.getOpenCards().size() == 0);
	}
}
