package server.game;

import common.Data.BuyerCard;
import common.Data.Tower;
import common.Data.TowerPart.TowerPartColor;
import common.Exceptions.GameEndException;
import common.Exceptions.YearEndException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 
 * A representation of the Asara game
 *
 */
public class AsaraGame implements Serializable
{
	private static final long serialVersionUID = -6315757483433254749L;

	private int playingYear;
	private final AsaraBoard board;
	/**
	 * Deck of 45 buyer cards (9 of each of 5 colors), kept for the whole game. Dealing reads from
	 * it without removing, so every year reshuffles all 45.
	 */
	private List<BuyerCard> cards;
	private final List<AsaraPlayer> players;
	/**
	 * Index into players. It equals the player's ID because initializePlayers assigns IDs 0..n-1
	 * in list order.
	 */
	private int currentPlayer;

	public AsaraGame(int numPlayers)
	{
		this.playingYear = 1;
		this.board = new AsaraBoard();
		this.cards = new ArrayList<>();
		initializeCards();
		this.players = new ArrayList<>();
		initializePlayers(numPlayers);
		this.currentPlayer = 0;
	}

	private void initializeCards()
	{
		for (int i = 0; i < 9; i++)
		{
			this.cards.add(new BuyerCard(BuyerCard.BuyerCardColor.BLUE));
			this.cards.add(new BuyerCard(BuyerCard.BuyerCardColor.GREEN));
			this.cards.add(new BuyerCard(BuyerCard.BuyerCardColor.PURPLE));
			this.cards.add(new BuyerCard(BuyerCard.BuyerCardColor.BROWN));
			this.cards.add(new BuyerCard(BuyerCard.BuyerCardColor.YELLOW));
		}
	}

	private void initializePlayers(int numPlayers)
	{
		for (int i = 0; i < numPlayers; i++)
		{
			this.players.add(new AsaraPlayer(i));
		}
	}

	public int getPlayingYear()
	{
		return this.playingYear;
	}

	/**
	 * Allows years 1 to 4. Calling it in year 4 throws GameEndException and leaves the year at 4.
	 */
	public void incPlayingYear() throws GameEndException
	{
		if (this.playingYear >= 4)
		{
			throw new GameEndException();
		}
		this.playingYear++;
	}

	public AsaraBoard getBoard()
	{
		return this.board;
	}

	public AsaraPlayer getPlayer(int i)
	{
		return this.players.get(i);
	}

	public List<AsaraPlayer> getPlayers()
	{
		return this.players;
	}

	public int getCurrentPlayer()
	{
		return this.currentPlayer;
	}

