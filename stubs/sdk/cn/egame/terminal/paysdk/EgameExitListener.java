// Stand-in for the China Telecom egame pay SDK's EgameExitListener: the choice made in EgamePay's exit dialog.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
    void exit();

    void cancel();
}
