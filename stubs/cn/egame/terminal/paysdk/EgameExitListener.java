/*
 * Stand-in for China Telecom's payment SDK (see EgamePay): the exit prompt's listener.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
