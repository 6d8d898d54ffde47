/*
 * Tests the game server end to end over RMI. One server and two recording clients are set up once
 * for the class. Each test builds an AsaraGame directly, serializes it and loads it into the
 * server, so it starts from known hands and board rather than a random deal. Assertions read the
 * game back through the same remote calls the program uses and compare the callbacks each client
 * recorded. Because load clears the recorded calls, each test sees only the callbacks its own
 * steps cause.
 */
package server.test;

import common.Data.BoardArea.BoardAreaType;
import common.Data.BuyerCard;
import common.Data.BuyerCard.BuyerCardColor;
import common.Data.Tower;
import common.Data.TowerPart;
import common.Data.TowerPart.TowerPartColor;
import common.Data.TowerPart.TowerPartType;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.FieldOccupiedException;
import common.Exceptions.GameNumClientsException;
import common.Exceptions.GameStartedException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;
import common.RMI.ServerInterface;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import server.AsaraServer;
import server.game.AsaraGame;

/**
 * The game's jobs through the server as the program reaches it: over RMI on this machine, with
 * two players, Ann (0) and Ben (1). Each test loads a saved game of its own, dealt as it needs.
 * The server binds the RMI registry on port 1099, so this class runs in a JVM of its own.
 */
public class GameTest {

	/**
	 * Shared by every test; the server holds one game, which each test replaces by loading its
	 * own.
	 */
	private static ServerInterface server;
	/**
	 * Ann joins first and so is player 0, Ben is player 1; their recorded calls are read by the
	 * assertions.
	 */
	private static RecordingClient ann;
	private static RecordingClient ben;

	/**
	 * Brown parts for the building tests; JUnit makes a new test instance per method, so each test
	 * gets its own parts.
	 */
	private final TowerPart brownBase = new TowerPart(TowerPartColor.BROWN, TowerPartType.BASE, false, 3);
	private final TowerPart brownTop = new TowerPart(TowerPartColor.BROWN, TowerPartType.TOP, false, 3);
	private final TowerPart brownMiddle = new TowerPart(TowerPartColor.BROWN, TowerPartType.MIDDLE, false, 3);

	@BeforeClass
	public static void joinTwoPlayers() throws Exception {
		// Constructing the server registers it, so the lookup on the next line finds it.
		new AsaraServer();
		server = (ServerInterface) Naming.lookup("rmi://127.0.0.1/AsaraServer");
		ann = new RecordingClient();
		ben = new RecordingClient();
		// Join order sets the IDs every test relies on: Ann 0, Ben 1.
		server.joinGame(ann, "Ann");
		server.joinGame(ben, "Ben");
	}

	/**
	 * A new card stands for one in hand, since cards compare equal by color alone.
	 */
	private static BuyerCard card(BuyerCardColor color) {
		return new BuyerCard(color);
	}

	/**
	 * A game in its first year, each player's hand replaced by the given cards.
	 */
	private static AsaraGame game(List<BuyerCardColor> annCards, List<BuyerCardColor> benCards) {
		// Whatever cards initializeYear leaves in the hands are cleared, so only the given colors
		// remain.
		AsaraGame game = new AsaraGame(2);
		game.initializeYear();
		for (int id = 0; id < 2; id++) {
			game.getPlayer(id).getBuyerCards().clear();
			for (BuyerCardColor color : id == 0 ? annCards : benCards) {
				game.getPlayer(id).addBuyerCard(card(color));
			}
		}
		return game;
	}

