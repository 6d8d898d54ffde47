/*
 * Wraps a TowerPartStackView for the given market in an undecorated, fixed-size, centered
 * half-screen window kept above other windows.
 */
package client.GUI.views.popups;

import client.GUI.Common.GUIUtils;

import common.Data.BoardArea;

import javax.swing.JFrame;

/**
 * Enables that {@code TowerPartStackView} pops up in a separated window.
 */
public class TowerPartStackFrame extends JFrame {

    public TowerPartStackFrame(BoardArea.BoardAreaType marketType) {

        add(new TowerPartStackView(marketType));
        setUndecorated(true);
        setSize(GUIUtils.getScreenWidth() / 2, GUIUtils.getScreenHeight() / 2);
        setLocationRelativeTo(null);
        setResizable(false);
        setVisible(true);
        setAlwaysOnTop(true);
    }
}
