package client.Common;

import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.GameFinishedView;
import client.GUI.views.RoundResultsFrame;
import client.GUI.views.lobbyview.LoadingView;
import client.GUI.views.mainview.MainView;

import common.Data.BoardArea;
import common.Exceptions.GameFullException;
import common.Exceptions.GameStartedException;
import common.Exceptions.PlayerNameInvalidException;
import common.Exceptions.PlayerNameTakenException;
import common.RMI.ClientInterface;
import common.RMI.ServerInterface;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultCaret;

/**
 * An implementation of a Client object.
 * This class represents a client that is able to
 * handle specific callbacks from the server
 * such as the init and the update method.
 *
 */
public class RMIClient extends UnicastRemoteObject implements ClientInterface {

	/**
	 * UnicastRemoteObject is Serializable; a fixed id keeps the serialized form stable across
	 * builds.
	 */
	private static final long serialVersionUID = 5145331908651872064L;
	
	private final JTextArea textOutput;
	
	private final ServerInterface server;
	
	private final int playerID;
	private int currentPlayerID;
	/**
	 * Guards currentPlayerID, which server callbacks write on RMI threads while GUI code reads it.
	 */
	private final Lock currentPlayerIDLock;
	
	/**
	 * Class constructor that tries to find an active server using the passed IP address.
	 * It also tries to authenticate itself with the server using the specified nick
	 * 
	 * @param nick - the nickname chosen by the user
	 * @param ip - the IP address of the server
	 * 
	 * @throws MalformedURLException
	 * @throws RemoteException
	 * @throws NotBoundException
	 * @throws GameStartedException
	 * @throws GameFullException
	 * @throws PlayerNameInvalidException
	 * @throws PlayerNameTakenException
	 */
	public RMIClient(String nick, String ip) throws MalformedURLException, RemoteException, NotBoundException,
													GameStartedException, GameFullException, PlayerNameInvalidException, 
													PlayerNameTakenException {

		textOutput = new JTextArea();
		textOutput.setEditable(false);
	    textOutput.setLineWrap(true);

	    // ALWAYS_UPDATE moves the caret even when append runs off the Swing event thread, so the
	    // area scrolls to each new line.
	    DefaultCaret caret = (DefaultCaret)textOutput.getCaret();
	    caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		
		// The server must be bound as "AsaraServer" in the registry at ip; ip may also carry a
		// port, as "host:port".
		server = (ServerInterface) Naming.lookup("rmi://" + ip + "/AsaraServer");
		// Passing this exported object lets the server call back; joinGame's exceptions leave the
		// constructor unchanged.
		playerID = server.joinGame(this, nick);
		
		currentPlayerIDLock = new ReentrantLock();
	}
	
	/**
	 * Returns the JTextArea containing text output such as chat messages, in-game information etc.
	 * 
	 * @return reference to the text area
	 */
	public JTextArea getTextOutput() {
		return textOutput;
	}
	
	/**
	 * Returns a reference to the server this client is connected to
	 * 
	 * @return reference to the server
	 */
	public ServerInterface getServer() {
		return server;
	}
	
	/**
	 * Returns your player ID, which is used to identify you on the server
	 * 
	 * @return your player ID
	 */
	public int getPlayerID() {
		return playerID;
	}
	
	/**
	 * Returns the ID that identifies the player whose turn it currently is
	 * 
	 * @return the current player's ID
	 */
	public int getCurrentPlayerID() {
		currentPlayerIDLock.lock();
		try {
			return currentPlayerID;
		} finally {
			currentPlayerIDLock.unlock();
		}
	}
	
	/**
	 * Displays a notification with the specified message in your text area
	 * 
	 * @param s - a message
	 */
	@Override
	public void chatRecvNotif(String s) throws RemoteException {
		// The prefix sets server notifications apart from plain chat lines.
		textOutput.append("[Notification]: " + s + "\n");
	}
	
	/**
	 * Displays the specified message in your text area
	 * 
	 * @param s - a message
	 */
	@Override
	public void chatRecvMsg(final String s) throws RemoteException {
		textOutput.append(s + "\n");
	}

	/**
	 * Initializes the game.
	 * Hides the main frame and shows the loading screen until it has finished.
	 * 
	 * @param nextPlayerID - the ID of the player who was picked to start
	 */
	@Override
	public void init(final int nextPlayerID) throws RemoteException {
		// Stored before the GUI thread starts, so views already see the starting player through
		// getCurrentPlayerID.
		currentPlayerIDLock.lock();
		try {
			currentPlayerID = nextPlayerID;
		} finally {
			currentPlayerIDLock.unlock();
		}

		// A separate thread lets the remote call return at once; the loading view is hidden and
		// disposed as soon as startGUI returns.
		Thread t = new Thread(new Runnable(){
			public void run(){
				GDATA.getMainFrame().setVisible(false);
				LoadingView l = new LoadingView();
				l.startGUI();
				l.setVisible(false);
				l.dispose();

				// Only the starting player gets the turn notice, posted to the Swing event thread.
				if (nextPlayerID == getPlayerID()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							AsaraNotifications.yourTurnNotification();
						}
					});
				}
			}
		} );

		t.start();
	}
	
	/**
	 * Updates the game.
	 * This callback method is called at the beginning of every round and turn
	 * 
	 * @param nextPlayerID - the ID of the player whose turn it now is
	 * @param specialSituations - used to specify special conditions
	 */
	@Override
	public void update(final int nextPlayerID, final int specialSituations) throws RemoteException {
		currentPlayerIDLock.lock();
		try {
			currentPlayerID = nextPlayerID;
		} finally {
			currentPlayerIDLock.unlock();
		}
		// Runs on its own thread so the server's callback is not held up by the GUI work.
		Thread t = new Thread( new Runnable(){
			public void run(){
				// Only the game view is refreshed; any other main frame is left as it is.
				if (GDATA.getMainFrame() instanceof MainView) {
					MainView mv = (MainView)(GDATA.getMainFrame());
					mv.getGamePanel().setMiddleView(BoardArea.BoardAreaType.OVERVIEW);
					mv.refresh();
				}
				// Code -1 opens the round results and -2 the game-finished view; other values open
				// neither.
				if (specialSituations == -1) {
					new RoundResultsFrame();
				}
				if (specialSituations == -2) {
					new GameFinishedView();
				}
				// The turn notice is shown only for 0 and -1, never after the game has finished
				// (-2).
				if ((specialSituations == 0 || specialSituations == -1) && nextPlayerID == getPlayerID()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							AsaraNotifications.yourTurnNotification();
						}
					});
				}
			}
		} );

		t.start();
	}

	
}
