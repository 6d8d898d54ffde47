package client;

import client.GUI.views.welcomeview.WelcomeView;

/**
 * Starts the program with the welcome window.
 */
public final class AsaraClient {

	private AsaraClient() {}

	public static void main(String[] args) {
		new WelcomeView();
	}
}
