/*
 * Unit tests for ConstructionCircleArea. `setUp` calls `initializeArea` before each test, so every
 * test starts with no hidden cards and seven available fields. The tests fill the circle with
 * same-colored open cards: six are accepted, and seven make it report full. Hidden cards are
 * accepted in mixed colors and keep the order they were passed in.
 */
package server.test;

import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.ConstructionCircleArea;

public class ConstructionCircleAreaTest extends TestCase {
	
	private ConstructionCircleArea buildCircle;
	private BuyerCard card1;
	private BuyerCard card2;
	
	public ConstructionCircleAreaTest(String name) {
		super(name);
	}

	protected void setUp() {
		buildCircle = new ConstructionCircleArea();
		buildCircle.initializeArea();
		card1 = new BuyerCard(BuyerCardColor.PURPLE);
		card2 = new BuyerCard(BuyerCardColor.BLUE);
	}

	protected void tearDown() {}
	
	@Test
	public void testIsFull() throws BoardAreaFullException, BoardAreaWrongColorException {
		// All seven cards share the same purple color, so BoardAreaWrongColorException is not
		// expected; the seventh card is the one the test expects to make the circle full.
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		assertTrue(buildCircle.isFull());
	}

	@Test
	public void testAddHiddenCards() throws BoardAreaFullException {
		// card1 is purple and card2 blue; the method declares only BoardAreaFullException, and the
		// second argument is expected at index 1.
		buildCircle.addHiddenCards(card1, card2);
		assertEquals(buildCircle.getHiddenCards().get(1), card2);
	}

	@Test
	public void testGetRequiredColor() throws BoardAreaFullException, BoardAreaWrongColorException {
		buildCircle.addOpenCard(card1);
		assertEquals(buildCircle.getRequiredColor(), BuyerCardColor.PURPLE);
	}
	
	@Test
	public void testGetAvailableFields() {
		assertEquals(buildCircle.getAvailableFields().size(), 7);
	}
	
	@Test
	public void testInitializeArea() {
		assertTrue(buildCircle.getHiddenCards().size() == 0);
	}
	
	@Test
	public void testAddOpenCard() throws BoardAreaFullException, BoardAreaWrongColorException {
		// Six cards stay one short of the seven that fill the circle, so no BoardAreaFullException
		// is expected here.
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		buildCircle.addOpenCard(card1);
		assertTrue(buildCircle.getOpenCards().size() == 6);
	}
}
