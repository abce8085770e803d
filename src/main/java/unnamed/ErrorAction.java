package unnamed;

/**
 * What a transfer does after a failure; TransferListener.onFailure returns one.
 */
public interface ErrorAction {
}
