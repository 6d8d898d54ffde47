/*
 * Builds the lobby window: a chat panel inside a configuration panel and, for the host only,
 * buttons to start or load a game on the remote server. Start asks the server to begin the game.
 * Load lets the host pick a file, reads all of it into a byte array with readFile and sends those
 * bytes to the server. Remote and game-rule exceptions from either call become user notifications
 * and are not rethrown, so the lobby stays open after a failed attempt.
 */
package client.GUI.views.lobbyview;

import client.Common.GDATA;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.ChatPanel;
import client.GUI.views.ConfigurationPanel;

import common.Exceptions.GameEmptyException;
import common.Exceptions.GameNumClientsException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class represents the lobby view for the game.
 */
public class LobbyView extends JFrame{

    /**
     * isHost decides whether the start and load buttons are built; other players see only the
     * chat.
     */
    public LobbyView(boolean isHost) {
        super(GUIStrings.LOBBYVIEW_TITLE);

        GUIUtils.setDefaultFrameProperties(this);

        // The chat panel gets a third of the screen in each dimension.
        int panelWidth = GUIUtils.getScreenWidth() / 3;
        int panelHeight = GUIUtils.getScreenHeight() / 3;

        ChatPanel chatPanel = new ChatPanel(panelWidth, panelHeight);
        ConfigurationPanel lobbyPanel = new ConfigurationPanel();

        lobbyPanel.getInnerPanel().add(chatPanel);
        
        if (isHost) {
            // Both host buttons are a quarter of the screen wide and an eighth high, and their
            // normal and pressed icons are scaled to that exact size.
            int buttonWidth = GUIUtils.getScreenWidth() / 4;
            int buttonHeight = GUIUtils.getScreenHeight() / 8;
            
            ImageIcon startGameIcon = GUIUtils.scaledImageIcon("/menubutton_start.png", buttonWidth, buttonHeight);
            ImageIcon startGameIconPressed = GUIUtils.scaledImageIcon("/menubutton_start_pressed.png", buttonWidth, buttonHeight);
            
            JButton startGame = new JButton();
            startGame.setIcon(startGameIcon);
            startGame.setPressedIcon(startGameIconPressed);
            
            // With no border and no filled content area, only the icon image shows as the button.
            startGame.setBorder(null);
            startGame.setContentAreaFilled(false);
                
            startGame.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    try {
                        // If the server throws GameEmptyException, the host gets a notification
                        // and the lobby is left as it was.
                        GDATA.getRMIClient().getServer().startGame();
                    } catch (RemoteException ex) {
                        AsaraNotifications.remoteExceptionNotification();
                    } catch (GameEmptyException geex) {
                        AsaraNotifications.gameEmptyExceptionNotification();
                    }
                }
            });
            
            ImageIcon loadGameIcon = GUIUtils.scaledImageIcon("/menubutton_load_game.png", buttonWidth, buttonHeight);
            ImageIcon loadGameIconPressed = GUIUtils.scaledImageIcon("/menubutton_load_game-pressed.png", buttonWidth, buttonHeight);

            JButton loadGame = new JButton();
            loadGame.setIcon(loadGameIcon);
            loadGame.setPressedIcon(loadGameIconPressed);
            loadGame.setBorder(null);
            loadGame.setContentAreaFilled(false);

            JPanel hostPanel = new JPanel();
            hostPanel.setLayout(new BoxLayout(hostPanel, BoxLayout.Y_AXIS));

            hostPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

            hostPanel.setOpaque(false);
            hostPanel.add(startGame);
            hostPanel.add(loadGame);

            lobbyPanel.getInnerPanel().add(hostPanel);
            
            loadGame.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    JFileChooser fileChooser = new JFileChooser();
                    int approveValue = fileChooser.showOpenDialog(null);
                    
                    // Cancel or a dialog error leaves the lobby unchanged and sends nothing.
                    if(approveValue != JFileChooser.APPROVE_OPTION)
                        return;
                    
                    File selectedFile = fileChooser.getSelectedFile();
                    byte[] fileContent = null;
                    
                    try {
                        // Each read failure shows its own notification and returns, so the server
                        // is only called with content that was fully read.
                        fileContent = readFile(selectedFile);
                    } catch (FileNotFoundException ex) {
                        AsaraNotifications.fileNotFoundExceptionNotification();
                        return;
                    } catch (IOException ex) {
                        AsaraNotifications.ioExceptionNotification();
                        return;
                    }
                    
                    try {
                        // A GameNumClientsException from the server is shown as a notification and
                        // nothing else happens.
                        GDATA.getRMIClient().getServer().loadGame(fileContent);
                    } catch (RemoteException ex) {
                        AsaraNotifications.remoteExceptionNotification();
                    } catch (GameNumClientsException gncEx) {
                        AsaraNotifications.gameNumClientsExceptionNotification();
                    }
                }
            });
        }

        add(lobbyPanel);

        setVisible(true);
    }
    
    /**
     * Sizes the buffer from the file length cast to int and fills it with one read call; if that
     * call returns fewer bytes than the length, it throws IOException. For an empty file the
     * buffer has length 0, the read returns 0, and an empty array comes back.
     */
    private byte[] readFile(File f) throws FileNotFoundException, IOException {
        FileInputStream fileInStream = null;
        byte[] fileContent = new byte[(int)f.length()];
	
        try {
            fileInStream = new FileInputStream(f);
            int read = fileInStream.read(fileContent);
            
            if(read != fileContent.length)
                throw new IOException();
        
        } finally {
            // The stream is closed whether the read succeeds or throws; the null check covers the
            // case where opening the file failed and no stream exists.
            if(fileInStream != null)
                fileInStream.close();
        }

	return fileContent;
    }
}
