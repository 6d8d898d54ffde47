/*
 * Builds the chat box for the game screen: a scrollable message area on top of a text field, all
 * drawn over a frame image scaled to the panel's fixed size. The message area is the text area
 * that the RMI client supplies, restyled here, so the text it shows comes from the RMI client
 * rather than from this panel. Pressing Enter in the field or clicking the button sends the
 * field's text to the server under the local player's ID. The field is cleared only after the send
 * succeeds. On a RemoteException a notification is shown and the typed text is kept.
 */
package client.GUI.views;

import client.Common.GDATA;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ChatPanel extends JPanel {
    private final Image chatImage;
    private final int panelWidth;
    private final int panelHeight;
    private final JTextField chatInput;

    public ChatPanel(int panelWidth, int panelHeight) {
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        chatImage = GUIUtils.scaledImageIcon("/frame.png",
            panelWidth, panelHeight).getImage();

        // Font size follows the screen, not the panel: a 1920 pixel wide screen gives 24 point
        // text in both the output and the input.
        final int chatFontSize = GUIUtils.getScreenWidth() / 80;
        // Example: panelWidth 400 gives margin (int)(400 / 4.2) = 95, so the inner panel prefers
        // 305 wide and panelHeight minus 31 high.
        final int margin = (int) (panelWidth / 4.2);

        setMaximumSize(new Dimension(panelWidth, panelHeight));
        JPanel messengerPanel = new JPanel();
        messengerPanel.setPreferredSize(new Dimension(panelWidth - margin, panelHeight - margin / 3));
        messengerPanel.setOpaque(false);
        messengerPanel.setLayout(new BoxLayout(messengerPanel, BoxLayout.Y_AXIS));

        // The area is taken from the RMI client and restyled here, so its content is filled
        // outside this panel.
        JTextArea chatOutput = GDATA.getRMIClient().getTextOutput();
        chatOutput.setBorder(null);
        chatOutput.setOpaque(false);
        chatOutput.setFont(new Font(null, Font.BOLD, chatFontSize));
        chatOutput.setRows(10);

        JScrollPane chatScroll = new JScrollPane(chatOutput);
        chatScroll.setOpaque(false);

        chatInput = new JTextField();
        chatInput.setOpaque(false);
        chatInput.setFont(new Font(null, Font.BOLD, chatFontSize));
        // The return in the catch skips the clear, so a failed send leaves the message in the
        // field for another try.
        chatInput.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    GDATA.getRMIClient().getServer().chatSendMsg(GDATA.getRMIClient().getPlayerID(),
                            chatInput.getText());
                } catch (RemoteException e) {
                    AsaraNotifications.remoteExceptionNotification();
                    return;
                }
                chatInput.setText("");
            }
        });

        // The button has no icon, text, border or filled content area; its listener runs the same
        // send-and-clear steps as pressing Enter.
        JButton chatSend = new JButton();
        chatSend.setBorder(null);
        chatSend.setContentAreaFilled(false);

        chatInput.setName("Enter a message");
        chatInput.setToolTipText("Enter a message");

        chatSend.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    GDATA.getRMIClient().getServer().chatSendMsg(GDATA.getRMIClient().getPlayerID(),
                            chatInput.getText());
                } catch (RemoteException e) {
                    AsaraNotifications.remoteExceptionNotification();
                    return;
                }
                chatInput.setText("");
            }
        });

        // The vertical spacer is panelWidth / 15 tall (26 for a 400 wide panel) and pushes the
        // chat below the top edge of the frame image.
        messengerPanel.add(Box.createRigidArea(new Dimension(0, panelWidth / 15)));
        messengerPanel.add(chatScroll);
        messengerPanel.add(chatSend);
        messengerPanel.add(chatInput);

        add(messengerPanel);

        setOpaque(false);
        setVisible(true);
    }

    @Override
    public void paintComponent(Graphics graphics) {
        // The image is drawn without calling the superclass, which is why the panel is set
        // non-opaque and the image already has the panel's size.
        graphics.drawImage(chatImage, 0, 0, null);
    }

    @Override
    public int getWidth() {
        return panelWidth;
    }

    @Override
    public int getHeight() {
        return panelHeight;
    }
}
