/*
 * Remote callbacks through which the server pushes chat text, game start and turn changes to each
 * joined client.
 */
package common.RMI;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClientInterface extends Remote {
	void chatRecvNotif(String s) throws RemoteException;

	void chatRecvMsg(String s) throws RemoteException;

	void init(int currentPlayer) throws RemoteException;

	void update(int currentPlayer, int specialSituation) throws RemoteException;
}
