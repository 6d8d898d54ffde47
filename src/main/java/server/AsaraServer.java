/*
 * Runs the game server as an RMI remote object that turns client calls into changes on one shared
 * AsaraGame. Clients join while no game exists. startGame or loadGame then builds the game and
 * sends init to every client. Turn actions first pass checkTurn, then run the area's checks and
 * apply the card, credit and part changes. nextTurn advances players, evaluates years and ends the
 * game, telling clients through update. The clients list and idNameMap are filled together, so a
 * client's list index equals its player ID.
 */
package server;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.Pair;
import common.Data.Tower;
import common.Data.TowerPart;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.BuyerCardNotFoundException;
import common.Exceptions.FieldOccupiedException;
import common.Exceptions.GameEmptyException;
import common.Exceptions.GameEndException;
import common.Exceptions.GameFullException;
import common.Exceptions.GameNumClientsException;
import common.Exceptions.GameStartedException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;
import common.Exceptions.PlayerNameInvalidException;
import common.Exceptions.PlayerNameTakenException;
import common.Exceptions.TowerNotFoundException;
import common.Exceptions.TowerPartNotFoundException;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;
import common.Exceptions.YearEndException;
import common.RMI.ClientInterface;
import common.RMI.ServerInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.game.AsaraGame;
import server.game.AsaraPlayer;

public class AsaraServer extends UnicastRemoteObject implements ServerInterface {
	private static final long serialVersionUID = 1919079080440963726L;
	/**
	 * Printed to stderr when a card, part or tower named by the client is not found; the move
	 * still goes on.
	 */
	private static final String CHEAT_BUG = "CHEATING ATTEMPT OR BUG! FIX THIS!";
	/**
	 * Accepts classes in the server and common packages and their subpackages, plus classes
	 * directly in java.util and java.lang; the trailing !* rejects everything else.
	 */
	private static final ObjectInputFilter SAVED_GAME_FILTER =
			ObjectInputFilter.Config.createFilter("server.**;common.**;java.util.*;java.lang.*;!*");

	/**
	 * Callbacks in join order; index i belongs to player ID i.
	 */
	private final List<ClientInterface> clients;
	private final Map<Integer, String> idNameMap;
	/**
	 * Next ID to hand out; it rises only on a successful join.
	 */
	private int playerCounter;
	/**
	 * Null until startGame or loadGame succeeds; joinGame uses this to refuse late joins.
	 */
	private AsaraGame game;

	public AsaraServer() throws RemoteException {
		// The registry on the default RMI port must exist before the rebind, which publishes this
		// object under "AsaraServer" for clients to look up.
		LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		try {
			Naming.rebind("AsaraServer", this);
		} catch (MalformedURLException e) {
		}
		this.clients = new ArrayList<ClientInterface>();
		this.idNameMap = new HashMap<Integer, String>();
		this.playerCounter = 0;
		this.game = null;
	}

	/**
	 * Synchronized, so concurrent joins cannot both pass the size and name checks or receive the
	 * same ID.
	 */
	@Override
	public synchronized int joinGame(ClientInterface c, String playerName) throws GameStartedException, GameFullException,
			PlayerNameInvalidException, PlayerNameTakenException, RemoteException {
		if (this.game != null) throw new GameStartedException();
		if (clients.size() >= 4) throw new GameFullException();
		// A name of exactly 32 characters is accepted; 33 is rejected.
		if ("".equals(playerName) || playerName.length() > 32) throw new PlayerNameInvalidException();

		for (String nick : idNameMap.values()) {
			if (playerName.equals(nick)) throw new PlayerNameTakenException();
		}

		// Existing players are notified before the newcomer is added, so the joiner gets no notice
		// about itself.
		for (ClientInterface cl : this.clients) {
			cl.chatRecvNotif(playerName + " has joined!");
		}
		this.clients.add(c);
		this.idNameMap.put(this.playerCounter, playerName);
		// Post-increment returns the current counter: the first join gets 0, the second 1.
		return this.playerCounter++;
	}

	@Override
	public void startGame() throws GameEmptyException, RemoteException {
		// At least two joined clients are required; the game is sized to the current client count.
		if (this.clients.size() < 2) throw new GameEmptyException();
		this.game = new AsaraGame(clients.size());
		// The year is initialized before init is sent, so clients receive a valid starting player.
		this.game.initializeYear();
		for (ClientInterface cl : this.clients) {
			cl.init(this.game.getCurrentPlayer());
		}
	}

