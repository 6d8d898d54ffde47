/*
 * Unit tests for AsaraPlayer written as a JUnit 3 TestCase, which calls `setUp` before each method
 * whose name starts with "test". The fixture is a player with ID 0, a purple buyer card, a black
 * middle part and two black towers. The two towers share the same base and top objects, and
 * `tower2` also gets the middle part. The third TowerPart argument marks a golden part: only the
 * top is golden here, which the golden-part count below relies on.
 */
package server.test;

import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Data.Tower;
import common.Data.TowerPart;
import common.Data.TowerPart.TowerPartColor;
import common.Data.TowerPart.TowerPartType;
import common.Exceptions.BuyerCardNotFoundException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.TowerNotFoundException;
import common.Exceptions.TowerPartNotFoundException;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;

import junit.framework.TestCase;

import org.junit.Test;

import server.game.AsaraPlayer;

public class AsaraPlayerTest extends TestCase { 
	
	private AsaraPlayer player;
	private BuyerCard card;
	private Tower tower1;
	private Tower tower2;
	private TowerPart middle;

	public AsaraPlayerTest(String name) {
		super(name);
    }

	protected void setUp() {
        player = new AsaraPlayer(0);
        card = new BuyerCard(BuyerCardColor.PURPLE);
        middle = new TowerPart(TowerPartColor.BLACK, TowerPartType.MIDDLE, false, 6);
    	// Both towers are built from these same two part objects, so any change to one part shows
    	// in both towers.
    	TowerPart base = new TowerPart(TowerPartColor.BLACK, TowerPartType.BASE, false, 6);
    	TowerPart top = new TowerPart(TowerPartColor.BLACK, TowerPartType.TOP, true, 6);
    	// If either constructor or addMiddlePart threw, the exception is swallowed and a tower
    	// field stays null, so the tower tests would then fail with a NullPointerException rather
    	// than at this point.
    	try {
			tower1 = new Tower(base, top, TowerPartColor.BLACK);
			tower2 = new Tower(base, top, TowerPartColor.BLACK);
			// This makes tower2 three parts tall against tower1's two, which decides the expected
			// ordering in the highest and second-highest tests.
			tower2.addMiddlePart(middle);
		} catch (WrongTowerPartException | WrongTowerPartColorException e) {}
    }

	protected void tearDown() {}

	@Test
	public void testGetPlayerID() {
		assertEquals(player.getPlayerID(), 0);
	}
	
	@Test
	public void testGetBuyerCards() {
		player.addBuyerCard(card);
		assertEquals(player.getBuyerCards().get(0), card);
	}
	
	@Test
	public void testGetTowerParts() {
		player.addTowerPart(middle);
		assertEquals(player.getTowerParts().get(0), middle);
	}
	
	@Test
	public void testGetTowers() {
		player.addTower(tower1);
		assertEquals(player.getTowers().get(0), tower1);
	}

	@Test
	public void testAddBuyerCard() {
		player.addBuyerCard(card);
		assertEquals(player.getBuyerCards().size(), 1);
	}

	@Test
	public void testAddTowerPart() {
		player.addTowerPart(middle);
		assertEquals(player.getTowerParts().size(), 1);
	}

	@Test
	public void testAddTower() {
		player.addTower(tower1);
		assertEquals(player.getTowers().size(), 1);
	}

	@Test
	public void testRemoveBuyerCard() {
		player.addBuyerCard(card);
		try {
			// A BuyerCardNotFoundException is ignored, so the size check is the only thing that
			// decides the outcome.
			player.removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {}
		assertEquals(player.getBuyerCards().size(), 0);
	}

	@Test
	public void testRemoveTowerPart() {
		player.addTowerPart(middle);
		try {
			player.removeTowerPart(middle);
		} catch (TowerPartNotFoundException e) {}
		assertEquals(player.getTowerParts().size(), 0);
	}

	@Test
	public void testRemoveTower() {
		player.addTower(tower1);
		try {
			player.removeTower(tower1);
		} catch (TowerNotFoundException e) {}
		assertEquals(player.getTowers().size(), 0);
	}

	@Test
	public void testGetPrestige() {
		assertEquals(player.getPrestige(), 0);
	}

	@Test
	public void testIncPrestige() {
		player.incPrestige(3);
		player.incPrestige(7);
		assertEquals(player.getPrestige(), 10);
	}

	@Test
	public void testGetCredits() {
		assertEquals(player.getCredits(), 0);
	}

	@Test
	public void testIncCredits() {
		player.incCredits(3);
		player.incCredits(7);
		assertEquals(player.getCredits(), 10);
	}

	/**
	 * The method declares NotEnoughMoneyException because decCredits can throw it; starting from
	 * 20 keeps both deductions covered, leaving 20 - 3 - 7 = 10.
	 */
	@Test
	public void testDecCredits() throws NotEnoughMoneyException {
		player.incCredits(20);
		player.decCredits(3);
		player.decCredits(7);
		assertEquals(player.getCredits(), 10);
	}

	@Test
	public void testGetNumberOfTowers() {
		player.addTower(tower1);
		assertEquals(player.getTowers().get(0), tower1);
	}

	@Test
	public void testGetNumberOfGoldenParts() {
		// tower1 has a golden top and a non-golden base, so exactly one golden part is expected.
		player.addTower(tower1);
		assertEquals(player.getNumberOfGoldenParts(), 1);
	}

	@Test
	public void testGetHighestTower() {
		// tower2 has base, middle and top (height 3) and tower1 only base and top (height 2), so
		// tower2 should be first in the highest list.
		player.addTower(tower1);
		player.addTower(tower2);
		assertEquals(player.getHighestTowers().get(0), tower2);
	}

	@Test
	public void testGetSecondHighestTower() {
		player.addTower(tower1);
		player.addTower(tower2);
		assertEquals(player.getSecondHighestTowers().get(0), tower1);
	}
	
	@Test
	public void testGetHighestTowersTowerPartColor() {
		player.addTower(tower1);
		player.addTower(tower2);
		// Both towers are black, so filtering by BLACK should give the same ordering as the
		// unfiltered query.
		assertEquals(player.getHighestTowers(TowerPartColor.BLACK).get(0), tower2);
	}
	
	@Test
	public void testGetSecondHighestTowersTowerPartColor() {
		player.addTower(tower1);
		player.addTower(tower2);
		assertEquals(player.getSecondHighestTowers(TowerPartColor.BLACK).get(0), tower1);
	}
}
