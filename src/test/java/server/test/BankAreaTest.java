/*
 * Unit tests for BankArea, built fresh before each test by TestCase. Placing an open card fixes
 * the area's required color. The tests also fix the card capacity of 3, the credit value, the BANK
 * type and the exact `toString` text.
 */
package server.test;

import common.Data.BoardArea.BoardAreaType;
import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;

import junit.framework.TestCase;

import org.junit.Test;

import server.boardareas.BankArea;

public class BankAreaTest extends TestCase {

	private BankArea bank;
	private BuyerCard card;
	
	public BankAreaTest(String name) {
		super(name);
	}
	
	protected void setUp() {
		bank = new BankArea();
		card = new BuyerCard(BuyerCardColor.PURPLE);
	}

	protected void tearDown() {}

	@Test
	public void testGetRequiredColor() throws BoardAreaFullException, BoardAreaWrongColorException {
		bank.addOpenCard(card);
		assertEquals(bank.getRequiredColor(), BuyerCardColor.PURPLE);
	}
	
	@Test
	public void testInitializeArea() {
		assertTrue(bank.getOpenCards().size() == 0);
	}
	
	@Test
	public void testIsFull() throws BoardAreaFullException, BoardAreaWrongColorException {
		// Adding one open card, then two hidden cards, then a second open card is the sequence the
		// test expects to leave the bank full.
		bank.addOpenCard(card);
		bank.addHiddenCards(card, card);
		bank.addOpenCard(card);
		assertTrue(bank.isFull());
	}
	
	@Test
	public void testAddOpenCard() throws BoardAreaFullException, BoardAreaWrongColorException {
		bank.addOpenCard(card);
		assertEquals(bank.getOpenCards().size(), 1);
	}
	
	@Test
	public void testAddHiddenCards() throws BoardAreaFullException {
		bank.addHiddenCards(card, card);
		assertEquals(bank.getHiddenCards().size(), 2);
	}
	
	@Test
	public void testGetCredit() {
		// getCredit is read once and discarded before the asserted read, so the test also expects
		// a repeated read to keep returning 10.
		bank.initializeArea();
		bank.getCredit();
		assertTrue(bank.getCredit() == 10);
	}
	
	@Test
	public void testGetCardCapacity() {
		assertEquals(bank.getCardCapacity(), 3);
	}
	
	@Test
	public void testGetType() {
		assertEquals(bank.getType(), BoardAreaType.BANK);
	}

	@Test
	public void testEqualsObject() {
		assertTrue(bank.equals(bank));
	}
	
	@Test
	public void testToString() {
		// The expected text names only cardCapacity and type, so adding fields to the string
		// output would break this test.
		assertEquals(bank.toString(), "BoardArea [cardCapacity=3, type=BANK]");
	}
}