	@Override
	public void loadGame(byte[] savedGame) throws GameNumClientsException, RemoteException {
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(savedGame);
			ObjectInputStream oin = new ObjectInputStream(bin);
			// The filter is set before readObject; a rejected class surfaces as an
			// InvalidClassException, which the IOException catch wraps below.
			oin.setObjectInputFilter(SAVED_GAME_FILTER);
			this.game = (AsaraGame) oin.readObject();
			oin.close();
			bin.close();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			throw new RemoteException("The saved game could not be read", e);
		}
		// On a player-count mismatch the game is reset to null, so joining stays possible and no
		// client is sent init.
		if (clients.size() != this.game.getPlayers().size()) {
			this.game = null;
			throw new GameNumClientsException();
		}
		for (ClientInterface cl : this.clients) {
			cl.init(this.game.getCurrentPlayer());
		}
	}

	@Override
	public byte[] saveGame() throws RemoteException {
		byte[] savedGame = null;
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			ObjectOutputStream oout = new ObjectOutputStream(bout);
			oout.writeObject(this.game);
			savedGame = bout.toByteArray();
			oout.close();
			bout.close();
		} catch (IOException e) {
		}
		return savedGame;
	}

	@Override
	public String resolveName(int playerID) throws RemoteException {
		return this.idNameMap.get(playerID);
	}

	@Override
	public void chatSendMsg(int playerID, String s) throws RemoteException {
		// Empty messages and those over 512 characters are dropped without notice.
		if ("".equals(s) || s.length() > 512) return;
		// Every client, the sender included, receives the message prefixed with the sender's name.
		for (ClientInterface cl : this.clients) {
			cl.chatRecvMsg(resolveName(playerID) + ": " + s);
		}
	}

	@Override
	public List<Tower> getTowers(int playerID) throws RemoteException {
		// These getters return the game's own lists; RMI serializes them, so clients receive
		// copies.
		return this.game.getPlayer(playerID).getTowers();
	}

	@Override
	public List<TowerPart> getTowerParts(int playerID) throws RemoteException {
		return this.game.getPlayer(playerID).getTowerParts();
	}

	@Override
	public List<BuyerCard> getBuyerCards(int playerID) throws RemoteException {
		return this.game.getPlayer(playerID).getBuyerCards();
	}

	@Override
	public List<BuyerCard> getOpenBuyerCardsFromArea(BoardArea.BoardAreaType areaType) throws RemoteException {
		return this.game.getBoard().getArea(areaType).getOpenCards();
	}

	@Override
	public List<BuyerCard> getHiddenBuyerCardsFromArea(BoardArea.BoardAreaType areaType) throws RemoteException {
		return this.game.getBoard().getArea(areaType).getHiddenCards();
	}

	@Override
	public List<TowerPart> getOpenTowerPartsFromMarket(BoardArea.BoardAreaType marketType) throws RemoteException {
		return this.game.getBoard().getMarketArea(marketType).getTowerPartsOpen();
	}

	@Override
	public List<TowerPart> getStackTowerPartsFromMarket(BoardArea.BoardAreaType marketType) throws RemoteException {
		return this.game.getBoard().getMarketArea(marketType).getTowerPartsStack();
	}

	@Override
	public List<Pair<Integer, BuyerCard>> getAvailableFieldsFromConstructionCircle() throws RemoteException {
		return this.game.getBoard().getConstructionCircle().getAvailableFields();
	}

	/**
	 * Every turn action runs this before touching state, so calls from any player but the current
	 * one change nothing.
	 */
	private void checkTurn(int playerID) throws OutOfTurnException {
		if (this.game.getCurrentPlayer() != playerID) throw new OutOfTurnException();
	}

	@Override
	public void nextTurn(int playerID) throws OutOfTurnException, RemoteException {
		checkTurn(playerID);
		// 0 is a normal turn change, -1 means a year ended and a new one began, and -2 means the
		// game ended.
		int specialSituation = 0;
		try {
			this.game.nextPlayer();
		} catch (YearEndException e) {
			specialSituation = -1;
			this.game.evaluateYear();
			try {
				this.game.incPlayingYear();
			} catch (GameEndException e1) {
				specialSituation = -2;
				this.game.evaluateFinal();
				for (ClientInterface cl : this.clients) {
					// At game end clients get -1 as the current player, and the early return skips
					// initializeYear.
					cl.update(-1, specialSituation);
				}
				return;
			}
			this.game.initializeYear();
		}
		// After a year change this sends the first player of the newly initialized year.
		for (ClientInterface cl : this.clients) {
			cl.update(this.game.getCurrentPlayer(), specialSituation);
		}
	}

	@Override
	public void playMarket(int playerID, BoardArea.BoardAreaType marketType, TowerPart part, BuyerCard card)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException {
		checkTurn(playerID);
		// The money check comes before any change, so a failed check leaves the board and the
		// player untouched.
		if (this.game.getPlayer(playerID).getCredits() < part.getPrice())
			throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getMarketArea(marketType).addOpenCard(card);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// The price is read from the part passed in by the client.
		this.game.getPlayer(playerID).decCredits(part.getPrice());
		try {
			this.game.getBoard().getMarketArea(marketType).removeTowerPartOpen(part);
		} catch (TowerPartNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).addTowerPart(part);
	}

	@Override
	public void playMarketHidden(int playerID, BoardArea.BoardAreaType marketType, TowerPart part, BuyerCard card1, BuyerCard card2)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, RemoteException {
		checkTurn(playerID);
		// Same flow as playMarket, but two cards are placed face down, and the part still comes
		// from the open row.
		if (this.game.getPlayer(playerID).getCredits() < part.getPrice())
			throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getMarketArea(marketType).addHiddenCards(card1, card2);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card1);
			this.game.getPlayer(playerID).removeBuyerCard(card2);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).decCredits(part.getPrice());
		try {
			this.game.getBoard().getMarketArea(marketType).removeTowerPartOpen(part);
		} catch (TowerPartNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).addTowerPart(part);
	}

	@Override
	public void playBank(int playerID, BuyerCard card)
			throws OutOfTurnException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		this.game.getBoard().getBank().addOpenCard(card);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).incCredits(this.game.getBoard().getBank().getCredit());
	}
	
	@Override
	public void playBankHidden(int playerID, BuyerCard card1, BuyerCard card2) 
			throws OutOfTurnException, BoardAreaFullException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		this.game.getBoard().getBank().addHiddenCards(card1, card2);	
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card1);
			this.game.getPlayer(playerID).removeBuyerCard(card2);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// The pair of hidden cards earns the same getCredit amount as one open card.
		this.game.getPlayer(playerID).incCredits(this.game.getBoard().getBank().getCredit());
	}
	
	@Override
	public void playColoredBuilding(int playerID, BuyerCard card)
			throws OutOfTurnException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		this.game.getBoard().getColoredBuilding().addOpenCard(card);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// Adds no money check and declares no area exceptions; the payout comes from the
		// building's getCredit.
		this.game.getPlayer(playerID).incCredits(this.game.getBoard().getColoredBuilding().getCredit());
	}

	@Override
	public void playHouseOfSpies(int playerID, BuyerCard card)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException {
		checkTurn(playerID);
		// The required amount comes from the area, and the amount charged later comes from
		// payCost, read after the card is placed.
		if (this.game.getPlayer(playerID).getCredits() < this.game.getBoard().getHouseOfSpies().neededMoney())
			throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getHouseOfSpies().addOpenCard(card);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).decCredits(this.game.getBoard().getHouseOfSpies().payCost());	
	}

	@Override
	public void playHouseOfSpiesHidden(int playerID, BuyerCard card1, BuyerCard card2)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, RemoteException {
		checkTurn(playerID);
		if (this.game.getPlayer(playerID).getCredits() < this.game.getBoard().getHouseOfSpies().neededMoney())
			throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getHouseOfSpies().addHiddenCards(card1, card2);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card1);
			this.game.getPlayer(playerID).removeBuyerCard(card2);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).decCredits(this.game.getBoard().getHouseOfSpies().payCost());	
	}

	@Override
	public void buyStackPart(int playerID, BoardArea.BoardAreaType marketType, TowerPart part)
			throws OutOfTurnException, NotEnoughMoneyException, RemoteException {
		checkTurn(playerID);
		// Buying from the stack places no buyer card; the credits are charged before the part is
		// looked up in the stack.
		if (this.game.getPlayer(playerID).getCredits() < part.getPrice())
			throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getPlayer(playerID).decCredits(part.getPrice());
		try {
			this.game.getBoard().getMarketArea(marketType).removeTowerPartStack(part);
		} catch (TowerPartNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).addTowerPart(part);
		// tell all players which part was bought
		for (ClientInterface cl : this.clients) {
			String partColor = part.getColor().toString().toLowerCase();
			String partType = part.getType().toString().toLowerCase();
			// The notice reads "(gold)" for a golden part and "(no gold)" otherwise.
			String partGold = part.isGolden() ? "" : "no ";
			cl.chatRecvNotif(resolveName(playerID) + " bought a " + partColor + " " + partType + " (" + partGold + "gold) part from the House of Spies.");
		}
	}
	
	@Override
	public void playGraceOfCaliph(int playerID, BuyerCard card) throws OutOfTurnException, BoardAreaFullException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		this.game.getBoard().getGraceOfCaliph().addOpenCard(card);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// The flag is only set here; getGraceOfCaliph reports the first player in list order whose
		// flag is set.
		this.game.getPlayer(playerID).setOwnsGraceOfCaliph(true);
	}

	@Override
	public void playConstructionCircle(int playerID, BuyerCard card, int fieldNumber)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, 
			BoardAreaWrongColorException, FieldOccupiedException, RemoteException {
		checkTurn(playerID);
		// The field number doubles as the price: field 5 needs at least 5 credits and then costs
		// 5.
		if (this.game.getPlayer(playerID).getCredits() < fieldNumber) throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getConstructionCircle().addOpenCard(card, fieldNumber);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).decCredits(fieldNumber);
	}

	@Override
	public void playConstructionCircleHidden(int playerID, BuyerCard card1, BuyerCard card2, int fieldNumber)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, 
			FieldOccupiedException, RemoteException {
		checkTurn(playerID);
		if (this.game.getPlayer(playerID).getCredits() < fieldNumber) throw new NotEnoughMoneyException();
		// all checks done, play now
		this.game.getBoard().getConstructionCircle().addHiddenCards(card1, card2, fieldNumber);
		try {
			this.game.getPlayer(playerID).removeBuyerCard(card1);
			this.game.getPlayer(playerID).removeBuyerCard(card2);
		} catch (BuyerCardNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		this.game.getPlayer(playerID).decCredits(fieldNumber);
	}

	@Override
	public void buildNewTower(int playerID, Tower tower) throws OutOfTurnException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		this.game.getPlayer(playerID).addTower(tower);
		try {
			this.game.getPlayer(playerID).removeTowerPart(tower.getBasePart());
			this.game.getPlayer(playerID).removeTowerPart(tower.getTopPart());
		} catch (TowerPartNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// reward the player
		this.game.getPlayer(playerID).incPrestige(2);
	}

	@Override
	public void buildAddToTower(int playerID, Tower tower, TowerPart part)
			throws OutOfTurnException, WrongTowerPartException, WrongTowerPartColorException, RemoteException {
		checkTurn(playerID);
		// all checks done, play now
		try {
			// The tower is taken out of the player's list before it is changed, so the copy added
			// back holds the new middle part.
			this.game.getPlayer(playerID).removeTower(tower);
		} catch (TowerNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		try {
			// A WrongTowerPart or WrongTowerPartColor exception propagates after the finally, so
			// the part stays in stock and no prestige is given.
			tower.addMiddlePart(part);
		} finally {
			// if addMiddlePart fails, the old tower still gets re-added
			this.game.getPlayer(playerID).addTower(tower);
		}
		try {
			// Only reached when the middle part was accepted; each added part earns 1 prestige.
			this.game.getPlayer(playerID).removeTowerPart(part);
		} catch (TowerPartNotFoundException e) {
			//cheating/bug
			System.err.println(CHEAT_BUG);
		}
		// reward the player
		this.game.getPlayer(playerID).incPrestige(1);
	}

	@Override
	public List<Integer> getPrestigeStats() throws RemoteException {
		// Entry i belongs to the i-th player of getPlayers.
		List<Integer> prestige = new ArrayList<Integer>();
        for (AsaraPlayer p : this.game.getPlayers()) {
            prestige.add(p.getPrestige());
        }
        return prestige;
	}

	@Override
	public List<Integer> getCreditsStats() throws RemoteException {
		List<Integer> credits = new ArrayList<Integer>();
        for (AsaraPlayer p : this.game.getPlayers()) {
            credits.add(p.getCredits());
        }
        return credits;
	}

	@Override
	public int getGraceOfCaliph() throws RemoteException {
        for (AsaraPlayer p : this.game.getPlayers()) {
            if (p.isOwnerOfGraceOfCaliph()) return p.getPlayerID();
        }
        // -1 means no player has played to the Grace of the Caliph yet.
        return -1;
	}

	@Override
	public int getGameYear() throws RemoteException {
		return this.game.getPlayingYear();
	}

	@Override
	public List<Integer> getGameWinners() throws RemoteException {
		// Delegates to the game; meaningful after nextTurn has run evaluateFinal.
		return this.game.determineWinners();
	}
}
