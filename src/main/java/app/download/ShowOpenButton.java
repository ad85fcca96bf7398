/*
 * InstallActivity implements it by matching the name against its download rows.
 */
package app.download;

/**
 * Implemented by the host of InstallFragment: shows the open button of the file that was just
 * downloaded.
 */
public interface ShowOpenButton {
    void showOpenButton(String fileName);
}