	/**
	 * The cases fall through on purpose. With n players (1 to 4), up to n-1 empty stacks are
	 * skipped, then case 1 throws YearEndException if the player reached is still empty. Example:
	 * 4 players, current 0, players 1, 2 and 3 empty moves to 0, and if 0 is empty too the year
	 * ends. With more than 4 players nobody is skipped. Needs at least one player, since the
	 * modulo divides by the list size.
	 */
	public void nextPlayer() throws YearEndException
	{
		this.currentPlayer = (this.currentPlayer + 1) % this.players.size();
		switch (this.players.size())
		{
		// It is checked, if the next player's stack is not empty
		case 4:
			if (this.players.get(this.currentPlayer).getBuyerCards().size() == 0)
			{
				this.currentPlayer = (this.currentPlayer + 1) % this.players.size();
			}
		case 3:
			if (this.players.get(this.currentPlayer).getBuyerCards().size() == 0)
			{
				this.currentPlayer = (this.currentPlayer + 1) % this.players.size();
			}
		case 2:
			if (this.players.get(this.currentPlayer).getBuyerCards().size() == 0)
			{
				this.currentPlayer = (this.currentPlayer + 1) % this.players.size();
			}
		case 1:
			if (this.players.get(this.currentPlayer).getBuyerCards().size() == 0)
			{
				throw new YearEndException();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Cards and 20 credits are added to whatever players still hold. If several players hold the
	 * grace, the last in list order starts, and all of them lose it.
	 */
	public void initializeYear()
	{
		this.board.initializeAllAreas();
		shuffleCards();
		distributeCards();
		distributeMoney();
		currentPlayer = 0;
		for (AsaraPlayer p : this.players)
		{
			// The player who achieved the grace of the caliph makes the first
			// turn in the next year and loses the grace of the caliph
			if (p.isOwnerOfGraceOfCaliph())
			{
				this.currentPlayer = p.getPlayerID();
				p.setOwnsGraceOfCaliph(false);
			}
		}
	}

	/**
	 * Must run before the next initializeYear, which clears the grace flag read here.
	 */
	public void evaluateYear()
	{
		for (AsaraPlayer player : this.players)
		{
			// each player receives 1 prestige point per tower
			player.incPrestige(player.getNumberOfTowers());
			// each golden part gives 1 prestige point
			player.incPrestige(player.getNumberOfGoldenParts());
			// 1 prestige point for achieving the grace of the caliph
			if (player.isOwnerOfGraceOfCaliph())
			{
				player.incPrestige(1);
			}
		}
	}

	public void evaluateFinal()
	{
		// Building the two highest towers of each color
		evaluateHighestTower(TowerPartColor.BROWN, 4, 2);
		evaluateHighestTower(TowerPartColor.GREEN, 6, 3);
		evaluateHighestTower(TowerPartColor.RED, 8, 4);
		evaluateHighestTower(TowerPartColor.BLACK, 10, 5);
		evaluateHighestTower(TowerPartColor.WHITE, 12, 6);
		evaluateHighestTower(8, 4);
		evaluateMostTowers(12, 6);
		evaluateRemainingMoney();
	}

	/**
	 * Ties all win. The maximum starts at 0, so if everyone has 0 prestige every player is
	 * returned.
	 */
	public List<Integer> determineWinners()
	{
		int prestige = 0;
		for (AsaraPlayer player : this.players)
		{
			if (player.getPrestige() > prestige)
			{
				prestige = player.getPrestige();
			}
		}
		List<Integer> winners = new ArrayList<>();
		for (AsaraPlayer player : this.players)
		{
			if (player.getPrestige() == prestige)
			{
				winners.add(player.getPlayerID());
			}
		}
		return winners;
	}

	private void shuffleCards()
	{
		// Each step takes a uniformly random remaining card, so every order is equally likely.
		Random rand = new Random();
		List<BuyerCard> tmp = new ArrayList<>();
		while (!this.cards.isEmpty())
		{
			int randNr = rand.nextInt(this.cards.size());
			tmp.add(this.cards.remove(randNr));
		}
		this.cards = tmp;
	}

	/**
	 * Deals from the front of the shuffled deck: 2 players take 9 each (18), 3 take 8 (24), 4 take
	 * 7 (28). Any other count takes 10, and the total must stay within 45 or get throws
	 * IndexOutOfBoundsException.
	 */
	private void distributeCards()
	{
		int cardsPerPlayer = 10;
		switch (this.players.size())
		{
		case 2:
			cardsPerPlayer = 9;
			break;
		case 3:
			cardsPerPlayer = 8;
			break;
		case 4:
			cardsPerPlayer = 7;
		}
		int cnt = 0;
		for (AsaraPlayer p : this.players)
		{
			for (int i = 0; i < cardsPerPlayer; i++)
			{
				p.addBuyerCard(this.cards.get(cnt++));
			}
		}
	}

	private void distributeMoney()
	{
		for (AsaraPlayer p : this.players)
		{
			p.incCredits(20);
		}
	}

	// When a SortedMap is passed, its keys are sorted, meaning that the
	// players with the least value are first and the highest are last.
	private void addToMapInit(Map<Integer, List<AsaraPlayer>> map, int key,
			AsaraPlayer value)
	{
		if (!map.containsKey(key))
		{
			map.put(key, new ArrayList<AsaraPlayer>());
		}
		map.get(key).add(value);
	}

	private void addPlayerToMapOnTowerHeight(
			Map<Integer, List<AsaraPlayer>> map, AsaraPlayer player,
			List<Tower> towers)
	{
		for (Tower tower : towers)
		{
			addToMapInit(map, tower.getHeight(), player);
		}
	}

	private void evaluateHighestTower(int pointsFirstP,
			int pointsSecondP)
	{
		evaluateHighestTower(null, pointsFirstP, pointsSecondP);
	}
	
	/**
	 * Pools each player's highest and second-highest towers by height, for the given color or any
	 * color when null. One player's towers can take both places. Entries are per tower, so a
	 * player with two towers at the top height is counted and paid twice. A tie at the top merges
	 * both prizes, shared with rounding up: heights 5,5,3 with 4/2 give 3 each and nothing for
	 * second. Rounding up can pay more than the prize: 8 shared by 3 gives 3 each.
	 */
	private void evaluateHighestTower(TowerPartColor color, int pointsFirstP,
			int pointsSecondP)
	{
		int pointsFirst = pointsFirstP;
		int pointsSecond = pointsSecondP;
		SortedMap<Integer, List<AsaraPlayer>> towerHeights = new TreeMap<>();
		for (AsaraPlayer p : this.players)
		{
			if (color == null)
			{
				addPlayerToMapOnTowerHeight(towerHeights, p,
						p.getHighestTowers());
				addPlayerToMapOnTowerHeight(towerHeights, p,
						p.getSecondHighestTowers());
			}
			else
			{
				addPlayerToMapOnTowerHeight(towerHeights, p,
						p.getHighestTowers(color));
				addPlayerToMapOnTowerHeight(towerHeights, p,
						p.getSecondHighestTowers(color));
			}
		}
		if (towerHeights.isEmpty())
		{
			// If no one has any tower of this color, nothing happens
			return;
		}
		List<AsaraPlayer> playersHighest = towerHeights.remove(towerHeights
				.lastKey());
		if (playersHighest != null && pointsFirst != 0)
		{
			int numPlayers = playersHighest.size();
			if (numPlayers > 1)
			{
				// If more than one player has the highest towers, the points
				// are added
				pointsFirst += pointsSecond;
				pointsSecond = 0;
			}
			// Calculating if there is a need to round for too many
			// players per points
			int pointsPerPlayer = (int) Math.ceil((double) pointsFirst
					/ numPlayers);
			for (AsaraPlayer p : playersHighest)
			{
				p.incPrestige(pointsPerPlayer);
			}
		}
		if (towerHeights.isEmpty())
		{
			return;
		}
		List<AsaraPlayer> playersSecondHighest = towerHeights
				.remove(towerHeights.lastKey());
		if (playersSecondHighest != null && pointsSecond != 0)
		{
			int numPlayers = playersSecondHighest.size();
			int pointsPerPlayer = (int) Math.ceil((double) pointsSecond
					/ numPlayers);
			for (AsaraPlayer p : playersSecondHighest)
			{
				p.incPrestige(pointsPerPlayer);
			}
			return;
		}
	}

	/**
	 * Only players with at least one tower are keyed, so a player with no towers takes no place.
	 */
	private void evaluateMostTowers(int pointsFirstP,
			int pointsSecondP)
	{
		int pointsFirst = pointsFirstP;
		int pointsSecond = pointsSecondP;
		SortedMap<Integer, List<AsaraPlayer>> towerNumbers = new TreeMap<>();
		for (AsaraPlayer p : this.players)
		{
			if (p.getNumberOfTowers() > 0)
			{
				addToMapInit(towerNumbers, p.getNumberOfTowers(), p);
			}
		}
		if (towerNumbers.isEmpty())
		{
			// If no one has any towers, nothing happens
			return;
		}
		List<AsaraPlayer> playersMost = towerNumbers.remove(towerNumbers
				.lastKey());
		if (playersMost != null && pointsFirst != 0)
		{
			int numPlayers = playersMost.size();
			if (numPlayers > 1)
			{
				// If more than one player has most towers
				pointsFirst += pointsSecond;
				pointsSecond = 0;
			}
			// Calculating if there is a need to round for too many
			// players per points
			int pointsPerPlayer = (int) Math.ceil((double) pointsFirst
					/ numPlayers);
			for (AsaraPlayer p : playersMost)
			{
				p.incPrestige(pointsPerPlayer);
			}
		}
		if (towerNumbers.isEmpty())
		{
			return;
		}
		List<AsaraPlayer> playersSecondMost = towerNumbers.remove(towerNumbers
				.lastKey());
		if (playersSecondMost != null && pointsSecond != 0)
		{
			int numPlayers = playersSecondMost.size();
			int pointsPerPlayer = (int) Math.ceil((double) pointsSecond
					/ numPlayers);
			for (AsaraPlayer p : playersSecondMost)
			{
				p.incPrestige(pointsPerPlayer);
			}
			return;
		}
	}

	private void evaluateRemainingMoney()
	{
		// Integer division drops the remainder: 29 credits give 2 points.
		for (AsaraPlayer player : this.players)
		{
			// 1 prestige point per each 10 leftover money at the end
			player.incPrestige(player.getCredits() / 10);
		}
	}
}
