/*
 * Unit tests for AsaraGame, each run against a fresh two-player game whose first year `setUp` has
 * already initialized. Player 0 is then given the grace-of-caliph flag, a white tower of one base
 * and one top, and 49 credits, so the scoring and winner tests have something to score. Tests that
 * advance play swallow the checked end-of-year and end-of-game exceptions, so the assertion after
 * them always runs.
 */
package server.test;

import common.Data.Tower;
import common.Data.TowerPart;
import common.Data.TowerPart.TowerPartColor;
import common.Data.TowerPart.TowerPartType;
import common.Exceptions.GameEndException;
import common.Exceptions.YearEndException;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import server.game.AsaraGame;

public class AsaraGameTest {
	
	private AsaraGame game;
	@Before
	public void setUp() throws Exception {
		game = new AsaraGame(2);
		game.initializeYear();
		// Only player 0 is set up with extra state; player 1 stays as the constructor left it,
		// which makes player 0 the expected winner below.
		game.getPlayers().get(0).setOwnsGraceOfCaliph(true);
		TowerPart base = new TowerPart(TowerPartColor.WHITE, TowerPartType.BASE, false, 8);
		TowerPart top = new TowerPart(TowerPartColor.WHITE, TowerPartType.TOP, false, 8);
		Tower tower = new Tower(base, top, TowerPartColor.WHITE);
		game.getPlayers().get(0).addTower(tower);
		game.getPlayers().get(0).incCredits(49);
	}

	@After
	public void tearDown() throws Exception {}

	@Test
	public void testGetCurrentPlayer() {
		Assert.assertEquals(game.getCurrentPlayer(), 0);
	}
	
	@Test
	public void testNextCurrentPlayer() {
		try {
			// With two players, one advance should move the turn from index 0 to 1; a
			// YearEndException here is ignored rather than failing the test.
			game.nextPlayer();
		} catch (YearEndException e) {}
		Assert.assertEquals(game.getCurrentPlayer(), 1);
	}
	
	@Test
	public void testGetPlayingYear() {
		Assert.assertEquals(game.getPlayingYear(), 1);
	}
	
	@Test
	public void testIncPlayingYear() {
		try {
			// A GameEndException is ignored, so the test checks only that the year counter moved
			// from 1 to 2.
			game.incPlayingYear();
		} catch (GameEndException e) { }
		Assert.assertEquals(game.getPlayingYear(), 2);
	}
	
	@Test
	public void testGetBoard() {
		Assert.assertTrue(game.getBoard() != null);
	}
	
	@Test
	public void testGetPlayer() {
		Assert.assertEquals(game.getPlayer(0), game.getPlayers().get(0));
	}
	
	@Test
	public void testGetPlayers() {
		Assert.assertEquals(game.getPlayers().get(1), game.getPlayer(1));
	}
	
	@Test
	public void testEvaluateYear() {
		game.evaluateYear();
		Assert.assertEquals(game.getPlayers().get(0).getPrestige(), 2);
	}
	
	@Test
	public void testEvaluateFinal() {
		game.evaluateFinal();
		Assert.assertEquals(game.getPlayers().get(0).getPrestige(), 38);
	}
	
	@Test
	public void testDetermineWinners() {
		// Final evaluation runs first so the winner list is computed from scored prestige rather
		// than from the untouched starting values.
		game.evaluateFinal();
		Assert.assertEquals((int) game.determineWinners().get(0), 0);
	}
}
