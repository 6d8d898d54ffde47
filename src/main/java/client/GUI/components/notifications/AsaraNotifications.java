package client.GUI.components.notifications;

import client.Common.GDATA;

import javax.swing.JOptionPane;

/**
 * Collection of static methods which show informational pop-up windows related specifically to the application Asara.
 */
public final class AsaraNotifications {
    /**
     * Empty private constructor.
     */
    private AsaraNotifications() { }

    /**
     * Shows a pop-up informing the user that their selected board area is already full.
     */
    public static void boardAreaFullExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The selected board area is full!");
    }

    /**
     * Shows a pop-up informing the user that they didn't follow color obligation.
     */
    public static void boardAreaWrongColorExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Color obligation not followed!");
    }

    /**
     * Shows a pop-up informing the user that the selected field is already occupied.
     */
    public static void fieldOccupiedExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "This field is already occupied!");
    }

    /**
     * Shows a pop-up informing the user that the game doesn't have enough players.
     */
    public static void gameEmptyExceptionNotification() {
        // The minimum of 2 is only message text; nothing in this class enforces it.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "There aren't enough players (mimumum 2)!");
    }

    /**
     * Shows a pop-up informing the user that the selected AsaraGame is full.
     */
    public static void gameFullExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The selected game is already full!");
    }

    /**
     * Shows a pop-up informing the user that the selected AsaraGame has already started.
     */
    public static void gameStartedExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The selected game has already started!");
    }

    /**
     * Shows a pop-up informing the user that the number of players doesn't match the one in the saved game.
     */
    public static void gameNumClientsExceptionNotification() {
        // Used when loading a saved game where the number of players joined differs from the
        // number stored in the save.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The number of players doesn't match the one in the saved game!");
    }

    /**
     * Shows a pop-up informing the user that the entered IP address is invalid.
     */
    public static void malformedURLExceptionNotification() {
        // Although the method is named for a malformed URL, the user is told the entered IP
        // address is invalid.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Invalid IP address!");
    }

    /**
     * Shows a pop-up informing the user that the specified IP address has no Asara server running.
     */
    public static void notBoundExceptionNotification() {
        // This is a separate case from a malformed address: the address could be read, but no
        // Asara server was found there.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Specified IP address has no Asara server running!");
    }

    /**
     * Shows a pop-up informing the user that they don't have enough money left for an intended purchase.
     */
    public static void notEnoughMoneyExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "You don't have enough money for this!");
    }

    /**
     * Shows a pop-up informing the user that they are out of turn.
     */
    public static void outOfTurnExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "It's not your turn!");
    }

    /**
     * Shows a pop-up informing the user that the specified ingame name is invalid.
     */
    public static void playerNameInvalidExceptionNotification() {
        // The limits quoted here (not empty, at most 32 characters) are display text only; keep
        // them in step with the check that raises this error.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Invalid player name (not empty, maximum length 32 characters)!");
    }

    /**
     * Shows a pop-up informing the user that the specified ingame name is already taken by another player.
     */
    public static void playerNameTakenExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The specified player name is already taken by another player!");
    }

    /**
     * Shows a pop-up informing the user that a network connection error has occurred.
     */
    public static void remoteExceptionNotification() {
        // A single generic message covers every network failure and gives no detail about the
        // cause.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Network connection error!");
    }

    /**
     * Shows a pop-up informing the user that the selected TowerPart object has the wrong color.
     */
    public static void wrongTowerPartColorExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The selected tower part has the wrong color!");
    }

    /**
     * Shows a pop-up informing the user that the selected TowerPart object cannot be placed here.
     */
    public static void wrongTowerPartExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "The selected tower part cannot be used in this position!");
    }

    /**
     * Shows a pop-up informing the user that the selected file couldn't be found.
     */
    public static void fileNotFoundExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "File not found!");
    }

    /**
     * Shows a pop-up informing the user that a general I/O-error has occurred.
     */
    public static void ioExceptionNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Error during I/O-process!");
    }

    /**
     * Shows a pop-up informing the user that they need to select a Buyer Card.
     */
    public static void missingBuyerCardNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "You need to select a Buyer Card to buy this!");
    }

    /**
     * Shows a pop-up informing the user that they cannot lay hidden cards here.
     */
    public static void noHiddenCardsNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "You can't lay hidden cards here!");
    }

    /**
     * Shows a pop-up informing the user that they cannot build any more TowerParts.
     */
    public static void notAllowedToBuildNotification() {
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "You aren't permitted to build any more tower parts!");
    }

    /**
     * Shows a pop-up informing the user that it is their turn now.
     */
    public static void yourTurnNotification() {
        // Also modal, so the next step of the calling code waits until the player confirms.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "It's your turn now. Play!");
    }

    /**
     * Shows a pop-up informing the user that the server could not be correctly started up.
     */
    public static void serverStartNotification() {
        // The text tells the user to close every Asara window before retrying.
        JOptionPane.showMessageDialog(GDATA.getMainFrame(), "Failed to start Asara Server, please close all Asara windows and retry!");
    }

}
