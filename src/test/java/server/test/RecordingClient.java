/*
 * Stores each callback as a short string in calls, in arrival order, so the tests can compare them
 * with expected lists.
 */
package server.test;

import common.RMI.ClientInterface;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A client for the server tests that records every callback the server makes, in order.
 */
public class RecordingClient extends UnicastRemoteObject implements ClientInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * Synchronized because the server's callbacks arrive on RMI threads while the test thread
	 * reads the list.
	 */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public RecordingClient() throws RemoteException {
		super();
	}

	@Override
	public void chatRecvNotif(String s) {
		calls.add("notif:" + s);
	}

	@Override
	public void chatRecvMsg(String s) {
		calls.add("msg:" + s);
	}

	@Override
	public void init(int currentPlayer) {
		calls.add("init:" + currentPlayer);
	}

	@Override
	public void update(int currentPlayer, int specialSituation) {
		// Stored as update:current,special, the form GameTest compares against.
		calls.add("update:" + currentPlayer + "," + specialSituation);
	}
}
