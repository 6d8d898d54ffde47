/*
 * Builds the start-menu window, which is a frame holding a configuration panel with four image
 * buttons sized from the screen dimensions. The host and join buttons close this window and open a
 * BootstrapView, passing true for hosting and false for joining. The help button opens a PDF and
 * reports a missing file or another I/O failure through a notification, while the window itself
 * stays open.
 */
package client.GUI.views.welcomeview;

import client.GUI.Common.GUIStrings;
import client.GUI.Common.GUIUtils;
import client.GUI.components.notifications.AsaraNotifications;
import client.GUI.docs.PDFOpener;
import client.GUI.views.ConfigurationPanel;
import client.GUI.views.bootstrapview.BootstrapView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * This class represents the Welcome View.
 * It provides buttons to host or join a multiplayer game, play the tutorial and view the help.
 */
public class WelcomeView extends JFrame{
	
	public WelcomeView() {
		
		// The title goes to the JFrame constructor, so it is in place before the shared frame
		// defaults are applied.
		super(GUIStrings.WELCOMEVIEW_TITLE);
		GUIUtils.setDefaultFrameProperties(this);
		ConfigurationPanel configurationPanel = new ConfigurationPanel();
		
		// Each button is a quarter of the screen wide and an eighth high, using integer division;
		// on a 1920x1080 screen that gives 480x135. The normal and pressed icons are scaled to the
		// same size, so a button keeps its size when pressed.
		int buttonWidth = GUIUtils.getScreenWidth()/4;
		int buttonHeight = GUIUtils.getScreenHeight()/8;
		
		//create the buttons
		JButton hostMultiplayerGameButton = new JButton();
		hostMultiplayerGameButton.setIcon(GUIUtils.scaledImageIcon("/menubutton_host.png",buttonWidth,buttonHeight));
		hostMultiplayerGameButton.setPressedIcon(GUIUtils.scaledImageIcon("/menubutton_host_pressed.png",buttonWidth,buttonHeight));
		// Removing the border and the content-area fill leaves only the icon image visible as the
		// button.
		hostMultiplayerGameButton.setBorder(null);
		hostMultiplayerGameButton.setContentAreaFilled(false);
		hostMultiplayerGameButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The menu frame is hidden and disposed before the next view is built, which
				// releases its native window resources; true tells BootstrapView to host the game.
				setVisible(false);
				dispose();
				new BootstrapView(true);
			}
		});
		JButton joinMultiplayerGameButton = new JButton();
		joinMultiplayerGameButton.setIcon(GUIUtils.scaledImageIcon("/menubutton_join.png",buttonWidth,buttonHeight));
		joinMultiplayerGameButton.setPressedIcon(GUIUtils.scaledImageIcon("/menubutton_join_pressed.png",buttonWidth,buttonHeight));
		joinMultiplayerGameButton.setBorder(null);
		joinMultiplayerGameButton.setContentAreaFilled(false);
		joinMultiplayerGameButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				setVisible(false);
				dispose();
				// False tells BootstrapView to join a game instead of hosting one.
				new BootstrapView(false);
			}
		});
		JButton startTutorialButton = new JButton();
		startTutorialButton.setIcon(GUIUtils.scaledImageIcon("/menubutton_tutorial.png",buttonWidth,buttonHeight));
		startTutorialButton.setPressedIcon(GUIUtils.scaledImageIcon("/menubutton_tutorial_pressed.png",buttonWidth,buttonHeight));
		startTutorialButton.setBorder(null);
		startTutorialButton.setContentAreaFilled(false);
		JButton helpButton = new JButton();
		helpButton.setIcon(GUIUtils.scaledImageIcon("/menubutton-help.png",buttonWidth,buttonHeight));
		helpButton.setPressedIcon(GUIUtils.scaledImageIcon("/menubutton_help_pressed.png",buttonWidth,buttonHeight));
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);
		helpButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				try {
					PDFOpener.showHelpPDF();
				} catch (FileNotFoundException e) {
					AsaraNotifications.fileNotFoundExceptionNotification();
				} catch (IOException e) {
					AsaraNotifications.ioExceptionNotification();
				}
			}
		});
		
		configurationPanel.getInnerPanel().add(hostMultiplayerGameButton);
		configurationPanel.getInnerPanel().add(joinMultiplayerGameButton);
		configurationPanel.getInnerPanel().add(startTutorialButton);
		configurationPanel.getInnerPanel().add(helpButton);
		
		add(configurationPanel);
		
		// The frame is shown only after all buttons are added, so it first appears with its full
		// content.
		setVisible(true);
	}
}
