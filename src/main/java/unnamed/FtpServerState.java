/*
 * The four stages of the FTP server's run, from starting to stopped.
 */
package unnamed;

public enum FtpServerState {
    STARTING,
    RUNNING,
    STOPPING,
    STOPPED
}