	/**
	 * Java serialization of the whole game, the form loadGame accepts, as the round trip with
	 * saveGame shows.
	 */
	private static byte[] bytes(AsaraGame game) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try (ObjectOutputStream oout = new ObjectOutputStream(bout)) {
			oout.writeObject(game);
		}
		return bout.toByteArray();
	}

	private static void load(AsaraGame game) throws Exception {
		// Loading sends init to every client; clearing afterwards leaves the lists empty for the
		// test's own steps.
		server.loadGame(bytes(game));
		ann.calls.clear();
		ben.calls.clear();
	}

	private static int credits(int id) throws Exception {
		// The credits list is indexed by player ID.
		return server.getCreditsStats().get(id);
	}

	@Test
	public void testStartGame() throws Exception {
		ann.calls.clear();
		ben.calls.clear();
		// startGame sends init with player 0 to move first, and Ben starts with one credit more
		// than Ann.
		server.startGame();
		Assert.assertEquals(Arrays.asList("init:0"), ann.calls);
		Assert.assertEquals(Arrays.asList("init:0"), ben.calls);
		Assert.assertEquals(Arrays.asList(20, 21), server.getCreditsStats());
		Assert.assertEquals(9, server.getBuyerCards(0).size());
		Assert.assertEquals(9, server.getBuyerCards(1).size());
		Assert.assertEquals(1, server.getGameYear());
		// Once the game has started, a further join is refused.
		try {
			server.joinGame(new RecordingClient(), "Cid");
			Assert.fail("joined a started game");
		} catch (GameStartedException e) {}
	}

	@Test
	public void testSaveAndLoad() throws Exception {
		AsaraGame running = new AsaraGame(2);
		running.initializeYear();
		load(running);
		// Ann plays and ends her turn, so the saved game has Ben to move and the reload below must
		// report init:1.
		server.playBank(0, server.getBuyerCards(0).get(0));
		server.nextTurn(0);
		byte[] saved = server.saveGame();
		List<Integer> credits = server.getCreditsStats();
		List<BuyerCard> annCards = server.getBuyerCards(0);
		List<BuyerCard> bankCards = server.getOpenBuyerCardsFromArea(BoardAreaType.BANK);

		// A different game is loaded first, so the checks below pass only if loading the saved
		// bytes restores each value.
		load(game(Arrays.asList(BuyerCardColor.BLUE), Arrays.asList(BuyerCardColor.BLUE)));
		server.loadGame(saved);
		Assert.assertEquals(Arrays.asList("init:1"), ann.calls);
		Assert.assertEquals(Arrays.asList("init:1"), ben.calls);
		Assert.assertEquals(credits, server.getCreditsStats());
		Assert.assertEquals(annCards, server.getBuyerCards(0));
		Assert.assertEquals(bankCards, server.getOpenBuyerCardsFromArea(BoardAreaType.BANK));

		// A saved game's player count must match the two joined clients.
		try {
			server.loadGame(bytes(new AsaraGame(3)));
			Assert.fail("a three-player game loaded for two players");
		} catch (GameNumClientsException e) {}
		// Bytes that do not deserialize reach the caller as a RemoteException.
		try {
			server.loadGame("not a saved game".getBytes());
			Assert.fail("unreadable bytes loaded");
		} catch (RemoteException e) {}
	}

	@Test
	public void testBankAndColoredBuilding() throws Exception {
		load(game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN, BuyerCardColor.YELLOW, BuyerCardColor.PURPLE)));
		// Ann's open blue card in the bank pays 12, 20 to 32; one of her two blue cards is left.
		server.playBank(0, card(BuyerCardColor.BLUE));
		Assert.assertEquals(20 + 12, credits(0));
		Assert.assertEquals(Arrays.asList(card(BuyerCardColor.BLUE)), server.getBuyerCards(0));
		server.nextTurn(0);

		// Two cards played hidden pay 10 here, 21 to 31; both go to the bank's hidden pile in the
		// order played.
		server.playBankHidden(1, card(BuyerCardColor.GREEN), card(BuyerCardColor.YELLOW));
		Assert.assertEquals(21 + 10, credits(1));
		Assert.assertEquals(Arrays.asList(card(BuyerCardColor.GREEN), card(BuyerCardColor.YELLOW)),
				server.getHiddenBuyerCardsFromArea(BoardAreaType.BANK));
		server.nextTurn(1);

		// Her last card on the colored building yields 5, 32 to 37, and empties her hand.
		server.playColoredBuilding(0, card(BuyerCardColor.BLUE));
		Assert.assertEquals(32 + 5, credits(0));
		Assert.assertTrue(server.getBuyerCards(0).isEmpty());
	}

	@Test
	public void testHouseOfSpies() throws Exception {
		load(game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN, BuyerCardColor.YELLOW, BuyerCardColor.PURPLE)));
		// Entering the house of spies with one open card costs 3 credits, 20 to 17; the purchase
		// below comes from the stack of MARKET_TOP and costs the part's own price.
		server.playHouseOfSpies(0, card(BuyerCardColor.BLUE));
		Assert.assertEquals(20 - 3, credits(0));
		List<TowerPart> stack = server.getStackTowerPartsFromMarket(BoardAreaType.MARKET_TOP);
		TowerPart part = stack.get(0);
		server.buyStackPart(0, BoardAreaType.MARKET_TOP, part);
		Assert.assertEquals(17 - part.getPrice(), credits(0));
		Assert.assertEquals(Arrays.asList(part), server.getTowerParts(0));
		Assert.assertEquals(stack.size() - 1, server.getStackTowerPartsFromMarket(BoardAreaType.MARKET_TOP).size());
		// Ben is told of the purchase; only the start of the text is checked.
		Assert.assertTrue(ben.calls.get(0), ben.calls.get(0).startsWith("notif:Ann bought a "));
		server.nextTurn(0);

		// Played hidden with two cards it costs 5, 21 to 16.
		server.playHouseOfSpiesHidden(1, card(BuyerCardColor.GREEN), card(BuyerCardColor.YELLOW));
		Assert.assertEquals(21 - 5, credits(1));
	}

	@Test
	public void testMarkets() throws Exception {
		load(game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN, BuyerCardColor.YELLOW, BuyerCardColor.PURPLE)));
		TowerPart base = server.getOpenTowerPartsFromMarket(BoardAreaType.MARKET_BASE).get(0);
		// Buying an open part charges its price, moves it to Ann's parts and leaves her card lying
		// open on that market.
		server.playMarket(0, BoardAreaType.MARKET_BASE, base, card(BuyerCardColor.BLUE));
		Assert.assertEquals(20 - base.getPrice(), credits(0));
		Assert.assertEquals(Arrays.asList(base), server.getTowerParts(0));
		// Six parts remain open after one is taken.
		Assert.assertEquals(6, server.getOpenTowerPartsFromMarket(BoardAreaType.MARKET_BASE).size());
		Assert.assertEquals(Arrays.asList(card(BuyerCardColor.BLUE)),
				server.getOpenBuyerCardsFromArea(BoardAreaType.MARKET_BASE));
		server.nextTurn(0);

		TowerPart window = server.getOpenTowerPartsFromMarket(BoardAreaType.MARKET_WINDOW).get(0);
		// Ben pays with two hidden cards, so only purple stays in his hand.
		server.playMarketHidden(1, BoardAreaType.MARKET_WINDOW, window, card(BuyerCardColor.GREEN),
				card(BuyerCardColor.YELLOW));
		Assert.assertEquals(21 - window.getPrice(), credits(1));
		Assert.assertEquals(Arrays.asList(window), server.getTowerParts(1));
		Assert.assertEquals(Arrays.asList(card(BuyerCardColor.PURPLE)), server.getBuyerCards(1));
	}

	@Test
	public void testConstructionCircleAndBuilding() throws Exception {
		AsaraGame game = game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN, BuyerCardColor.YELLOW, BuyerCardColor.PURPLE));
		game.getPlayer(0).addTowerPart(brownBase);
		game.getPlayer(0).addTowerPart(brownTop);
		game.getPlayer(0).addTowerPart(brownMiddle);
		load(game);

		// Field 4 costs 4 credits; fields count from 1, so field 4 is element 3 of the list,
		// holding Ann's card.
		server.playConstructionCircle(0, card(BuyerCardColor.BLUE), 4);
		Assert.assertEquals(20 - 4, credits(0));
		Assert.assertEquals(card(BuyerCardColor.BLUE), server.getAvailableFieldsFromConstructionCircle().get(3).getSecond());
		Tower tower = new Tower(brownBase, brownTop, TowerPartColor.BROWN);
		// A base and a top make a tower worth 2 prestige; the middle part stays among her parts.
		server.buildNewTower(0, tower);
		Assert.assertEquals(Arrays.asList(tower), server.getTowers(0));
		Assert.assertEquals(Arrays.asList(brownMiddle), server.getTowerParts(0));
		Assert.assertEquals(2, (int) server.getPrestigeStats().get(0));
		// Adding the middle makes height 3 and one more prestige point.
		server.buildAddToTower(0, tower, brownMiddle);
		Assert.assertEquals(3, server.getTowers(0).get(0).getHeight());
		Assert.assertTrue(server.getTowerParts(0).isEmpty());
		Assert.assertEquals(3, (int) server.getPrestigeStats().get(0));
		server.nextTurn(0);

		// Field 2 costs 2; the hidden card lies on element 1 face down, shown as BACK.
		server.playConstructionCircleHidden(1, card(BuyerCardColor.GREEN), card(BuyerCardColor.YELLOW), 2);
		Assert.assertEquals(21 - 2, credits(1));
		Assert.assertEquals(card(BuyerCardColor.BACK), server.getAvailableFieldsFromConstructionCircle().get(1).getSecond());
	}

	/**
	 * Turns pass over a player with no cards; when every card is played the year is scored, and
	 * the holder of the Caliph's grace starts the next one.
	 */
	@Test
	public void testTurnOrderGraceAndYearEnd() throws Exception {
		// Ann holds three cards and Ben one, so Ben runs out after his first turn.
		AsaraGame game = game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN));
		game.getPlayer(0).addTower(new Tower(brownBase, brownTop, TowerPartColor.BROWN));
		load(game);

		server.playBank(0, card(BuyerCardColor.BLUE));
		server.nextTurn(0);
		// Ben's card on the Caliph's grace makes him its holder, ID 1.
		server.playGraceOfCaliph(1, card(BuyerCardColor.GREEN));
		Assert.assertEquals(1, server.getGraceOfCaliph());
		server.nextTurn(1);
		server.playColoredBuilding(0, card(BuyerCardColor.BLUE));
		server.nextTurn(0);
		server.playColoredBuilding(0, card(BuyerCardColor.BLUE));
		server.nextTurn(0);

		// Each nextTurn sends update(current player, special situation) to both clients. After
		// Ann's bank play Ben moves (1,0). After Ben's only card Ann moves (0,0). After her first
		// building card she moves again because Ben has none (0,0). After her last card the year
		// ends and Ben, holding the grace, starts year 2 with special situation -1.
		List<String> expected = Arrays.asList("update:1,0", "update:0,0", "update:0,0", "update:1,-1");
		Assert.assertEquals(expected, ann.calls);
		Assert.assertEquals(expected, ben.calls);
		Assert.assertEquals(2, server.getGameYear());
		// Scoring gives each player 1 prestige here, then the grace is cleared to -1 and Ben has a
		// new hand of 9.
		Assert.assertEquals(Arrays.asList(1, 1), server.getPrestigeStats());
		Assert.assertEquals(-1, server.getGraceOfCaliph());
		Assert.assertEquals(9, server.getBuyerCards(1).size());
	}

	@Test
	public void testGameEndsAfterTheFourthYear() throws Exception {
		// Three increments move the first year to the fourth; Ben has no cards, so Ann's single
		// card ends that year.
		AsaraGame game = game(Arrays.asList(BuyerCardColor.BLUE), Arrays.<BuyerCardColor>asList());
		game.getPlayer(0).addTower(new Tower(brownBase, brownTop, TowerPartColor.BROWN));
		game.incPlayingYear();
		game.incPlayingYear();
		game.incPlayingYear();
		load(game);

		server.playBank(0, card(BuyerCardColor.BLUE));
		server.nextTurn(0);
		// At game end the update carries current player -1 and special situation -2; the year
		// stays 4, and Ann, holding the only tower, is the sole winner.
		Assert.assertEquals(Arrays.asList("update:-1,-2"), ann.calls);
		Assert.assertEquals(Arrays.asList("update:-1,-2"), ben.calls);
		Assert.assertEquals(4, server.getGameYear());
		Assert.assertEquals(Arrays.asList(0), server.getGameWinners());
	}

	@Test
	public void testRuleViolations() throws Exception {
		AsaraGame game = game(Arrays.asList(BuyerCardColor.BLUE, BuyerCardColor.BLUE, BuyerCardColor.BLUE),
				Arrays.asList(BuyerCardColor.GREEN, BuyerCardColor.GREEN, BuyerCardColor.GREEN));
		// Ann is left with 2 credits, too few for the house of spies.
		game.getPlayer(0).decCredits(18);
		Tower tower = new Tower(brownBase, brownTop, TowerPartColor.BROWN);
		game.getPlayer(1).addTower(tower);
		TowerPart greenMiddle = new TowerPart(TowerPartColor.GREEN, TowerPartType.MIDDLE, false, 4);
		game.getPlayer(1).addTowerPart(brownTop);
		game.getPlayer(1).addTowerPart(greenMiddle);
		load(game);

		// Ann is to move, so Ben can neither play nor end a turn.
		try {
			server.playBank(1, card(BuyerCardColor.GREEN));
			Assert.fail("played out of turn");
		} catch (OutOfTurnException e) {}
		try {
			server.nextTurn(1);
			Assert.fail("ended another player's turn");
		} catch (OutOfTurnException e) {}
		try {
			server.playHouseOfSpies(0, card(BuyerCardColor.BLUE));
			Assert.fail("paid 3 with 2");
		} catch (NotEnoughMoneyException e) {}

		server.playGraceOfCaliph(0, card(BuyerCardColor.BLUE));
		server.nextTurn(0);
		// The grace takes one card, and Ann's is already there.
		try {
			server.playGraceOfCaliph(1, card(BuyerCardColor.GREEN));
			Assert.fail("a second card on the grace");
		} catch (BoardAreaFullException e) {}
		server.playBank(1, card(BuyerCardColor.GREEN));
		server.nextTurn(1);
		// Ben's green card now lies in the bank, so Ann's blue one is refused there.
		try {
			server.playBank(0, card(BuyerCardColor.BLUE));
			Assert.fail("a blue card beside a green one");
		} catch (BoardAreaWrongColorException e) {}

		server.playConstructionCircle(0, card(BuyerCardColor.BLUE), 1);
		server.nextTurn(0);
		// Ann's card already holds field 1.
		try {
			server.playConstructionCircle(1, card(BuyerCardColor.GREEN), 1);
			Assert.fail("a second card on field 1");
		} catch (FieldOccupiedException e) {}
		// brownTop is a top, not a middle part, so it cannot be added to the tower.
		try {
			server.buildAddToTower(1, tower, brownTop);
			Assert.fail("a top added as a middle part");
		} catch (WrongTowerPartException e) {}
		// greenMiddle is a middle part, but its color does not match the brown tower.
		try {
			server.buildAddToTower(1, tower, greenMiddle);
			Assert.fail("a green part on a brown tower");
		} catch (WrongTowerPartColorException e) {}
		// The refused builds change nothing: the tower and both parts are as loaded.
		Assert.assertEquals(Arrays.asList(tower), server.getTowers(1));
		Assert.assertEquals(Arrays.asList(brownTop, greenMiddle), server.getTowerParts(1));
	}
}
