/*
 * Joins a server in this JVM through RMIClient, the program's own way of joining, and checks in
 * one test the player IDs, name rules, the join notice, chat and the four-player limit.
 */
package server.test;

import client.Common.RMIClient;

import common.Exceptions.GameEmptyException;
import common.Exceptions.GameFullException;
import common.Exceptions.PlayerNameInvalidException;
import common.Exceptions.PlayerNameTakenException;
import common.RMI.ServerInterface;

import org.junit.Assert;
import org.junit.Test;

import server.AsaraServer;

/**
 * Joining the host's server the way the program does, and the lobby's chat. The server binds the
 * RMI registry on port 1099, so this class runs in a JVM of its own.
 */
public class LobbyTest {

	private static final String HOST = "127.0.0.1";

	@Test
	public void testJoinChatAndTheirErrors() throws Exception {
		new AsaraServer();
		RMIClient ann = new RMIClient("Ann", HOST);
		ServerInterface server = ann.getServer();
		Assert.assertEquals(0, ann.getPlayerID());
		// A game cannot start with one player.
		try {
			server.startGame();
			Assert.fail("one player cannot start");
		} catch (GameEmptyException e) {}

		// The empty name and a 33-character name are both refused.
		for (String name : new String[] {"", "123456789012345678901234567890123"}) {
			try {
				new RMIClient(name, HOST);
				Assert.fail("invalid name accepted: " + name);
			} catch (PlayerNameInvalidException e) {}
		}
		try {
			new RMIClient("Ann", HOST);
			Assert.fail("taken name accepted");
		} catch (PlayerNameTakenException e) {}

		RMIClient ben = new RMIClient("Ben", HOST);
		Assert.assertEquals(1, ben.getPlayerID());
		// Ann is told of Ben's join, but Ben's own output never shows it.
		Assert.assertEquals("[Notification]: Ben has joined!\n", ann.getTextOutput().getText());
		server.chatSendMsg(ben.getPlayerID(), "hello");
		Assert.assertEquals("[Notification]: Ben has joined!\nBen: hello\n", ann.getTextOutput().getText());
		Assert.assertEquals("Ben: hello\n", ben.getTextOutput().getText());

		// Cid and Dee bring the count to four, so a fifth join is refused.
		server.joinGame(new RecordingClient(), "Cid");
		server.joinGame(new RecordingClient(), "Dee");
		try {
			server.joinGame(new RecordingClient(), "Eve");
			Assert.fail("a fifth player joined");
		} catch (GameFullException e) {}
	}
}
