/*
 * Builds the connect screen: a nickname field, an address field when not hosting, and a connect
 * button. When hosting, it starts the game server on its own thread and later connects to the
 * loopback address. Pressing connect builds an RMI client from the entered name and address and
 * stores it in GDATA. On success it closes this frame and opens the lobby; each kind of failure
 * shows its own notification and leaves the frame open for another try.
 */
package client.GUI.views.bootstrapview;

import client.Common.GDATA;
import client.Common.RMIClient;
import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.views.ConfigurationPanel;
import client.GUI.views.lobbyview.LobbyView;

import common.Exceptions.GameFullException;
import common.Exceptions.GameStartedException;
import common.Exceptions.PlayerNameInvalidException;
import common.Exceptions.PlayerNameTakenException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import server.AsaraServer;

public class BootstrapView extends JFrame
{
    /**
     * isHost decides whether a server is started here, whether the address field is shown, and
     * which address the connect button uses.
     */
    public BootstrapView(boolean isHost)
    {
        super(GUIStrings.HOSTVIEW_TITLE);
        GUIUtils.setDefaultFrameProperties(this);
        ConfigurationPanel bootstrapPanel = new ConfigurationPanel();

        // buttons
        int buttonWidth = GUIUtils.getScreenWidth()/4, buttonHeight = GUIUtils.getScreenHeight()/8;
        ImageIcon icon = GUIUtils.scaledImageIcon("/menubutton_connect.png", buttonWidth, buttonHeight);
        ImageIcon pressedIcon = GUIUtils.scaledImageIcon("/menubutton_connect_pressed.png", buttonWidth, buttonHeight);

        ImageIcon nameIcon = GUIUtils.scaledImageIcon("/enternickname.png", (int) (GUIUtils.getScreenWidth()/3.9), (int) (GUIUtils.getScreenHeight()/12.3));
        final JTextField nameTextField = new JTextField();
        nameTextField.setColumns(1);
        nameTextField.setFont(new Font(null, Font.BOLD,20));
        nameTextField.setMaximumSize(new Dimension(GUIUtils.getScreenWidth()/4,30));
        nameTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
        bootstrapPanel.getInnerPanel().add(new JLabel(nameIcon));
        bootstrapPanel.getInnerPanel().add(nameTextField);

        // The field is created even when hosting so that the listener can capture it as a final
        // local; it is only shown and read when not hosting.
        final JTextField ipAddressTextField = new JTextField();


        if(isHost)
        {
            // The server is built on its own thread so that starting it does not hold up building
            // this frame. A RemoteException during start shows a notification instead.
            Thread t = new Thread(new Runnable(){

                public void run(){
                    try {
                        new AsaraServer();
                    } catch(RemoteException e) {
                        AsaraNotifications.serverStartNotification();
                    }
                }
            });

            t.start();

        }
        else {

            ImageIcon addressIcon = GUIUtils.scaledImageIcon("/enterip.png", (int) (GUIUtils.getScreenWidth()/3.9), (int) (GUIUtils.getScreenHeight()/12.3));

            ipAddressTextField.setFont(new Font(null, Font.BOLD,20));

            ipAddressTextField.setColumns(1);
            ipAddressTextField.setMaximumSize(new Dimension(GUIUtils.getScreenWidth()/4,30));
            ipAddressTextField.setAlignmentX(Component.LEFT_ALIGNMENT);

            bootstrapPanel.getInnerPanel().add(new JLabel(addressIcon));
            bootstrapPanel.getInnerPanel().add(ipAddressTextField);
        }

        JButton connect = new JButton();
        connect.setIcon(icon);
        connect.setPressedIcon(pressedIcon);
        connect.setBorder(null);
        connect.setContentAreaFilled(false);
        connect.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                // The name is sent as typed; invalid or taken names come back as the exceptions
                // caught below.
                String name = nameTextField.getText();
                // A host connects to the loopback address, where the server started above is
                // running.
                String ipAddress = "127.0.0.1";

                if(!isHost)
                {
                    ipAddress = ipAddressTextField.getText();
                }

                try {
                    // If the RMIClient constructor throws, setRMIClient is never reached, so GDATA
                    // keeps whatever client it held before.
                    GDATA.setRMIClient(new RMIClient(name, ipAddress));
                } catch (MalformedURLException e) {
                	AsaraNotifications.malformedURLExceptionNotification();
                    // Each failure branch returns, so the frame stays open and no lobby is
                    // created.
                    return;
                } catch (RemoteException e) {
                    AsaraNotifications.remoteExceptionNotification();
                    return;
                } catch (NotBoundException e) {
                	 AsaraNotifications.notBoundExceptionNotification();
                     return;
                } catch (GameStartedException e) {
                	AsaraNotifications.gameStartedExceptionNotification();
                    return;
                } catch (GameFullException e) {
                	AsaraNotifications.gameFullExceptionNotification();
                    return;
                } catch (PlayerNameInvalidException e) {
                	AsaraNotifications.playerNameInvalidExceptionNotification();
                    return;
                } catch (PlayerNameTakenException e) {
                	AsaraNotifications.playerNameTakenExceptionNotification();
                    return;
                }

                // This frame is hidden and disposed before the lobby opens, and isHost is passed
                // on to the lobby.
                setVisible(false);
                dispose();
                new LobbyView(isHost);
            }
        });

        bootstrapPanel.getInnerPanel().add(connect);

        this.add(bootstrapPanel);
        this.setVisible(true);
    }
}
