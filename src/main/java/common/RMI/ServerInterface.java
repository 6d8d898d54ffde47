/*
 * Remote operations a client calls on the game server: joining, starting, loading or saving a
 * game, chat, queries of player and board contents, turn actions and end-of-game statistics. A
 * client first calls joinGame to get its player ID. startGame or loadGame then creates the game,
 * after which the query, play and stats methods can be used. Each turn action takes the caller's
 * ID, and the implementation rejects it unless that player is the current one. Results reach the
 * other players through the ClientInterface callbacks.
 */
package common.RMI;

import common.Data.BoardArea;
import common.Data.BuyerCard;
import common.Data.Pair;
import common.Data.Tower;
import common.Data.TowerPart;
import common.Exceptions.BoardAreaFullException;
import common.Exceptions.BoardAreaWrongColorException;
import common.Exceptions.FieldOccupiedException;
import common.Exceptions.GameEmptyException;
import common.Exceptions.GameFullException;
import common.Exceptions.GameNumClientsException;
import common.Exceptions.GameStartedException;
import common.Exceptions.NotEnoughMoneyException;
import common.Exceptions.OutOfTurnException;
import common.Exceptions.PlayerNameInvalidException;
import common.Exceptions.PlayerNameTakenException;
import common.Exceptions.WrongTowerPartColorException;
import common.Exceptions.WrongTowerPartException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface ServerInterface extends Remote {
	/**
	 * Returns the ID that every later call must pass; IDs are handed out in join order starting at
	 * 0.
	 */
	int joinGame(ClientInterface client, String playerName) throws GameStartedException, GameFullException,
			PlayerNameInvalidException, PlayerNameTakenException, RemoteException;

	void startGame() throws GameEmptyException, RemoteException;

	/**
	 * Takes bytes produced by saveGame; the saved game's player count must equal the number of
	 * clients already joined.
	 */
	void loadGame(byte[] savedGame) throws GameNumClientsException, RemoteException;

	byte[] saveGame() throws RemoteException;

	String resolveName(int playerID) throws RemoteException;

	void chatSendMsg(int playerID, String msg) throws RemoteException;

	/**
	 * These player queries take an ID from joinGame and need a started or loaded game.
	 */
	List<Tower> getTowers(int playerID) throws RemoteException;

	List<BuyerCard> getBuyerCards(int playerID) throws RemoteException;

	List<TowerPart> getTowerParts(int playerID) throws RemoteException;

	List<BuyerCard> getOpenBuyerCardsFromArea(BoardArea.BoardAreaType areaType) throws RemoteException;

	/**
	 * Hidden cards are the ones placed face down in pairs by the Hidden play variants; open cards
	 * are placed singly.
	 */
	List<BuyerCard> getHiddenBuyerCardsFromArea(BoardArea.BoardAreaType areaType) throws RemoteException;

	List<TowerPart> getOpenTowerPartsFromMarket(BoardArea.BoardAreaType marketType) throws RemoteException;

	List<TowerPart> getStackTowerPartsFromMarket(BoardArea.BoardAreaType marketType) throws RemoteException;

	List<Pair<Integer, BuyerCard>> getAvailableFieldsFromConstructionCircle() throws RemoteException;

	/**
	 * Only the current player may end the turn; this also drives the end of a year and the end of
	 * the game.
	 */
	void nextTurn(int playerID) throws OutOfTurnException, RemoteException;

	void playMarket(int playerID, BoardArea.BoardAreaType marketType, TowerPart part, BuyerCard card)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException;

	/**
	 * The Hidden variants place two cards, card1 and card2, instead of one open card, and unlike
	 * the open versions they declare no wrong-color exception.
	 */
	void playMarketHidden(int playerID, BoardArea.BoardAreaType marketType, TowerPart part, BuyerCard card1, BuyerCard card2)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, RemoteException;

	void playBank(int playerID, BuyerCard card)
			throws OutOfTurnException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException;

	void playBankHidden(int playerID, BuyerCard card1, BuyerCard card2) throws OutOfTurnException,
			BoardAreaFullException, RemoteException;
	
	void playColoredBuilding(int playerID, BuyerCard card) throws OutOfTurnException, RemoteException;

	void playHouseOfSpies(int playerID, BuyerCard card)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, BoardAreaWrongColorException, RemoteException;

	void playHouseOfSpiesHidden(int playerID, BuyerCard card1, BuyerCard card2)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, RemoteException;

	void buyStackPart(int playerID, BoardArea.BoardAreaType marketType, TowerPart part)
			throws OutOfTurnException, NotEnoughMoneyException, RemoteException;

	void playGraceOfCaliph(int playerID, BuyerCard card) throws OutOfTurnException, BoardAreaFullException, RemoteException;

	/**
	 * fieldNumber is both the target field and the credits charged.
	 */
	void playConstructionCircle(int playerID, BuyerCard card, int fieldNumber)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, BoardAreaWrongColorException, FieldOccupiedException, RemoteException;

	void playConstructionCircleHidden(int playerID, BuyerCard card1, BuyerCard card2, int fieldNumber)
			throws OutOfTurnException, NotEnoughMoneyException, BoardAreaFullException, FieldOccupiedException, RemoteException;

	/**
	 * The tower's base and top parts are taken from the player's stock.
	 */
	void buildNewTower(int playerID, Tower tower) throws OutOfTurnException, RemoteException;

	void buildAddToTower(int playerID, Tower tower, TowerPart part)
			throws OutOfTurnException, WrongTowerPartException, WrongTowerPartColorException, RemoteException;

	// stats
	List<Integer> getPrestigeStats() throws RemoteException;

	/**
	 * Like getPrestigeStats, one entry per player in the game's player order.
	 */
	List<Integer> getCreditsStats() throws RemoteException;

	/**
	 * Returns the ID of the player holding the Grace of the Caliph, or -1 if nobody holds it.
	 */
	int getGraceOfCaliph() throws RemoteException;
	
	int getGameYear() throws RemoteException;
	
	List<Integer> getGameWinners() throws RemoteException;
}
