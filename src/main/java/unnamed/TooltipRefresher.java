package unnamed;

/**
 * Rebuilds a view's tooltip from its current content.
 */
public interface TooltipRefresher {
    void updateTooltip();
}
